/*
 * Dagger factory that supplies the Application by calling provideApplication() on the held module,
 * which returns the object passed to the module's constructor. Because get() rejects null with
 * NullPointerException, a module built with a null Application fails when it is injected.
 * proxyProvideApplication skips that check.
 */
package com.sellania.tiin.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApplication()}. */
  public static Application proxyProvideApplication(ApplicationModule instance) {
    return instance.provideApplication();
  }
}
