/*
 * Creates a new NewsMenuPresenter on every get call. It takes a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers, passes them to the constructor, then runs the members
 * injector on the new instance before returning it.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NewsMenuPresenter_Factory<V extends NewsMenuMvpView>
    implements Factory<NewsMenuPresenter<V>> {
  /**
   * Applied to each new presenter after construction.
   */
  private final MembersInjector<NewsMenuPresenter<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public NewsMenuPresenter_Factory(
      MembersInjector<NewsMenuPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public NewsMenuPresenter<V> get() {
    // Each provider's get is called once per presenter built, so whether presenters share a
    // CompositeDisposable depends on what that provider returns.
    NewsMenuPresenter<V> instance =
        new NewsMenuPresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Runs after the constructor, so constructor-supplied dependencies are already in place when
    // members are injected.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The static create lets callers build the factory for any view type V without writing the type
   * arguments on the constructor.
   */
  public static <V extends NewsMenuMvpView> Factory<NewsMenuPresenter<V>> create(
      MembersInjector<NewsMenuPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new NewsMenuPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
