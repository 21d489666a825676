/*
 * Builds a new MainDetailNewsPresenter on every get call. It takes one value from each of the
 * three providers for the constructor, then passes the instance through the members injector
 * before returning it.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainDetailNewsPresenter_Factory<V extends MainDetailNewsMvpView> implements Factory<MainDetailNewsPresenter<V>> {
  /**
   * Applied after construction, so members set this way are only filled once the constructor has
   * finished.
   */
  public final MembersInjector<MainDetailNewsPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public MainDetailNewsPresenter_Factory(
      MembersInjector<MainDetailNewsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MainDetailNewsPresenter<V> get() {
    // Each call asks all three providers again. Whether presenters share a data manager, scheduler
    // provider or composite disposable depends on what those providers return.
    return MembersInjectors.injectMembers(
        membersInjector, new MainDetailNewsPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that wraps the four arguments in a new factory without checking them.
   * Nothing is built until get is called.
   */
  public static <V extends MainDetailNewsMvpView> Factory<MainDetailNewsPresenter<V>> create(
      MembersInjector<MainDetailNewsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MainDetailNewsPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
