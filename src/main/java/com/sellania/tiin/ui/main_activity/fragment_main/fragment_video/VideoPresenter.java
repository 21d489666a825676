/*
 * Requests pages of video items from the DataManager, subscribing on the io scheduler and
 * delivering results on the Android main thread. getList passes its result to showList and
 * getLoadMoreList passes its result to showLoadMoreList. Both then call showProgress(false), and
 * any error stops the spinner and calls showError. Each subscription is added to the injected
 * CompositeDisposable, and every callback returns first when no view is attached.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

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

public class VideoPresenter<V extends VideoMvpView> extends BasePresenter<V>
        implements VideoMvpPresenter<V> {

    @Inject
    public VideoPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }

    @Override
    public void getList(int page, int pageSize) {
        // Both methods use the same observable and differ only in the view callback, so a first
        // page replaces the list while a later page is appended.
        getCompositeDisposable().add(getDataManager()
                .getListVideoObservable(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNews>() {
                    @Override
                    public void accept(@NonNull ResponseNews responseNews) {
                        // Skips the view when a result arrives after the view has detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        // showList runs before showProgress(false), so the items are in place when
                        // the spinner stops.
                        getMvpView().showList(responseNews);
                        getMvpView().showProgress(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        // The spinner is stopped before the error views are shown, the same order
                        // as on success.
                        getMvpView().showProgress(false);
                        getMvpView().showError();
                    }
                }));
    }

    @Override
    public void getLoadMoreList(int page, int pageSize) {
        getCompositeDisposable().add(getDataManager()
                .getListVideoObservable(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNews>() {
                    @Override
                    public void accept(@NonNull ResponseNews responseNews) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // showLoadMoreList returns early on a null response, but the next line
                        // still stops the spinner.
                        getMvpView().showLoadMoreList(responseNews);
                        getMvpView().showProgress(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        getMvpView().showProgress(false);
                        getMvpView().showError();
                    }
                }));
    }
}
