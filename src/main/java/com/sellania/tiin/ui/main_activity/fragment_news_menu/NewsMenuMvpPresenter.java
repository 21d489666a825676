/*
 * Declares the two list requests the news menu view makes: a first-page load and a follow-on page
 * load, with the same parameters.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface NewsMenuMvpPresenter<V extends NewsMenuMvpView> extends MvpPresenter<V> {
    void getList(int category_id, int page, int limit,int link_hidden);

    void getLoadMoreList(int category_id, int page, int limit,int link_hidden);
}
