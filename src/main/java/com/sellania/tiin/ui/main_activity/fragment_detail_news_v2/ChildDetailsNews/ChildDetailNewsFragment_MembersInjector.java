/*
 * Fills the fragment's package-visible presenter field from a provider, calling get() once per
 * injection.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildDetailNewsFragment_MembersInjector implements MembersInjector<ChildDetailNewsFragment> {
  private final Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> presenterProvider;

  public ChildDetailNewsFragment_MembersInjector(
      Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChildDetailNewsFragment> create(
      Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> presenterProvider) {
    return new ChildDetailNewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChildDetailNewsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, which throws NullPointerException for a null fragment, this assigns
   * without checking.
   */
  public static void injectMPresenter(
      ChildDetailNewsFragment instance,
      Provider<ChildDetailNewsPresenter<ChildDetailNewsMvpView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
