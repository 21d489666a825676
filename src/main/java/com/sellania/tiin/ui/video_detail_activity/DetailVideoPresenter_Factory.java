/*
 * Builds DetailVideoPresenter instances for the dependency graph. Each get call creates a new
 * presenter, pulling the data manager, scheduler provider and composite disposable from their
 * providers at that moment, then runs the members injector on it before returning it. create is a
 * static shortcut over the constructor that lets V be inferred.
 */
package com.sellania.tiin.ui.video_detail_activity;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DetailVideoPresenter_Factory<V extends DetailVideoMvpView> implements Factory<DetailVideoPresenter<V>> {
  /**
   * Applied to each presenter right after construction, to fill any fields or methods marked for
   * injection.
   */
  public final MembersInjector<DetailVideoPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public DetailVideoPresenter_Factory(
      MembersInjector<DetailVideoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DetailVideoPresenter<V> get() {
    // Providers are asked once per call, so two presenters share a CompositeDisposable only if
    // that provider returns the same instance each time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DetailVideoPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static <V extends DetailVideoMvpView> Factory<DetailVideoPresenter<V>> create(
      MembersInjector<DetailVideoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DetailVideoPresenter_Factory<>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider);
  }
}
