/*
 * Stores the keyword history as one string under the key "search_keywords" in the application
 * cache. It joins the list on save and splits it on load through CollectionUtils, so both methods
 * must keep the same key and the same join and split pair.
 */
package com.prirara.tribe.android.module.search.history.prefs;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.search.history.AutoCompletePresenter;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.List;

public class AutoCompletePresenterImpl extends BasePresenter implements AutoCompletePresenter {

    @Override
    public List<String> loadKeywords() {
        return CollectionUtils.split(MagicTribeApplication.getCache().getString("search_keywords"));
    }

    @Override
    public void saveKeywords(List<String> history) {
        MagicTribeApplication.getCache().putString("search_keywords", CollectionUtils.join(history));
    }

}
