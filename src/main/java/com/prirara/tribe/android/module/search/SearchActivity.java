/*
 * Search screen that hosts two fragments in one container, a keyword suggestion list and a search
 * result feed, and shows one while hiding the other. Text changes filter the suggestions and bring
 * the suggestion list forward. A search from the button, the keyboard key or a tapped suggestion
 * logs an analytics event, hands the keyword to both fragments and shows the results. searchData
 * holds the current keywords and is bound to the layout; it and keywords are saved and restored
 * across recreation through ActivityNavigator.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.ActivitySearchBinding;
import com.prirara.tribe.android.model.entity.SearchData;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

import app.navigation.ActivityNavigator;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, BasePresenter>
  implements AutoCompleteFragment.OnKeywordSelectedListener {

  /**
   * Keyword from the launch arguments, written directly by SearchActivityArgs; it is only used to
   * fill searchData.keywords when that is empty.
   */
  String keywords;

  /**
   * Initialised here so beforeViewBound can read it; restoreState may replace the instance, which
   * is why onRestoreInstanceState binds it again.
   */
  SearchData searchData = new SearchData();

  private AutoCompleteFragment autoCompleteFragment;
  private FeedFragment resultFragment;
  /**
   * Lets the first text change that merely repeats the starting keyword keep the results visible;
   * it is cleared after that one change.
   */
  private boolean firstInput = true;

  /**
   * Tags used to find the same fragments again after the activity is recreated.
   */
  private static final String TAG_AUTO_COMPLETE = "search_auto_complete";
  private static final String TAG_RESULT = "search_result";

  @Override protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override public boolean isSupportSwipeBack() {
    return true;
  }

  @Override public void beforeViewBound() {
    ActivityNavigator.injectSearch(this);
    if (TextUtils.isEmpty(searchData.keywords)) {
      searchData.keywords = keywords;
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.saveSearchState(this, outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ActivityNavigator.restoreSearchState(this, savedInstanceState);
    binding.setSearchData(searchData);
  }

  @Override protected void initView() {
    autoCompleteFragment = (AutoCompleteFragment) getSupportFragmentManager()
      .findFragmentByTag(TAG_AUTO_COMPLETE);
    resultFragment = (FeedFragment) getSupportFragmentManager().findFragmentByTag(TAG_RESULT);
    // Reuse needs both fragments; if either is missing, new ones are built and added.
    boolean restored = autoCompleteFragment != null && resultFragment != null;

    if (!restored) {
      autoCompleteFragment = ActivityNavigator
        .searchFragmentBuilder(searchData.keywords)
        .build();
    }
    // Set on every path because the fragment's listener field is not part of its saved state.
    autoCompleteFragment.setListener(this);

    if (!restored) {
      resultFragment = ActivityNavigator.feedFragmentBuilder(FeedType.SEARCH)
        .keywords(searchData.keywords)
        .build();

      // Both fragments go into the same container, and visibility is switched with show and hide
      // instead of replacing one with the other.
      getSupportFragmentManager().beginTransaction()
        .add(R.id.container, autoCompleteFragment, TAG_AUTO_COMPLETE)
        .add(R.id.container, resultFragment, TAG_RESULT)
        .commit();
    }

    binding.closeButton.setOnClickListener(CloseClickListener.create(this));
    binding.searchButton.setOnClickListener(SearchClickListener.create(this));
    binding.clearButton.setOnClickListener(ClearClickListener.create(this));
    binding.keywordInput.setOnKeyListener(SearchKeyListener.create(this));
    binding.keywordInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text shows the clear button and enables search.
        boolean hasText = !TextUtils.isEmpty(s);
        binding.clearButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        binding.searchButton.setEnabled(hasText);

        if (autoCompleteFragment != null) {
          autoCompleteFragment.filterSuggestions(s.toString());
        }

        // before - count is nonzero only when the text length changes: typing one character gives
        // before 0 and count 1, so the difference is -1, while replacing one character with one
        // other gives 0 and is skipped.
        if (before - count != 0) {
          // The first length change whose text equals the starting keyword, such as the input
          // being filled with it, keeps the results showing; every other length change switches to
          // suggestions.
          if (firstInput && !TextUtils.isEmpty(s) && TextUtils.equals(searchData.keywords, s)) {
            firstInput = false;
          } else {
            showAutoCompleteFragment();
          }
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });

    // With no keyword, the screen opens on suggestions; otherwise it opens on the results for that
    // keyword.
    if (TextUtils.isEmpty(searchData.keywords)) {
      showAutoCompleteFragment();
    } else {
      showResultFragment();
    }

    // 打开输入法，并获取焦点
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    KeyboardUtils.showKeyboard(binding.keywordInput);
  }

  @Override protected void initData() {
    binding.setSearchData(searchData);
  }

  @Override protected void onPause() {
    super.onPause();

    KeyboardUtils.hideKeyboard(binding.keywordInput);
  }

  /**
   * Package-visible for SearchClickListener and SearchKeyListener. It reads searchData.keywords
   * rather than the input, and it needs both fragment fields already set by initView.
   */
  final void search() {
    Map<String, Object> properties = new HashMap<>();
    properties.put("query", searchData.keywords);
    Analytics.trackEventWithProperties("SEARCH_ISSUED", properties);

    // The suggestion list receives the keyword before the feed searches, then the results are
    // brought forward.
    autoCompleteFragment.applySearchKeyword(searchData.keywords);
    resultFragment.search(searchData.keywords);
    showResultFragment();

    KeyboardUtils.hideKeyboard(binding.keywordInput);
  }

  private void showResultFragment() {
    getSupportFragmentManager().beginTransaction()
      .show(resultFragment)
      .hide(autoCompleteFragment)
      .commit();
  }

  private void showAutoCompleteFragment() {
    getSupportFragmentManager().beginTransaction()
      .show(autoCompleteFragment)
      .hide(resultFragment)
      .commit();
  }

  @Override public void onKeywordSelected(String keyword) {
    // Clearing and then appending leaves the cursor after the keyword. Both edits pass through the
    // text watcher, which switches to suggestions, so search must run last to leave the results
    // showing.
    binding.keywordInput.setText("");
    binding.keywordInput.append(keyword);
    search();
  }

  @Override public void onBackPressed() {
    // The result feed gets the first chance to consume Back, and the activity handles it only when
    // the feed declines.
    if (resultFragment != null && resultFragment.handleBackPressed()) {
      return;
    }
    super.onBackPressed();
  }
}
