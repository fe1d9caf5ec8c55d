/*
 * Drives a screen for writing a new blog post or editing an existing one, in either "Blog" or
 * "Link" form. Setup fills the title, the content editor, the background image, the keywords and
 * the topic from one of three places: a draft held by the presenter when state is restored, cached
 * entries for a new post, or the blog being edited. onDestroy writes the current state back into
 * that draft. Image picks, keyword edits and topic choices return through onActivityResult; picked
 * images are converted or compressed and then uploaded by the presenter, which hands the results
 * back through submitBlog. Publishing checks the title, the content and the topic before asking
 * the presenter to create or update the post.
 */
package com.prirara.tribe.android.module.writeblog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.SaveBlogDialogBinder;
import com.prirara.tribe.android.databinding.WriteBlogActivityBinder;
import com.prirara.tribe.android.event.PostSelectedEvent;
import com.prirara.tribe.android.event.UpdateBlogEvent;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.entity.LinkInfo;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.dialog.LinkDialog;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.module.writeblog.presenter.impl.WriteBlogPresenterImpl;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.PopupHelper;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is typed only as BasePresenter, so every presenter call casts it to
 * WriteBlogPresenter; newPresenter's return type is what makes those casts hold.
 */
public class WriteBlogActivity extends BaseActivity<ViewDataBinding, BasePresenter> implements WriteBlogView {

    /**
     * TYPE_CREATE and TYPE_EDIT are the values mType is compared against; initEvents, publish and
     * onBackPressed each switch on mType, so mType must be non-null by then. Any other value skips
     * both branches.
     */
    public static final String TYPE_CREATE = "create";
    public static final String TYPE_EDIT = "edit";

    /**
     * Upload tags passed to uploadImage and handed back to submitBlog, where they decide whether
     * the uploaded URL becomes a content image or the background.
     */
    public static final String TYPE_BLOG = "blog";
    public static final String TYPE_BACKGROUND = "background";

    /**
     * Request codes that let onActivityResult tell apart the four screens this activity starts for
     * a result.
     */
    private static final int REQUEST_BLOG_PICTURE = 0;
    private static final int REQUEST_BACKGROUND = 1;
    private static final int REQUEST_TOPIC_SELECT = 2;
    private static final int REQUEST_KEYWORD_INPUT = 3;

