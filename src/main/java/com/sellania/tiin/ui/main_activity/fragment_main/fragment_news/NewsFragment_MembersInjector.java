/*
 * Fills NewsFragment's presenter field from a Provider, taking a fresh value from the provider on
 * each injection.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter<NewsMvpView>> presenterProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter<NewsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<NewsPresenter<NewsMvpView>> presenterProvider) {
    return new NewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Injecting into null fails immediately with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this variant does not check the instance for null.
   */
  public static void injectMPresenter(
      NewsFragment instance, Provider<NewsPresenter<NewsMvpView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
