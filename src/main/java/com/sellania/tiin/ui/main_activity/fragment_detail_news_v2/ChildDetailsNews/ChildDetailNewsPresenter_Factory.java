/*
 * Builds ChildDetailNewsPresenter instances for injection. Each get() pulls a DataManager,
 * SchedulerProvider and CompositeDisposable from its providers, constructs a new presenter with
 * them, then runs the members injector on it before returning it. create is a static shortcut for
 * the constructor that keeps the view type V generic.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChildDetailNewsPresenter_Factory<V extends ChildDetailNewsMvpView> implements Factory<ChildDetailNewsPresenter<V>> {
  private final MembersInjector<ChildDetailNewsPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ChildDetailNewsPresenter_Factory(
      MembersInjector<ChildDetailNewsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChildDetailNewsPresenter<V> get() {
    // A new presenter per call; whether its dependencies are shared depends on each provider's
    // scope.
    return
        MembersInjectors.injectMembers(
            membersInjector,
            new ChildDetailNewsPresenter<>(
                dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends ChildDetailNewsMvpView> Factory<ChildDetailNewsPresenter<V>> create(
      MembersInjector<ChildDetailNewsPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChildDetailNewsPresenter_Factory<>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
