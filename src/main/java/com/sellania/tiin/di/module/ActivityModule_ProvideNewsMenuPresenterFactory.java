/*
 * Produces NewsMenuMvpPresenter instances from two parts: the provider of the concrete
 * NewsMenuPresenter and the module method that retypes it. get() runs them in that order and
 * throws a NullPointerException if the module answers null. Nothing is stored between calls apart
 * from those two references.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuMvpView;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.NewsMenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideNewsMenuPresenterFactory
    implements Factory<NewsMenuMvpPresenter<NewsMenuMvpView>> {
  public final ActivityModule module;

  public final Provider<NewsMenuPresenter<NewsMenuMvpView>> providerProvider;

  public ActivityModule_ProvideNewsMenuPresenterFactory(
      ActivityModule module,
      Provider<NewsMenuPresenter<NewsMenuMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NewsMenuMvpPresenter<NewsMenuMvpView> get() {
    return Preconditions.checkNotNull(
        module.provideNewsMenuPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsMenuMvpPresenter<NewsMenuMvpView>> create(
      ActivityModule module,
      Provider<NewsMenuPresenter<NewsMenuMvpView>> providerProvider) {
    return new ActivityModule_ProvideNewsMenuPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideNewsMenuPresenter(NewsMenuPresenter)}. */
  public static NewsMenuMvpPresenter<NewsMenuMvpView> proxyProvideNewsMenuPresenter(
      ActivityModule instance, NewsMenuPresenter<NewsMenuMvpView> presenter) {
    // Takes a presenter the caller already has and only retypes it through the module, without the
    // null check.
    return instance.provideNewsMenuPresenter(presenter);
  }
}
