/*
 * Empty Dagger module: the constructor ignores its Service and nothing is provided.
 */
package com.sellania.tiin.di.module;

import android.app.Service;

@dagger.Module
public class ServiceModule {
  public ServiceModule(Service service) {
  }
}
