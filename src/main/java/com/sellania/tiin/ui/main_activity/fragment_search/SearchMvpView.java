/*
 * Callbacks a search screen implements: results for a first page, results for a further page, and
 * switching its progress indicator.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface SearchMvpView extends MvpView {
    void showList(ResponseNews responseNews);

    void showProgress(boolean showProgress);

    void showLoadMoreList(ResponseNews responseNews);
}
