/*
 * View contract that the picture presenter drives: it receives the loaded response, and it shows
 * or hides its progress indicator.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface DetailPictureMvpView extends MvpView {
  void showList(ResponseNews responseNews);
  void showProgress(boolean openProgress);
}
