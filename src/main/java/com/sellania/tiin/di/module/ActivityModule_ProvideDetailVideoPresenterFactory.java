/*
 * Serves DetailVideoPresenter as DetailVideoMvpPresenter by pulling the concrete instance from its
 * Provider, passing it through ActivityModule.provideDetailVideoPresenter and rejecting a null
 * result. The module method is marked PerActivity, but nothing here caches. Each get() repeats
 * both the provider call and the module call, so one shared instance exists only if a caching
 * provider wraps this factory before use.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.video_detail_activity.DetailVideoMvpPresenter;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoMvpView;
import com.sellania.tiin.ui.video_detail_activity.DetailVideoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideDetailVideoPresenterFactory
    implements Factory<DetailVideoMvpPresenter<DetailVideoMvpView>> {
  public final ActivityModule module;

  public final Provider<DetailVideoPresenter<DetailVideoMvpView>> providerProvider;

  public ActivityModule_ProvideDetailVideoPresenterFactory(
      ActivityModule module,
      Provider<DetailVideoPresenter<DetailVideoMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DetailVideoMvpPresenter<DetailVideoMvpView> get() {
    return Preconditions.checkNotNull(
        module.provideDetailVideoPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailVideoMvpPresenter<DetailVideoMvpView>> create(
      ActivityModule module,
      Provider<DetailVideoPresenter<DetailVideoMvpView>> providerProvider) {
    return new ActivityModule_ProvideDetailVideoPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideDetailVideoPresenter(DetailVideoPresenter)}. */
  public static DetailVideoMvpPresenter<DetailVideoMvpView> proxyProvideDetailVideoPresenter(
      ActivityModule instance, DetailVideoPresenter<DetailVideoMvpView> presenter) {
    // Calls the module method directly, with neither the null check nor any scoping.
    return instance.provideDetailVideoPresenter(presenter);
  }
}
