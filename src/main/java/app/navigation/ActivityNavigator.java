/*
 * Gathers, as static methods, the glue for each screen's launch arguments and saved state, each
 * call delegating to that screen's helper class. A builder method prefills a screen's required
 * values. An inject method copies extras from an activity's intent, or from a fragment's
 * arguments, into the screen. Save and restore pairs forward instance state to the same helper.
 * Every inject method builds a reader first and applies it only when the reader's null or empty
 * check is false, so a screen opened without extras keeps its field values. The class holds no
 * state, and not every screen gets all four methods: some have only a builder, and some lack a
 * save or restore call.
 */
package app.navigation;

import android.os.Bundle;

import com.prirara.tribe.android.module.account.LoginIntents;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.account.LoginRegisterIntents;
import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.PhoneArgs;
import com.prirara.tribe.android.module.account.RegisterActivity;
import com.prirara.tribe.android.module.account.RegisterActivityHelper;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteArgs;
import com.prirara.tribe.android.module.account.ResetPasswordActivity;
import com.prirara.tribe.android.module.account.ResetPasswordArgs;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;
import com.prirara.tribe.android.module.comment.TribeBaseFragmentHelper;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivity;
import com.prirara.tribe.android.module.blogdetail.AllReplyArgs;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.blogdetail.BlogDetailArgs;
import com.prirara.tribe.android.module.blogdetail.ImagePreviewActivity;
import com.prirara.tribe.android.module.blogdetail.ImagePreviewArgs;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;
import com.prirara.tribe.android.module.editprofile.EditProfileStateHelper;
import com.prirara.tribe.android.module.editprofile.PhotoWallActivity;
import com.prirara.tribe.android.module.editprofile.PhotoWallStateHelper;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.feed.FeedActivityHelper;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedFragmentBundler;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.follow.FollowActivity;
import com.prirara.tribe.android.module.follow.FollowActivityBundler;
import com.prirara.tribe.android.module.leaderboard.FragmentArgs;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsFragment;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsIntents;
import com.prirara.tribe.android.module.main.MainActivityLauncher;
import com.prirara.tribe.android.module.notification.NotificationBuilder;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.personal.PersonalActivityArgs;
import com.prirara.tribe.android.module.personal.PersonalBioFragment;
import com.prirara.tribe.android.module.personal.PersonalBioFragmentArgs;
import com.prirara.tribe.android.module.personal.PersonalCommentFragment;
import com.prirara.tribe.android.module.personal.PersonalCommentFragmentArgs;
import com.prirara.tribe.android.module.search.AutoCompleteFragment;
import com.prirara.tribe.android.module.search.AutoCompleteFragmentArgs;
import com.prirara.tribe.android.module.search.SearchActivity;
import com.prirara.tribe.android.module.search.SearchActivityArgs;
import com.prirara.tribe.android.module.topicselect.TopicActivity;
import com.prirara.tribe.android.module.topicselect.TopicActivityHelper;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.webview.WebViewArguments;
import com.prirara.tribe.android.module.writeblog.KeywordEditActivity;
import com.prirara.tribe.android.module.writeblog.KeywordEditIntents;
import com.prirara.tribe.android.module.writeblog.WriteBlogActivity;
import com.prirara.tribe.android.module.writeblog.WriteBlogIntents;

import java.util.ArrayList;

/**
 * Static entry points to the argument readers, builders and state helpers of the app's screens.
 */
