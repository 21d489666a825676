/*
 * Dagger factory that builds PicturePresenter instances. Each get() call takes a DataManager,
 * SchedulerProvider and CompositeDisposable from the stored providers, constructs a new presenter
 * with them, and passes it through the members injector before returning it. The static create
 * method returns a Factory with these four collaborators wired in.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PicturePresenter_Factory<V extends PictureMvpView>
        implements Factory<PicturePresenter<V>> {
    /**
     * Applies field and method injection to the presenter after its constructor has run.
     */
    public final MembersInjector<PicturePresenter<V>> membersInjector;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public PicturePresenter_Factory(
            MembersInjector<PicturePresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Builds a new presenter on every call, so whether callers share one instance depends on how
     * this factory is wrapped.
     */
    @Override
    public PicturePresenter<V> get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new PicturePresenter<V>(
                        dataManagerProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()));
    }

    public static <V extends PictureMvpView> Factory<PicturePresenter<V>> create(
            MembersInjector<PicturePresenter<V>> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new PicturePresenter_Factory<>(
                membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }
}
