package com.sellania.tiin.ui.video_detail_activity;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

/**
 * Scoped to the activity by the PerActivity annotation.
 */
@PerActivity
public interface DetailVideoMvpPresenter<V extends DetailVideoMvpView> extends MvpPresenter<V> {
    /**
     * Requests one page of the videos that follow videoId; they go to showList.
     */
    void getList(int videoId, int page, int pageSize);

    /**
     * Same request; the results go to showLoadMoreList instead.
     */
    void getLoadMoreList(int videoId, int page, int pageSize);
}