    /**
     * The post being edited; only the TYPE_EDIT paths read it, for the initial field values and
     * for blog.id when updating.
     */
    Blog blog;
    private String topicId;
    /**
     * Compared with the literals "Blog" and "Link": "Link" shows the link fields, and "Blog" picks
     * the blog hint for the first text block.
     */
    String postType;
    /**
     * Current cover image URL. It is null when no cover is set, which makes showBackgroundPopup go
     * straight to the picker.
     */
    String backgroundUrl;
    private BlogDraft mDraft;
    PopupWindow backgroundPopup;
    /**
     * True only when the saved bundle holds an "mType" entry; initEvents then tries the
     * presenter's draft before building a new one.
     */
    private boolean restoring;
    String mType;
    /**
     * Passed to the keyword screen and then cleared by openKeywordEdit, so only the first opening
     * of that screen sees true. It is also saved as the draft's createFirstEdit.
     */
    boolean keywordsPending = true;
    private ArrayList<String> keywords = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_blog;
    }

    @Override
    protected void initView() {
        ActivityNavigator.injectWriteBlog(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveWriteBlogState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        ActivityNavigator.restoreWriteBlogState(this, state);
    }

    @Override
    protected void initSwipeBack(Bundle savedInstanceState) {
        super.initSwipeBack(savedInstanceState);
        // Detects a restore by the "mType" key in the saved bundle rather than by the bundle
        // alone.
        restoring = savedInstanceState != null && savedInstanceState.containsKey("mType");
    }

    @Override
    protected void onDestroy() {
        // Relies on initEvents having set mDraft. The live editor blocks, cover, keywords, topic
        // and pending flag are copied into the draft, so a later restore can pick them up through
        // getDraft.
        mDraft.blogData = ((WriteBlogActivityBinder) binding).contentEditor.getBlocks();
        mDraft.backgroundImageUrl = backgroundUrl;
        mDraft.keywords = keywords;
        mDraft.topicId = topicId;
        mDraft.createFirstEdit = keywordsPending;
        ((WriteBlogPresenter) presenter).saveDraft(mDraft);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // A click on backButton moves focus to the title field; it does not leave the screen.
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).backButton)
                .subscribe(_void -> ((WriteBlogActivityBinder) binding).titleEdit.requestFocus());
        // Cancel goes through onBackPressed, so it gets the same exit or save-draft dialogs as the
        // system back key.
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).toolbar.cancelButton)
                .subscribe(_void -> onBackPressed());
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).toolbar.publishButton)
                .subscribe(_void -> publish());

        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).keywordsButton)
                .subscribe(_void -> openKeywordEdit());
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).topicButton)
                .subscribe(_void -> openTopicSelect());
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).contentPickButton)
                .subscribe(_void -> requestContentPicker());
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).postButton)
                .subscribe(_void -> showAddLinkDialog());
        // draftButton opens the cover-image popup, or the picker when no cover is set.
        ClickThrottle.clicks(((WriteBlogActivityBinder) binding).draftButton)
                .subscribe(_void -> showBackgroundPopup());

        // Spans are cleared after every title change, and ContentWatcher does the same for the
        // content editor.
        com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(((WriteBlogActivityBinder) binding).titleEdit)
                .compose(bindUntilDestroy())
                .subscribe(event -> PopupHelper.clearSpans(event.editable()));

        ((WriteBlogActivityBinder) binding).contentEditor
                .setTextChangedListener(new ContentWatcher());

        // A new link post opens the URL dialog first; cancelling that dialog closes the whole
        // screen.
        if (TYPE_CREATE.equals(mType) && "Link".equals(postType)) {
            showLinkDialog();
        }

        ((WriteBlogActivityBinder) binding).toolbar.publishButton.setEnabled(true);
        ((WriteBlogActivityBinder) binding).contentEditor.addEditText("Blog".equals(postType)
                ? getString(R.string.blog_hint) : getString(R.string.link_hint));
    }

    @Override
    protected void initEvents() {
        ((WriteBlogActivityBinder) binding).toolbar.toolbarShadow.setVisibility(View.GONE);
        ((WriteBlogActivityBinder) binding).toolbar.cancelButton.setText(R.string.cancel);
        // The toolbar labels depend on the mode; the publish button reads "compile" text in edit
        // mode.
        switch (mType) {
            case TYPE_CREATE:
                ((WriteBlogActivityBinder) binding).toolbar.titleView.setText(R.string.new_blog);
                ((WriteBlogActivityBinder) binding).toolbar.publishButton.setText(R.string.publish);
                break;
            case TYPE_EDIT:
                ((WriteBlogActivityBinder) binding).toolbar.titleView.setText(R.string.edit_blog);
                ((WriteBlogActivityBinder) binding).toolbar.publishButton.setText(R.string.compile);
                break;
        }

        // Restoring reuses the presenter's draft if it has one. If getDraft returns null, the next
        // block builds a fresh draft as if this were a first start.
        if (restoring) {
            mDraft = ((WriteBlogPresenter) presenter).getDraft();
        }

        if (!restoring || mDraft == null) {
            mDraft = new BlogDraft();
            switch (mType) {
                case TYPE_CREATE:
                    // A new post resumes from the "blog_title" and "blog" cache entries that
                    // showSaveDraftDialog writes when the user keeps a draft.
                    String title = MagicTribeApplication.getCache().getString("blog_title");
                    if (!TextUtils.isEmpty(title)) {
                        ((WriteBlogActivityBinder) binding).titleEdit.append(title);
                    }
                    // A cached JSON string that fails to parse is only logged; blogData stays
                    // unset, so the editor starts without restored blocks.
                    try {
                        String json = MagicTribeApplication.getCache().getString("blog");
                        if (!TextUtils.isEmpty(json)) {
                            mDraft.blogData = new Gson().fromJson(json,
                                    new TypeToken<List<BlogContentBlock>>() {
                                    }.getType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Edit mode copies the title, link fields, contents, topic, cover and tags from
                // the blog, so blog must be non-null here.
                case TYPE_EDIT:
                    ((WriteBlogActivityBinder) binding).titleEdit.append(blog.title);
                    if ("Link".equals(postType)) {
                        ((WriteBlogActivityBinder) binding).linkEdit.append(blog.link);
                        ((WriteBlogActivityBinder) binding).linkTitleEdit.append(blog.linkTitle);
                        ((WriteBlogActivityBinder) binding).linkContainer.setVisibility(View.VISIBLE);
                    }
                    mDraft.blogData = blog.contents;
                    mDraft.topicId = blog.topicId;
                    mDraft.backgroundImageUrl = blog.coverUrl;
                    mDraft.keywords = blog.tags;
                    break;
            }
        }

        // Blocks are set only when there are some. removeTrailingEmptyText then drops the empty
        // text block that may end the restored content.
        if (!CollectionUtils.isEmpty(mDraft.blogData)) {
            ((WriteBlogActivityBinder) binding).contentEditor.setBlocks(mDraft.blogData);
            ((WriteBlogActivityBinder) binding).contentEditor.removeTrailingEmptyText();
        }

        // An empty URL is treated like no cover and clears the image view. backgroundUrl itself
        // still keeps the empty string, and showBackgroundPopup only tests it for null.
        backgroundUrl = mDraft.backgroundImageUrl;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageLoader.loadImageSimple(((WriteBlogActivityBinder) binding).backgroundImage, backgroundUrl);
        } else {
            ((WriteBlogActivityBinder) binding).backgroundImage.setImageDrawable(null);
        }

        // The keyword list is replaced only when the draft has keywords; an empty or null list
        // leaves the current list as it is.
        if (!CollectionUtils.isEmpty(mDraft.keywords)) {
            keywords.clear();
            keywords.addAll(mDraft.keywords);
        }
        topicId = mDraft.topicId;
        keywordsPending = mDraft.createFirstEdit;
        updateTopicState();
        updateKeywordsState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard shown each time the screen resumes, and the content editor is
        // scrolled back to its top.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ((WriteBlogActivityBinder) binding).contentEditor.scrollToTop();
    }

    @Override
    protected void initStatusBar() {
        // Lets the immersion bar library adjust the layout for the soft keyboard.
        com.gyf.barlibrary.ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Subclasses can override this to supply another presenter; it must still be a
     * WriteBlogPresenter because of the casts elsewhere.
     */
    protected WriteBlogPresenter newPresenter() {
        return new WriteBlogPresenterImpl();
    }

    @Override
    public void onTagSelected(Blog result) {
        // The keyboard is hidden before the page closes. The result is then posted on the app
        // event bus as a PostSelectedEvent for other screens.
        KeyboardUtils.hideKeyboard(((WriteBlogActivityBinder) binding).titleEdit);
        EventBus.getBus().post(new PostSelectedEvent(result));
        closePage();
    }

    @Override
    public void onCategorySelected(Blog result) {
        // Same flow as onTagSelected, but it posts an UpdateBlogEvent with the blog.
        KeyboardUtils.hideKeyboard(((WriteBlogActivityBinder) binding).titleEdit);
        EventBus.getBus().post(new UpdateBlogEvent(result));
        closePage();
    }

    /**
     * Presenter callback: the link title from the returned info fills both the post title and the
     * link title field.
     */
    @Override
    public void showDraft(LinkInfo info) {
        ((WriteBlogActivityBinder) binding).titleEdit.setText(info.linkTitle);
        ((WriteBlogActivityBinder) binding).linkTitleEdit.setText(info.linkTitle);
    }

    /**
     * Presenter callback: the given text is written into the link title field.
     */
    @Override
    public void showError(String content) {
        ((WriteBlogActivityBinder) binding).linkTitleEdit.setText(content);
    }

    private void showLinkDialog() {
        ((WriteBlogActivityBinder) binding).linkContainer.setVisibility(View.VISIBLE);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_link, null);
        // The dialog cannot be dismissed by touching outside; leaving it means OK, cancel or back.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        ((WriteBlogActivityBinder) binding).titleEdit.setCursorVisible(false);
        EditText editText = (EditText) contentView.findViewById(R.id.link_edit);
        TextView okView = (TextView) contentView.findViewById(R.id.ok);
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText)
                .compose(bindUntilDestroy())
                .subscribe(text -> {
                    // OK is enabled, and styled as active, only while the URL field is non-empty.
                    okView.setEnabled(!TextUtils.isEmpty(text));
                    okView.setBackgroundResource(TextUtils.isEmpty(text)
                            ? R.drawable.round_color_a514c078 : R.drawable.bg_save);
                    okView.setTextColor(TextUtils.isEmpty(text)
                            ? ContextCompat.getColor(this, R.color.color_7FFFFFFF)
                            : ContextCompat.getColor(this, R.color.bg_save_color_selector));
                });

        contentView.findViewById(R.id.cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    closePage();
                });
        okView.setOnClickListener(v -> {
            dialog.dismiss();
            ((WriteBlogActivityBinder) binding).titleEdit.setCursorVisible(true);
            // The URL is sent to the presenter's checkLink and also written into the link field
            // that publish later reads.
            String link = editText.getText().toString();
            ((WriteBlogPresenter) presenter).checkLink(link);
            ((WriteBlogActivityBinder) binding).linkEdit.setText(link);
        });
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Back is acted on at key-up only, so one press closes the page once. Returning false
            // leaves the event to the dialog's own handling as well.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                closePage();
            }
            return false;
        });
    }

    final void showBackgroundPopup() {
        if (backgroundUrl != null) {
            // The popup is built on first use and then reused; its listeners read backgroundPopup,
            // which is assigned further down in this block.
            if (backgroundPopup == null) {
                View contentView = LayoutInflater.from(this)
                        .inflate(R.layout.popup_blog, null);
                contentView.findViewById(R.id.cancel)
                        .setOnClickListener(v -> backgroundPopup.dismiss());
                contentView.findViewById(R.id.remove_background)
                        .setOnClickListener(v -> {
                            // Removing the cover sets backgroundUrl to null, so the next tap goes
                            // straight to the picker and publish sends no cover.
                            backgroundUrl = null;
                            ((WriteBlogActivityBinder) binding).backgroundImage.setImageDrawable(null);
                            backgroundPopup.dismiss();
                        });
                contentView.findViewById(R.id.change_background)
                        .setOnClickListener(v -> {
                            requestBackgroundPicker();
                            backgroundPopup.dismiss();
                        });
                backgroundPopup = new PopupWindow(this);
                backgroundPopup.setContentView(contentView);
                backgroundPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // A drawable is set on the popup window; the full-screen window is shown anchored
                // at the include_title view.
                backgroundPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            }
            backgroundPopup.showAtLocation(findViewById(R.id.include_title), Gravity.NO_GRAVITY, 0, 0);
        } else {
            requestBackgroundPicker();
        }
    }

    final void publish() {
        // Checks run in a fixed order: title, then content, then topic. The first one that fails
        // shows its toast and stops the publish.
        Editable titleText = ((WriteBlogActivityBinder) binding).titleEdit.getText();
        String title = titleText.toString();
        if (TextUtils.isEmpty(title)) {
            showToastRes(R.string.alert_input_title);
            return;
        }

        // Blocks are read before the emptiness check but used only if all three checks pass.
        List<BlogContentBlock> blocks = ((WriteBlogActivityBinder) binding).contentEditor.getBlocks();
        if (((WriteBlogActivityBinder) binding).contentEditor.isEmpty()) {
            showToastRes(R.string.alert_intpu_content);
            return;
        }

        if (TextUtils.isEmpty(topicId)) {
            showToastRes(R.string.alert_select_category);
            return;
        }

        // Link name and URL are read in both post types; for a "Blog" post they are whatever the
        // hidden link fields hold.
        String name = ((WriteBlogActivityBinder) binding).linkTitleEdit.getText().toString();
        String linkUrl = ((WriteBlogActivityBinder) binding).linkEdit.getText().toString();

        switch (mType) {
            case TYPE_CREATE:
                ((WriteBlogPresenter) presenter).postBlog(postType, title, linkUrl, name, keywords, topicId,
                        blocks, backgroundUrl);
                Analytics.trackEvent("CLICK_CONFIRM_PUBLISH");
                break;
            case TYPE_EDIT:
                ((WriteBlogPresenter) presenter).updateBlog(blog.id, postType, title, linkUrl, name, keywords,
                        topicId, blocks, backgroundUrl);
                Map<String, Object> propertiesPost = new HashMap<>();
                propertiesPost.put("title", title);
                propertiesPost.put("postType", postType);
                Analytics.trackEventWithProperties("CLICK_UPDATE_POST", propertiesPost);
                break;
        }
    }

    final void requestContentPicker() {
        // The picker opens only after both storage permissions are granted; a denial does nothing.
        // The picker takes one image, with camera and GIF support, and its result comes back under
        // REQUEST_BLOG_PICTURE.
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
                                .withMediaPlaceHolderRes(R.drawable.default_background).needCamera(R.drawable.ic_camera).needGif())
                                .withIntent(this, BoxingActivity.class).start(this, REQUEST_BLOG_PICTURE);
                    }
                });
    }

    final void showAddLinkDialog() {
        // The chosen name and URL are added to the content editor as a link.
        new LinkDialog.Builder(getActivityContext())
                .setLinkType(1)
                .setListener((name, url) -> ((WriteBlogActivityBinder) binding).contentEditor.appendLink(name, url))
                .setTitle(R.string.add_link)
                .buildAndShow();
    }

    final void requestBackgroundPicker() {
        // Same picker as requestContentPicker, minus the placeholder image; the result comes back
        // under REQUEST_BACKGROUND.
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
                                .needCamera(R.drawable.ic_camera).needGif())
                                .withIntent(this, BoxingActivity.class).start(this, REQUEST_BACKGROUND);
                    }
                });
    }

    final void openKeywordEdit() {
        // The current keywords and the pending flag go to the keyword screen, and the flag is
        // cleared right after.
        startActivityForResult(ActivityNavigator
                .keywordEditBuilder(keywords, keywordsPending)
                .intent(this), REQUEST_KEYWORD_INPUT);
        keywordsPending = false;
    }

    final void openTopicSelect() {
        // The current topic id is passed so the topic screen can show the current choice.
        startActivityForResult(ActivityNavigator
                .topicBuilder(topicId)
                .toIntent(this), REQUEST_TOPIC_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. For RESULT_OK the first picker path is read
        // before the request code is checked.
        if (resultCode == RESULT_OK) {
            String path = ImageUtils.getFirstPath(com.bilibili.boxing.Boxing.getResult(data));
            switch (requestCode) {
                case REQUEST_BLOG_PICTURE:
                    // A GIF goes through createGif and any other image through compressToFile;
                    // both upload the resulting file as TYPE_BLOG.
                    if (path.endsWith("gif")) {
                        ImageUtils.createGif(new File(path),
                                file -> ((WriteBlogPresenter) presenter).uploadImage(file.getPath(), TYPE_BLOG));
                    } else {
                        ImageUtils.compressToFile(new File(path),
                                file -> ((WriteBlogPresenter) presenter).uploadImage(file.getPath(), TYPE_BLOG));
                    }
                    break;
                case REQUEST_BACKGROUND:
                    // Cover images are always compressed, GIF or not, and uploaded as
                    // TYPE_BACKGROUND.
                    ImageUtils.compressToFile(new File(path),
                            file -> ((WriteBlogPresenter) presenter).uploadImage(file.getPath(), TYPE_BACKGROUND));
                    break;
                case REQUEST_KEYWORD_INPUT:
                    if (data != null) {
                        // The returned "keywords" list fully replaces the old one. Removing every
                        // keyword on that screen leaves the list empty and unselects the button.
                        keywords.clear();
                        ArrayList<String> result = data.getStringArrayListExtra("keywords");
                        keywords.addAll(result);
                        updateKeywordsState();
                    }
                    break;
                case REQUEST_TOPIC_SELECT:
                    if (data != null) {
                        // The returned "topic_id" replaces the topic; an empty value unselects the
                        // topic button and makes publish refuse.
                        topicId = data.getStringExtra("topic_id");
                        updateTopicState();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        switch (mType) {
            // In edit mode, back always asks for confirmation before leaving.
            case TYPE_EDIT:
                showExitDialog();
                return;
            case TYPE_CREATE:
                Editable titleText = ((WriteBlogActivityBinder) binding).titleEdit.getText();
                String title = titleText.toString();
                boolean contentEmpty = ((WriteBlogActivityBinder) binding).contentEditor.isEmpty();
                // A new post asks about keeping a draft unless both the title and the content are
                // empty. With both empty, it falls through to the default back.
                if (!(TextUtils.isEmpty(title) && contentEmpty)) {
                    showSaveDraftDialog();
                    return;
                }
                break;
        }
        super.onBackPressed();
    }

    private void showSaveDraftDialog() {
        // The title is read once, when the dialog is built.
        String title = ((WriteBlogActivityBinder) binding).titleEdit.getText().toString();
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        SaveBlogDialogBinder view = DataBindingUtil.inflate(
                LayoutInflater.from(getActivityContext()), R.layout.dialog_save_blog, null, false);
        view.confirmButton.setOnClickListener(v -> {
            // Confirm throws away the cached draft entries and closes the page without saving.
            MagicTribeApplication.getCache().remove("blog").remove("blog_title");
            dialog.dismiss();
            closePage();
        });
        view.cancelButton.setOnClickListener(v -> {
            List<BlogContentBlock> blocks = ((WriteBlogActivityBinder) binding).contentEditor.getBlocks();
            // Cancel stores the current blocks as JSON under "blog" and the title under
            // "blog_title", which initEvents reads on the next new post, then closes the page.
            MagicTribeApplication.getCache().put("blog", new Gson().toJson(blocks)).put("blog_title", title);
            dialog.dismiss();
            closePage();
        });
        dialog.setContentView(view.getRoot());
        dialog.show();
    }

    /**
     * Reuses the save-draft layout with other texts: confirm leaves without saving anything, and
     * "continue edit" only closes the dialog.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        SaveBlogDialogBinder view = DataBindingUtil.inflate(
                LayoutInflater.from(getActivityContext()), R.layout.dialog_save_blog, null, false);
        view.messageText.setText(R.string.alert_edit_exit);
        view.cancelButton.setText(R.string.continue_edit);
        view.confirmButton.setText(R.string.confirm_exit);
        view.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            closePage();
        });
        view.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view.getRoot());
        dialog.show();
    }

    private void updateKeywordsState() {
        ((WriteBlogActivityBinder) binding).keywordsButton.setSelected(keywords.size() > 0);
    }

    private void updateTopicState() {
        // An empty or null topic id unselects the topic button.
        boolean checked = !TextUtils.isEmpty(topicId);
        ((WriteBlogActivityBinder) binding).topicButton.setSelected(checked);
    }

    @Override
    public void submitBlog(ImageUploadResult result, String filePath, String type) {
        // The upload tag decides the target: TYPE_BLOG adds the image to the content, and
        // TYPE_BACKGROUND sets and shows the cover. Any other tag only leads to the temp file
        // cleanup.
        switch (type) {
            case TYPE_BLOG:
                ((WriteBlogActivityBinder) binding).contentEditor.appendImage(result.url);
                break;
            case TYPE_BACKGROUND:
                backgroundUrl = result.url;
                ImageLoader.loadImageSimple(((WriteBlogActivityBinder) binding).backgroundImage, backgroundUrl);
                break;
        }

        // The local file that was uploaded is deleted if it still exists.
        File tmp = new File(filePath);
        if (tmp.exists()) {
            tmp.delete();
        }
    }

    /**
     * Clears spans on the content editor's text after each change, as the title watcher in
     * initData does.
     */
    private class ContentWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            PopupHelper.clearSpans(s);
        }
    }
}
