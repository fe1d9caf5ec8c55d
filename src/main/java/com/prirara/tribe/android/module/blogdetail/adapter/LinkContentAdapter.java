/*
 * Renders a link block inside the shared content frame. The link title becomes one underlined
 * clickable span covering the whole text, and a tap hands the title and link data to the screen
 * callback's showShare. The frame base class calls createSubViewHolder and bindSubItem, and this
 * class supplies only the link-specific holder and binding.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogContentLinkItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogLinkItem;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.link.ClickableLinkSpan;
import com.prirara.tribe.android.util.link.LinkMovementFactory;

public class LinkContentAdapter extends ContentFrameAdapterItem {

    public LinkContentAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BaseSubViewHolder createSubViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected LinkViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LinkViewHolder((BlogContentLinkItemBinder) DataBindingUtil.inflate(inflater, R.layout.item_blog_content_link, parent, false));
    }

    @Override
    protected void bindSubItem(BaseSubViewHolder holder, BlogItem item) {
        bindLink((LinkViewHolder) holder, (BlogLinkItem) item);
    }

    protected void bindLink(LinkViewHolder holder, final BlogLinkItem link) {
        // Without a movement method a TextView does not pass taps to its ClickableSpans, so the
        // link would not respond.
        holder.binding.tvLink.setMovementMethod(LinkMovementFactory.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(link.content.title);
        // The two colours go to ClickableLinkSpan. The anonymous span captures the final link, so
        // each bind's span sends that row's own title and data.
        spannableStringBuilder.setSpan(new ClickableLinkSpan(AppUtils.getColor(R.color.write_blog_link),
                        AppUtils.getColor(R.color.write_blog_link_p)) {
                    @Override
                    public void onClick(View widget) {
                        callback.showShare(link.content.title, link.content.data);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The underline is forced after the parent has set up the paint, so the
                        // link is underlined whatever the base span draws.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                },
                0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.binding.tvLink.setText(spannableStringBuilder);
    }

    static class LinkViewHolder extends BaseSubViewHolder {
        private BlogContentLinkItemBinder binding;

        public LinkViewHolder(BlogContentLinkItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
