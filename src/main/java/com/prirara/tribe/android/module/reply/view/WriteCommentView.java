/*
 * View contract for a comment-writing screen that receives a Checkin to show and insert, change
 * and remove notices by position.
 */
package com.prirara.tribe.android.module.reply.view;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface WriteCommentView extends BaseView {

  void setItems(Checkin checkin);

  void notifyItemInserted(int position);

  void notifyItemChanged(int position);

  void notifyItemRemoved(int position);
}
