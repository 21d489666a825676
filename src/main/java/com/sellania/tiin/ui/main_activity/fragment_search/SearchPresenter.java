/*
 * Runs keyword searches through the DataManager and hands each response to the attached view. Both
 * methods fetch on an io thread, deliver on the Android main thread, and add their subscription to
 * the shared CompositeDisposable, so disposing it cancels requests still in flight. They differ
 * only in which view callback receives the data: showList for getList and showLoadMoreList for
 * getLoadMoreList.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.ui.base.BasePresenter;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchPresenter<V extends SearchMvpView>
        extends BasePresenter<V> implements SearchMvpPresenter<V> {

    @Inject
    public SearchPresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void getList(int page, int pageSize, String keyword) {
        getCompositeDisposable().add(getDataManager().getSearchObservable(page, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseNews -> {
                    // A response that arrives after the view has detached is dropped rather than
                    // pushed to a screen that is gone.
                    if (!isViewAttached()) return;
                    getMvpView().showList(responseNews);
                    getMvpView().showProgress(false);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().showProgress(false);
                }));
    }

    @Override
    public void getLoadMoreList(int page, int pageSize,String keyword) {
        getCompositeDisposable().add(getDataManager().getSearchObservable(page, pageSize,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseNews -> {
                    // Same detach guard as getList; the page goes to showLoadMoreList so the view
                    // can handle it apart from a fresh search.
                    if (!isViewAttached()) return;
                    getMvpView().showLoadMoreList(responseNews);
                    getMvpView().showProgress(false);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().showProgress(false);
                }));
    }
}
