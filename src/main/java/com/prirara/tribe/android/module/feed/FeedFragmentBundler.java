/*
 * Copies FeedFragment's four fields (type, topic id, keywords, member id) into and out of Bundles,
 * using two separate key schemes. saveToBundle and restoreFromBundle key saved instance state by
 * field name. Builder writes fragment arguments under snake-case keys, and only Unbundler reads
 * those. A typical flow is builder().type(...).build() to create the fragment, then
 * unbundle(getArguments()).restoreState(fragment) to apply the arguments. Null fields are never
 * written, so a missing key leaves the fragment's current value untouched.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;

import bundler.runtime.internal.util.SerializableResolver;

public class FeedFragmentBundler {
    
    
    
    /**
     * When outState is null a new Bundle is created, so the caller must use the returned Bundle.
     * Null fields are skipped rather than stored as null.
     */
    public static Bundle saveToBundle(FeedFragment object, Bundle outState) {   
        if (outState == null) {
            outState = new Bundle();
        }
        
        if (object.mType != null) {
            outState.putSerializable("mType", object.mType);
        }
        
        if (object.mTopicId != null) {
            outState.putString("mTopicId", object.mTopicId);
        }
        
        if (object.mKeywords != null) {
            outState.putString("mKeywords", object.mKeywords);
        }
        
        if (object.mMemberId != null) {
            outState.putString("mMemberId", object.mMemberId);
        }
        
        return outState;
    }
               
    /**
     * A null bundle does nothing. Each field is overwritten only when its key is present, so
     * fields absent from the bundle keep their current value. The keys must match the ones
     * saveToBundle writes.
     */
    public static void restoreFromBundle(FeedFragment object, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        
        if (savedInstanceState.containsKey("mType")) {
            object.mType = (FeedType)savedInstanceState.getSerializable("mType");
        }
        
        if (savedInstanceState.containsKey("mTopicId")) {
            object.mTopicId = savedInstanceState.getString("mTopicId");
        }
        
        if (savedInstanceState.containsKey("mKeywords")) {
            object.mKeywords = savedInstanceState.getString("mKeywords");
        }
        
        if (savedInstanceState.containsKey("mMemberId")) {
            object.mMemberId = savedInstanceState.getString("mMemberId");
        }
              
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null bundle is accepted: every has-method then returns false and every getter returns
     * null.
     */
    public static com.prirara.tribe.android.module.feed.FeedFragmentBundler.Unbundler unbundle(Bundle bundle) {
        return new Unbundler(bundle);
    }

    public static class Unbundler {

        private Bundle bundle;

        private Unbundler(Bundle bundle) {
            this.bundle = bundle;
        }


        public boolean isBundleNull() {
            return bundle == null;
        }
        
        
        /**
         * Unbundler reads the snake-case keys that Builder writes, not the field-name keys used by
         * saveToBundle.
         */
        public boolean hasType() {
            return !isBundleNull() && bundle.containsKey("m_type");
        }

        public FeedType getType() {
            // The stored value goes through SerializableResolver together with the field name, the
            // expected class name and this class's name. When the key is absent, null is returned
            // without calling the resolver.
            return hasType() ? SerializableResolver.resolve("mType", bundle.getSerializable("m_type"), "com.prirara.tribe.android.module.feed.FeedType", null, "FeedFragmentBundler") : null;
        }
        
        
        public boolean hasTopicId() {
            return !isBundleNull() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            // Bundle.getString already returns null for an absent key, so this getter only needs
            // the null-bundle check.
            return isBundleNull() ? null : bundle.getString("m_topic_id");
        }
        
        
        public boolean hasKeywords() {
            return !isBundleNull() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isBundleNull() ? null : bundle.getString("m_keywords");
        }
        
        
        public boolean hasMemberId() {
            return !isBundleNull() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isBundleNull() ? null : bundle.getString("m_member_id");
        }
        
        
        
        /**
         * Only keys that are present are copied, so a field the arguments omit keeps its value.
         * For example, a bundle holding just m_topic_id changes only mTopicId.
         */
        public void restoreState(FeedFragment object) {
            
            
            if(hasType()) {
                object.mType = getType();
            }
            
            if(hasTopicId()) {
                object.mTopicId = getTopicId();
            }
            
            if(hasKeywords()) {
                object.mKeywords = getKeywords();
            }
            
            if(hasMemberId()) {
                object.mMemberId = getMemberId();
            }
            
            
        }


    }




    public static class Builder {

        /**
         * These fields start null and stay null unless a setter is called; toBundle leaves null
         * ones out.
         */
        private FeedType type;
        private String topicId;
        private String keywords;
        private String memberId;




        private Builder() {
        }




        public Builder type(FeedType type) {
            this.type = type;
            return this;
            
        }
        
        
        public Builder topicId(String topicId) {
            this.topicId = topicId;
            return this;
            
        }
        
        
        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
            
        }
        
        
        public Builder memberId(String memberId) {
            this.memberId = memberId;
            return this;
            
        }
        
        


        /**
         * A fresh Bundle is built on each call. With nothing set, the result is an empty Bundle.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            
            if (type != null) {
                bundle.putSerializable("m_type", type);
            }

            if (topicId != null) {
                bundle.putString("m_topic_id", topicId);
            }

            if (keywords != null) {
                bundle.putString("m_keywords", keywords);
            }

            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }

            
            return bundle;
        }
        
        /**
         * setArguments has to be called before the fragment is attached, which holds here because
         * the fragment was just created.
         */
        public FeedFragment build() {
            FeedFragment fragment = new FeedFragment();
            fragment.setArguments(toBundle());
            
            return fragment;
        }
        
        
        
        

    }








}
