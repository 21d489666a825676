package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface VideoMvpPresenter<V extends VideoMvpView> extends MvpPresenter<V> {
    /**
     * page starts at 1. unit is the page size, and the fragment passes 10.
     */
    void getList(int page, int unit);

    void getLoadMoreList(int page, int unit);
}
