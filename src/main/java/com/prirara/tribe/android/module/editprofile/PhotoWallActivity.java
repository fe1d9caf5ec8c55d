/*
 * Shows a three-column grid of photo URLs that the user can grow by picking an image or shrink by
 * selecting and deleting items. initView turns each URL in backgrounds into a PhotoItem with
 * status normal. The photos list backs the adapter, and selectedPhotos holds the items marked in
 * edit mode. Clicks reach the activity through small consumer classes bound to static handlers. A
 * picked gif is uploaded as is and other images are compressed first, with onUploadSuccess
 * appending the returned URL. Back returns every current URL plus the hasEdit flag.
 */
package com.prirara.tribe.android.module.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.navigation.ActivityNavigator;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.databinding.PhotoWallActivityBinder;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.adapter.PhotoItem;
import com.prirara.tribe.android.module.editprofile.adapter.PhotoWallBinder;
import com.prirara.tribe.android.module.editprofile.presenter.ProfileImagePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.impl.ImagePresenterImpl;
import com.prirara.tribe.android.module.editprofile.view.ProfileImageView;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PhotoWallActivity extends BaseActivity implements PhotoWallBinder.ItemListener, ProfileImageView {

    /**
     * Within this class it is read only in initView to seed the grid; later additions and
     * deletions change photos, not this list.
     */
    ArrayList<String> backgrounds;

    /**
     * Set once photos are deleted or an upload succeeds, and returned as HAS_EDIT in the result on
     * back press.
     */
    boolean hasEdit;

    /**
     * When false, items show normal and the bottom button uploads; when true, items show select or
     * unselect and the bottom button deletes.
     */
    private boolean editMode = false;
    private final List<PhotoItem> photos = new ArrayList<>();
    /**
     * Holds the items whose status is select; it is cleared each time edit mode is entered, and
     * its items are removed from photos on delete.
     */
    private final List<PhotoItem> selectedPhotos = new ArrayList<>();
    /**
     * The adapter wraps the photos list itself, so the grid is refreshed by changing photos and
     * then calling notifyDataSetChanged.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(photos);

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    public void beforeViewBound() {
        ActivityNavigator.injectPhotoWall(this);
    }

    protected ProfileImagePresenter newPresenter() {
        return new ImagePresenterImpl();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restorePhotoWallState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    static void onBackClicked(PhotoWallActivity activity, Object click) throws Exception {
        activity.onBackPressed();
    }

    @Override
    protected void initView() {
        // Each button goes through ClickThrottle to a consumer that forwards to a static handler:
        // back to onBackClicked, the right toolbar button to onEditClicked, the bottom button to
        // onPickClicked.
        ClickThrottle.clicks(((PhotoWallActivityBinder) binding).toolbar.backButton).subscribe(PhotoWallActivityConsumer.of(this));
        ClickThrottle.clicks(((PhotoWallActivityBinder) binding).toolbar.rightButton).subscribe(PhotoWallEditConsumer.of(this));
        ClickThrottle.clicks(((PhotoWallActivityBinder) binding).bottomButton).subscribe(PhotoWallPickConsumer.of(this));
        ((PhotoWallActivityBinder) binding).toolbar.rightButton.setEnabled(true);
        ((PhotoWallActivityBinder) binding).toolbar.titleText.setText(R.string.photo_wall);

        // Both update methods read editMode, which is false here, so the toolbar shows edit and
        // the bottom button shows upload.
        updateEditTitle();
        updateDeleteButton();

        // Seeding happens before the adapter is registered and attached, so the first layout
        // already holds every background; when the list is empty the grid starts empty.
        if (!CollectionUtils.isEmpty(backgrounds)) {
            for (String background : backgrounds) {
                photos.add(new PhotoItem(background, "normal"));
            }
        }
        adapter.register(PhotoItem.class, new PhotoWallBinder(this));
        ((PhotoWallActivityBinder) binding).recyclerView.setLayoutManager(new FixedGridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        ((PhotoWallActivityBinder) binding).recyclerView.setAdapter(adapter);
        ((PhotoWallActivityBinder) binding).recyclerView.addItemDecoration(new com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration(this) {

            @Override
            public com.yanyusong.y_divideritemdecoration.Y_Divider getDivider(int position) {
                // The divider dimension is read in pixels and converted with px2dp; the same value
                // sets the top line width and the left line for non-first columns.
                int width = ScreenUtil.px2dp(AppUtils.getDimension(R.dimen.photo_wall_divider));
                int topMargin = ScreenUtil.px2dp(AppUtils.getDimension(R.dimen.photo_wall_divider));
                // Positions that are multiples of 3 start a row in the three-column grid and get a
                // zero-width left line. For example, positions 0, 3 and 6 have none, while 1, 2, 4
                // and 5 get the divider width, so no gap appears at the left edge.
                int topDivider = position % 3 == 0 ? 0 : topMargin;
                return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
                    .setTopSideLine(true, AppUtils.getColor(android.R.color.white), width, 0, 0)
                    .setLeftSideLine(true, AppUtils.getColor(android.R.color.white), topDivider, 0, 0)
                    .create();
            }
        });

        // Runs after seeding so the empty view matches the initial photos.
        updateEmptyView();
    }

    static void onEditClicked(PhotoWallActivity activity, Object click) throws Exception {
        activity.toggleEditMode();
    }

    static void onPickClicked(PhotoWallActivity activity, Object click) throws Exception {
        activity.onPickPhotoClick();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onSelect(PhotoItem item) {
        // Taps outside edit mode do nothing. In edit mode a tap flips an item between select and
        // unselect and keeps selectedPhotos in step; an item in normal status matches neither
        // branch.
        if (editMode) {
            if ("select".equals(item.status)) {
                item.status = "unselect";
                selectedPhotos.remove(item);
            } else if ("unselect".equals(item.status)) {
                item.status = "select";
                selectedPhotos.add(item);
            }

            // Refreshes the bottom button because its enabled state depends on whether any item is
            // selected.
            updateDeleteButton();
            adapter.notifyDataSetChanged();
        }
    }

    final void onPickPhotoClick() {
        // upload photo or delete selection
        if (!editMode) {
            // Outside edit mode, the bottom button requests both storage permissions, and the
            // result goes to onPermissionResult.
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(PhotoWallPermissionConsumer.of(this));
        } else {
            // With an empty selection nothing is removed and edit mode stays on. Otherwise the
            // selected items leave photos, edit mode ends, and hasEdit records the change.
            if (selectedPhotos.size() != 0) {
                photos.removeAll(selectedPhotos);
                // toggleEditMode calls notifyDataSetChanged, and that call is what refreshes the
                // grid after removeAll.
                toggleEditMode();
                hasEdit = true;
            }

            updateEmptyView();
        }
    }

    static void onPermissionResult(PhotoWallActivity activity, Boolean granted) throws Exception {
        if (granted) {
            // Opens the Boxing picker for a single image, with a camera entry and gif support,
            // under request code 100; a denied permission does nothing.
            com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
                    .withMediaPlaceHolderRes(R.drawable.default_background).needCamera(R.drawable.ic_camera).needGif()).withIntent(activity, BoxingActivity.class)
                    .start(activity, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            final String path = getPathFromResult(com.bilibili.boxing.Boxing.getResult(data));
            // Paths ending in gif are uploaded as picked. Other images are compressed first and
            // uploaded from onImageCompressed via PhotoWallFileCallback.
            if (path.endsWith("gif")) {
                ((ProfileImagePresenter) presenter).uploadImage(path);
            } else {
                ImageUtils.compressToFile(new File(path), PhotoWallFileCallback.of(this));
            }
        }
    }

    static void onImageCompressed(PhotoWallActivity activity, File file) {
        ((ProfileImagePresenter) activity.presenter).uploadImage(file.getAbsolutePath());
    }

    private String getPathFromResult(List<com.bilibili.boxing.model.entity.BaseMedia> models) {
        // Takes only the first picked media, matching the single-image picker mode; a null result
        // gives an empty path.
        return models == null ? "" : models.get(0).getPath();
    }

    final void toggleEditMode() {
        // Flipping the mode resets every item's status, so selections never carry over: entering
        // edit mode makes each item unselect, and leaving it makes each item normal.
        editMode = !editMode;

        for (PhotoItem item : photos) {
            if (editMode) {
                item.status = "unselect";
            } else {
                item.status = "normal";
            }
        }

        adapter.notifyDataSetChanged();

        // updateEditTitle clears selectedPhotos when entering edit mode, so it must run before
        // updateDeleteButton. Otherwise a selection left from the previous edit session would
        // enable delete.
        updateEditTitle();
        updateDeleteButton();
    }

    private void updateEditTitle() {
        if (editMode) {
            ((PhotoWallActivityBinder) binding).toolbar.rightButton.setText(R.string.cancel);
            selectedPhotos.clear();
        } else {
            ((PhotoWallActivityBinder) binding).toolbar.rightButton.setText(R.string.edit);
        }
    }

    private void updateDeleteButton() {
        ((PhotoWallActivityBinder) binding).bottomButton.setEnabled(true);
        if (editMode) {
            ((PhotoWallActivityBinder) binding).bottomButton.setBackground(AppUtils.getDrawable(R.drawable.sel_bg_delete_photo));
            ((PhotoWallActivityBinder) binding).bottomButton.setText(R.string.delete);
            if (selectedPhotos.size() == 0) {
                ((PhotoWallActivityBinder) binding).bottomButton.setEnabled(false);
            }
        } else {
            // upload photo
            ((PhotoWallActivityBinder) binding).bottomButton.setBackground(AppUtils.getDrawable(R.drawable.sel_bg_upload_photo));
            ((PhotoWallActivityBinder) binding).bottomButton.setText(R.string.upload_photo);
        }
    }

    @Override
    public void onBackPressed() {
        // Builds the result from photos rather than backgrounds, so it lists the current URLs in
        // grid order, including deletions and uploads.
        ArrayList<String> backgrounds = new ArrayList<>();
        for (PhotoItem item : photos) {
            backgrounds.add(item.url);
        }
        Intent data = new Intent();
        // The result code is RESULT_OK even when nothing changed; HAS_EDIT carries whether
        // anything did.
        data.putExtra("WALL_BACKGROUNDS", backgrounds);
        data.putExtra("HAS_EDIT", hasEdit);
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public void onUploadSuccess(ImageUploadResult result) {
        // The uploaded URL is appended to the end of the grid in normal status, and hasEdit is set
        // so the back result reports a change.
        hasEdit = true;
        photos.add(new PhotoItem(result.url, "normal"));
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        ((PhotoWallActivityBinder) binding).emptyView.setVisibility(CollectionUtils.isEmpty(photos) ? View.VISIBLE : View.GONE);
    }
}
