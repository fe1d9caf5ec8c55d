/*
 * Chooses which of the two adapter item classes registered for BlogCommentItem draws a row,
 * depending on whether the comment replies to a user.
 */
package com.prirara.tribe.android.module.personal;

import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

final class CommentTypeSelector implements me.drakeet.multitype.ClassLinker {
  private static final CommentTypeSelector INSTANCE = new CommentTypeSelector();

  private CommentTypeSelector() {
  }

  public static me.drakeet.multitype.ClassLinker getInstance() {
    return INSTANCE;
  }

  /**
   * An item without replyToUser gets the plain header and any other item gets the reply header;
   * only BlogCommentItem is linked to this selector, so the cast holds.
   */
  @Override public Class index(Object item) {
    return ((BlogCommentItem) item).replyToUser == null ? CommentHeaderAdapterItem.class : CommentReplyHeaderAdapterItem.class;
  }
}
