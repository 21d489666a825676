/*
 * Supplies SearchMvpPresenter by fetching a SearchPresenter from providerProvider and routing it
 * through ActivityModule.provideSearchPresenter, which returns that same object. A null result
 * makes get() throw a NullPointerException carrying a fixed message. The factory holds no
 * presenter itself.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_search.SearchMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchMvpView;
import com.sellania.tiin.ui.main_activity.fragment_search.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSearchPresenterFactory
    implements Factory<SearchMvpPresenter<SearchMvpView>> {
  public final ActivityModule module;

  public final Provider<SearchPresenter<SearchMvpView>> providerProvider;

  public ActivityModule_ProvideSearchPresenterFactory(
      ActivityModule module,
      Provider<SearchPresenter<SearchMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SearchMvpPresenter<SearchMvpView> get() {
    // The provider is called before the module, and the module's answer is null-checked, not the
    // provider's; the module passes the provider's presenter straight back, so either null ends in
    // the same exception.
    return Preconditions.checkNotNull(
        module.provideSearchPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchMvpPresenter<SearchMvpView>> create(
      ActivityModule module,
      Provider<SearchPresenter<SearchMvpView>> providerProvider) {
    return new ActivityModule_ProvideSearchPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideSearchPresenter(SearchPresenter)}. */
  public static SearchMvpPresenter<SearchMvpView> proxyProvideSearchPresenter(
      ActivityModule instance, SearchPresenter<SearchMvpView> presenter) {
    return instance.provideSearchPresenter(presenter);
  }
}
