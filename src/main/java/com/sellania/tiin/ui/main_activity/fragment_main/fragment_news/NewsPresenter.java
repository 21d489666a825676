/*
 * Fetches pages of news for a category through the DataManager and hands each result to the
 * attached NewsMvpView. Both methods run the same request on the SchedulerProvider's io scheduler
 * and deliver it on its ui scheduler. Each subscription goes into the CompositeDisposable held by
 * the base presenter. The methods differ only in which view method receives the data and in what
 * happens on failure. The view must be attached with onAttach before any result can reach it,
 * because every callback returns early when no view is attached.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.BasePresenter;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class NewsPresenter<V extends NewsMvpView> extends BasePresenter<V> implements NewsMvpPresenter<V> {

    @Inject
    public NewsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Loads a first page. On success the view replaces its list through showList and the spinner
     * is stopped. On failure the spinner is stopped and the error views are shown.
     */
    @Override
    public void getList(int categoryId, int page, int pageSize) {
        getCompositeDisposable().add(
                getDataManager().getListNewsObservable(categoryId, page, pageSize)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(new Consumer<ResponseNews>() {
                                       @Override
                                       public void accept(@NonNull ResponseNews responseNews) {
                                           // A response that arrives after the view has detached
                                           // is dropped, so it never touches released views.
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
                                        // The spinner is stopped before showError, so the error
                                        // views are left visible with no refresh indicator over
                                        // them.
                                        getMvpView().showProgress(false);
                                        getMvpView().showError();
                                    }
                                })
        );
    }

    /**
     * Appends a further page through showLoadMoreList. A failed load-more only stops the spinner
     * and shows no error views, so the list already on screen stays unchanged.
     */
    @Override
    public void getLoadMoreList(int categoryId, int page, int pageSize) {
        getCompositeDisposable().add(
                getDataManager().getListNewsObservable(categoryId, page, pageSize)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(new Consumer<ResponseNews>() {
                                       @Override
                                       public void accept(@NonNull ResponseNews responseNews) {
                                           if (!isViewAttached()) {
                                               return;
                                           }
                                           getMvpView().showLoadMoreList(responseNews);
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
                                    }
                                })
        );
    }
}
