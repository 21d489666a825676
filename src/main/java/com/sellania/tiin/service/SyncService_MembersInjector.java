/*
 * Fills SyncService.mDataManager from a DataManager provider, with one provider.get() call per
 * injected service. The component builds the injector through create().
 */
package com.sellania.tiin.service;

import com.sellania.tiin.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  public final Provider<DataManager> dataManagerProvider;

  public SyncService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SyncService> create(Provider<DataManager> dataManagerProvider) {
    return new SyncService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // Rejects a null target up front with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManager = dataManagerProvider.get();
  }

  /**
   * Single-field variant that takes the provider as an argument. It has no null check of its own,
   * so a null instance ends in a NullPointerException from the field write.
   */
  public static void injectMDataManager(SyncService instance, Provider<DataManager> mDataManager) {
    instance.mDataManager = mDataManager.get();
  }
}
