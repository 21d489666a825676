/*
 * Builds DetailPicturePresenter instances for dependency injection. Each get() asks the three
 * providers for a data manager, a scheduler provider and a composite disposable. It constructs the
 * presenter with them, then hands the presenter to the members injector so that any field
 * injection runs after construction. The static create method only wraps the four arguments in a
 * new factory.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DetailPicturePresenter_Factory<V extends DetailPictureMvpView>
    implements Factory<DetailPicturePresenter<V>> {
  /**
   * Applied to every presenter after its constructor runs. injectMembers returns the same instance
   * it was given.
   */
  public final MembersInjector<DetailPicturePresenter<V>> membersInjector;

  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public DetailPicturePresenter_Factory(
      MembersInjector<DetailPicturePresenter<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.membersInjector = membersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DetailPicturePresenter<V> get() {
    // Provider values are requested on every call in constructor order: data manager, scheduler
    // provider, then composite disposable.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DetailPicturePresenter<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  public static <V extends DetailPictureMvpView>
      Factory<DetailPicturePresenter<V>> create(
          MembersInjector<DetailPicturePresenter<V>> membersInjector,
          Provider<DataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider) {
    // Type parameter V is carried through, so one factory yields presenters for a single view
    // type.
    return new DetailPicturePresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }
}
