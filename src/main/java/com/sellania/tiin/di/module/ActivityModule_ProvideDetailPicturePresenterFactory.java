/*
 * Turns a Provider of the concrete DetailPicturePresenter into a Factory of its MVP interface.
 * Each get() takes a presenter from providerProvider, hands it to
 * ActivityModule.provideDetailPicturePresenter, which returns the same object, and fails with a
 * NullPointerException if the result is null. Only the module and the provider are kept, so
 * nothing is reused between calls unless that provider reuses it.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPictureMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPictureMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.DetailPicturePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideDetailPicturePresenterFactory
    implements Factory<DetailPictureMvpPresenter<DetailPictureMvpView>> {
  public final ActivityModule module;

  public final Provider<DetailPicturePresenter<DetailPictureMvpView>> providerProvider;

  public ActivityModule_ProvideDetailPicturePresenterFactory(
      ActivityModule module,
      Provider<DetailPicturePresenter<DetailPictureMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DetailPictureMvpPresenter<DetailPictureMvpView> get() {
    // Order matters here: the concrete presenter is fetched before the module method runs, so a
    // failure while building it surfaces from providerProvider.get() and the module is never
    // called.
    return Preconditions.checkNotNull(
        module.provideDetailPicturePresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailPictureMvpPresenter<DetailPictureMvpView>> create(
      ActivityModule module,
      Provider<DetailPicturePresenter<DetailPictureMvpView>> providerProvider) {
    return new ActivityModule_ProvideDetailPicturePresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideDetailPicturePresenter(DetailPicturePresenter)}. */
  public static DetailPictureMvpPresenter<DetailPictureMvpView> proxyProvideDetailPicturePresenter(
      ActivityModule instance, DetailPicturePresenter<DetailPictureMvpView> presenter) {
    return instance.provideDetailPicturePresenter(presenter);
  }
}
