/*
 * Dagger factory for ApiHeader: get pulls a public header and a protected header from their
 * providers and passes them to the injected constructor. create wraps two providers, and
 * newApiHeader builds the object directly from instances that already exist.
 */
package com.sellania.tiin.data.remote;

import com.sellania.tiin.data.remote.ApiHeader.ProtectedApiHeader;
import com.sellania.tiin.data.remote.ApiHeader.PublicApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
  public final Provider<PublicApiHeader> publicHeaderProvider;

  public final Provider<ProtectedApiHeader> protectedHeaderProvider;

  public ApiHeader_Factory(
      Provider<PublicApiHeader> publicHeaderProvider,
      Provider<ProtectedApiHeader> protectedHeaderProvider) {
    this.publicHeaderProvider = publicHeaderProvider;
    this.protectedHeaderProvider = protectedHeaderProvider;
  }

  @Override
  public ApiHeader get() {
    // Builds a new ApiHeader on every call and asks each provider again; this class keeps no
    // instance of its own.
    return new ApiHeader(publicHeaderProvider.get(), protectedHeaderProvider.get());
  }

  public static Factory<ApiHeader> create(
      Provider<PublicApiHeader> publicHeaderProvider,
      Provider<ProtectedApiHeader> protectedHeaderProvider) {
    return new ApiHeader_Factory(publicHeaderProvider, protectedHeaderProvider);
  }

  /** Proxies {@link ApiHeader#ApiHeader(PublicApiHeader, ProtectedApiHeader)}. */
  public static ApiHeader newApiHeader(
      PublicApiHeader publicHeader, ProtectedApiHeader protectedHeader) {
    return new ApiHeader(publicHeader, protectedHeader);
  }
}
