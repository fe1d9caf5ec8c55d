/*
 * Keeps a most-recent-first search keyword history, filters it by substring against the current
 * query, and shows the matches in a RecyclerView followed by one trailing "clear" row. The history
 * list is the source of truth, and each mutator except applyKeyword and moveToFront ends in
 * applyFilter, which rebuilds filtered and notifies the view. Rows report clicks through
 * OnAutocompleteActionListener with their layout position, which for keyword rows equals an index
 * into filtered. Each holder captures the listener when it is created, so setListener must be
 * called before rows are built.
 */
package com.prirara.tribe.android.module.search.autocomplete;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.AutocompleteClearItemBinder;
import com.prirara.tribe.android.databinding.AutocompleteItemBinder;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ordered newest first, and applyKeyword keeps each keyword in it at most once.
     */
    private final List<String> history =  new ArrayList();
    /**
     * Derived from history and query, and replaced only inside applyFilter.
     */
    private final List<String> filtered =  new ArrayList();

    /**
     * An empty query matches every item, because contains("") is always true.
     */
    private String query = "";
    private OnAutocompleteActionListener listener;

    /**
     * Does not refresh the display, so callers must call filter or applyFilter afterwards. With
     * history [a, b, c], applyKeyword("c") gives [c, a, b] and applyKeyword("d") gives [d, c, a,
     * b].
     */
    public void applyKeyword(String str) {
        int index = history.indexOf(str);
        if(index == -1) {
            //add first
            history.add(0, str);
        } else {
            //move first
            moveToFront(index);
        }
    }

    public void moveToFront(int index) {
        String item = history.remove(index);
        history.add(0, item);
    }

    /**
     * index counts the filtered rows, as the row's delete button reports it.
     */
    public void remove(int index) {
        // Resolves the filtered index to its string, then removes the first equal entry from
        // history by value.
        history.remove(filtered.get(index));
        applyFilter();
    }

    public void clear() {
        history.clear();
        applyFilter();
    }

    public void filter(String query) {
        this.query = query;
        applyFilter();
    }

    public void setListener(OnAutocompleteActionListener l) {
        listener = l;
    }

    public void applyFilter() {
        filtered.clear();
        for (String item : history) {
            // The match is a case-sensitive substring test.
            if(item.contains(query)) {
                filtered.add(item);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only produces 1 or 2, so the null fallback is never returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ItemViewHolder(parent, listener);
                break;
            case 2:
                holder = new ClearViewHolder(parent, listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clear row shows fixed content and has nothing to bind.
        switch (getItemViewType(position)) {
            case 1:
                ((ItemViewHolder)holder).bind(getItem(position));
                break;
        }
    }

    public String getItem(int index) {
        return filtered.get(index);
    }

    // The last row is the "clear" row
    @Override
    public int getItemViewType(int position) {
        // With three matches the count is 4: positions 0 to 2 are keyword rows (type 1) and
        // position 3 is the clear row (type 2).
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // With no matches there are no rows at all, so the clear row is hidden too.
        return filtered.size() == 0 ? 0 : filtered.size() + 1;
    }

    public List<String> getHistory() {
        // Returns the live list itself, so a caller that changes it bypasses applyFilter and the
        // view is not notified.
        return history;
    }

    /**
     * Replaces the contents in place, because the field is final, and then redraws.
     */
    public void setHistory(List<String> keywords) {
        history.clear();
        history.addAll(keywords);
        applyFilter();
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private AutocompleteItemBinder binding;

        ItemViewHolder(ViewGroup parent, OnAutocompleteActionListener listener) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete, parent, false));
            binding = DataBindingUtil.bind(itemView);

            // A tap on the row selects the keyword, while the delete button has its own listener,
            // so the two actions stay apart.
            binding.getRoot().setOnClickListener(ItemClickListener.create(this, listener));
            binding.deleteButton.setOnClickListener(ItemDeleteClickListener.create(this, listener));
        }

        public void bind(String keyword) {
            binding.keywordText.setText(keyword);
        }
    }

    static final class ClearViewHolder extends RecyclerView.ViewHolder {

        private AutocompleteClearItemBinder binding;

        ClearViewHolder(ViewGroup parent, OnAutocompleteActionListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_clear, parent, false));
            binding = DataBindingUtil.bind(itemView);

            binding.getRoot().setOnClickListener(ClearClickListener.create(listener));
        }
    }

    /**
     * Positions are adapter layout positions; for onItemDelete the value fits remove(int)
     * directly.
     */
    public interface OnAutocompleteActionListener {
        void onClearClick();
        void onItemClick(int position);
        void onItemDelete(int position);
    }

}
