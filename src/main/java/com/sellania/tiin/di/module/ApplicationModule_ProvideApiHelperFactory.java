/*
 * Dagger factory for the ApiHelper binding. get() takes an AppApiHelper from appApiHelperProvider
 * and passes it through ApplicationModule.provideApiHelper, so callers receive that object typed
 * as the interface. The factory holds no instance of its own, so each get() asks the provider
 * again. create() builds a factory from a module and a provider. proxyProvideApiHelper calls the
 * module method directly, skipping the null check.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.data.remote.ApiHelper;
import com.sellania.tiin.data.remote.AppApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  public final ApplicationModule module;
  public final Provider<AppApiHelper> appApiHelperProvider;

  public ApplicationModule_ProvideApiHelperFactory(
      ApplicationModule module, Provider<AppApiHelper> appApiHelperProvider) {
    this.module = module;
    this.appApiHelperProvider = appApiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    // A null result from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideApiHelper(appApiHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHelper> create(
      ApplicationModule module, Provider<AppApiHelper> appApiHelperProvider) {
    return new ApplicationModule_ProvideApiHelperFactory(module, appApiHelperProvider);
  }

  /** Proxies {@link ApplicationModule#provideApiHelper(AppApiHelper)}. */
  public static ApiHelper proxyProvideApiHelper(
      ApplicationModule instance, AppApiHelper appApiHelper) {
    return instance.provideApiHelper(appApiHelper);
  }
}
