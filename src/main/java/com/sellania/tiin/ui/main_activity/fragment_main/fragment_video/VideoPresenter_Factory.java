/*
 * Creates a VideoPresenter on each get() by taking a DataManager, a SchedulerProvider and a
 * CompositeDisposable from their providers. It then runs the members injector on the new instance
 * through MembersInjectors.injectMembers. create builds the factory from the same four arguments.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class VideoPresenter_Factory<V extends VideoMvpView>
    implements Factory<VideoPresenter<V>> {
  /**
   * Applied in get() to each new presenter after it is constructed.
   */
  public final MembersInjector<VideoPresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public VideoPresenter_Factory(
      MembersInjector<VideoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public VideoPresenter<V> get() {
    // Each call constructs a new presenter and asks every provider again, so any sharing of
    // instances depends on those providers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoPresenter<V>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()));
  }

  public static <V extends VideoMvpView> Factory<VideoPresenter<V>> create(
      MembersInjector<VideoPresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new VideoPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
