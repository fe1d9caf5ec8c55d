/*
 * Turns a Blog into the flat list of row models for the detail screen and for a single reply
 * thread. Comments form a tree through parentId. Top-level comments are sorted, and every reply
 * beneath one, at any depth, is gathered by the recursive appendReplies into one flat, sorted run
 * placed after it. All image rows share one list of URLs and carry their own index into it.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.text.TextUtils;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentCountItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentFoldItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogDividerItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogEndItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogFooterItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogHeaderItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogImagePlaceholderItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogLinkItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogMetaItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogSummaryItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTagItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTextItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogVideoItem;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BlogDetailMapper {

    /**
     * Collects the data of every displayable image block, in content order. Index i in this list
     * matches the pos given to the i-th BlogImageItem in toContentItems.
     */
    public static List<String> extractImageUrls(final List<BlogContentBlock> blocks) {
        final List<String> imageUrls = new ArrayList<>();
        for (BlogContentBlock contentBlock : blocks) {
            if (isDisplayableImage(contentBlock)) {
                imageUrls.add(contentBlock.data);
            }
        }
        return imageUrls;
    }

    /**
     * A block counts only when its type is exactly "image" and its data does not end in ".gif".
     * The check is case-sensitive, so ".GIF" passes. data must be non-null for image blocks.
     */
    public static boolean isDisplayableImage(BlogContentBlock contentBlock) {
        return "image".equals(contentBlock.type)
                && !contentBlock.data.endsWith(".gif");
    }

    /**
     * Produces exactly one row per content block. Every row gets the blog's cover URL as
     * background and the author's nickname as source.
     */
    public static List<BlogItem> toContentItems(final Blog blog) {
        final List<BlogItem> items = new ArrayList<>();
        // Counts the displayable images seen so far, so each image row knows its index into
        // imageUrls.
        int imagePosition = 0;
        // Starts as true so that the first text block never gets a leading newline.
        boolean previousIsBlank = true;
        final List<String> imageUrls = extractImageUrls(blog.contents);
        for (BlogContentBlock contentBlock : blog.contents) {
            BlogItem item;
            // Switching on a String throws NullPointerException when type is null. Any unknown
            // type falls into the text branch.
            switch (contentBlock.type) {
                case "image":
                    previousIsBlank = false;
                    // GIFs become placeholder rows and do not advance imagePosition, which keeps
                    // positions aligned with imageUrls. Example: blocks a.jpg, b.gif, c.jpg give
                    // pos 0 and 1.
                    if (isDisplayableImage(contentBlock)) {
                        BlogImageItem blogImageItem = new BlogImageItem();
                        item = blogImageItem;

                        blogImageItem.imageUrls = imageUrls;
                        blogImageItem.pos = imagePosition;
                        ++imagePosition;
                    } else {
                        BlogImagePlaceholderItem imagePlaceholderItem = new BlogImagePlaceholderItem();
                        item = imagePlaceholderItem;
                    }
                    break;

                case "text":
                default:
                    // Separate non-blank text from a preceding non-text or non-blank block
                    if (!previousIsBlank && !StringUtils.isBlank(contentBlock.data)) {
                        // This changes the Blog's own block, so mapping the same Blog a second
                        // time prepends another newline.
                        contentBlock.data = "\n" + contentBlock.data;
                    }
                    // A blank text block sets the flag, which stops the next block from being
                    // prefixed. Example: for "A", " ", "B", the "B" block stays as it is, while
                    // "A" followed directly by "B" turns "B" into "\nB".
                    previousIsBlank = StringUtils.isBlank(contentBlock.data);

                    BlogTextItem blogTextItem = new BlogTextItem();
                    item = blogTextItem;
                    break;

                // A video leaves previousIsBlank as it was. Text after a video is therefore
                // prefixed only if the block before the video was non-blank.
                case "video":
                    BlogVideoItem videoItem = new BlogVideoItem();
                    item = videoItem;
                    break;

                case "link":
                    previousIsBlank = false;

                    BlogLinkItem linkItem = new BlogLinkItem();
                    item = linkItem;
                    break;
            }

            // blog.author must be non-null, or the first block throws.
            item.content = contentBlock;
            item.background = blog.coverUrl;
            item.source = blog.author.nickname;
            items.add(item);
        }
        return items;
    }

    public static BlogHeaderItem toHeaderModel(final Blog blog) {
        BlogHeaderItem headerItem = new BlogHeaderItem();
        headerItem.blogId = blog.id;
        headerItem.createdAt = blog.createdAt;
        headerItem.title = blog.title;
        headerItem.author = blog.author;
        headerItem.background = blog.coverUrl;
        headerItem.tribe = blog.tribe;
        return headerItem;
    }

    public static BlogSummaryItem toSummaryModel(final Blog blog) {
        BlogSummaryItem summaryItem = new BlogSummaryItem();
        // The summary row carries the blog's link field.
        summaryItem.summary = blog.link;
        return summaryItem;
    }

    public static BlogFooterItem toFooterModel(final Blog blog) {
        BlogFooterItem footerItem = new BlogFooterItem();
        footerItem.background = blog.coverUrl;
        return footerItem;
    }

    public static BlogTagItem toTagModel(final Blog blog) {
        BlogTagItem tagItem = new BlogTagItem();
        tagItem.keywords = blog.tags;
        tagItem.background = blog.coverUrl;
        return tagItem;
    }

    public static BlogMetaItem toMetaModel(final Blog blog) {
        BlogMetaItem metaItem = new BlogMetaItem();
        metaItem.blogId = blog.id;
        metaItem.likeUsers = blog.likes;
        metaItem.likeCount = blog.likeCount;
        metaItem.background = blog.coverUrl;
        return metaItem;
    }

    /**
     * The row holds the full comment list, replies included, but its count comes from
     * commentCount, not from the list's size.
     */
    public static BlogCommentCountItem toCommentCountModel(final Blog blog) {
        BlogCommentCountItem commentCountItem = new BlogCommentCountItem();
        commentCountItem.commentList = blog.comments;
        commentCountItem.background = blog.coverUrl;
        commentCountItem.count = blog.commentCount;
        return commentCountItem;
    }

    /**
     * Emits each top-level comment (one with an empty parentId), followed by all of its
     * descendants flattened and sorted. When a comment has more than three replies, only the first
     * three are kept and a fold row with the full count follows them.
     */
    public static List<Object> buildCommentItems(final Blog blog) {
        final List<Object> items = new ArrayList<>();
        final List<BlogComment> parentComments = new ArrayList<>();
        for (BlogComment blogComment : blog.comments) {
            if (TextUtils.isEmpty(blogComment.parentId)) {
                parentComments.add(blogComment);
            }
        }
        // Uses BlogComment's natural ordering, both here and for the replies.
        Collections.sort(parentComments);

        final List<BlogCommentItem> commentItems = new ArrayList<>();
        // A blog with no tribeId counts as fromExploreHome. Every comment row and each fold row's
        // plainDivider inherit this flag.
        final boolean fromExploreHome = TextUtils.isEmpty(blog.tribeId);
        for (int i = 0; i < parentComments.size(); i++) {
            BlogComment comment = parentComments.get(i);
            // After sorting, only the first top-level comment gets true as the last argument.
            BlogCommentItem model = new BlogCommentItem(comment,
                    null, null,
                    fromExploreHome, i == 0);
            items.add(model);

            // The list is reused for every top-level comment. Clearing it and seeding it with the
            // current comment gives appendReplies its first level to search.
            commentItems.clear();
            commentItems.add(model);

            appendReplies(commentItems, comment.id,
                    commentItems, blog.comments,
                    fromExploreHome);
            // Drops the seed, so only replies are left to sort and show.
            commentItems.remove(0);
            Collections.sort(commentItems);

            // Example: 5 replies give three reply rows followed by a fold row with totalCount 5.
            // Exactly 3 replies are all shown, with no fold row.
            if (commentItems.size() > 3) {
                BlogCommentFoldItem commentFoldItem = new BlogCommentFoldItem();
                commentFoldItem.comment = comment;
                commentFoldItem.totalCount = commentItems.size();
                commentFoldItem.plainDivider = fromExploreHome;

                // Show only the first three replies; the rest are folded
                Iterator<BlogCommentItem> iterator = commentItems.iterator();
                int j = 0;
                while (iterator.hasNext()) {
                    iterator.next();
                    if (j >= 3) {
                        iterator.remove();
                    }
                    j++;
                }
                items.addAll(commentItems);
                items.add(commentFoldItem);
            } else {
                items.addAll(commentItems);
            }
        }
        return items;
    }

    /**
     * Builds a reply thread: the given comment is the root row, and all of its descendants follow,
     * flattened and sorted, with no folding. true is passed for fromExploreHome whatever the
     * blog's tribeId.
     */
    public static List<Object> buildReplyList(final Blog blog,
                                              final BlogComment parentComment) {
        final List<Object> replyList = new ArrayList<>();
        final BlogCommentItem root = new BlogCommentItem(parentComment, null,
                null, true, true,
                true);
        replyList.add(root);
        final List<BlogCommentItem> commentList = new ArrayList<>();
        commentList.add(root);

        appendReplies(commentList, parentComment.id,
                commentList, blog.comments,
                true);
        commentList.remove(0);
        Collections.sort(commentList);

        replyList.addAll(commentList);

        return replyList;
    }

    /**
     * Follows parentId links upward and returns the first ancestor whose parentId is empty.
     * Returns null when some parent id matches no comment in blog.comments. The recursion is as
     * deep as the chain.
     */
    public static BlogComment findParentComment(Blog blog,
                                                final BlogComment comment) {
        for (BlogComment blogComment : blog.comments) {
            if (TextUtils.equals(comment.parentId, blogComment.id)) {
                if (!TextUtils.isEmpty(blogComment.parentId)) {
                    return findParentComment(blog, blogComment);
                } else {
                    return blogComment;
                }
            }
        }
        return null;
    }

    /**
     * Works level by level. It finds every comment whose parentId matches an item in the current
     * level and records that item's user and rootId on the new row. It then appends the whole
     * level to commentItems and recurses on that level until one comes back empty. Example: A has
     * replies B and C, and D replies to B, so the levels are [B, C] and then [D].
     */
    private static void appendReplies(List<BlogCommentItem> commentItems,
                                      final String rootId,
                                      List<BlogCommentItem> parentIds,
                                      List<BlogComment> comments,
                                      boolean fromExploreHome) {
        final List<BlogCommentItem> childModels = new ArrayList<>();
        for (BlogCommentItem childItem : parentIds) {
            for (BlogComment comment : comments) {
                if (TextUtils.equals(comment.parentId, childItem.comment.id)) {
                    childModels.add(new BlogCommentItem(comment,
                            childItem.comment.user, rootId,
                            fromExploreHome, false));
                }
            }
        }
        // Rows are appended only after the scan because callers pass the same list as both
        // commentItems and parentIds. Adding while iterating over it would fail.
        commentItems.addAll(childModels);

        if (childModels.size() != 0) {
            appendReplies(commentItems, rootId, childModels, comments, fromExploreHome);
        }
    }

    /**
     * Builds a multitype Items list whose order is the screen's row order. The summary row appears
     * only when type is exactly "Link", and the tag and like rows only when their lists are
     * non-empty. The comment count row and the end row are always present.
     */
    public static me.drakeet.multitype.Items buildDetailItems(Blog blog) {
        me.drakeet.multitype.Items detailItems = new me.drakeet.multitype.Items();

        detailItems.add(toHeaderModel(blog));
        if ("Link".equals(blog.type)) {
            detailItems.add(toSummaryModel(blog));
        }
        detailItems.addAll(toContentItems(blog));
        detailItems.add(new BlogDividerItem());
        if (!CollectionUtils.isEmpty(blog.tags)) {
            detailItems.add(toTagModel(blog));
        }
        if (!CollectionUtils.isEmpty(blog.likes)) {
            detailItems.add(toMetaModel(blog));
        }
        detailItems.add(toFooterModel(blog));
        detailItems.add(toCommentCountModel(blog));
        detailItems.addAll(buildCommentItems(blog));
        detailItems.add(new BlogEndItem());

        return detailItems;
    }
}
