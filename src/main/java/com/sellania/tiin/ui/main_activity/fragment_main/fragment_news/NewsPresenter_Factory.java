/*
 * Dagger factory that builds NewsPresenter instances. Each get() call pulls a DataManager,
 * SchedulerProvider and CompositeDisposable from the stored providers, constructs a new presenter
 * with them, and runs the members injector on it before returning it. The static create method
 * returns a Factory with these providers wired in.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NewsPresenter_Factory<V extends NewsMvpView>
        implements Factory<NewsPresenter<V>> {
    /**
     * Applies field and method injection to the presenter after its constructor has run.
     */
    public final MembersInjector<NewsPresenter<V>> membersInjector;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public NewsPresenter_Factory(
            MembersInjector<NewsPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Builds a new presenter on every call, so any sharing or scoping of the result is left to
     * whatever wraps this factory.
     */
    @Override
    public NewsPresenter<V> get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new NewsPresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    public static <V extends NewsMvpView> Factory<NewsPresenter<V>> create(
            MembersInjector<NewsPresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new NewsPresenter_Factory<>(
                membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
