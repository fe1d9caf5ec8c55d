/*
 * Runs a full-screen dialog for writing a comment or a reply, with optional attached images, on
 * top of a presenter built from mPostId and mParentComment. ActivityNavigator fills those fields
 * in initView and saves and restores them with the instance state. Text changes and the
 * presenter's image notifications recompute whether submit is enabled, and submit hands the text
 * to the presenter. When the presenter reports success through setItems, the dialog marks the
 * comment as sent, notifies the callback and dismisses. onDestroyView then either clears the draft
 * cache or saves the unsent text into it.
 */
package com.prirara.tribe.android.module.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.WriteCommentFragmentBinder;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.ImageEntity;
import com.prirara.tribe.android.module.base.BaseDialogFragment;
import com.prirara.tribe.android.module.writecomment.contract.WriteCommentPresenter;
import com.prirara.tribe.android.module.writecomment.contract.impl.WriteCommentPresenterImpl;
import com.prirara.tribe.android.module.writecomment.image.WriteCommentImageAdapter;
import com.prirara.tribe.android.module.reply.view.WriteCommentView;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

public class TribeBaseFragment extends BaseDialogFragment<WriteCommentFragmentBinder, WriteCommentPresenter>
        implements WriteCommentImageAdapter.ImageActionListener, WriteCommentView {

    public static final String TAG = TribeBaseFragment.class.getSimpleName();

    /**
     * These four fields are written only from outside this class (ActivityNavigator and
     * TribeBaseFragmentHelper) and are package-private for that reason.
     */
    BlogComment mParentComment;
    String mPostId;
    String mImagePath;
    boolean mFromPersonalComment;

    /**
     * Optional; setItems skips the success callback when it is null.
     */
    private CommentListener mCallback;
    /**
     * Set only by setItems, and read in onDestroyView to choose between clearing the draft cache
     * and saving the text.
     */
    private boolean mCommentSent;

    /**
     * Null until initView runs, so any method that touches views must run after it.
     */
    private WriteCommentFragmentBinder binder;

    final me.drakeet.multitype.MultiTypeAdapter mAdapter = new me.drakeet.multitype.MultiTypeAdapter();

    public void setCallback(CommentListener callback) {
        mCallback = callback;
    }

    @Override protected WriteCommentPresenter createPresenter() {
        return buildPresenter();
    }

    @Override protected void initView() {
        binder = binding;
        ActivityNavigator.injectTribeBaseFragment(this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveTribeBaseFragmentState(this, outState);
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ActivityNavigator.restoreTribeBaseFragmentState(this, savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_write_comment;
    }

    /**
     * Reads mPostId and mParentComment, so those fields must be set before the base class asks for
     * the presenter; otherwise it gets nulls.
     */
    protected WriteCommentPresenter buildPresenter() {
        return new WriteCommentPresenterImpl(mPostId, mParentComment);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it is in place before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Write_Comment);
        super.onCreate(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any touch that reaches the decor view, meaning one that no child view consumed, closes
        // the dialog.
        window.getDecorView().setOnTouchListener((view, event) -> {
            dismiss();
            return true;
        });
    }

    @Override public void onDestroyView() {
        // Runs before super.onDestroyView while binder still holds the input text.
        if (mCommentSent) {
            presenter.clearCache();
        } else {
            presenter.saveCache(binder.commentInput.getText().toString());
        }
        super.onDestroyView();
    }

    @Override protected void initData() {
        binder.imageList.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each image item gets a 10-unit line on its top, bottom and right side.
        binder.imageList.addItemDecoration(new Y_DividerItemDecoration(getActivityContext()) {
            @Override
            public Y_Divider getDivider(int i) {
                return new Y_DividerBuilder()
                        .setTopSideLine(true, 0, 10, 0, 0)
                        .setBottomSideLine(true, 0, 10, 0, 0)
                        .setRightSideLine(true, 0, 10, 0, 0)
                        .create();
            }
        });

        mAdapter.register(ImageEntity.class, new WriteCommentImageAdapter(this));
        mAdapter.setItems(presenter.getImages());

        binder.imageList.setAdapter(mAdapter);

        // Every edit re-evaluates the submit button state.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binder.commentInput)
                .subscribe(event -> updateSubmitButton());

        ClickThrottle.clicks(binder.submitButton)
                .subscribe(aVoid -> saveDraft());

        ClickThrottle.clicks(binder.imagePickButton)
                .subscribe(o -> requestImagePick());
    }

    @Override public void dismiss() {
        Window window = null;
        // The dialog or its window may be absent, for example if dismiss runs before the dialog
        // exists, so both are null-checked.
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        KeyboardUtils.hideKeyboard(binder.commentInput);
        super.dismiss();
    }

    @Override protected void initEvents() {
        // A reply hint uses the parent comment author's nickname; otherwise the hint depends on
        // mFromPersonalComment.
        if (mParentComment != null) {
            // reply comment
            binder.commentInput.setHint(getString(R.string.comment_hint_template,
                    mParentComment.user.nickname));
        } else {
            binder.commentInput.setHint(getString(mFromPersonalComment ? R.string.leave_words_to_member : R.string.i_write_comment));
        }
        // The image passed in through mImagePath is added only after the cached comment stream
        // completes.
        presenter.loadCachedComment()
                .doOnComplete(() -> {
                    if (!TextUtils.isEmpty(mImagePath)) {
                        presenter.addImage(mImagePath);
                    }
                })
                .subscribe(cachedComment -> {
                    // Clearing and then appending replaces any text and leaves the cursor at the
                    // end of the restored content.
                    binder.commentInput.setText("");
                    binder.commentInput.append(cachedComment.content);
                    if (mAdapter.getItemCount() > 0) {
                        mAdapter.notifyDataSetChanged();
                    }
                });
        binder.commentInput.requestFocus();
    }

    /**
     * Called when the presenter reports a successful submit.
     */
    @Override public void setItems(Checkin comment) {
        // Set before dismiss so that onDestroyView clears the cache instead of saving the sent
        // text as a draft.
        mCommentSent = true;
        showToastRes(R.string.comment_success);
        if (mCallback != null) {
            mCallback.onCommentSaved(comment);
        }
        dismiss();
    }

    /**
     * Image insertions and changes can affect upload state, so the submit button is recomputed.
     */
    @Override public void notifyItemInserted(int pos) {
        mAdapter.notifyItemInserted(pos);
        updateSubmitButton();
    }

    @Override public void notifyItemChanged(int pos) {
        mAdapter.notifyItemChanged(pos);
        updateSubmitButton();
    }

    @Override public void notifyItemRemoved(int pos) {
        mAdapter.notifyItemRemoved(pos);
    }

    /**
     * Submits the raw, untrimmed text; trimming here applies only to the enabled check.
     */
    final void saveDraft() {
        presenter.submitComment(binder.commentInput.getText().toString());
    }

    final void updateSubmitButton() {
        // Trimming makes whitespace-only text count as empty. For example, "   " with no images
        // leaves the button disabled.
        boolean isInputEmpty = TextUtils.isEmpty(binder.commentInput.getText().toString().trim());
        boolean hasNoImages = presenter.hasNoImages();
        boolean allImagesUploaded = presenter.allImagesUploaded();
        // The button is enabled only when every image is uploaded, and then either there is text,
        // or there is no text but at least one image. For example, "hi" with one image still
        // uploading disables it, and empty text with no images disables it too.
        binder.submitButton.setEnabled(!isInputEmpty && allImagesUploaded ||
                isInputEmpty && !hasNoImages && allImagesUploaded);
    }

    final void requestImagePick() {
        // When the presenter refuses another image, a toast shows the limit of 6 and no picker
        // opens.
        if (!presenter.canAddImage()) {
            showToast(getString(R.string.max_select_pic_count, 6));
            return;
        }
        // The picker launches only if both storage permissions are granted; on denial nothing
        // happens.
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Single-image mode with camera and GIF support, started for request code
                        // 1001, which onActivityResult matches.
                        com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
                                .withMediaPlaceHolderRes(R.drawable.default_background)
                                .needCamera(R.drawable.ic_camera)
                                .needGif())
                                .withIntent(getActivity(), BoxingActivity.class)
                                .start(this, 1001);
                    }
                });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is shown again on every result, including a cancelled pick.
        KeyboardUtils.showKeyboard(binder.commentInput);
        // Only a successful result with request code 1001 adds the first picked path as an image.
        if (resultCode == Activity.RESULT_OK) {
            String path = ImageUtils.getFirstPath(com.bilibili.boxing.Boxing.getResult(data));
            switch (requestCode) {
                case 1001:
                    presenter.addImage(path);
                    break;
            }
        }
    }

    /**
     * Adapter actions are forwarded to the presenter by position; the presenter then reports
     * changes back through the notify methods.
     */
    @Override public void onDelete(int pos) {
        presenter.removeImage(pos);
    }

    @Override public void onRetry(int pos) {
        presenter.retryUpload(pos);
    }

    /**
     * Receives the submitted Checkin after a successful submit, just before the dialog dismisses.
     */
    public interface CommentListener {
        void onCommentSaved(Checkin comment);
    }

}
