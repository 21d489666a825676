/*
 * Loads an article's detail and its related list from DataManager and hands each result, or null
 * on failure, to the attached view. Both requests run on the io scheduler, deliver on the Android
 * main thread, and add their subscriptions to the shared CompositeDisposable. Every callback first
 * checks isViewAttached, so responses arriving after onDetach are dropped rather than sent to a
 * destroyed view.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.BasePresenter;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ChildDetailNewsPresenter<V extends ChildDetailNewsMvpView> extends BasePresenter<V> implements ChildDetailNewsMvpPresenter<V> {


    @Inject
    public ChildDetailNewsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getDetailNews(int id) {
        getCompositeDisposable().add(getDataManager().getNewsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsModel>() {
                    @Override
                    public void accept(@NonNull NewsModel model) {
                        if (!isViewAttached())
                            return;
                        (getMvpView()).showList(model);
                        // Data reaches the view before showProgress(false); the error path
                        // reverses that order.
                        getMvpView().showProgress(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        if (!isViewAttached())
                            return;
                        getMvpView().showProgress(false);
                        // Failure is reported as null, which the fragment turns into a retry.
                        getMvpView().showList(null);
                    }
                }));
    }

    @Override
    public void getRelatedNews(int id) {
        getCompositeDisposable().add(getDataManager().getNewsRealted(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNews>() {
                    @Override
                    public void accept(ResponseNews responseModel) {
                        if (!isViewAttached())
                            return;
                        (getMvpView()).showNewsRelated(responseModel);
                        getMvpView().showProgress(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAttached())
                            return;
                        getMvpView().showProgress(false);
                        // Null here makes the fragment retry using its related-news counter.
                        getMvpView().showNewsRelated(null);

                    }
                }));
    }
}
