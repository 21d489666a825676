/*
 * Loads related news for a news id through the data manager and hands the outcome to the attached
 * view.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.BasePresenter;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MainDetailNewsPresenter<V extends MainDetailNewsMvpView> extends BasePresenter<V>
        implements MainDetailNewsMvpPresenter<V> {

    @Inject
    public MainDetailNewsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getList(int id) {

        // The request runs on an IO thread and delivers on the Android main thread. Its disposable
        // is added to the composite held by the base presenter, alongside the presenter's other
        // subscriptions.
        getCompositeDisposable().add(getDataManager().getListRelated(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseNews>() {
                    @Override
                    public void accept(ResponseNews response) {
                        // A result that arrives after the view detached is dropped, so a destroyed
                        // fragment is never called.
                        if (!isViewAttached()) {
                            return;
                        }
                        // On success the list comes first, then showProgress(false).
                        getMvpView().showList(response);
                        getMvpView().showProgress(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The error path calls showProgress(false) first, then passes null to
                        // showList. The fragment treats that null as a failure and may retry.
                        getMvpView().showProgress(false);
                        getMvpView().showList(null);
                    }
                }));
    }

}
