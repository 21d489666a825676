/*
 * Fills the fragment's injected presenter field with whatever the provider returns for that call.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainDetailNewsFragment_MembersInjector implements MembersInjector<MainDetailNewsFragment> {
  public final Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> presenterProvider;

  public MainDetailNewsFragment_MembersInjector(
      Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainDetailNewsFragment> create(
      Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> presenterProvider) {
    return new MainDetailNewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainDetailNewsFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that makes the same assignment for a given instance, but without the null
   * check, so a null instance fails on the field write.
   */
  public static void injectMPresenter(
      MainDetailNewsFragment instance,
      Provider<MainDetailNewsPresenter<MainDetailNewsMvpView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
