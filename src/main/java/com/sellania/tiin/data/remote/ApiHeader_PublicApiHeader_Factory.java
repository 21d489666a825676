/*
 * Dagger factory for PublicApiHeader that reads the API key from its String provider on each get
 * and passes it to the constructor; newPublicApiHeader does the same with a key already at hand.
 */
package com.sellania.tiin.data.remote;

import com.sellania.tiin.data.remote.ApiHeader.PublicApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_PublicApiHeader_Factory implements Factory<PublicApiHeader> {
  public final Provider<String> apiKeyProvider;

  public ApiHeader_PublicApiHeader_Factory(Provider<String> apiKeyProvider) {
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public PublicApiHeader get() {
    // Nothing is cached here, so each call yields a distinct header object.
    return new PublicApiHeader(apiKeyProvider.get());
  }

  public static Factory<PublicApiHeader> create(Provider<String> apiKeyProvider) {
    return new ApiHeader_PublicApiHeader_Factory(apiKeyProvider);
  }

  /** Proxies {@link PublicApiHeader#PublicApiHeader(String)}. */
  public static PublicApiHeader newPublicApiHeader(String apiKey) {
    return new PublicApiHeader(apiKey);
  }
}
