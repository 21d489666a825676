/*
 * Both requests make the same DataManager call and differ only in which view callback receives the
 * result. Each subscription runs on the io scheduler, delivers on the Android main thread and is
 * added to the composite disposable. On success the page goes to showList or showLoadMoreList, and
 * then progress is turned off. A failed first page also calls showError, while a failed load-more
 * only stops progress.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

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

public class NewsMenuPresenter<V extends NewsMenuMvpView> extends BasePresenter<V> implements NewsMenuMvpPresenter<V> {

    @Inject
    public NewsMenuPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getList(int category_id, int page, int limit,int link_hidden) {
        // subscribeOn(Schedulers.io()) keeps the request off the main thread, and observeOn puts
        // both consumers on the main thread, where view calls belong.
        getCompositeDisposable().add(getDataManager()
                .getListNewsObservable(category_id,page,limit,link_hidden).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<ResponseNews>() {
                            @Override
                            public void accept(@NonNull ResponseNews body) {
                                // The response can arrive after the view has detached, so no
                                // callback reaches a missing view.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The list is handed over before the spinner stops, so the swipe
                                // indicator stays visible until the items are added.
                                getMvpView().showList(body);
                                getMvpView().showProgress(false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // showError posts its views one second later, after the spinner
                                // has already stopped.
                                getMvpView().showProgress(false);
                                getMvpView().showError();
                            }
                        }));
    }

    @Override
    public void getLoadMoreList(int category_id, int page, int limit,int link_hidden) {
        getCompositeDisposable().add(getDataManager()
                .getListNewsObservable(category_id,page,limit,link_hidden).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<ResponseNews>() {
                            @Override
                            public void accept(@NonNull ResponseNews body) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().showLoadMoreList(body);
                                getMvpView().showProgress(false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Nothing else happens on failure, so the fragment's loading flag
                                // stays set until the next showProgress(true) resets it.
                                getMvpView().showProgress(false);
                            }
                        }));
    }
}
