/*
 * Turns layout resource ids into binding objects, layout tag strings into layout resource ids, and
 * variable ids into variable names, each through a fixed lookup. getDataBinder switches on a
 * layout id and hands the view and binding component to the static bind method of the binder class
 * for that layout. getLayoutId recognises tags of the form "layout/<layout name>_0" and returns
 * the same R.layout constants that getDataBinder switches on, so its result can be passed straight
 * to getDataBinder. convertBrIdToString indexes a fixed name array held in a nested holder class.
 * Nothing is shared between calls except that array, and no call order is required; unknown input
 * yields null from the two object lookups and 0 from the id lookup.
 */
package android.databinding;

import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BottomDialogBinder;
import com.prirara.tribe.android.databinding.DownloadDialogBinder;
import com.prirara.tribe.android.databinding.FeatureDialogBinder;
import com.prirara.tribe.android.databinding.FeedbackDialogBinder;
import com.prirara.tribe.android.databinding.InfoDialogBinder;
import com.prirara.tribe.android.databinding.LikeDialogBinder;
import com.prirara.tribe.android.databinding.LoadingDialogBinder;
import com.prirara.tribe.android.databinding.MenuDialogBinder;
import com.prirara.tribe.android.databinding.RatingDialogBinder;
import com.prirara.tribe.android.databinding.SaveBlogDialogBinder;
import com.prirara.tribe.android.databinding.TaskGuideDialogBinder;
import com.prirara.tribe.android.databinding.WelcomeDialogBinder;
import com.prirara.tribe.android.databinding.WriteBlogLinkDialogBinder;
import com.prirara.tribe.android.databinding.AutoCompleteFragmentBinder;
import com.prirara.tribe.android.databinding.FeedFragmentBinder;
import com.prirara.tribe.android.databinding.LeaderboardsFragmentBinder;
import com.prirara.tribe.android.databinding.PersonalBioFragmentBinder;
import com.prirara.tribe.android.databinding.PersonalCommentFragmentBinder;
import com.prirara.tribe.android.databinding.WriteCommentFragmentBinder;
import com.prirara.tribe.android.databinding.AllReplyHeaderItemBinder;
import com.prirara.tribe.android.databinding.AutocompleteItemBinder;
import com.prirara.tribe.android.databinding.AutocompleteClearItemBinder;
import com.prirara.tribe.android.databinding.BlogCommentItemBinder;
import com.prirara.tribe.android.databinding.BlogCommentHeaderItemBinder;
import com.prirara.tribe.android.databinding.BlogCommentImageItemBinder;
import com.prirara.tribe.android.databinding.BlogCommentMoreItemBinder;
import com.prirara.tribe.android.databinding.BlogCommentReplyHeaderItemBinder;
import com.prirara.tribe.android.databinding.BlogContentFooterItemBinder;
import com.prirara.tribe.android.databinding.BlogContentFrameItemBinder;
import com.prirara.tribe.android.databinding.BlogContentGifItemBinder;
import com.prirara.tribe.android.databinding.BlogContentImageItemBinder;
import com.prirara.tribe.android.databinding.BlogContentLinkItemBinder;
import com.prirara.tribe.android.databinding.BlogContentTextItemBinder;
import com.prirara.tribe.android.databinding.BlogContentVideoItemBinder;
import com.prirara.tribe.android.databinding.BlogFooterItemBinder;
import com.prirara.tribe.android.databinding.BlogHeaderItemBinder;
import com.prirara.tribe.android.databinding.BlogKeywordsItemBinder;
import com.prirara.tribe.android.databinding.BlogLikeItemBinder;
import com.prirara.tribe.android.databinding.BlogLinkItemBinder;
import com.prirara.tribe.android.databinding.BlogSeparateItemBinder;
import com.prirara.tribe.android.databinding.BlogWriteCommentItemBinder;
import com.prirara.tribe.android.databinding.DiscussItemBinder;
import com.prirara.tribe.android.databinding.BannerItemBinding;
import com.prirara.tribe.android.databinding.FeedItemBinder;
import com.prirara.tribe.android.databinding.FeedNoMoreItemBinder;
import com.prirara.tribe.android.databinding.FeedNormalItemBinder;
import com.prirara.tribe.android.databinding.FeedSuperItemBinder;
import com.prirara.tribe.android.databinding.FeedSuperCellItemBinder;
import com.prirara.tribe.android.databinding.FollowItemBinder;
import com.prirara.tribe.android.databinding.GuideItemBinder;
import com.prirara.tribe.android.databinding.BlogKeywordTagItemBinder;
import com.prirara.tribe.android.databinding.KeywordAddItemBinder;
import com.prirara.tribe.android.databinding.LeaderboardsItemBinder;
import com.prirara.tribe.android.databinding.LeaderboardsHeaderItemBinder;
import com.prirara.tribe.android.databinding.LikeGridItemBinder;
import com.prirara.tribe.android.databinding.MainBinding;
import com.prirara.tribe.android.databinding.MainDrawerTopicItemBinder;
import com.prirara.tribe.android.databinding.MenuItemBinder;
import com.prirara.tribe.android.databinding.NewTaskItemBinder;
import com.prirara.tribe.android.databinding.NotificationItemBinder;
import com.prirara.tribe.android.databinding.PhotoWallItemBinder;
import com.prirara.tribe.android.databinding.TitleNewItemBinder;
import com.prirara.tribe.android.databinding.ItemTopicBinding;
import com.prirara.tribe.android.databinding.ItemTopicSeparateBinding;
import com.prirara.tribe.android.databinding.WelcomeItemBinder;
import com.prirara.tribe.android.databinding.WriteCommentImageItemBinder;
import com.prirara.tribe.android.databinding.ClickTipLayoutBinder;
import com.prirara.tribe.android.databinding.GuideAvatarPersonalLayoutBinder;
import com.prirara.tribe.android.databinding.GuideBlogCollectionLayoutBinder;
import com.prirara.tribe.android.databinding.GuideBlogLikeLayoutBinder;
import com.prirara.tribe.android.databinding.GuideChangeAvatarLayoutBinder;
import com.prirara.tribe.android.databinding.GuideCheckinLayoutBinder;
import com.prirara.tribe.android.databinding.GuideLevelPersonalLayoutBinder;
import com.prirara.tribe.android.databinding.GuideReputationPersonalLayoutBinder;
import com.prirara.tribe.android.databinding.LeaderboardsLayoutBinder;
import com.prirara.tribe.android.databinding.MainLayoutBinder;
import com.prirara.tribe.android.databinding.RefreshHeaderLayoutBinder;
import com.prirara.tribe.android.databinding.ReputationLayoutBinder;
import com.prirara.tribe.android.databinding.UpgradeLayoutBinder;
import com.prirara.tribe.android.databinding.OperatingPopBinder;
import com.prirara.tribe.android.databinding.SharePopBinder;
import com.prirara.tribe.android.databinding.DiscussPopupBinder;
import com.prirara.tribe.android.databinding.LoginRegisterActivityBinder;
import com.prirara.tribe.android.databinding.MainActivityBinder;
import com.prirara.tribe.android.databinding.NotificationActivityBinder;
import com.prirara.tribe.android.databinding.PersonalActivityBinder;
import com.prirara.tribe.android.databinding.ActivityPhoneBinding;
import com.prirara.tribe.android.databinding.PhotoWallActivityBinder;
import com.prirara.tribe.android.databinding.ActivityRegisterBinding;
import com.prirara.tribe.android.databinding.RegisterCompleteActivityBinder;
import com.prirara.tribe.android.databinding.ResetPasswordActivityBinder;
import com.prirara.tribe.android.databinding.ActivitySearchBinding;
import com.prirara.tribe.android.databinding.SplashActivityBinder;
import com.prirara.tribe.android.databinding.TopicActivityBinder;
import com.prirara.tribe.android.databinding.ActivityWebviewBinding;
import com.prirara.tribe.android.databinding.WriteBlogActivityBinder;
import com.prirara.tribe.android.databinding.AnimationLayoutBinder;
import com.prirara.tribe.android.databinding.BaseDialogBinder;
import com.prirara.tribe.android.databinding.AllReplyActivityBinder;
import com.prirara.tribe.android.databinding.BlogDetailActivityBinder;
import com.prirara.tribe.android.databinding.CommentActivityBinder;
import com.prirara.tribe.android.databinding.EditProfileActivityBinder;
import com.prirara.tribe.android.databinding.FeedActivityBinder;
import com.prirara.tribe.android.databinding.ActivityFollowBinding;
import com.prirara.tribe.android.databinding.ImagePreviewActivityBinder;
import com.prirara.tribe.android.databinding.KeywordEditActivityBinder;
import com.prirara.tribe.android.databinding.LeaderboardsActivityBinder;
import com.prirara.tribe.android.databinding.LoginActivityBinder;
import com.prirara.tribe.android.databinding.TopicTitleBinder;
import com.prirara.tribe.android.databinding.WriteBlogTitleBinder;

