/*
 * Singleton Dagger component, built from ApplicationModule, that injects the application and a
 * sync service.
 */
package com.sellania.tiin.di.component;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.di.module.ApplicationModule;
import com.sellania.tiin.service.SyncService;
import com.sellania.tiin.ui.TiinApplication;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

  void inject(TiinApplication app);

  void inject(SyncService service);

  /**
   * Exposes DataManager to dependent components such as ActivityComponent.
   */
  DataManager getDataManager();

}
