package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.AutoCompleteFragmentBinder;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.search.adapter.AutoCompleteAdapter;
import com.prirara.tribe.android.module.search.presenter.AutoCompletePresenter;
import com.prirara.tribe.android.module.search.presenter.impl.AutoCompletePresenterImpl;

import app.navigation.ActivityNavigator;

/**
 * Suggestion list built from saved search history and filtered by the current input.
 */
public class AutoCompleteFragment extends BaseFragment {

  String defaultKeyword;

  private OnKeywordSelectedListener listener;
  private AutoCompleteAdapter adapter;

  @Override protected BasePresenter createPresenter() {
    return createModel();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_auto_complete;
  }

  @Override protected void injectDependencies() {
    ActivityNavigator.injectSearchFragment(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.saveSearchFragmentState(this, outState);
  }

  @Override public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    ActivityNavigator.restoreSearchFragmentState(this, savedInstanceState);
  }

  protected AutoCompletePresenter createModel() {
    return new AutoCompletePresenterImpl();
  }

  /**
   * The adapter is created here, so filterSuggestions and applySearchKeyword do nothing until the
   * view exists.
   */
  @Override protected void initViews() {
    ((AutoCompleteFragmentBinder) binding).suggestionList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    adapter = new AutoCompleteAdapter();
    ((AutoCompleteFragmentBinder) binding).suggestionList.setAdapter(adapter);
    adapter.init();

    adapter.setOnItemActionListener(new AutoCompleteAdapter.OnItemActionListener() {
      @Override public void onItemSelected(int position) {
        if (null != listener) {
          // The listener is optional; selections are ignored until setListener is called.
          listener.onKeywordSelected(adapter.getKeyword(position));
        }
      }

      @Override public void onItemRemoved(int position) {
        adapter.remove(position);
      }

      @Override public void onAllCleared() {
        adapter.clear();
      }
    });
  }

  /**
   * History is loaded before the default keyword is applied, so the filter runs over the full
   * list.
   */
  @Override protected void bindData() {
    adapter.setKeywords(((AutoCompletePresenter) presenter).getHistory());

    if (!TextUtils.isEmpty(defaultKeyword)) {
      adapter.filter(defaultKeyword);
      adapter.applyKeyword(defaultKeyword);
    }
  }

  /**
   * History is saved before the view is torn down, while the adapter still holds the current
   * keywords.
   */
  @Override public void onDestroyView() {
    ((AutoCompletePresenter) presenter).saveHistory(adapter.getKeywords());
    super.onDestroyView();
  }

  public void setListener(OnKeywordSelectedListener listener) {
    this.listener = listener;
  }

  public void filterSuggestions(String keyword) {
    if (null != adapter) {
      adapter.filter(keyword);
    }
  }

  public void applySearchKeyword(String keyword) {
    if (null != adapter) {
      adapter.applyKeyword(keyword);
    }
  }

  public interface OnKeywordSelectedListener {
    void onKeywordSelected(String keyword);
  }
}
