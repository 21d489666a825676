/*
 * Builds the application-wide object graph from one ApplicationModule. initialize links the
 * factories in dependency order: API key, then public and protected headers, ApiHeader, the API
 * helper, the context and finally the DataManager. That DataManager provider is then handed to the
 * member injectors for TiinApplication and SyncService. The constructor is private, so initialize
 * has always run before inject or getDataManager can be called, and Builder.build refuses to run
 * without a module.
 */
package com.sellania.tiin.di.component;

import com.sellania.tiin.data.AppDataManager;
import com.sellania.tiin.data.AppDataManager_Factory;
import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.data.remote.ApiHeader;
import com.sellania.tiin.data.remote.ApiHeader_Factory;
import com.sellania.tiin.data.remote.ApiHeader_PublicApiHeader_Factory;
import com.sellania.tiin.data.remote.ApiHelper;
import com.sellania.tiin.data.remote.AppApiHelper;
import com.sellania.tiin.data.remote.AppApiHelper_Factory;
import com.sellania.tiin.di.module.ApplicationModule;
import com.sellania.tiin.di.module.ApplicationModule_ProvideApiHelperFactory;
import com.sellania.tiin.di.module.ApplicationModule_ProvideApiKeyFactory;
import com.sellania.tiin.di.module.ApplicationModule_ProvideContextFactory;
import com.sellania.tiin.di.module.ApplicationModule_ProvideDataManagerFactory;
import com.sellania.tiin.di.module.ApplicationModule_ProvideProtectedApiHeaderFactory;
import com.sellania.tiin.service.SyncService;
import com.sellania.tiin.service.SyncService_MembersInjector;
import com.sellania.tiin.ui.TiinApplication;
import com.sellania.tiin.ui.TiinApplication_MembersInjector;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components (no annotation processor runs in
 * this build): every binding comes from the committed factories, and the @Singleton ones are
 * wrapped in DoubleCheck so that each is built once per component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  public Provider<String> provideApiKeyProvider;
  public Provider<ApiHeader.PublicApiHeader> publicApiHeaderProvider;
  public Provider<ApiHeader.ProtectedApiHeader> provideProtectedApiHeaderProvider;
  public Provider<ApiHeader> apiHeaderProvider;
  public Provider<AppApiHelper> appApiHelperProvider;
  public Provider<ApiHelper> provideApiHelperProvider;
  public Provider<Context> provideContextProvider;
  public Provider<AppDataManager> appDataManagerProvider;
  public Provider<DataManager> provideDataManagerProvider;
  public MembersInjector<TiinApplication> tiinApplicationMembersInjector;
  public MembersInjector<SyncService> syncServiceMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider it is passed, so the order of these assignments matters:
   * moving a line above the one that fills a field it reads would hand that factory a field that
   * is still null.
   */
  private void initialize(final Builder builder) {
    ApplicationModule module = builder.applicationModule;
    // The API key, the public header and the context are not wrapped in DoubleCheck, so each get()
    // on them goes through the factory again.
    this.provideApiKeyProvider = ApplicationModule_ProvideApiKeyFactory.create(module);
    this.publicApiHeaderProvider = ApiHeader_PublicApiHeader_Factory.create(provideApiKeyProvider);
    // DoubleCheck.provider returns a provider that builds the value on the first get() and returns
    // that same instance afterwards.
    this.provideProtectedApiHeaderProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideProtectedApiHeaderFactory.create(module, provideApiKeyProvider));
    // The cached ApiHeader keeps the public header it was first built with, even though that
    // binding is unscoped.
    this.apiHeaderProvider =
        DoubleCheck.provider(
            ApiHeader_Factory.create(publicApiHeaderProvider, provideProtectedApiHeaderProvider));
    this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(apiHeaderProvider));
    // Both the AppApiHelper and the ApiHelper binding are cached, so provideApiHelper on the
    // module runs at most once per component.
    this.provideApiHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiHelperFactory.create(module, appApiHelperProvider));
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(module);
    this.appDataManagerProvider =
        DoubleCheck.provider(
            AppDataManager_Factory.create(provideContextProvider, provideApiHelperProvider));
    // Because this provider is cached, TiinApplication, every SyncService and getDataManager all
    // receive one shared DataManager.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataManagerFactory.create(module, appDataManagerProvider));
    // The injectors hold the provider, not a DataManager, so nothing in the chain is built until
    // the first injection or getDataManager call.
    this.tiinApplicationMembersInjector =
        TiinApplication_MembersInjector.create(provideDataManagerProvider);
    this.syncServiceMembersInjector = SyncService_MembersInjector.create(provideDataManagerProvider);
  }

  @Override
  public void inject(TiinApplication app) {
    tiinApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(SyncService service) {
    syncServiceMembersInjector.injectMembers(service);
  }

  @Override
  public DataManager getDataManager() {
    // The first call here builds the whole chain, from the API key up to the DataManager.
    return provideDataManagerProvider.get();
  }

  public static final class Builder {
    public ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when no module was given; the field is public, and this check
     * also catches a direct assignment of null.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument throws NullPointerException here, so a module set through this method is
      // never null.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
