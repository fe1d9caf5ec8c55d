/*
 * Moves TopicActivity's topicId in and out of Bundles. Builder writes it to launch extras under
 * "m_topic_id", and Injector reads it back from an Intent or Bundle and applies it. saveState and
 * restoreState use the separate key "mTopicId" for instance state. Writers skip a null id, and
 * readers only assign when the key is present, so a missing key leaves the field unchanged.
 */
package com.prirara.tribe.android.module.topicselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("unused")
public class TopicActivityHelper {

   public static Bundle saveState(TopicActivity target, Bundle state) {
      // A null state gets a fresh Bundle, so callers must use the returned one.
      if (state == null) {
         state = new Bundle();
      }
      if (target.topicId != null) {
         state.putString("mTopicId", target.topicId);
      }
      return state;
   }

   public static void restoreState(TopicActivity target, Bundle state) {
      if (state != null) {
         // When the key is absent, the value already in the field is kept.
         if (state.containsKey("mTopicId")) {
            target.topicId = state.getString("mTopicId");
         }
      }
   }

   public static Builder newBuilder() {
      return new Builder();
   }
   public static Injector fromBundle(Bundle bundle) {
      return new Injector(bundle);
   }
   public static Injector fromIntent(Intent intent) {
      // A null intent gives an Injector with no bundle, for which isNull is true and hasTopicId is
      // false.
      return (intent == null) ? new Injector(null) : fromBundle(intent.getExtras());
   }
   public static class Builder {

      private String topicId;

      private Builder() {
      }

      public Builder setTopicId(String topicId) {
         this.topicId = topicId;
         return this;
      }

      public Bundle toBundle() {
         Bundle bundle = new Bundle();

         // A null id writes no key, which Injector.hasTopicId then reports as absent.
         if (this.topicId != null) {
            bundle.putString("m_topic_id", topicId);
         }

         return bundle;
      }

      public Intent toIntent(Context context) {
         Intent intent = new Intent(context, TopicActivity.class);
         intent.putExtras(toBundle());
         return intent;
      }
   }

   public static class Injector {

      private Bundle bundle;

      private Injector(Bundle bundle) {
         this.bundle = bundle;
      }

      public boolean isNull() {
         return bundle == null;
      }

      public boolean hasTopicId() {
         return !isNull() && bundle.containsKey("m_topic_id");
      }

      public String getTopicId() {
         return isNull() ? null : bundle.getString("m_topic_id");
      }

      public void applyTo(TopicActivity target) {
         // Overwrites the field only when the key is present, so a launch without an id leaves
         // topicId as it was.
         if (hasTopicId()) {
            target.topicId = getTopicId();
         }
      }
   }
}
