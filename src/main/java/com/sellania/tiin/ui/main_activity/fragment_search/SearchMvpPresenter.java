/*
 * Contract for a search presenter: request a first page of results for a keyword, or request a
 * further page through a separate load-more call.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface SearchMvpPresenter<V extends SearchMvpView> extends MvpPresenter<V> {
    void getList(int page, int pageSize, String keyword);

    void getLoadMoreList(int page, int pageSize,String keyword);
}
