/*
 * ItemViewBinder base for the multitype adapter. It inflates getLayoutId through data binding,
 * wraps the binding in a subclass's view holder, and on bind stores the item in the holder before
 * calling the holder's bindItemData.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseRecyclerAdapter<Binding extends ViewDataBinding, T, VH extends BaseRecyclerAdapter.BaseViewHolder<Binding, T>>
    extends ItemViewBinder {

  @Override protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    // Unchecked casts: the registered holder and item must really be VH and T, or a
    // ClassCastException occurs here.
    bindItem((VH) holder, (T) item);
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    return createViewHolder(inflater, parent);
  }

  protected final VH createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    Binding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
    return newViewHolder(binding);
  }

  /**
   * setItem runs first so mItem already holds the current item while bindItemData runs and
   * afterwards, for example in click handlers.
   */
  protected final void bindItem(VH holder, T item) {
    holder.setItem(item);
    holder.bindItemData(item);
  }

  protected abstract VH newViewHolder(Binding binding);

  protected abstract int getLayoutId();

  public static abstract class BaseViewHolder<Binding extends ViewDataBinding, T>
      extends RecyclerView.ViewHolder {

    public Binding binding;
    public T mItem;

    protected BaseViewHolder(Binding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    protected final void setItem(T item) {
      mItem = item;
    }

    public abstract void bindItemData(T item);
  }
}
