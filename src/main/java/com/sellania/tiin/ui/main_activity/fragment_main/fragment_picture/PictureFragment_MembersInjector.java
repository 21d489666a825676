/*
 * Dagger members injector that sets PictureFragment.presenter from a provider. The instance method
 * rejects a null fragment, but the static helper assigns without checking, so callers of the
 * helper must pass a non-null fragment.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureFragment_MembersInjector implements MembersInjector<PictureFragment> {

    public final Provider<PicturePresenter<PictureMvpView>> presenterProvider;

    public PictureFragment_MembersInjector(Provider<PicturePresenter<PictureMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PictureFragment> create(Provider<PicturePresenter<PictureMvpView>> presenterProvider) {
        return new PictureFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(PictureFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes a value from the provider, so repeated injection can hand over a
            // different presenter unless the provider is scoped.
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectMPresenter(PictureFragment instance, Provider<PicturePresenter<PictureMvpView>> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
