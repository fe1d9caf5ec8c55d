/*
 * Renders a plain text block inside the shared content frame. The frame base class creates and
 * binds through createSubViewHolder and bindSubItem, and this class fills the text view with the
 * block's data.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogContentTextItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTextItem;
import com.prirara.tribe.android.util.AppUtils;

public class TextContentAdapter extends ContentFrameAdapterItem {

    public TextContentAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BaseSubViewHolder createSubViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected TextViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextViewHolder((BlogContentTextItemBinder) DataBindingUtil.inflate(inflater, R.layout.item_blog_content_text, parent, false));
    }

    @Override
    protected void bindSubItem(BaseSubViewHolder holder, BlogItem item) {
        // Relies on the list mapping only text items to this adapter; any other BlogItem fails the
        // cast.
        bindText((TextViewHolder) holder, (BlogTextItem) item);
    }

    protected void bindText(TextViewHolder holder, BlogTextItem item) {
        // Uses grey text when the item has no background and white when it has one, matching the
        // header's plain-text versus background styling.
        holder.binding.tvText.setTextColor(AppUtils.getColor(TextUtils.isEmpty(item.background) ? R.color.color_666666 : android.R.color.white));
        holder.binding.tvText.setText(item.content.data);
    }

    static class TextViewHolder extends BaseSubViewHolder {
        private BlogContentTextItemBinder binding;

        public TextViewHolder(BlogContentTextItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
