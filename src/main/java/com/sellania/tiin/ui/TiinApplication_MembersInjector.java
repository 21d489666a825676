/*
 * Dagger members injector that fills TiinApplication.mDataManager. It draws one DataManager from
 * its provider for each call, so it is called from TiinApplication.onCreate through
 * component.inject(this).
 */
package com.sellania.tiin.ui;

import com.sellania.tiin.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TiinApplication_MembersInjector implements MembersInjector<TiinApplication> {
  public final Provider<DataManager> dataManagerProvider;

  public TiinApplication_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TiinApplication> create(Provider<DataManager> dataManagerProvider) {
    return new TiinApplication_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(TiinApplication instance) {
    // A null application is refused before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManager = dataManagerProvider.get();
  }

  /**
   * Static form for the single field. It takes the provider as an argument and has no null check,
   * unlike injectMembers.
   */
  public static void injectMDataManager(TiinApplication instance, Provider<DataManager> mDataManager) {
    instance.mDataManager = mDataManager.get();
  }
}
