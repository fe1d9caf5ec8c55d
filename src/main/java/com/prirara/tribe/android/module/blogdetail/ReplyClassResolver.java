/*
 * A stateless singleton that picks which of two binders draws a comment row; AllReplyActivity
 * registers it for BlogCommentItem rows.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import me.drakeet.multitype.ClassLinker;

final class ReplyClassResolver implements ClassLinker {

  private static final ReplyClassResolver instance = new ReplyClassResolver();

  private ReplyClassResolver() {
  }

  public static ClassLinker getInstance() {
    return instance;
  }

  /**
   * A null replyToUser picks the plain comment header and any other value the reply header. The
   * cast expects only BlogCommentItem items.
   */
  @Override public Class index(Object item) {
    return ((BlogCommentItem) item).replyToUser == null ? CommentHeaderAdapterItem.class : CommentReplyHeaderAdapterItem.class;
  }
}
