/*
 * Contract the picture screen uses to request a first page and then further pages, each by page
 * number and page size.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface PictureMvpPresenter<V extends PictureMvpView> extends MvpPresenter<V> {
    void getList(int currentPage, int pageSize);

    void getLoadMoreList(int currentPage, int pageSize);

}
