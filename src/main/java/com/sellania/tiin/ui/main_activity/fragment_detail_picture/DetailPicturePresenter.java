/*
 * Loads the picture list for a news id from the data manager and passes it to the attached view.
 * The request runs on the io scheduler, and its result is observed on the Android main thread. The
 * subscription goes into the composite disposable held by the base presenter. Success passes the
 * response to showList and then hides progress. Failure only hides progress, so no list is shown.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.BasePresenter;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DetailPicturePresenter<V extends DetailPictureMvpView> extends BasePresenter<V>
    implements DetailPictureMvpPresenter<V> {

  @Inject
  public DetailPicturePresenter(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }
  @Override
  public void getList(int newsId) {
    getCompositeDisposable().add(
        getDataManager().getListDetailPictureObservable(newsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ResponseNews>() {
              @Override
              public void accept(@NonNull ResponseNews responseNews) throws Exception {
                // Skips the callback when no view is attached, for example after the fragment
                // called onDetach while the request was in flight.
                if (!isViewAttached()) {
                  return;
                }
                getMvpView().showList(responseNews);
                getMvpView().showProgress(false);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                if (!isViewAttached()) {
                  return;
                }
                // The error itself is dropped here, and the view only leaves its loading state.
                getMvpView().showProgress(false);
              }
            }));
  }
}
