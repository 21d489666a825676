/*
 * Sets the fragment's presenter field from a Provider. injectMembers rejects a null fragment with
 * a NullPointerException, while the static injectMPresenter assigns without that check. Every call
 * takes the presenter from the provider again.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  public final Provider<VideoPresenter<VideoMvpView>> presenterProvider;

  public VideoFragment_MembersInjector(
      Provider<VideoPresenter<VideoMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoPresenter<VideoMvpView>> presenterProvider) {
    return new VideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectMPresenter(
      VideoFragment instance, Provider<VideoPresenter<VideoMvpView>> mPresenterProvider) {
    instance.presenter = mPresenterProvider.get();
  }
}
