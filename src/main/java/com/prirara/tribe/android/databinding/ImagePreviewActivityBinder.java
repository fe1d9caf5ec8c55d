/*
 * Wraps the inflated image-preview screen, a FrameLayout root with six views reached by id. The
 * constructor takes each view from mapBindings' seven-slot array by its slot number, clears the
 * root's layout tag, registers the binder on the root and flags a pending pass. No variables
 * exist, so anything the pager or buttons need is set up through the public fields, and
 * executeBindings() only clears the flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of activity_image_preview: the pager of images and the header over it (back,
 * page counter, share, save).
 */
public class ImagePreviewActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 here must match the casts in the constructor, and a view of the wrong type
        // at a slot raises ClassCastException during construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_pager, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.infos, 4);
        sViewsWithIds.put(R.id.more, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }

    public final RelativeLayout header;
    public final ViewPager imagePager;
    public final TextView infos;
    public final ImageView loading;
    public final ImageView more;
    private final FrameLayout rootLayout;
    public final ImageView share;

    private long dirtyFlags = -1;

    public ImagePreviewActivityBinder(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields.
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are filled by slot number, not in array order; for example, header takes slot 2
        // because R.id.header was put with 2 above.
        this.header = (RelativeLayout) bindings[2];
        this.imagePager = (ViewPager) bindings[1];
        this.infos = (TextView) bindings[4];
        this.loading = (ImageView) bindings[6];
        this.more = (ImageView) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout tag that bind() checks, while getRoot() still returns this FrameLayout.
        this.rootLayout.setTag(null);
        this.share = (ImageView) bindings[3];
        // Lets this binder be found again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 only marks a pass as pending and selects no particular view.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock pairs with the writes in invalidateAll() and
            // executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the layout observes no fields
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flag is cleared before any work, so a concurrent invalidateAll() is not lost.
            this.dirtyFlags = 0;
        }
    }

    public static ImagePreviewActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // Fails for a view inflated from another layout, whose tag names that layout instead.
        if (!"layout/activity_image_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImagePreviewActivityBinder(bindingComponent, view);
    }
}
