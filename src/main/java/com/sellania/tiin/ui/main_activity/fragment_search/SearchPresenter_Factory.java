/*
 * Builds SearchPresenter instances for the dependency graph. Each get call creates a new
 * presenter, pulling the data manager, scheduler provider and composite disposable from their
 * providers at that moment, then runs the members injector on it before returning it. create is a
 * static shortcut over the constructor that lets V be inferred.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchPresenter_Factory<V extends SearchMvpView> implements Factory<SearchPresenter<V>> {
  /**
   * Applied to each presenter right after construction, to fill any fields or methods marked for
   * injection.
   */
  public final MembersInjector<SearchPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchPresenter<V> get() {
    // Providers are asked once per call, so two presenters share a CompositeDisposable only if
    // that provider returns the same instance each time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchPresenter<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same four arguments.
   */
  public static <V extends SearchMvpView> Factory<SearchPresenter<V>> create(
      MembersInjector<SearchPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchPresenter_Factory<>(
        membersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider);
  }
}
