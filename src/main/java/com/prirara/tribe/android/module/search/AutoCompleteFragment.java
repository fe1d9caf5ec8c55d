/*
 * Shows a list of search keyword suggestions drawn from saved search history and filtered as the
 * host screen's text changes. Once the view is ready, the presenter loads the history into the
 * adapter. When the view is destroyed, the adapter's history goes back to the presenter, including
 * any single entries deleted or the whole list cleared. A tapped suggestion goes to the registered
 * OnKeywordSelectedListener. The host pushes typed text and the final keyword in through
 * filterSuggestions and applySearchKeyword.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.AutoCompleteFragmentBinder;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.search.autocomplete.AutoCompleteAdapter;
import com.prirara.tribe.android.module.search.history.AutoCompletePresenter;
import com.prirara.tribe.android.module.search.history.prefs.AutoCompletePresenterImpl;

import app.navigation.ActivityNavigator;

public class AutoCompleteFragment extends BaseFragment {

  /**
   * AutoCompleteFragmentArgs reads and writes this field directly from argument bundles and saved
   * state, so it must stay package-visible.
   */
  String defaultKeyword;

  private OnKeywordSelectedListener listener;
  private AutoCompleteAdapter adapter;

  /**
   * Delegates to createModel, which a subclass can override to supply another
   * AutoCompletePresenter; onViewReady and onDestroyView cast the presenter to that type.
   */
  @Override protected BasePresenter createPresenter() {
    return createModel();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_auto_complete;
  }

  @Override protected void initViews() {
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
   * The adapter is created here, so filterSuggestions and applySearchKeyword do nothing if they
   * are called before this runs.
   */
  @Override protected void bindEvents() {
    ((AutoCompleteFragmentBinder) binding).suggestionList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    adapter = new AutoCompleteAdapter();
    ((AutoCompleteFragmentBinder) binding).suggestionList.setAdapter(adapter);
    adapter.applyFilter();

    adapter.setListener(new AutoCompleteAdapter.OnAutocompleteActionListener() {
      @Override public void onItemClick(int position) {
        // A tap is dropped when no listener is registered.
        if (null != listener) {
          listener.onKeywordSelected(adapter.getItem(position));
        }
      }

      @Override public void onItemDelete(int position) {
        // Deleting or clearing only changes the adapter; the change reaches the presenter when
        // onDestroyView saves the adapter's history.
        adapter.remove(position);
      }

      @Override public void onClearClick() {
        adapter.clear();
      }
    });
  }

  @Override protected void onViewReady() {
    adapter.setHistory(((AutoCompletePresenter) presenter).loadKeywords());

    // TextUtils.isEmpty also covers null, so a missing defaultKeyword skips both filtering and
    // applying.
    if (!TextUtils.isEmpty(defaultKeyword)) {
      adapter.filter(defaultKeyword);
      adapter.applyKeyword(defaultKeyword);
    }
  }

  @Override public void onDestroyView() {
    ((AutoCompletePresenter) presenter).saveKeywords(adapter.getHistory());
    super.onDestroyView();
  }

  public void setListener(OnKeywordSelectedListener listener) {
    this.listener = listener;
  }

  public void filterSuggestions(String keyword) {
    // Null-guarded because the host may call this from its text watcher before bindEvents has
    // created the adapter.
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
