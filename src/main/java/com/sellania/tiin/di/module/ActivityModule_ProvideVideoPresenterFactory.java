/*
 * Each get() obtains a VideoPresenter from providerProvider and passes it to
 * ActivityModule.provideVideoPresenter, which returns that same object. If the result is null,
 * get() throws a NullPointerException with a fixed message. The factory keeps only the module and
 * the provider, so each call yields a new presenter unless the provider itself reuses one.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Serves VideoPresenter under its MVP interface. The class name follows the module method
 * provideVideoPresenter.
 */
public final class ActivityModule_ProvideVideoPresenterFactory
    implements Factory<VideoMvpPresenter<VideoMvpView>> {
  public final ActivityModule module;

  public final Provider<VideoPresenter<VideoMvpView>> providerProvider;

  public ActivityModule_ProvideVideoPresenterFactory(
      ActivityModule module,
      Provider<VideoPresenter<VideoMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public VideoMvpPresenter<VideoMvpView> get() {
    return Preconditions.checkNotNull(
        module.provideVideoPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoMvpPresenter<VideoMvpView>> create(
      ActivityModule module,
      Provider<VideoPresenter<VideoMvpView>> providerProvider) {
    return new ActivityModule_ProvideVideoPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideVideoPresenter(VideoPresenter)}. */
  public static VideoMvpPresenter<VideoMvpView> proxyProvideVideoPresenter(
      ActivityModule instance, VideoPresenter<VideoMvpView> presenter) {
    // Unlike get(), this accepts an already built presenter and applies no null check, so a null
    // argument comes back as null.
    return instance.provideVideoPresenter(presenter);
  }
}
