/*
 * Holds the collaborators every presenter shares: data, schedulers and one CompositeDisposable. A
 * subclass reaches them through the getters and should check isViewAttached before using
 * getMvpView, which returns null after onDetach.
 */
package com.sellania.tiin.ui.base;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds its view between onAttach and onDetach. Requests the presenter starts go into its
 * CompositeDisposable and are disposed on detach.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable;
    private V mvpView;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // A disposed CompositeDisposable stays disposed, and RxJava disposes anything added to it
        // afterwards at once, so requests started after detach do not run on.
        compositeDisposable.dispose();
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
