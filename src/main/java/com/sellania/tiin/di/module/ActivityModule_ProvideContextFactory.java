/*
 * Delivers the module's activity as a Context for the ActivityContext-qualified binding. The
 * qualifier sits on the module method; this factory only calls that method and rejects a null
 * result with a NullPointerException.
 */
package com.sellania.tiin.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  public final ActivityModule module;

  public ActivityModule_ProvideContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvideContextFactory(module);
  }

  /** Proxies {@link ActivityModule#provideContext()}. */
  public static Context proxyProvideContext(ActivityModule instance) {
    return instance.provideContext();
  }
}
