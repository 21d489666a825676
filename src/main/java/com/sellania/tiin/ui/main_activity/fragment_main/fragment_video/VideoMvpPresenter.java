package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface VideoMvpPresenter<V extends VideoMvpView> extends MvpPresenter<V> {
    /**
     * page starts at 1. The fragment passes 10 as pageSize.
     */
    void getList(int page, int pageSize);

    void getLoadMoreList(int page, int pageSize);
}
