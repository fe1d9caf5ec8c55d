/*
 * Holds process-wide session state in static fields: the current user, the current community and a
 * cached theme color. The user and the community are loaded lazily from preferences and the
 * database, with double-checked locking on mLock, and the volatile fields publish them across
 * threads. Every emitLoginEvent passes through a one-second throttle to LogoutConsumer, which
 * calls logout. Community changes flow from fetchCommunity through CommunityConsumer into
 * setCurrentCommunity, which persists them and refreshes the theme; user changes also push
 * identity properties to analytics, Amplitude and Crashlytics.
 */
package com.prirara.tribe.android.util;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.amplitude.api.Amplitude;
import com.avos.avoscloud.PushService;
import com.crashlytics.android.core.CrashlyticsCore;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.client.ApiClientProvider;
import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.model.entity.CommunityAdapter;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.entity.MemberAdapter;
import com.prirara.tribe.android.db.DbCleaner;
import com.prirara.tribe.android.db.DbQuery;
import com.prirara.tribe.android.event.LogoutEvent;
import com.prirara.tribe.android.event.MemberProfileUpdateEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import app.navigation.ActivityNavigator;
import com.prirara.tribe.android.module.notification.NotificationActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SessionManager {
  /**
   * Each onNext is a logout request; the static block holds the only subscription shown.
   */
  private static final io.reactivex.subjects.BehaviorSubject<Object> loginEvents = io.reactivex.subjects.BehaviorSubject.create();
  private static volatile Person currentUser;
  private static volatile Community currentCommunity;
  /**
   * 0 means not loaded yet; loadThemeColor fills it.
   */
  private static volatile int cachedThemeColor;
  /**
   * Read once when the class loads, so the application context must exist before SessionManager is
   * first touched.
   */
  public static final int colorAccent =  MagicTribeApplication.getContext()
      .getResources()
      .getColor(R.color.colorAccent);
  public static final int colorAccentPressed =  MagicTribeApplication.getContext()
      .getResources()
      .getColor(R.color.colorAccent_p);
  public static final int colorAccentOpacity50 =  MagicTribeApplication.getContext()
      .getResources()
      .getColor(R.color.colorAccent_opacity_50);
  /**
   * Guards both lazy loads, so loading the user and loading the community never run at the same
   * time.
   */
  private static final Object mLock = new Object();

  static {
    // several requests within one second lead to a single logout
    loginEvents.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(LogoutConsumer.getInstance());
  }

  /**
   * Writes into currentUser directly, so the user must already be loaded (for example by
   * getCurrentUser); otherwise this throws NullPointerException.
   */
  public static void setSessionToken(String sessionToken) {
    currentUser.sessionToken = sessionToken;
    MagicTribeApplication.getPreferences().put("session_token", sessionToken);
  }

  public static void postRefreshEvent() {
    EventBus.getBus().post(new RefreshEvent());
  }

  /**
   * Each call requests a logout; further calls within 1000 ms of one that got through are dropped.
   */
  public static void emitLoginEvent() {
    loginEvents.onNext(new Object());
  }

  /**
   * Order: drop the stored token, clear the Person table, replace the user with an empty Person,
   * reset analytics and re-subscribe the push channel. Then it opens login with a cleared task and
   * posts LogoutEvent. NEW_TASK is required because the intent starts from the application
   * context, and CLEAR_TASK together with it removes every earlier activity.
   */
  static void logout() {
    MagicTribeApplication.getPreferences().remove("session_token");
    DbCleaner.clearTable(Person.class);
    currentUser = new Person();
    MagicTribeApplication.getAnalytics().reset();
    PushService.subscribe(MagicTribeApplication.getContext(), "notification", NotificationActivity.class);
    final Intent intent =
        ActivityNavigator.loginRegisterBuilder().setNeedGotoLogin(true).createIntent(MagicTribeApplication.getContext());
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    MagicTribeApplication.getContext().startActivity(intent);
    EventBus.getBus().post(new LogoutEvent());
  }

  public static void updateUser(Person user) {
    // The current session token is copied onto the incoming Person before it replaces currentUser,
    // so a profile without a token keeps the session; currentUser must be non-null here.
    user.sessionToken = currentUser.sessionToken;
    currentUser = user;
    currentUser.save();

    // Registers the member id, community id and nickname as analytics properties, then sends the
    // same values plus userId to Amplitude.
    Map<String, Object> appSensors = new HashMap<>();
    appSensors.put("memberId", user.id);
    appSensors.put("communityId", user.communityId);
    appSensors.put("nickName", user.nickname);
    MagicTribeApplication.getAnalytics().registerProperties(appSensors);

    Map<String, Object> eventProperties = new HashMap<>();
    eventProperties.put("userId", user.userId);
    eventProperties.put("memberId", user.id);
    eventProperties.put("communityId", user.communityId);
    eventProperties.put("nickName", user.nickname);

    Amplitude.getInstance().setUserProperties(new JSONObject(eventProperties));
  }

  /**
   * login is the account and member is the community profile. Analytics is identified by login.id
   * with a profile map, and Crashlytics gets login.id, the phone number in its email slot and the
   * member nickname.
   */
  public static void identifyUser(Person login, Person member) {
    // memberId nickname communityId mobilePhoneNumber

    Map<String, Object> appSensors = new HashMap<>();
    appSensors.put("mobilePhoneNumber", login.mobilePhoneNumber);
    appSensors.put("memberId", member.id);
    appSensors.put("nickName", member.nickname);
    appSensors.put("communityId", member.communityId);
    appSensors.put("$phone", login.mobilePhoneNumber);

    appSensors.put("pushEnabled", SystemUtils.areNotificationsEnabled2());
    appSensors.put("abi", SystemUtils.getAbi());

    MagicTribeApplication.getAnalytics().identify(login.id);

    MagicTribeApplication.getAnalytics().getProfile().setUserId(login.id);
    MagicTribeApplication.getAnalytics().getProfile().setMap(appSensors);

    Map<String, Object> eventProperties = new HashMap<>();
    eventProperties.put("userId", login.id);

    MagicTribeApplication.getAnalytics().registerProperties(eventProperties);

    CrashlyticsCore.getInstance().setUserIdentifier(login.id);
    CrashlyticsCore.getInstance().setUserEmail(login.mobilePhoneNumber);
    CrashlyticsCore.getInstance().setUserName(member.nickname);
  }

  /**
   * Copies only the nickname and avatar into the cached user and saves it, then posts the update
   * event carrying the passed Person.
   */
  public static void updateUserProfile(Person user) {
    currentUser.nickname = user.nickname;
    currentUser.avatar = user.avatar;
    currentUser.save();
    EventBus.getBus().post(new MemberProfileUpdateEvent(user));
  }

  /**
   * Double-checked: the unlocked read skips the lock once the user is loaded, and the second check
   * stops two threads from both loading it. The Person whose communityId equals the stored
   * community_id is used, or else an empty Person; either way it gets the stored token, which may
   * be null.
   */
  public static Person getCurrentUser() {
    if (currentUser == null) {
      synchronized (mLock) {
        if (currentUser == null) {
          String communityId = MagicTribeApplication.getPreferences().getString("community_id");
          String sessionToken = MagicTribeApplication.getPreferences().getString("session_token");
          currentUser = DbQuery.querySingle(Person.class, MemberAdapter.communityIdColumn.eq(communityId));
          if (currentUser == null) {
            currentUser = new Person();
          }
          currentUser.sessionToken = sessionToken;
        }
      }
    }
    return currentUser;
  }

  /**
   * The same double-checked load by the stored community_id; when nothing matches, an unsaved
   * Community with id "haizeiwang" is used.
   */
  public static Community getCurrentCommunity() {
    if (currentCommunity == null) {
      synchronized (mLock) {
        if (currentCommunity == null) {
          String communityId = MagicTribeApplication.getPreferences().getString("community_id");
          currentCommunity = DbQuery.querySingle(Community.class, CommunityAdapter.idColumn.eq(communityId));
          if (currentCommunity == null) {
            currentCommunity = new Community();
            currentCommunity.id = "haizeiwang";
          }
        }
      }
    }
    return currentCommunity;
  }

  public static String getCommunityId() {
    // Falls back to "haizeiwang" when the current community's id is null or empty.
    return !TextUtils.isEmpty(getCurrentCommunity().id) ? getCurrentCommunity().id : "haizeiwang";
  }

  /**
   * The id of the community saved by setCurrentCommunity, or null before the first one.
   */
  public static String getSavedCommunityId() {
    return MagicTribeApplication.getPreferences().getString("community_id");
  }

  /**
   * Starts with the saved community, loaded from the database: its theme at once, then its
   * refresh from the server, which makes the answer current.
   */
  public static void initCommunity(String id) {
    ThemeManager.init();
    fetchCommunity(id);
  }

  /**
   * Success reaches setCurrentCommunity through CommunityConsumer, and failures are only logged to
   * Crashlytics; the Disposable is discarded, so the request cannot be cancelled from here.
   */
  public static void fetchCommunity(String id) {
    ApiClientProvider.getInstance()
        .getApi()
        .getCommunity(id)
        .subscribe(CommunityConsumer.getInstance(), ErrorLogConsumer.getInstance());
  }

  public static void setCurrentCommunity(Community community) {
    // Assigned first because loadThemeColor reads this field; a null community throws at save. The
    // id is stored under community_id, which later lazy loads and getSavedCommunityId read.
    currentCommunity = community;
    currentCommunity.save();
    MagicTribeApplication.getPreferences().put("community_id", currentCommunity.id);
    loadThemeColor();
    ThemeManager.init();
  }

  public static void init() {
    // Loads the current community first if needed, then overwrites its id in memory only; nothing
    // is saved.
    getCurrentCommunity().id = "haizeiwang";
  }

  public static int getThemeColor() {
    // 0 is the not-loaded marker; after a load the cache holds a non-zero color unless colorAccent
    // itself is 0.
    return cachedThemeColor != 0 ? cachedThemeColor : loadThemeColor();
  }

  private static int loadThemeColor() {
    int themeColor = 0;
    // Checks the field instead of calling getCurrentCommunity first, so no database load is
    // triggered. A string such as "#FF5722" is parsed, and a malformed one makes Color.parseColor
    // throw IllegalArgumentException.
    if (currentCommunity != null && !TextUtils.isEmpty(getCurrentCommunity().themeColor)) {
      themeColor = Color.parseColor(getCurrentCommunity().themeColor);
    }
    // A missing theme color, or one that parses to transparent black (0), falls back to
    // colorAccent.
    if (themeColor == 0) {
      themeColor = MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent);
    }
    // The assignment both caches the value and returns it.
    return cachedThemeColor = themeColor;
  }
}
