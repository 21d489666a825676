/*
 * Sets FragmentDetailPicture's presenter field from a provider. injectMembers rejects a null
 * fragment, and the static injectMPresenter makes the same assignment with a provider the caller
 * supplies.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentDetailPicture_MembersInjector
    implements MembersInjector<FragmentDetailPicture> {
  public final Provider<DetailPicturePresenter<DetailPictureMvpView>> presenterProvider;

  public FragmentDetailPicture_MembersInjector(
      Provider<DetailPicturePresenter<DetailPictureMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FragmentDetailPicture> create(
      Provider<DetailPicturePresenter<DetailPictureMvpView>> presenterProvider) {
    return new FragmentDetailPicture_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FragmentDetailPicture instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already assigned, and asks the provider again on each call.
    instance.presenter = presenterProvider.get();
  }

  public static void injectMPresenter(FragmentDetailPicture instance,
      Provider<DetailPicturePresenter<DetailPictureMvpView>> mPresenterProvider) {
    // Performs no null check, unlike injectMembers, so a null instance fails on the assignment.
    instance.presenter = mPresenterProvider.get();
  }
}
