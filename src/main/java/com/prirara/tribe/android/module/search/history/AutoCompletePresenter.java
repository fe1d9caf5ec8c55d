/*
 * Declares loading and saving of the autocomplete keyword history as a plain list of strings, on
 * top of BasePresenter.
 */
package com.prirara.tribe.android.module.search.history;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface AutoCompletePresenter extends BasePresenter {

    /**
     * 读取本地保存的自动补全关键字
     */
    List<String> loadKeywords();

    /**
     * 保存自动补全关键字
     */
    void saveKeywords(List<String> history);

}
