/*
 * Serves ChildDetailNewsPresenter under its MVP interface by chaining two sources: a Provider for
 * the concrete presenter and the module's binding method. On each get() the provider is asked
 * first, its result passes through provideChildNewsPresenter, and the return value is checked for
 * null. The factory keeps no instance of its own, so whether the presenter is fresh or shared
 * depends only on the provider given to the constructor.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideChildNewsPresenterFactory
    implements Factory<ChildDetailNewsMvpPresenter<ChildDetailNewsMvpView>> {
  public final ActivityModule module;

  public final Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> providerProvider;

  public ActivityModule_ProvideChildNewsPresenterFactory(
      ActivityModule module,
      Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ChildDetailNewsMvpPresenter<ChildDetailNewsMvpView> get() {
    return Preconditions.checkNotNull(
        module.provideChildNewsPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChildDetailNewsMvpPresenter<ChildDetailNewsMvpView>> create(
      ActivityModule module,
      Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> providerProvider) {
    return new ActivityModule_ProvideChildNewsPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideChildNewsPresenter(ChildDetailNewsPresenter)}. */
  public static ChildDetailNewsMvpPresenter<ChildDetailNewsMvpView> proxyProvideChildNewsPresenter(
      ActivityModule instance, ChildDetailNewsPresenter<ChildDetailNewsMvpView> presenter) {
    // Skips the null check that get() applies, so a null from the module reaches the caller
    // unchanged.
    return instance.provideChildNewsPresenter(presenter);
  }
}
