package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface NewsMvpPresenter<V extends NewsMvpView> extends MvpPresenter<V> {
    /**
     * categoryId and page come from the view's state. limit is the page size, which is 10 in
     * NewsFragment.
     */
    void getList(int categoryId, int page, int limit);

    void getLoadMoreList(int categoryId, int page, int limit);
}
