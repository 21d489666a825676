/*
 * Dagger factory for the DataManager binding. get() first takes an AppDataManager from
 * appDataManagerProvider, then hands it to provideDataManager, which returns that same object as
 * the interface type. The factory keeps nothing between calls: every get() asks the provider
 * again. The static proxy skips the provider and uses an AppDataManager the caller already has.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.data.AppDataManager;
import com.sellania.tiin.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  public final ApplicationModule module;
  public final Provider<AppDataManager> appDataManagerProvider;

  public ApplicationModule_ProvideDataManagerFactory(
      ApplicationModule module, Provider<AppDataManager> appDataManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  @Override
  public DataManager get() {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // DataManager.
    return Preconditions.checkNotNull(
        module.provideDataManager(appDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      ApplicationModule module, Provider<AppDataManager> appDataManagerProvider) {
    return new ApplicationModule_ProvideDataManagerFactory(module, appDataManagerProvider);
  }

  /** Proxies {@link ApplicationModule#provideDataManager(AppDataManager)}. */
  public static DataManager proxyProvideDataManager(
      ApplicationModule instance, AppDataManager appDataManager) {
    return instance.provideDataManager(appDataManager);
  }
}
