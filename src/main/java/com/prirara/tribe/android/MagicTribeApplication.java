/*
 * Sets up the local database, one shared key-value store, and the analytics, QQ, WeChat, deep link
 * and push SDKs once per process in onCreate. It then serves them to the rest of the app through
 * static getters on the single instance. Every static getter reads the instance field, so each
 * works only after onCreate has run; before that the instance is null. A lifecycle callback
 * records the class of the resumed activity, and isCurrentActivity compares against it.
 * AnalyticsIdentity and Profile wrap the Mixpanel object made here, so identity and profile calls
 * all reach that one Mixpanel instance.
 */
package com.prirara.tribe.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.amplitude.api.Amplitude;
import com.avos.avoscloud.PushService;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.prirara.tribe.android.module.notification.NotificationActivity;
import com.prirara.tribe.android.util.storage.CacheStore;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.branch.referral.Branch;

import java.util.Map;

/**
 * The application: its context, its stores, the analytics and share SDKs, and which activity is in
 * front.
 */
public class MagicTribeApplication extends Application {

    /**
     * The app's keys with Mixpanel, Amplitude, QQ and WeChat are not in its code and none is made
     * up: the SDKs get an empty one, and what they send out fails quietly.
     */
    private static final String NO_KEY = "";

    /**
     * Set at the start of onCreate and never cleared; all static getters read through it.
     */
    private static MagicTribeApplication instance;

    /**
     * One store over the "haizeiwang" preferences and files answers all three names: keys written
     * through one and read through another (have_rating, task_check_in) meet.
     */
    private CacheStore store;
    private MixpanelAPI mixpanel;
    private AnalyticsIdentity analytics;
    private Tencent tencent;
    private IWXAPI wxApi;
    /**
     * Class of the activity last resumed, or null once that activity has paused.
     */
    private Class<?> resumedActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the static getters already work for everything set up after it.
        instance = this;
        // DBFlow must be initialised before any of its tables are read or written.
        FlowManager.init(this);
        store = new CacheStore();
        mixpanel = MixpanelAPI.getInstance(this, NO_KEY);
        // Built after mixpanel because it wraps that very instance.
        analytics = new AnalyticsIdentity(mixpanel);
        Amplitude.getInstance().initialize(this, NO_KEY);
        tencent = Tencent.createInstance(NO_KEY, this);
        wxApi = WXAPIFactory.createWXAPI(this, NO_KEY);
        Branch.getAutoInstance(this);
        // Subscribes the device to the "notification" push channel, with NotificationActivity as
        // the activity its notifications open.
        PushService.subscribe(this, "notification", NotificationActivity.class);
        // Registered last; from here on resumedActivity follows the foreground activity.
        registerActivityLifecycleCallbacks(new ResumedActivityTracker());
    }

    public static MagicTribeApplication getInstance() {
        return instance;
    }

    /**
     * Same object as getInstance, typed as Context for callers that need only that.
     */
    public static Context getContext() {
        return instance;
    }

    public String getStringValue(String key) {
        return store.getString(key);
    }

    public static CacheStore getCache() {
        return instance.store;
    }

    public static CacheStore getPreferences() {
        return instance.store;
    }

    public static CacheStore getLocalStorage() {
        return instance.store;
    }

    public static AnalyticsIdentity getAnalytics() {
        return instance.analytics;
    }

    public static MixpanelAPI getMixpanel() {
        return instance.mixpanel;
    }

    /**
     * Another name for getMixpanel; both return the one Mixpanel instance made in onCreate.
     */
    public static MixpanelAPI getTracker() {
        return instance.mixpanel;
    }

    public static Tencent getTencent() {
        return instance.tencent;
    }

    public static IWXAPI getWxApi() {
        return instance.wxApi;
    }

    /**
     * True when an activity of this class is the resumed one.
     */
    public static boolean isCurrentActivity(Class<?> activityClass) {
        // Classes are compared by identity, so a subclass of activityClass does not match, and two
        // instances of one class are not told apart.
        return instance.resumedActivity == activityClass;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * Reads the app's own package with flags 0; the checked NameNotFoundException is rethrown
     * unchecked so the version getters declare none.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The member's identity and properties, handed to Mixpanel: super properties, distinct id and
     * the people profile.
     */
    public static final class AnalyticsIdentity {

        private final MixpanelAPI mixpanel;

        AnalyticsIdentity(MixpanelAPI mixpanel) {
            this.mixpanel = mixpanel;
        }

        /**
         * Mixpanel attaches super properties to every event tracked after this call.
         */
        public void registerProperties(Map<String, Object> properties) {
            mixpanel.registerSuperPropertiesMap(properties);
        }

        /**
         * Sets the distinct id that events tracked afterwards carry.
         */
        public void identify(String distinctId) {
            mixpanel.identify(distinctId);
        }

        public Profile getProfile() {
            // Each call wraps the same People object in a new Profile; the wrapper keeps no state
            // of its own.
            return new Profile(mixpanel.getPeople());
        }

        public void reset() {
            // Mixpanel clears the distinct id and super properties it keeps on the device.
            mixpanel.reset();
        }
    }

    public static final class Profile {

        private final MixpanelAPI.People people;

        Profile(MixpanelAPI.People people) {
            this.people = people;
        }

        public void setUserId(String userId) {
            // Links later profile updates through this People object to this id.
            people.identify(userId);
        }

        public void setMap(Map<String, Object> properties) {
            // Sets these profile properties, replacing any with the same keys.
            people.setMap(properties);
        }
    }

    /**
     * Only resume and pause matter for resumedActivity; the other callbacks do nothing.
     */
    private final class ResumedActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity.getClass();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clears only if the paused activity's class is the recorded one, so a pause reported
            // after another activity's resume keeps the newer record.
            if (resumedActivity == activity.getClass()) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
