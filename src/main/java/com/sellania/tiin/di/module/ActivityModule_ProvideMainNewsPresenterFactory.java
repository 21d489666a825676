/*
 * Each get() asks providerProvider for a MainDetailNewsPresenter, passes it through
 * ActivityModule.provideMainNewsPresenter and returns it typed as MainDetailNewsMvpPresenter. If
 * the module returns null, get() throws a NullPointerException with a fixed message. The static
 * create method and the constructor build the same object.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsMvpPresenter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsMvpView;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainNewsPresenterFactory
    implements Factory<MainDetailNewsMvpPresenter<MainDetailNewsMvpView>> {
  public final ActivityModule module;

  /**
   * Holds the source of the concrete presenter. It is queried on every get() and never at
   * construction, so building the factory does not build a presenter.
   */
  public final Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> providerProvider;

  public ActivityModule_ProvideMainNewsPresenterFactory(
      ActivityModule module,
      Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MainDetailNewsMvpPresenter<MainDetailNewsMvpView> get() {
    return Preconditions.checkNotNull(
        module.provideMainNewsPresenter(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainDetailNewsMvpPresenter<MainDetailNewsMvpView>> create(
      ActivityModule module,
      Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> providerProvider) {
    return new ActivityModule_ProvideMainNewsPresenterFactory(module, providerProvider);
  }

  /** Proxies {@link ActivityModule#provideMainNewsPresenter(MainDetailNewsPresenter)}. */
  public static MainDetailNewsMvpPresenter<MainDetailNewsMvpView> proxyProvideMainNewsPresenter(
      ActivityModule instance, MainDetailNewsPresenter<MainDetailNewsMvpView> presenter) {
    return instance.provideMainNewsPresenter(presenter);
  }
}
