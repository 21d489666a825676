/*
 * Builds AppDataManager for Dagger. get() pulls a Context and an ApiHelper from the two providers
 * and constructs the manager. create wraps the providers in a factory, and newAppDataManager
 * constructs a manager from values that are already in hand.
 */
package com.sellania.tiin.data;

import android.content.Context;

import com.sellania.tiin.data.remote.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  public final Provider<Context> contextProvider;

  public final Provider<ApiHelper> apiHelperProvider;

  public AppDataManager_Factory(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public AppDataManager get() {
    // Each call asks both providers again and constructs a new manager, so two get() calls yield
    // distinct objects.
    return new AppDataManager(contextProvider.get(), apiHelperProvider.get());
  }

  public static Factory<AppDataManager> create(Provider<Context> contextProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new AppDataManager_Factory(contextProvider, apiHelperProvider);
  }

  public static AppDataManager newAppDataManager(Context context, ApiHelper apiHelper) {
    return new AppDataManager(context, apiHelper);
  }
}
