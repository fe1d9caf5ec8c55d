/*
 * Marker view type that adds nothing to BaseView.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.view.BaseView;

public interface AccountView extends BaseView {
}
