/*
 * Returns the result of ActivityModule.provideSchedulerProvider after a null check. That method
 * constructs a new AppSchedulerProvider each time and nothing here keeps it, so consecutive get()
 * calls return distinct objects typed only as SchedulerProvider.
 */
package com.sellania.tiin.di.module;

import com.sellania.tiin.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSchedulerProviderFactory
    implements Factory<SchedulerProvider> {
  public final ActivityModule module;

  public ActivityModule_ProvideSchedulerProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.provideSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideSchedulerProviderFactory(module);
  }

  /** Proxies {@link ActivityModule#provideSchedulerProvider()}. */
  public static SchedulerProvider proxyProvideSchedulerProvider(ActivityModule instance) {
    // The same module call without the null check.
    return instance.provideSchedulerProvider();
  }
}
