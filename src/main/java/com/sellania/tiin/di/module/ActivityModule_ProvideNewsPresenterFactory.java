/*
 * Bridges NewsPresenter to NewsMvpPresenter. get() fetches the concrete presenter from
 * providerProvider, lets ActivityModule.provideNewsPresenter return it as the interface type, and
 * rejects null with a NullPointerException. Because no result is kept, a new presenter is returned
 * per call unless the provider reuses one.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideNewsPresenterFactory
    implements Factory<NewsMvpPresenter<NewsMvpView>> {
  public final ActivityModule module;

  public final Provider<NewsPresenter<NewsMvpView>> providerProvider;

  public ActivityModule_ProvideNewsPresenterFactory(
      ActivityModule module,
      Provider<NewsPresenter<NewsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NewsMvpPresenter<NewsMvpView> get() {
    // The provider is consulted anew on this call, so two injections of NewsMvpPresenter can
    // receive different objects.
    return Preconditions.checkNotNull(
        module.provideNewsPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsMvpPresenter<NewsMvpView>> create(
      ActivityModule module,
      Provider<NewsPresenter<NewsMvpView>> providerProvider) {
    return new ActivityModule_ProvideNewsPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideNewsPresenter(NewsPresenter)}. */
  public static NewsMvpPresenter<NewsMvpView> proxyProvideNewsPresenter(
      ActivityModule instance, NewsPresenter<NewsMvpView> presenter) {
    return instance.provideNewsPresenter(presenter);
  }
}