/**
 * Package-private, so only code in android.databinding can reach it. It has no instance fields, so
 * every instance gives the same answers and one instance can serve any number of callers. Each
 * lookup depends only on its arguments and on constants fixed when the app is built.
 */
class DataBinderMapper {
    /**
     * A static final int set to a literal is a compile-time constant, so any class in the package
     * that reads it gets the value copied in when that class is compiled. If the value changes,
     * those readers must be recompiled to see the new value. Nothing in this class reads it.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Takes no arguments and does nothing, because the class keeps no state to set up.
     */
    public DataBinderMapper() {}

    /**
     * Each case calls bind on exactly one binder class and returns its result at once, so no case
     * can fall through into the next. Example: layoutId equal to R.layout.activity_login reaches
     * LoginActivityBinder.bind(view, bindingComponent), and that binder is returned unchanged. An
     * id that matches no case, including 0, leaves the switch and ends at the final return null.
     * The view and the component are passed on without being checked here, so a null view goes
     * straight to bind.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java allows this switch only because every R.layout field used as a label is a constant
        // expression. Two labels with the same value would not compile, so each layout id can map
        // to only one binder. The cases are grouped by layout name prefix, but their order has no
        // effect on which case matches.
        switch (layoutId) {
                // Activity screens come first, one case per activity layout. Most binder names
                // here end in "ActivityBinder", but a few use an "Activity...Binding" form, so
                // match each case by its layout constant and not by how the class is named.
                case R.layout.activity_all_reply:
                    return AllReplyActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_blog_detail:
                    return BlogDetailActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_comment:
                    return CommentActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_edit_profile:
                    return EditProfileActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_feed:
                    return FeedActivityBinder.bind(view, bindingComponent);
                // activity_follow goes to ActivityFollowBinding, which is named differently from
                // most of its neighbours; search for the layout constant, not the naming pattern,
                // when renaming either side.
                case R.layout.activity_follow:
                    return ActivityFollowBinding.bind(view, bindingComponent);
                case R.layout.activity_image_preview:
                    return ImagePreviewActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_keyword_edit:
                    return KeywordEditActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_leaderboards:
                    return LeaderboardsActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return LoginActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_login_register:
                    return LoginRegisterActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return MainActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_notification:
                    return NotificationActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_personal:
                    return PersonalActivityBinder.bind(view, bindingComponent);
                // activity_phone, activity_register, activity_search and activity_webview are the
                // activity layouts whose binders use the "Activity...Binding" naming; each is
                // still reached only through its own case.
                case R.layout.activity_phone:
                    return ActivityPhoneBinding.bind(view, bindingComponent);
                case R.layout.activity_photo_wall:
                    return PhotoWallActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_register:
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                case R.layout.activity_register_complete:
                    return RegisterCompleteActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_reset_password:
                    return ResetPasswordActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_search:
                    return ActivitySearchBinding.bind(view, bindingComponent);
                case R.layout.activity_splash:
                    return SplashActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_topic:
                    return TopicActivityBinder.bind(view, bindingComponent);
                case R.layout.activity_webview:
                    return ActivityWebviewBinding.bind(view, bindingComponent);
                case R.layout.activity_write_blog:
                    return WriteBlogActivityBinder.bind(view, bindingComponent);
                // animation_layout has no screen-type prefix, so it sits between the activity and
                // dialog groups; its binder is named AnimationLayoutBinder.
                case R.layout.animation_layout:
                    return AnimationLayoutBinder.bind(view, bindingComponent);
                // Dialog layouts start here. Some layout names end in "_layout" (feature,
                // feedback, info, like) and others do not, but every binder in this group ends in
                // "DialogBinder"; dialog_base maps to BaseDialogBinder with the words reversed.
                case R.layout.dialog_base:
                    return BaseDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_bottom:
                    return BottomDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_download:
                    return DownloadDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_feature_layout:
                    return FeatureDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_feedback_layout:
                    return FeedbackDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_info_layout:
                    return InfoDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_like_layout:
                    return LikeDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_loading:
                    return LoadingDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_menu:
                    return MenuDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_rating:
                    return RatingDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_save_blog:
                    return SaveBlogDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_task_guide:
                    return TaskGuideDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_welcome:
                    return WelcomeDialogBinder.bind(view, bindingComponent);
                case R.layout.dialog_write_blog_link:
                    return WriteBlogLinkDialogBinder.bind(view, bindingComponent);
                // Fragment layouts map to binders ending in "FragmentBinder".
                // fragment_auto_complete becomes AutoCompleteFragmentBinder, with the split word
                // kept as two capitalised parts.
                case R.layout.fragment_auto_complete:
                    return AutoCompleteFragmentBinder.bind(view, bindingComponent);
                case R.layout.fragment_feed:
                    return FeedFragmentBinder.bind(view, bindingComponent);
                case R.layout.fragment_leaderboards:
                    return LeaderboardsFragmentBinder.bind(view, bindingComponent);
                case R.layout.fragment_personal_bio:
                    return PersonalBioFragmentBinder.bind(view, bindingComponent);
                case R.layout.fragment_personal_comment:
                    return PersonalCommentFragmentBinder.bind(view, bindingComponent);
                case R.layout.fragment_write_comment:
                    return WriteCommentFragmentBinder.bind(view, bindingComponent);
                // List-item layouts form the largest group. Each maps to an item-level binder,
                // mostly named "<Name>ItemBinder". A few item layouts map to binders whose names
                // do not follow this pattern, and those cases are flagged below.
                case R.layout.item_all_reply_header:
                    return AllReplyHeaderItemBinder.bind(view, bindingComponent);
                case R.layout.item_autocomplete:
                    return AutocompleteItemBinder.bind(view, bindingComponent);
                case R.layout.item_autocomplete_clear:
                    return AutocompleteClearItemBinder.bind(view, bindingComponent);
                // The item_blog_comment family (comment, header, image, more, reply header) each
                // has its own binder class, so a change to one of these layouts affects only the
                // binder in its own case.
                case R.layout.item_blog_comment:
                    return BlogCommentItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_comment_header:
                    return BlogCommentHeaderItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_comment_image:
                    return BlogCommentImageItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_comment_more:
                    return BlogCommentMoreItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_comment_reply_header:
                    return BlogCommentReplyHeaderItemBinder.bind(view, bindingComponent);
                // The item_blog_content_* cases cover footer, frame, gif, image, link, text and
                // video. Each goes to its own binder, even though the layout names share a prefix.
                case R.layout.item_blog_content_footer:
                    return BlogContentFooterItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_content_frame:
                    return BlogContentFrameItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_content_gif:
                    return BlogContentGifItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_content_image:
                    return BlogContentImageItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_content_link:
                    return BlogContentLinkItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_content_text:
                    return BlogContentTextItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_content_video:
                    return BlogContentVideoItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_footer:
                    return BlogFooterItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_header:
                    return BlogHeaderItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_keywords:
                    return BlogKeywordsItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_like:
                    return BlogLikeItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_link:
                    return BlogLinkItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_separate:
                    return BlogSeparateItemBinder.bind(view, bindingComponent);
                case R.layout.item_blog_write_comment:
                    return BlogWriteCommentItemBinder.bind(view, bindingComponent);
                case R.layout.item_discuss:
                    return DiscussItemBinder.bind(view, bindingComponent);
                case R.layout.item_feed:
                    return FeedItemBinder.bind(view, bindingComponent);
                // item_feed_banner goes to BannerItemBinding, which ends in "Binding" and drops
                // the "Feed" part of the layout name.
                case R.layout.item_feed_banner:
                    return BannerItemBinding.bind(view, bindingComponent);
                case R.layout.item_feed_no_more:
                    return FeedNoMoreItemBinder.bind(view, bindingComponent);
                case R.layout.item_feed_normal:
                    return FeedNormalItemBinder.bind(view, bindingComponent);
                // item_feed_super and item_feed_super_cell are separate layouts with separate
                // binders, FeedSuperItemBinder and FeedSuperCellItemBinder; the shared prefix does
                // not make them interchangeable.
                case R.layout.item_feed_super:
                    return FeedSuperItemBinder.bind(view, bindingComponent);
                case R.layout.item_feed_super_cell:
                    return FeedSuperCellItemBinder.bind(view, bindingComponent);
                case R.layout.item_follow:
                    return FollowItemBinder.bind(view, bindingComponent);
                case R.layout.item_guide:
                    return GuideItemBinder.bind(view, bindingComponent);
                // item_item_blog_keyword (with the doubled "item") goes to
                // BlogKeywordTagItemBinder. item_blog_keywords, handled earlier, goes to
                // BlogKeywordsItemBinder, so the two keyword layouts are bound by different
                // classes.
                case R.layout.item_item_blog_keyword:
                    return BlogKeywordTagItemBinder.bind(view, bindingComponent);
                case R.layout.item_keyword_add:
                    return KeywordAddItemBinder.bind(view, bindingComponent);
                case R.layout.item_leaderboards:
                    return LeaderboardsItemBinder.bind(view, bindingComponent);
                case R.layout.item_leaderboards_header:
                    return LeaderboardsHeaderItemBinder.bind(view, bindingComponent);
                case R.layout.item_like_grid:
                    return LikeGridItemBinder.bind(view, bindingComponent);
                // item_main_drawer_header goes to MainBinding. activity_main uses
                // MainActivityBinder and layout_main uses MainLayoutBinder, so three distinct
                // binders carry "Main" in their names and only the layout constant tells them
                // apart.
                case R.layout.item_main_drawer_header:
                    return MainBinding.bind(view, bindingComponent);
                case R.layout.item_main_drawer_topic:
                    return MainDrawerTopicItemBinder.bind(view, bindingComponent);
                case R.layout.item_menu:
                    return MenuItemBinder.bind(view, bindingComponent);
                case R.layout.item_new_task:
                    return NewTaskItemBinder.bind(view, bindingComponent);
                case R.layout.item_notification:
                    return NotificationItemBinder.bind(view, bindingComponent);
                case R.layout.item_photo_wall:
                    return PhotoWallItemBinder.bind(view, bindingComponent);
                case R.layout.item_title_new:
                    return TitleNewItemBinder.bind(view, bindingComponent);
                // item_topic and item_topic_separate use the "Item...Binding" naming
                // (ItemTopicBinding, ItemTopicSeparateBinding) instead of "...ItemBinder".
                case R.layout.item_topic:
                    return ItemTopicBinding.bind(view, bindingComponent);
                case R.layout.item_topic_separate:
                    return ItemTopicSeparateBinding.bind(view, bindingComponent);
                case R.layout.item_welcome:
                    return WelcomeItemBinder.bind(view, bindingComponent);
                case R.layout.item_write_comment_image:
                    return WriteCommentImageItemBinder.bind(view, bindingComponent);
                // Layouts with the "layout_" prefix start here, including the seven layout_guide_*
                // layouts. Each guide layout has its own Guide...LayoutBinder, so they are not
                // bound through one shared class.
                case R.layout.layout_click_tip:
                    return ClickTipLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_avatar_personal:
                    return GuideAvatarPersonalLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_blog_collection:
                    return GuideBlogCollectionLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_blog_like:
                    return GuideBlogLikeLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_change_avatar:
                    return GuideChangeAvatarLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_checkin:
                    return GuideCheckinLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_level_personal:
                    return GuideLevelPersonalLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_guide_reputation_personal:
                    return GuideReputationPersonalLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_leaderboards:
                    return LeaderboardsLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_main:
                    return MainLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_refresh_header:
                    return RefreshHeaderLayoutBinder.bind(view, bindingComponent);
                // The two layout_title_* layouts come before layout_reputation and layout_upgrade
                // here, breaking the alphabetical run. This has no effect because a switch matches
                // by value and not by position. Their binders, TopicTitleBinder and
                // WriteBlogTitleBinder, end in "TitleBinder" instead of "LayoutBinder".
                case R.layout.layout_title_topic:
                    return TopicTitleBinder.bind(view, bindingComponent);
                case R.layout.layout_title_write_blog:
                    return WriteBlogTitleBinder.bind(view, bindingComponent);
                case R.layout.layout_reputation:
                    return ReputationLayoutBinder.bind(view, bindingComponent);
                case R.layout.layout_upgrade:
                    return UpgradeLayoutBinder.bind(view, bindingComponent);
                // Popup layouts use two prefixes, "pop_" for operating and share and "popup_" for
                // discuss. All three binders end in "PopBinder" or "PopupBinder", following the
                // layout prefix.
                case R.layout.pop_operating:
                    return OperatingPopBinder.bind(view, bindingComponent);
                case R.layout.pop_share:
                    return SharePopBinder.bind(view, bindingComponent);
                case R.layout.popup_discuss:
                    return DiscussPopupBinder.bind(view, bindingComponent);
        }
        // This is reached only when no case matched, for example for a layout without a binder or
        // for an id of 0. The caller receives null and has to handle it.
        return null;
    }

    /**
     * This overload takes several root views for one layout id. It returns null for every input,
     * so none of the layouts listed above can be bound through this path; only the single-view
     * overload produces a binder.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // No check is made on the array or the id, so null, empty or unknown input all give the
        // same null result.
        return null;
    }

    // Maps a layout tag to its layout resource id, 0 when the tag is unknown.
    int getLayoutId(String tag) {
        // A switch on a String calls hashCode on the value, so a null tag would throw
        // NullPointerException. Returning 0 here turns a missing tag into the same "unknown"
        // answer as an unmatched one.
        if (tag == null) {
            return 0;
        }
        // String cases match with equals after a hashCode check, so matching is exact and
        // case-sensitive, and leading or trailing spaces prevent a match. The cases follow no
        // particular order; order has no effect on the result, and a duplicate label would not
        // compile.
        switch (tag) {
                // Every tag accepted here has the form "layout/" plus the layout file name plus
                // "_0". A tag with any other suffix, such as "layout/item_blog_content_link_1",
                // matches nothing and reaches the default branch.
                case "layout/item_blog_content_link_0":
                    return R.layout.item_blog_content_link;
                case "layout/dialog_welcome_0":
                    return R.layout.dialog_welcome;
                case "layout/item_blog_header_0":
                    return R.layout.item_blog_header;
                case "layout/item_blog_content_text_0":
                    return R.layout.item_blog_content_text;
                case "layout/item_blog_separate_0":
                    return R.layout.item_blog_separate;
                case "layout/item_feed_no_more_0":
                    return R.layout.item_feed_no_more;
                case "layout/fragment_personal_bio_0":
                    return R.layout.fragment_personal_bio;
                case "layout/activity_notification_0":
                    return R.layout.activity_notification;
                case "layout/item_like_grid_0":
                    return R.layout.item_like_grid;
                case "layout/activity_topic_0":
                    return R.layout.activity_topic;
                case "layout/layout_guide_avatar_personal_0":
                    return R.layout.layout_guide_avatar_personal;
                // Worked trace: the tag "layout/item_feed_0" returns R.layout.item_feed, and
                // passing that id to getDataBinder selects the item_feed case and calls
                // FeedItemBinder.bind. A tag of "layout/item_feed" without the "_0" suffix returns
                // 0, and getDataBinder then returns null for it.
                case "layout/item_feed_0":
                    return R.layout.item_feed;
                case "layout/activity_keyword_edit_0":
                    return R.layout.activity_keyword_edit;
                case "layout/fragment_leaderboards_0":
                    return R.layout.fragment_leaderboards;
                case "layout/item_blog_content_video_0":
                    return R.layout.item_blog_content_video;
                case "layout/activity_leaderboards_0":
                    return R.layout.activity_leaderboards;
                case "layout/item_menu_0":
                    return R.layout.item_menu;
                case "layout/activity_reset_password_0":
                    return R.layout.activity_reset_password;
                case "layout/layout_reputation_0":
                    return R.layout.layout_reputation;
                case "layout/item_notification_0":
                    return R.layout.item_notification;
                case "layout/dialog_bottom_0":
                    return R.layout.dialog_bottom;
                case "layout/fragment_feed_0":
                    return R.layout.fragment_feed;
                case "layout/activity_phone_0":
                    return R.layout.activity_phone;
                case "layout/activity_edit_profile_0":
                    return R.layout.activity_edit_profile;
                case "layout/fragment_personal_comment_0":
                    return R.layout.fragment_personal_comment;
                case "layout/pop_share_0":
                    return R.layout.pop_share;
                case "layout/layout_click_tip_0":
                    return R.layout.layout_click_tip;
                case "layout/item_leaderboards_0":
                    return R.layout.item_leaderboards;
                case "layout/layout_guide_checkin_0":
                    return R.layout.layout_guide_checkin;
                case "layout/item_topic_0":
                    return R.layout.item_topic;
                case "layout/item_welcome_0":
                    return R.layout.item_welcome;
                case "layout/activity_blog_detail_0":
                    return R.layout.activity_blog_detail;
                case "layout/item_blog_like_0":
                    return R.layout.item_blog_like;
                case "layout/item_blog_link_0":
                    return R.layout.item_blog_link;
                case "layout/layout_upgrade_0":
                    return R.layout.layout_upgrade;
                case "layout/item_blog_comment_image_0":
                    return R.layout.item_blog_comment_image;
                // "layout/layout_main_0" keeps the doubled word because the layout file is itself
                // named layout_main. The tag resolves to R.layout.layout_main, which getDataBinder
                // binds with MainLayoutBinder.
                case "layout/layout_main_0":
                    return R.layout.layout_main;
                case "layout/activity_all_reply_0":
                    return R.layout.activity_all_reply;
                case "layout/item_blog_content_footer_0":
                    return R.layout.item_blog_content_footer;
                case "layout/popup_discuss_0":
                    return R.layout.popup_discuss;
                case "layout/item_discuss_0":
                    return R.layout.item_discuss;
                case "layout/item_blog_footer_0":
                    return R.layout.item_blog_footer;
                case "layout/activity_follow_0":
                    return R.layout.activity_follow;
                case "layout/item_keyword_add_0":
                    return R.layout.item_keyword_add;
                case "layout/layout_guide_blog_like_0":
                    return R.layout.layout_guide_blog_like;
                case "layout/activity_register_complete_0":
                    return R.layout.activity_register_complete;
                case "layout/dialog_loading_0":
                    return R.layout.dialog_loading;
                case "layout/activity_login_0":
                    return R.layout.activity_login;
                case "layout/item_follow_0":
                    return R.layout.item_follow;
                case "layout/activity_comment_0":
                    return R.layout.activity_comment;
                case "layout/item_blog_content_gif_0":
                    return R.layout.item_blog_content_gif;
                case "layout/item_feed_normal_0":
                    return R.layout.item_feed_normal;
                case "layout/item_blog_content_image_0":
                    return R.layout.item_blog_content_image;
                case "layout/item_new_task_0":
                    return R.layout.item_new_task;
                case "layout/dialog_base_0":
                    return R.layout.dialog_base;
                case "layout/fragment_write_comment_0":
                    return R.layout.fragment_write_comment;
                case "layout/item_autocomplete_0":
                    return R.layout.item_autocomplete;
                case "layout/activity_search_0":
                    return R.layout.activity_search;
                case "layout/dialog_info_layout_0":
                    return R.layout.dialog_info_layout;
                case "layout/item_all_reply_header_0":
                    return R.layout.item_all_reply_header;
                case "layout/dialog_like_layout_0":
                    return R.layout.dialog_like_layout;
                case "layout/dialog_feedback_layout_0":
                    return R.layout.dialog_feedback_layout;
                case "layout/activity_feed_0":
                    return R.layout.activity_feed;
                case "layout/item_autocomplete_clear_0":
                    return R.layout.item_autocomplete_clear;
                case "layout/activity_personal_0":
                    return R.layout.activity_personal;
                case "layout/dialog_menu_0":
                    return R.layout.dialog_menu;
                // "layout/item_main_drawer_header_0" resolves to R.layout.item_main_drawer_header,
                // the id that getDataBinder binds with MainBinding, not with any class named after
                // the drawer header.
                case "layout/item_main_drawer_header_0":
                    return R.layout.item_main_drawer_header;
                // This tag keeps the doubled "item_item" of the layout name;
                // "layout/item_blog_keyword_0" without it matches nothing and returns 0.
                case "layout/item_item_blog_keyword_0":
                    return R.layout.item_item_blog_keyword;
                case "layout/activity_main_0":
                    return R.layout.activity_main;
                case "layout/animation_layout_0":
                    return R.layout.animation_layout;
                case "layout/item_blog_comment_header_0":
                    return R.layout.item_blog_comment_header;
                case "layout/fragment_auto_complete_0":
                    return R.layout.fragment_auto_complete;
                case "layout/activity_login_register_0":
                    return R.layout.activity_login_register;
                case "layout/item_blog_keywords_0":
                    return R.layout.item_blog_keywords;
                case "layout/item_blog_comment_0":
                    return R.layout.item_blog_comment;
                case "layout/item_guide_0":
                    return R.layout.item_guide;
                case "layout/dialog_task_guide_0":
                    return R.layout.dialog_task_guide;
                case "layout/item_blog_write_comment_0":
                    return R.layout.item_blog_write_comment;
                case "layout/layout_leaderboards_0":
                    return R.layout.layout_leaderboards;
                // "layout/item_feed_banner_0" resolves to the id that getDataBinder binds with
                // BannerItemBinding, so the tag, the layout and the binder class all carry
                // different names.
                case "layout/item_feed_banner_0":
                    return R.layout.item_feed_banner;
                case "layout/layout_guide_level_personal_0":
                    return R.layout.layout_guide_level_personal;
                case "layout/dialog_save_blog_0":
                    return R.layout.dialog_save_blog;
                case "layout/dialog_download_0":
                    return R.layout.dialog_download;
                case "layout/dialog_write_blog_link_0":
                    return R.layout.dialog_write_blog_link;
                case "layout/item_blog_comment_reply_header_0":
                    return R.layout.item_blog_comment_reply_header;
                case "layout/layout_guide_blog_collection_0":
                    return R.layout.layout_guide_blog_collection;
                case "layout/layout_guide_change_avatar_0":
                    return R.layout.layout_guide_change_avatar;
                case "layout/item_feed_super_0":
                    return R.layout.item_feed_super;
                case "layout/activity_webview_0":
                    return R.layout.activity_webview;
                case "layout/activity_photo_wall_0":
                    return R.layout.activity_photo_wall;
                case "layout/dialog_rating_0":
                    return R.layout.dialog_rating;
                case "layout/layout_refresh_header_0":
                    return R.layout.layout_refresh_header;
                case "layout/item_write_comment_image_0":
                    return R.layout.item_write_comment_image;
                case "layout/activity_image_preview_0":
                    return R.layout.activity_image_preview;
                case "layout/item_feed_super_cell_0":
                    return R.layout.item_feed_super_cell;
                case "layout/item_main_drawer_topic_0":
                    return R.layout.item_main_drawer_topic;
                case "layout/activity_splash_0":
                    return R.layout.activity_splash;
                case "layout/dialog_feature_layout_0":
                    return R.layout.dialog_feature_layout;
                case "layout/activity_write_blog_0":
                    return R.layout.activity_write_blog;
                case "layout/item_blog_content_frame_0":
                    return R.layout.item_blog_content_frame;
                case "layout/item_blog_comment_more_0":
                    return R.layout.item_blog_comment_more;
                case "layout/item_topic_separate_0":
                    return R.layout.item_topic_separate;
                case "layout/layout_guide_reputation_personal_0":
                    return R.layout.layout_guide_reputation_personal;
                case "layout/item_leaderboards_header_0":
                    return R.layout.item_leaderboards_header;
                case "layout/pop_operating_0":
                    return R.layout.pop_operating;
                case "layout/activity_register_0":
                    return R.layout.activity_register;
                case "layout/item_photo_wall_0":
                    return R.layout.item_photo_wall;
                case "layout/item_title_new_0":
                    return R.layout.item_title_new;
                // The two title tags are last in this switch, as in getDataBinder. When a layout
                // is added, give it a tag case here and a binder case there. A tag listed here
                // without a matching case there resolves to an id for which getDataBinder returns
                // null.
                case "layout/layout_title_topic_0":
                    return R.layout.layout_title_topic;
                case "layout/layout_title_write_blog_0":
                    return R.layout.layout_title_write_blog;
                // Any non-null tag that matched no case ends here, and control drops out of the
                // switch to the shared return of 0.
                default:
                    break;
            }
        // 0 can stand for "no layout" because Android never assigns 0 as a resource id, so no real
        // layout can collide with it. Passing this 0 to getDataBinder lands in its final return
        // null.
        return 0;
    }

    /**
     * Names the variable ids the binders use, for the runtime's messages; id 0 is "_all". The
     * names stand at the index of their id in the app's BR class.
     */
    String convertBrIdToString(int id) {
        // Without this check, an id outside the array would throw ArrayIndexOutOfBoundsException.
        // With eight names the valid ids run from 0 to 7: id 7 gives "title", while 8 or -1 gives
        // null. Reading sKeys.length here is the first access to the holder class, which builds
        // the array on first use.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            // The caller gets null instead of an exception for an id outside the array, so a
            // message built from it shows no variable name.
            return null;
        }
        // Worked example: id 4 returns "content" and id 1 returns "callback". The result depends
        // only on array position, so inserting a name anywhere but the end moves every later name
        // onto a different id.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The array sits in a nested static class so that it is built only when the class is first
     * used, which happens on the first call to convertBrIdToString. The JVM runs class
     * initialisation once, even when several threads make that first call together.
     */
    private static class InnerBrLookup {
        /**
         * After "_all" at index 0, the remaining seven names are in alphabetical order, from
         * "callback" at 1 to "title" at 7. Each position must stay equal to the id of that
         * variable. The same array object is returned to every caller, and nothing here copies it.
         */
        static String[] sKeys = new String[]{
            "_all",
            "callback",
            "cancelText",
            "confirmText",
            "content",
            "feedback",
            "searchData",
            "title"};
    }
}
