/*
 * Marker view contract for the write-blog module; it adds nothing to BaseView.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.module.base.view.BaseView;

public interface WriteBlogBaseView extends BaseView {
}
