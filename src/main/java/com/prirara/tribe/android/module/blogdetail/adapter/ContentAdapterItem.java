package com.prirara.tribe.android.module.blogdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.module.blogdetail.BlogDetailView;

import java.util.List;

/**
 * Base for the binders of a post's own rows: subclasses create and bind their holder through
 * createViewHolder and bindViewHolder.
 */
public abstract class ContentAdapterItem<T> extends BlogDetailBaseAdapter<T, RecyclerView.ViewHolder> {

    public ContentAdapterItem(BlogDetailView callback) {
        super(callback);
    }

    /**
     * Called once per new holder; the holder it returns is the one later passed to bindViewHolder.
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, T item);

    /**
     * A partial update; by default it binds the whole item.
     */
    protected void bindViewHolder(RecyclerView.ViewHolder holder, T item, List<Object> payloads) {
        // Falling back to a full bind means a subclass that ignores payloads still shows the
        // latest item.
        bindViewHolder(holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, T item) {
        bindViewHolder(holder, item);
    }

    /**
     * Payload binds go through the three-argument bindViewHolder, so a subclass overrides that one
     * to handle partial updates.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, T item, List<Object> payloads) {
        bindViewHolder(holder, item, payloads);
    }
}
