/*
 * Sets FragmentSearch's presenter field from a Provider. This is done either by an instance built
 * through create, which calls injectMembers, or by the static injectMPresenter. Each call takes a
 * fresh value from provider.get(), so whether fragments share a presenter depends on how the
 * provider is scoped.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSearch_MembersInjector implements MembersInjector<FragmentSearch> {
  public final Provider<SearchPresenter<SearchMvpView>> presenterProvider;

  public FragmentSearch_MembersInjector(Provider<SearchPresenter<SearchMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FragmentSearch> create(
      Provider<SearchPresenter<SearchMvpView>> presenterProvider) {
    return new FragmentSearch_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FragmentSearch instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectMPresenter(FragmentSearch instance,
      Provider<SearchPresenter<SearchMvpView>> mPresenterProvider) {
    instance.presenter = mPresenterProvider.get();
  }
}
