/*
 * Binds a BlogMetaItem into a liked-users row made of an avatar grid and a more button. The holder
 * is built once with a 7-column FixedGridLayoutManager, a BlogDetailCommentViewModel that receives
 * the column count and a display count of 14 and serves as the grid's adapter, and an item
 * decoration that draws lines between cells. Each bind swaps in the item's like users, toggles the
 * more button and picks a palette from the background field.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogLikeItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailCommentHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogMetaItem;
import com.prirara.tribe.android.module.blogdetail.viewmodel.BlogDetailCommentViewModel;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;

public class BlogLikeAdapter extends BlogDetailBaseAdapter<BlogMetaItem, BlogDetailCommentHolder> {

    public BlogLikeAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BlogDetailCommentHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLikeHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(BlogDetailCommentHolder holder, BlogMetaItem item) {
        bindLike(holder, item);
    }

    protected BlogDetailCommentHolder createLikeHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogLikeItemBinder binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_like, parent, false);
        // columnCount feeds the layout manager, the view model and the divider math below, so
        // changing it here keeps all three consistent.
        final int columnCount = 7;
        final int displayItemCount = 14;
        binding.likeUserList.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), columnCount));
        final BlogDetailCommentViewModel viewModel = new BlogDetailCommentViewModel(columnCount, displayItemCount, callback);
        binding.likeUserList.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot().getContext()) {
            @Override
            public Y_Divider getDivider(int position) {
                // position / columnCount gives the row and position % columnCount the column. The
                // row getLines() - 1 gets no bottom line and the last column gets no right line.
                // With 7 columns and 2 lines, position 3 gets right and bottom lines, 6 only
                // bottom, 8 only right, and 13 none.
                if (position / columnCount == viewModel.getLines() - 1) {
                    if (position % columnCount == columnCount - 1) {
                        return new Y_DividerBuilder().create();
                    } else {
                        return new Y_DividerBuilder().setRightSideLine(true, 0, 10, 0, 0).create();
                    }
                } else if (position % columnCount == columnCount - 1) {
                    return new Y_DividerBuilder().setBottomSideLine(true, 0, 10, 0, 0).create();
                } else {
                    return new Y_DividerBuilder().setRightSideLine(true, 0, 10, 0, 0).setBottomSideLine(true, 0, 10, 0, 0).create();
                }
            }
        });
        binding.likeUserList.setAdapter(viewModel);
        return new BlogDetailCommentHolder<>(binding, viewModel);
    }

    protected void bindLike(BlogDetailCommentHolder holder, BlogMetaItem item) {
        BlogLikeItemBinder binding = (BlogLikeItemBinder) holder.binding;

        // The threshold matches displayItemCount, so the button appears only when likeCount
        // exceeds what the grid is given to show. A likeCount of 14 keeps it hidden; 15 shows it.
        binding.moreButton.setVisibility(item.likeCount > 14 ? View.VISIBLE : View.GONE);
        holder.viewModel.setItems(item.likeUsers);

        // A null or zero-length background keeps the default arrow icon and colors. Otherwise the
        // white icon and the with_bg colors are used.
        boolean darkTheme = TextUtils.isEmpty(item.background);
        binding.moreButton.setImageResource(darkTheme ? R.drawable.sel_ic_particulars_next
                : R.drawable.sel_ic_particulars_next_white);
        binding.divider.setBackgroundColor(AppUtils.getColor(darkTheme ? R.color.detail_divider_line
                : R.color.detail_divider_line_with_bg));
        binding.label.setTextColor(AppUtils.getColor(darkTheme ? R.color.detail_text_block_label
                : R.color.detail_text_block_label_with_bg));
    }
}
