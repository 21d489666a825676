/*
 * Presenter contract for the detail pager: getList loads related news for a news id.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface MainDetailNewsMvpPresenter<V extends MainDetailNewsMvpView> extends MvpPresenter<V> {
    void getList(int id);
}
