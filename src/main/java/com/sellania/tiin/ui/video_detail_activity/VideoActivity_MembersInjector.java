/*
 * Fills VideoActivity's presenter field from a Provider. create wraps the provider, and
 * injectMembers asks it for an instance on each call and assigns it, throwing on a null target.
 * injectMPresenter makes the same assignment without that check.
 */
package com.sellania.tiin.ui.video_detail_activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  public final Provider<DetailVideoPresenter<DetailVideoMvpView>> presenterProvider;

  public VideoActivity_MembersInjector(
      Provider<DetailVideoPresenter<DetailVideoMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<DetailVideoPresenter<DetailVideoMvpView>> presenterProvider) {
    return new VideoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether instances are shared depends on how
    // the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectMPresenter(
      VideoActivity instance, Provider<DetailVideoPresenter<DetailVideoMvpView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
