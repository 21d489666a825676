/*
 * Fills FragmentNewsMenu's presenter field from a Provider, either through an instance holding the
 * provider or through the static helper that takes the provider directly.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentNewsMenu_MembersInjector implements MembersInjector<FragmentNewsMenu> {
  private final Provider<NewsMenuPresenter<NewsMenuMvpView>> presenterProvider;

  public FragmentNewsMenu_MembersInjector(
      Provider<NewsMenuPresenter<NewsMenuMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FragmentNewsMenu> create(
      Provider<NewsMenuPresenter<NewsMenuMvpView>> presenterProvider) {
    return new FragmentNewsMenu_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FragmentNewsMenu instance) {
    if (instance == null) {
      // A null fragment is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get, so whether fragments share a presenter depends only on what the
    // provider returns.
    instance.presenter = presenterProvider.get();
  }

  public static void injectMPresenter(
      FragmentNewsMenu instance,
      Provider<NewsMenuPresenter<NewsMenuMvpView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
