/*
 * Dagger factory for AppApiHelper: get fetches an ApiHeader from its provider and builds a new
 * helper on each call, create wraps the provider, and newAppApiHelper builds one from a header
 * already at hand.
 */
package com.sellania.tiin.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  public final Provider<ApiHeader> apiHeaderProvider;

  public AppApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
  }

  @Override
  public AppApiHelper get() {
    return new AppApiHelper(apiHeaderProvider.get());
  }

  public static Factory<AppApiHelper> create(Provider<ApiHeader> apiHeaderProvider) {
    return new AppApiHelper_Factory(apiHeaderProvider);
  }

  /** Proxies {@link AppApiHelper#AppApiHelper(ApiHeader)}. */
  public static AppApiHelper newAppApiHelper(ApiHeader apiHeader) {
    return new AppApiHelper(apiHeader);
  }
}
