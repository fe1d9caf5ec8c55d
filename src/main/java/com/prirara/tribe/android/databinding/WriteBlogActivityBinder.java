/*
 * Maps the write-post screen's root, thirteen id'd views and the included title bar, which arrives
 * as a WriteBlogTitleBinder in slot 1 rather than as a view. The two binders are kept in step:
 * invalidateAll marks both, hasPendingBindings is true if either is dirty, and executeBindings
 * clears its own flags and then runs the title bar's pending bindings in the same pass.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.ui.widget.richeditor.RichTextEditor;

/**
 * Holds the views of activity_write_blog plus the binder of its included title bar
 * (layout_title_write_blog), and folds that binder's state into its own.
 */
public class WriteBlogActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: the root at 0, the included title bar at 1 and the thirteen id'd views at
        // 2 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // layout_title_write_blog is included into the root and bound at index 1
        sIncludes.setIncludes(0, new String[]{"layout_title_write_blog"}, new int[]{1}, new int[]{R.layout.layout_title_write_blog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_title, 2);
        sViewsWithIds.put(R.id.background_image, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.title_edit, 5);
        sViewsWithIds.put(R.id.link_container, 6);
        sViewsWithIds.put(R.id.link_edit, 7);
        sViewsWithIds.put(R.id.link_title_edit, 8);
        sViewsWithIds.put(R.id.content_editor, 9);
        sViewsWithIds.put(R.id.content_pick_button, 10);
        sViewsWithIds.put(R.id.post_button, 11);
        sViewsWithIds.put(R.id.draft_button, 12);
        sViewsWithIds.put(R.id.topic_button, 13);
        sViewsWithIds.put(R.id.keywords_button, 14);
    }

    public final View backButton;
    public final ImageView backgroundImage;
    public final RichTextEditor contentEditor;
    public final ImageView contentPickButton;
    public final ImageView draftButton;
    public final RelativeLayout includeTitle;
    public final TextView keywordsButton;
    public final LinearLayout linkContainer;
    public final EditText linkEdit;
    public final EditText linkTitleEdit;
    public final ImageView postButton;
    public final EditText titleEdit;
    public final WriteBlogTitleBinder toolbar;
    public final TextView topicButton;
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 (all bits set) so pending work is reported from the start; read and written
     * only under synchronized(this).
     */
    private long dirtyFlags = -1;

    public WriteBlogActivityBinder(DataBindingComponent bindingComponent, View root) {
        // Reserves one local observed-field slot, though onFieldChange below reports no change for
        // it.
        super(bindingComponent, root, 1);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.backButton = (View) bindings[4];
        this.backgroundImage = (ImageView) bindings[3];
        this.contentEditor = (RichTextEditor) bindings[9];
        this.contentPickButton = (ImageView) bindings[10];
        this.draftButton = (ImageView) bindings[12];
        this.includeTitle = (RelativeLayout) bindings[2];
        this.keywordsButton = (TextView) bindings[14];
        this.linkContainer = (LinearLayout) bindings[6];
        this.linkEdit = (EditText) bindings[7];
        this.linkTitleEdit = (EditText) bindings[8];
        this.postButton = (ImageView) bindings[11];
        this.titleEdit = (EditText) bindings[5];
        // mapBindings puts the included layout's binder itself in slot 1, so this cast yields a
        // binder, not a view.
        this.toolbar = (WriteBlogTitleBinder) bindings[1];
        // Makes this binding the title bar's parent, so rebind requests from the title bar go
        // through this one.
        setContainedBinding(this.toolbar);
        this.topicButton = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the toolbar assignment, because invalidateAll dereferences this.toolbar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value is 2 here rather than 1; hasPendingBindings only tests for nonzero, so
            // either value marks the binding dirty.
            dirtyFlags = 2;
        }
        // Called after the lock is released, so this binder's monitor is not held while the title
        // bar takes its own.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // When its own flags are clear, the answer comes from the title bar, which stays dirty
        // after an invalidateAll until executeBindings runs on it.
        return this.toolbar.hasPendingBindings();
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
            // Clearing under the lock means an invalidateAll during the pass sets the flag again
            // for the next pass.
            this.dirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in this same pass, after this binder's own flags
        // are cleared.
        executeBindingsOn(this.toolbar);
    }

    public static WriteBlogActivityBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_write_blog passes; a null or different tag throws, with
        // the found tag in the message.
        if (!"layout/activity_write_blog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WriteBlogActivityBinder(bindingComponent, view);
    }

}
