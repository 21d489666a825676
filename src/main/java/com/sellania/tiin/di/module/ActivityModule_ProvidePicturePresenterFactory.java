/*
 * Gives out PictureMvpPresenter by asking providerProvider for a PicturePresenter, passing it to
 * ActivityModule.providePicturePresenter and checking the returned value for null. The factory is
 * immutable once built: its two public final fields are set only by the constructor, which create
 * also calls.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PicturePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePicturePresenterFactory
    implements Factory<PictureMvpPresenter<PictureMvpView>> {
  public final ActivityModule module;

  /**
   * Consulted once per get(). Its scope, not this factory, decides whether callers share one
   * PicturePresenter.
   */
  public final Provider<PicturePresenter<PictureMvpView>> providerProvider;

  public ActivityModule_ProvidePicturePresenterFactory(
      ActivityModule module,
      Provider<PicturePresenter<PictureMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PictureMvpPresenter<PictureMvpView> get() {
    return Preconditions.checkNotNull(
        module.providePicturePresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureMvpPresenter<PictureMvpView>> create(
      ActivityModule module,
      Provider<PicturePresenter<PictureMvpView>> providerProvider) {
    return new ActivityModule_ProvidePicturePresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#providePicturePresenter(PicturePresenter)}. */
  public static PictureMvpPresenter<PictureMvpView> proxyProvidePicturePresenter(
      ActivityModule instance, PicturePresenter<PictureMvpView> presenter) {
    return instance.providePicturePresenter(presenter);
  }
}
