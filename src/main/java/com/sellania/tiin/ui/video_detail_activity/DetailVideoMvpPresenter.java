package com.sellania.tiin.ui.video_detail_activity;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

/**
 * Scoped to the activity by the PerActivity annotation.
 */
@PerActivity
public interface DetailVideoMvpPresenter<V extends DetailVideoMvpView> extends MvpPresenter<V> {
    /**
     * Requests one page of videos for categoryId; they go to showList.
     */
    void getList(int page, int pageSize, int categoryId);

    /**
     * Same request; the results go to showLoadMoreList instead.
     */
    void getLoadMoreList(int page, int pageSize, int categoryId);
}
