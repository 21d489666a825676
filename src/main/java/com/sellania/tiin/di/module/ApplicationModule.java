/*
 * Dagger module that supplies the app-wide objects. The Application given to the constructor is
 * returned both as itself and, under @ApplicationContext, as a Context. The DataManager and
 * ApiHelper interfaces are bound to their App* implementations. A protected API header is built
 * from the @ApiInfo key. DataManager, ApiHelper and the header are @Singleton bindings, so one
 * component shares one of each.
 */
package com.sellania.tiin.di.module;

import android.app.Application;
import android.content.Context;

import com.sellania.tiin.data.AppDataManager;
import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.data.remote.ApiHeader;
import com.sellania.tiin.data.remote.ApiHelper;
import com.sellania.tiin.data.remote.AppApiHelper;
import com.sellania.tiin.di.ApiInfo;
import com.sellania.tiin.di.ApplicationContext;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

  public final Application mApplication;

  public ApplicationModule(Application app) {
    this.mApplication = app;
  }

  @Provides
  public Application provideApplication() {
    return mApplication;
  }

  @Provides
  @ApplicationContext
  public Context provideContext() {
    // Returns the same object as provideApplication, typed as Context.
    return mApplication;
  }

  @Provides
  @Singleton
  public DataManager provideDataManager(AppDataManager appDataManager) {
    return appDataManager;
  }

  @Provides
  @Singleton
  public ApiHeader.ProtectedApiHeader provideProtectedApiHeader(@ApiInfo String apiKey) {
    // Long.parseLong runs on every call of this method, and a new header object is built each
    // time.
    return new ApiHeader.ProtectedApiHeader(
        apiKey, Long.parseLong("32151"), "");
  }

  @Provides
  @Singleton
  public ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
    return appApiHelper;
  }

  @ApiInfo
  @Provides
  public String provideApiKey() { return "abc"; }

}
