/*
 * Lets the user build a list of short, unique keywords and hand it back to the calling screen.
 * Typed text is added with the add button or the enter key. Each keyword appears as a removable
 * item in a flex-wrapping RecyclerView. The toolbar's right button returns the list as the
 * "keywords" extra with RESULT_OK. The keywords list and the createFirstEdit flag are never
 * assigned here: initView passes the activity to ActivityNavigator.injectKeywordEdit, and instance
 * state is saved and restored through the same class.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.KeywordAddItemBinder;
import com.prirara.tribe.android.databinding.KeywordEditActivityBinder;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogBaseView;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;

public class KeywordEditActivity extends BaseActivity<ViewDataBinding, BasePresenter> implements WriteBlogBaseView {

    /**
     * Backs both the adapter and the result extra. getItemCount and bindItem read it directly, so
     * it must be set before the list is first laid out, and every change must be followed by
     * notifyKeywordsChanged.
     */
    ArrayList<String> keywords;

    /**
     * When true, submitting is blocked until at least one keyword exists. When false, an empty
     * list may be returned.
     */
    boolean createFirstEdit;

    private RecyclerView.Adapter<KeywordViewHolder> mAdapter;

    /**
     * Root binding created in beforeViewBound. Every view this activity touches is reached through
     * it.
     */
    KeywordEditActivityBinder binding2;

    @Override
    public void beforeViewBound() {
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_keyword_edit);
    }

    @Override
    protected void initView() {
        ActivityNavigator.injectKeywordEdit(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveKeywordEditState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreKeywordEditState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        binding2.toolbar.rightButton.setOnClickListener(v -> returnKeywords());
        binding2.toolbar.backButton.setOnClickListener(v -> closePage());
        binding2.addButton.setOnClickListener(v -> addKeyword(binding2.keywordInput.getText().toString()));

        FlexboxLayoutManager layoutManager =
                new FlexboxLayoutManager(getActivityContext(), 0, ScreenUtil.dp2px(8.0F));

        binding2.keywordList.setLayoutManager(layoutManager);

        mAdapter = new RecyclerView.Adapter<KeywordViewHolder>() {

            @Override
            public void onBindViewHolder(KeywordViewHolder holder, int position) {
                bindItem(holder, position);
            }

            @Override
            public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return inflateViewHolder(parent, viewType);
            }

            public KeywordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
                KeywordAddItemBinder binding = DataBindingUtil.inflate(
                        getLayoutInflater(), R.layout.item_keyword_add, parent, false);
                return new KeywordViewHolder(binding);
            }

            public void bindItem(final KeywordViewHolder holder, int position) {
                final String keyword = keywords.get(position);
                holder.binding.keywordText.setText(keyword);

                // The keyword is captured at bind time, so a delete click removes that value from
                // the list rather than whatever now sits at this position.
                ClickThrottle.clicks(holder.binding.deleteButton).subscribe(o -> removeKeyword(keyword));
            }

            @Override
            public int getItemCount() {
                return keywords.size();
            }
        };
        binding2.keywordList.setAdapter(mAdapter);

        // Pressing enter adds the typed keyword
        binding2.keywordInput.setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_DOWN keeps one key press from adding twice, since the up event
            // also reaches this listener. Returning true consumes enter so no line break enters
            // the field.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                addKeyword(binding2.keywordInput.getText().toString());
                return true;
            }
            return false;
        });
        binding2.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button is enabled only while the field holds some non-whitespace text.
                binding2.addButton.setEnabled(binding2.keywordInput.getText().toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Sets the submit button for whatever list was injected or restored before any edits.
        updateSubmitState();
    }

    @Override
    protected void initEvents() {
        binding2.toolbar.rightButton.setText(getString(R.string.compile));
        binding2.toolbar.titleText.setText(getString(R.string.create_tag));
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the input view still exists, before the base class tears
        // down.
        KeyboardUtils.hideKeyboard(binding2.keywordInput);
        super.onDestroy();
    }

    public void addKeyword(String keyword) {
        // Trims the ends, then strips every newline, carriage return and tab, so "  a\tb \n"
        // becomes "ab".
        String newKeyword = keyword.trim().replaceAll("\\n|\\r|\\t", "");

        if (newKeyword.isEmpty()) {
            return;
        }

        // The limit applies after cleaning, so a 9-character entry is rejected with a toast and
        // the text stays in the field for editing. Duplicate checks use exact, case-sensitive
        // string equality.
        if (newKeyword.length() > 8) {
            showToastRes(R.string.keyword_length_alert);
        } else if (keywords.contains(newKeyword)) {
            showToastRes(R.string.keyword_already_added);
        } else {

            keywords.add(newKeyword);
            notifyKeywordsChanged();

            // The field is cleared only on success. Clearing fires onTextChanged, which disables
            // the add button again.
            binding2.keywordInput.setText("");
            updateSubmitState();
        }
    }

    public void removeKeyword(String keyword) {
        // Removes the first equal entry. addKeyword rejects duplicates, so at most one exists.
        keywords.remove(keyword);
        notifyKeywordsChanged();

        updateSubmitState();
    }

    private void notifyKeywordsChanged() {
        // Rebinds every row. Each rebind subscribes the delete button afresh.
        mAdapter.notifyDataSetChanged();
    }

    public void returnKeywords() {
        Intent intent = new Intent();
        // The ArrayList matches the Serializable overload of putExtra, so the caller reads it back
        // under the "keywords" key.
        intent.putExtra("keywords", keywords);
        setResult(RESULT_OK, intent);

        closePage();
    }

    private void updateSubmitState() {
        // With createFirstEdit true and no keywords, the button is disabled. With createFirstEdit
        // false, it stays enabled even for an empty list.
        binding2.toolbar.rightButton.setEnabled(!createFirstEdit || keywords.size() > 0);
    }

    /**
     * Keeps the item binding so bindItem can reach the text view and the delete button without
     * looking them up.
     */
    static class KeywordViewHolder extends RecyclerView.ViewHolder {
        final KeywordAddItemBinder binding;

        public KeywordViewHolder(KeywordAddItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
