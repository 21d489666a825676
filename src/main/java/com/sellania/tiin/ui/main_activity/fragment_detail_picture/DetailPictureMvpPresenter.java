/*
 * Presenter contract for the picture detail screen, whose single request loads the picture list
 * for one news id.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface DetailPictureMvpPresenter<V extends DetailPictureMvpView> extends MvpPresenter<V> {
  void getList(int newsId);
}