public class ActivityNavigator {
  /**
   * Reads the activity's own launch intent. When the reader reports it empty, applyTo is skipped
   * and the fields keep whatever they held before, so starting the editor without extras does not
   * reach the helper's apply step.
   */
  public static void injectKeywordEdit(KeywordEditActivity target) {
    KeywordEditIntents.KeywordEditReader reader = KeywordEditIntents.readerFrom(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Only the two values the editor needs are set up front. The returned builder can still take
   * more setters before the caller uses it; keywordEditBuilder(list, true) yields a builder
   * carrying that list with the create-first-edit flag set to true.
   */
  public static KeywordEditIntents.KeywordEditBuilder keywordEditBuilder(ArrayList<String> keywords,
      boolean createFirstEdit) {
    return KeywordEditIntents.builder().setKeywords(keywords).setCreateFirstEdit(createFirstEdit);
  }

  /**
   * Returns the bundle the helper hands back rather than void. Callers should keep the returned
   * value instead of assuming the passed bundle was filled in place.
   */
  public static Bundle saveKeywordEditState(KeywordEditActivity target, Bundle source) {
    return KeywordEditIntents.writeToBundle(target, source);
  }

  /**
   * Counterpart of saveKeywordEditState. Both go through the same helper class, so the bundle read
   * here should be the one produced there.
   */
  public static void restoreKeywordEditState(KeywordEditActivity target, Bundle state) {
    KeywordEditIntents.readFromBundle(target, state);
  }

  /**
   * Same read-then-apply pattern, but this helper signals a missing bundle through isNullBundle.
   * That check keeps inject from running on an intent that carries no extras.
   */
  public static void injectPersonal(PersonalActivity target) {
    PersonalActivityArgs.ActivityArgsReader reader = PersonalActivityArgs.fromIntent(target.getIntent());
    if (!reader.isNullBundle()) {
      reader.inject(target);
    }
  }

  /**
   * The member id is the only value prefilled; any further values go on the returned builder
   * before use.
   */
  public static PersonalActivityArgs.ActivityArgsBuilder personalBuilder(String memberId) {
    return PersonalActivityArgs.newBuilder().setMemberId(memberId);
  }

  /**
   * The bundle returned by the helper is the one to store; restorePersonalState below reads
   * through the same helper.
   */
  public static Bundle savePersonalState(PersonalActivity target, Bundle state) {
    return PersonalActivityArgs.saveState(target, state);
  }

  public static void restorePersonalState(PersonalActivity target, Bundle state) {
    PersonalActivityArgs.restoreState(target, state);
  }

  /**
   * The search screen follows the activity pattern: the intent's extras are read, then applied
   * only when isBundleNull is false.
   */
  public static void injectSearch(SearchActivity target) {
    SearchActivityArgs.Reader reader = SearchActivityArgs.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * The keywords string is passed through as given, with no trimming or empty check at this level.
   */
  public static SearchActivityArgs.Builder searchBuilder(String keywords) {
    return SearchActivityArgs.builder().keywords(keywords);
  }

  public static Bundle saveSearchState(SearchActivity target, Bundle state) {
    return SearchActivityArgs.saveState(target, state);
  }

  public static void restoreSearchState(SearchActivity target, Bundle state) {
    SearchActivityArgs.restoreState(target, state);
  }

  /**
   * Applies preview extras only when present, so an activity started without them keeps its
   * defaults for the URL list, position and name.
   */
  public static void injectImagePreview(ImagePreviewActivity target) {
    ImagePreviewArgs.Reader reader = ImagePreviewArgs.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets URLs, position and nick name in that order. The position int is passed on unchanged;
   * nothing here checks it against the size of imageUrls, so imagePreviewBuilder(urls, 2, name)
   * passes 2 even for a one-item list.
   */
  public static ImagePreviewArgs.Builder imagePreviewBuilder(ArrayList<String> imageUrls,
      int position, String nickName) {
    return ImagePreviewArgs.builder().withImageUrls(imageUrls).withPosition(position).withNickName(nickName);
  }

  /**
   * Forwards to toBundle and returns its result as the bundle to save.
   */
  public static Bundle saveImagePreviewState(ImagePreviewActivity target, Bundle source) {
    return ImagePreviewArgs.toBundle(target, source);
  }

  public static void restoreImagePreviewState(ImagePreviewActivity target, Bundle source) {
    ImagePreviewArgs.restoreFromBundle(target, source);
  }

  /**
   * No values are prefilled; whatever the leaderboard screen needs must be set on the returned
   * builder.
   */
  public static LeaderboardsIntents.Builder leaderboardBuilder() {
    return LeaderboardsIntents.builder();
  }

  /**
   * Fragments read getArguments() instead of an intent, so this sees only the arguments attached
   * at the moment of the call.
   */
  public static void injectSearchFragment(AutoCompleteFragment target) {
    AutoCompleteFragmentArgs.Reader reader = AutoCompleteFragmentArgs.reader(target.getArguments());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * The default keyword is the single prefilled argument for the search fragment.
   */
  public static AutoCompleteFragmentArgs.Builder searchFragmentBuilder(String defaultKeyword) {
    return AutoCompleteFragmentArgs.builder().defaultKeyword(defaultKeyword);
  }

  /**
   * Pairs with restoreSearchFragmentState; both use the same fragment helper.
   */
  public static Bundle saveSearchFragmentState(AutoCompleteFragment target, Bundle state) {
    return AutoCompleteFragmentArgs.saveState(target, state);
  }

  public static void restoreSearchFragmentState(AutoCompleteFragment target, Bundle state) {
    AutoCompleteFragmentArgs.restoreState(target, state);
  }

  /**
   * The topic helper names its reader an Injector and uses isNull as the skip check; the effect
   * matches the other inject methods.
   */
  public static void injectTopic(TopicActivity target) {
    TopicActivityHelper.Injector injector = TopicActivityHelper.fromIntent(target.getIntent());
    if (!injector.isNull()) {
      injector.applyTo(target);
    }
  }

  /**
   * The topic id is prefilled; the returned builder is the helper's own Builder type.
   */
  public static TopicActivityHelper.Builder topicBuilder(String topicId) {
    return TopicActivityHelper.newBuilder().setTopicId(topicId);
  }

  public static Bundle saveTopicState(TopicActivity target, Bundle state) {
    return TopicActivityHelper.saveState(target, state);
  }

  public static void restoreTopicState(TopicActivity target, Bundle state) {
    TopicActivityHelper.restoreState(target, state);
  }

  /**
   * Applies web-view extras through injectInto only when the reader is not empty.
   */
  public static void injectWebView(WebViewActivity target) {
    WebViewArguments.WebViewArgumentsReader reader = WebViewArguments.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.injectInto(target);
    }
  }

  /**
   * Title comes before URL, and both are Strings, so swapped arguments compile without complaint;
   * keep the order when editing callers.
   */
  public static WebViewArguments.WebViewArgumentsBuilder webViewBuilder(String title, String url) {
    return WebViewArguments.builder().setTitle(title).setUrl(url);
  }

  public static Bundle saveWebViewState(WebViewActivity target, Bundle state) {
    return WebViewArguments.saveState(target, state);
  }

  public static void restoreWebViewState(WebViewActivity target, Bundle state) {
    WebViewArguments.restoreState(target, state);
  }

  /**
   * Copies reset-password extras into the activity only when the reader's isNull check is false.
   */
  public static void injectResetPassword(ResetPasswordActivity target) {
    ResetPasswordArgs.ResetPasswordReader reader = ResetPasswordArgs.readerFromIntent(target.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Phone and code are both Strings in that order; swapping them would still compile.
   */
  public static ResetPasswordArgs.ResetPasswordBuilder resetPasswordBuilder(String phone,
      String code) {
    return ResetPasswordArgs.builder().setPhone(phone).setCode(code);
  }

  public static Bundle saveResetPasswordState(ResetPasswordActivity target, Bundle state) {
    // Saves through saveToBundle and returns that bundle; restoreResetPasswordState reads back
    // through restoreFromBundle of the same helper.
    return ResetPasswordArgs.saveToBundle(target, state);
  }

  public static void restoreResetPasswordState(ResetPasswordActivity target, Bundle state) {
    ResetPasswordArgs.restoreFromBundle(target, state);
  }

  /**
   * Same pattern for the registration-complete screen, skipping apply on a null reader.
   */
  public static void injectRegisterComplete(RegisterCompleteActivity target) {
    RegisterCompleteArgs.RegisterCompleteReader reader = RegisterCompleteArgs.readerFromIntent(target.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Nothing is prefilled here; every value for this screen must be set on the returned builder.
   */
  public static RegisterCompleteArgs.RegisterCompleteBuilder registerCompleteBuilder() {
    return RegisterCompleteArgs.builder();
  }

  public static Bundle saveRegisterCompleteState(RegisterCompleteActivity target, Bundle state) {
    return RegisterCompleteArgs.saveToBundle(target, state);
  }

  public static void restoreRegisterCompleteState(RegisterCompleteActivity target, Bundle state) {
    RegisterCompleteArgs.restoreFromBundle(target, state);
  }

  /**
   * Reads the bio fragment's arguments, skipping inject when the reader reports a null bundle.
   */
  public static void injectPersonalFragment(PersonalBioFragment target) {
    PersonalBioFragmentArgs.BioArgsReader reader = PersonalBioFragmentArgs.fromBundle(target.getArguments());
    if (!reader.isNullBundle()) {
      reader.inject(target);
    }
  }

  /**
   * Starts an empty bio-fragment builder with no required values.
   */
  public static PersonalBioFragmentArgs.BioArgsBuilder personalFragmentBuilder() {
    return PersonalBioFragmentArgs.newBuilder();
  }

  public static Bundle savePersonalFragmentState(PersonalBioFragment target, Bundle state) {
    // Saving for this fragment calls orEmptyBundle, not a method named saveState, and returns its
    // result as the bundle to keep.
    return PersonalBioFragmentArgs.orEmptyBundle(target, state);
  }

  public static void restorePersonalFragmentState(PersonalBioFragment target, Bundle state) {
    PersonalBioFragmentArgs.restoreState(target, state);
  }

  /**
   * This fragment gets only inject and a builder here; no save or restore pair exists in this
   * class for it.
   */
  public static void injectPersonalList(PersonalCommentFragment target) {
    PersonalCommentFragmentArgs.CommentArgsReader reader = PersonalCommentFragmentArgs.fromBundle(target.getArguments());
    if (!reader.isNullBundle()) {
      reader.inject(target);
    }
  }

  /**
   * The member id is prefilled for the comment list fragment.
   */
  public static PersonalCommentFragmentArgs.CommentArgsBuilder personalListBuilder(
      String memberId) {
    return PersonalCommentFragmentArgs.newBuilder().setMemberId(memberId);
  }

  /**
   * Applies write-blog extras only when the reader is not empty.
   */
  public static void injectWriteBlog(WriteBlogActivity target) {
    WriteBlogIntents.WriteBlogReader reader = WriteBlogIntents.readerFrom(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Type and post type are both Strings in that order; an accidental swap would compile.
   */
  public static WriteBlogIntents.WriteBlogBuilder writeBlogBuilder(String type, String postType) {
    return WriteBlogIntents.builder().setType(type).setPostType(postType);
  }

  public static Bundle saveWriteBlogState(WriteBlogActivity target, Bundle source) {
    return WriteBlogIntents.writeToBundle(target, source);
  }

  public static void restoreWriteBlogState(WriteBlogActivity target, Bundle state) {
    WriteBlogIntents.readFromBundle(target, state);
  }

  /**
   * The feed helper names its reader an Injector; inject runs only when isNull is false.
   */
  public static void injectFeed(FeedActivity target) {
    FeedActivityHelper.Injector injector = FeedActivityHelper.fromIntent(target.getIntent());
    if (!injector.isNull()) {
      injector.inject(target);
    }
  }

  /**
   * The feed type is a FeedType value while the keyword is free text; both are set before the
   * builder is returned.
   */
  public static FeedActivityHelper.Builder feedBuilder(FeedType type, String keyword) {
    return FeedActivityHelper.builder().type(type).setKeyword(keyword);
  }

  public static Bundle saveFeedState(FeedActivity target, Bundle state) {
    return FeedActivityHelper.saveState(target, state);
  }

  public static void restoreFeedState(FeedActivity target, Bundle state) {
    FeedActivityHelper.restoreState(target, state);
  }

  /**
   * Although the unbundler's method is named restoreState, here it reads launch arguments; the
   * saved-state path is restoreFeedFragmentState below.
   */
  public static void injectFeedFragment(FeedFragment target) {
    FeedFragmentBundler.Unbundler unbundler = FeedFragmentBundler.unbundle(target.getArguments());
    if (!unbundler.isBundleNull()) {
      unbundler.restoreState(target);
    }
  }

  /**
   * Only the feed type is prefilled for the fragment.
   */
  public static FeedFragmentBundler.Builder feedFragmentBuilder(FeedType type) {
    return FeedFragmentBundler.builder().type(type);
  }

  /**
   * The parameter named target is the bundle and fragment is the screen, the reverse of the naming
   * used by most other save methods here.
   */
  public static Bundle saveFeedFragmentState(FeedFragment fragment, Bundle target) {
    return FeedFragmentBundler.saveToBundle(fragment, target);
  }

  public static void restoreFeedFragmentState(FeedFragment fragment, Bundle savedInstanceState) {
    FeedFragmentBundler.restoreFromBundle(fragment, savedInstanceState);
  }

  /**
   * The login/register screen gets only inject and a builder here, with no state pair.
   */
  public static void injectLoginRegister(LoginRegisterActivity target) {
    LoginRegisterIntents.LoginRegisterReader reader = LoginRegisterIntents.readerFromIntent(target.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(target);
    }
  }

  public static LoginRegisterIntents.LoginRegisterBuilder loginRegisterBuilder() {
    return LoginRegisterIntents.builder();
  }

  /**
   * Reads leaderboard fragment arguments and applies them only when isBundleNull is false.
   */
  public static void injectLeaderboardFragment(LeaderboardsFragment target) {
    FragmentArgs.ArgsReader reader = FragmentArgs.reader(target.getArguments());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * The leaderboard type is a plain String, unlike the feed builders, which take FeedType.
   */
  public static FragmentArgs.ArgsBuilder leaderboardFragmentBuilder(String type) {
    return FragmentArgs.newBuilder().setType(type);
  }

  public static Bundle saveLeaderboardFragmentState(LeaderboardsFragment target, Bundle state) {
    return FragmentArgs.saveState(target, state);
  }

  public static void restoreLeaderboardFragmentState(LeaderboardsFragment target, Bundle state) {
    FragmentArgs.restoreState(target, state);
  }

  /**
   * Applies all-reply extras when the reader is not null; this screen has no save or restore pair
   * here.
   */
  public static void injectAllReply(AllReplyActivity target) {
    AllReplyArgs.AllReplyArgsReader reader = AllReplyArgs.fromIntent(target.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the blog id and a flag recording whether the screen is opened from blog detail.
   */
  public static AllReplyArgs.AllReplyArgsBuilder allReplyBuilder(String blogId,
      boolean fromBlogDetail) {
    return AllReplyArgs.newBuilder().setBlogId(blogId).setFromBlogDetail(fromBlogDetail);
  }

  /**
   * Returns the main-screen launcher's builder with nothing prefilled.
   */
  public static MainActivityLauncher.LauncherBuilder mainBuilder() {
    return MainActivityLauncher.builder();
  }

  /**
   * Copies phone-screen extras into the activity when present.
   */
  public static void injectPhone(PhoneActivity target) {
    PhoneArgs.PhoneReader reader = PhoneArgs.readerFromIntent(target.getIntent());
    if (!reader.isNull()) {
      reader.applyTo(target);
    }
  }

  public static PhoneArgs.PhoneBuilder phoneBuilder() {
    return PhoneArgs.builder();
  }

  /**
   * Returns the helper's saved bundle; restorePhoneState reads it back through restoreFromBundle.
   */
  public static Bundle savePhoneState(PhoneActivity target, Bundle state) {
    return PhoneArgs.saveToBundle(target, state);
  }

  public static void restorePhoneState(PhoneActivity target, Bundle state) {
    PhoneArgs.restoreFromBundle(target, state);
  }

  /**
   * The follow helper calls its reader an Extractor; inject is skipped when it reports a null
   * bundle.
   */
  public static void injectFollow(FollowActivity target) {
    FollowActivityBundler.Extractor extractor = FollowActivityBundler.fromIntent(target.getIntent());
    if (!extractor.isBundleNull()) {
      extractor.inject(target);
    }
  }

  /**
   * The member id and the isFollow flag are both set before the builder is handed back.
   */
  public static FollowActivityBundler.Builder followBuilder(String memberId, boolean isFollow) {
    return FollowActivityBundler.builder().memberId(memberId).isFollow(isFollow);
  }

  public static Bundle saveFollowState(FollowActivity target, Bundle state) {
    return FollowActivityBundler.saveState(target, state);
  }

  public static void restoreFollowState(FollowActivity target, Bundle state) {
    FollowActivityBundler.restoreState(target, state);
  }

  /**
   * Returns a notification builder with no values prefilled.
   */
  public static NotificationBuilder.Builder notificationBuilder() {
    return NotificationBuilder.newBuilder();
  }

  /**
   * Applies photo-wall extras only when the reader is not empty.
   */
  public static void injectPhotoWall(PhotoWallActivity target) {
    PhotoWallStateHelper.PhotoWallArgsReader reader = PhotoWallStateHelper.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * The backgrounds list and edit flag are passed unchanged to the helper's builder.
   */
  public static PhotoWallStateHelper.PhotoWallIntentBuilder photoWallBuilder(ArrayList<String> backgrounds,
      boolean hasEdit) {
    return PhotoWallStateHelper.builder().backgrounds(backgrounds).hasEdit(hasEdit);
  }

  /**
   * Only restore exists for the photo wall in this class; there is no matching save method here.
   */
  public static void restorePhotoWallState(PhotoWallActivity target, Bundle state) {
    PhotoWallStateHelper.restoreState(target, state);
  }

  /**
   * The base fragment's arguments are applied only when the injector reports a bundle is present.
   */
  public static void injectTribeBaseFragment(TribeBaseFragment target) {
    TribeBaseFragmentHelper.Injector injector = TribeBaseFragmentHelper.fromBundle(target.getArguments());
    if (!injector.isBundleNull()) {
      injector.applyTo(target);
    }
  }

  /**
   * The value taken as tag is what gets stored as the post id.
   */
  public static TribeBaseFragmentHelper.Builder tribeBaseFragmentBuilder(String tag) {
    return TribeBaseFragmentHelper.newBuilder().setPostId(tag);
  }

  /**
   * Returns the helper's bundle; restoreTribeBaseFragmentState reads it through the same helper.
   */
  public static Bundle saveTribeBaseFragmentState(TribeBaseFragment fragment, Bundle target) {
    return TribeBaseFragmentHelper.saveState(fragment, target);
  }

  public static void restoreTribeBaseFragmentState(TribeBaseFragment fragment,
      Bundle savedInstanceState) {
    TribeBaseFragmentHelper.restoreState(fragment, savedInstanceState);
  }

  /**
   * The register helper builds its injector through extrasOf, and applyTo is skipped when it is
   * empty.
   */
  public static void injectRegister(RegisterActivity target) {
    RegisterActivityHelper.Injector injector = RegisterActivityHelper.extrasOf(target.getIntent());
    if (!injector.isEmpty()) {
      injector.applyTo(target);
    }
  }

  /**
   * Starts a register builder with no values prefilled.
   */
  public static RegisterActivityHelper.Builder registerBuilder() {
    return RegisterActivityHelper.builder();
  }

  /**
   * The helper's two state methods stand under each other's names: its restoreState is the one
   * that hands back the bundle to save, its saveState the one that reads nothing back.
   */
  public static Bundle saveRegisterState(RegisterActivity target, Bundle state) {
    return RegisterActivityHelper.restoreState(target, state);
  }

  public static void restoreRegisterState(RegisterActivity target, Bundle state) {
    // Calls the helper's saveState with the bundle to read from; keep this call matched with the
    // one in saveRegisterState above whenever either helper method changes.
    RegisterActivityHelper.saveState(target, state);
  }

  /**
   * Copies edit-profile extras into the activity only when the reader is not empty.
   */
  public static void injectEditProfile(EditProfileActivity target) {
    EditProfileStateHelper.EditProfileArgsReader reader = EditProfileStateHelper.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the member id and whether to show the guide, in that order.
   */
  public static EditProfileStateHelper.EditProfileIntentBuilder editProfileBuilder(String memberId, boolean showGuide) {
    return EditProfileStateHelper.builder().memberId(memberId).showGuide(showGuide);
  }

  public static Bundle saveEditProfileState(EditProfileActivity target, Bundle state) {
    return EditProfileStateHelper.saveState(target, state);
  }

  public static void restoreEditProfileState(EditProfileActivity target, Bundle state) {
    EditProfileStateHelper.restoreState(target, state);
  }

  /**
   * Applies blog-detail extras when present; otherwise the activity keeps its current field
   * values.
   */
  public static void injectBlogDetail(BlogDetailActivity target) {
    BlogDetailArgs.Reader reader = BlogDetailArgs.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * The blog id is the single prefilled value.
   */
  public static BlogDetailArgs.Builder blogDetailBuilder(String blogId) {
    return BlogDetailArgs.builder().withBlogId(blogId);
  }

  /**
   * Saves through toBundle and returns its result; restoreBlogDetailState reads through
   * restoreFromBundle.
   */
  public static Bundle saveBlogDetailState(BlogDetailActivity target, Bundle state) {
    return BlogDetailArgs.toBundle(target, state);
  }

  public static void restoreBlogDetailState(BlogDetailActivity target, Bundle state) {
    BlogDetailArgs.restoreFromBundle(target, state);
  }

  /**
   * The method is named for the account screen but returns the login helper's builder, with
   * nothing prefilled.
   */
  public static LoginIntents.LoginIntentBuilder accountBuilder() {
    return LoginIntents.builder();
  }
}
