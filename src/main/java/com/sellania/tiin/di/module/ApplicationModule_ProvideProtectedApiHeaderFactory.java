/*
 * Dagger factory for ApiHeader.ProtectedApiHeader. get() fetches the @ApiInfo key from
 * apiKeyProvider and passes it to provideProtectedApiHeader, which builds a new header on every
 * call. The factory keeps no instance of its own. The static proxy builds the header from a key
 * the caller supplies and skips the null check that get() applies.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.data.remote.ApiHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProtectedApiHeaderFactory
    implements Factory<ApiHeader.ProtectedApiHeader> {
  public final ApplicationModule module;
  public final Provider<String> apiKeyProvider;

  public ApplicationModule_ProvideProtectedApiHeaderFactory(
      ApplicationModule module, Provider<String> apiKeyProvider) {
    this.module = module;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public ApiHeader.ProtectedApiHeader get() {
    // The key provider is asked first, so a failure there surfaces before the module runs.
    return Preconditions.checkNotNull(
        module.provideProtectedApiHeader(apiKeyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHeader.ProtectedApiHeader> create(
      ApplicationModule module, Provider<String> apiKeyProvider) {
    return new ApplicationModule_ProvideProtectedApiHeaderFactory(module, apiKeyProvider);
  }

  /** Proxies {@link ApplicationModule#provideProtectedApiHeader(String)}. */
  public static ApiHeader.ProtectedApiHeader proxyProvideProtectedApiHeader(
      ApplicationModule instance, String apiKey) {
    return instance.provideProtectedApiHeader(apiKey);
  }
}
