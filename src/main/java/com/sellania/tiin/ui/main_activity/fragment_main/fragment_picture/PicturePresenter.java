/*
 * Requests pages of pictures from the DataManager and forwards each response to the attached
 * PictureMvpView. Both methods subscribe on RxJava's io scheduler, deliver on the Android main
 * thread, and register the subscription in the base presenter's CompositeDisposable. They differ
 * only in whether success goes to showList or to showLoadMoreList. Every callback first checks
 * that a view is attached, so results that arrive after onDetach are dropped.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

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

public class PicturePresenter<V extends PictureMvpView> extends BasePresenter<V> implements PictureMvpPresenter<V> {

    @Inject
    public PicturePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Loads a first page. Success replaces the view's list and then stops the spinner; failure
     * stops the spinner and then shows the error views.
     */
    @Override
    public void getList(int currentPage, int pageSize) {
        getCompositeDisposable().add(
                getDataManager().getListPictureObservable(currentPage,pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseNews>() {
                                       @Override
                                       public void accept(@NonNull ResponseNews responseNews) {
                                           // The check runs on the main thread just before the
                                           // view is touched, because the request may finish after
                                           // the view has gone.
                                           if (!isViewAttached()) {
                                               return;
                                           }
                                           getMvpView().showList(responseNews);
                                           getMvpView().showProgress(false);
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        // In PictureFragment, showProgress(false) only stops
                                        // refreshing, so the error views that showError then
                                        // reveals stay visible.
                                        getMvpView().showProgress(false);
                                        getMvpView().showError();
                                    }
                                })
        );
    }

    /**
     * Appends the next page through showLoadMoreList. On failure the error views are shown, and
     * the fragment's isLoading stays set until its next showProgress(true).
     */
    @Override
    public void getLoadMoreList(int currentPage, int pageSize) {
        getCompositeDisposable().add(
                getDataManager().getListPictureObservable(currentPage,pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseNews>() {
                                       @Override
                                       public void accept(@NonNull ResponseNews responseNews) {
                                           if (!isViewAttached()) {
                                               return;
                                           }
                                           getMvpView().showLoadMoreList(responseNews);
                                           // Calling showProgress(false) after appending only
                                           // clears any pull-to-refresh spinner and leaves the
                                           // loading footer alone.
                                           getMvpView().showProgress(false);
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        getMvpView().showProgress(false);
                                        getMvpView().showError();
                                    }
                                })
        );
    }
}
