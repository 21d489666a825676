/*
 * Application subclass that sets up process-wide state at startup. onCreate builds the Dagger
 * component from an ApplicationModule holding this object and injects mDataManager into itself. It
 * then starts a Firebase Remote Config fetch, publishes itself through the static instance, and
 * creates the shared Gson, the networking library and Crashlytics. Other code reaches these
 * through self(), getComponent() and getGson().
 */
package com.sellania.tiin.ui;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.sellania.tiin.R;
import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.di.component.ApplicationComponent;
import com.sellania.tiin.di.component.DaggerApplicationComponent;
import com.sellania.tiin.di.module.ApplicationModule;
import com.sellania.tiin.ui.provider.AppStateProvider;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class TiinApplication extends Application {

  public Gson gson;

  public ApplicationComponent component;
  /**
   * Set only in onCreate, so self() returns null until onCreate has run.
   */
  public static TiinApplication instance;

  @Inject
  public DataManager mDataManager;

  public static TiinApplication self() {
    return instance;
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installs multidex support as soon as the base context is attached, which is before onCreate.
    MultiDex.install(this);
  }

  public void checkRemoteConfig() {
    final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    // The shared AppStateProvider is handed the config object before the fetch, so the callback
    // below can read it back from there.
    AppStateProvider.getInstance().setRemoteConfig(remoteConfig);

    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
        .setDeveloperModeEnabled(false)
        .build();
    remoteConfig.setConfigSettings(configSettings);
    remoteConfig.setDefaults(R.xml.app_default_config);
    // Developer mode was just set to false, so this is 12*60*60 = 43200 seconds, and cached values
    // younger than 12 hours are reused instead of fetched.
    long cacheExpiration = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 12 * 60 * 60;
    remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
      @Override
      public void onComplete(@NonNull Task<Void> task) {
        // Fetched values are activated, and the version set up, only on success; after a failure
        // the defaults from app_default_config or previously activated values stay in effect.
        if (task.isSuccessful()) {
          AppStateProvider.getInstance().getRemoteConfig().activateFetched();
          AppStateProvider.getInstance().setUpVersion();
        }
      }
    });
  }

  public ApplicationComponent getComponent() {
    return component;
  }

  public Gson getGson() {
    return gson;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    component = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
    // Runs right after build() so mDataManager is filled from the new component before the rest of
    // startup.
    component.inject(this);

    checkRemoteConfig();

    instance = this;
    gson = new Gson();
    AndroidNetworking.initialize(getApplicationContext());
    Fabric.with(this, new Crashlytics());
  }

  /**
   * Replaces the component that getComponent() returns; onCreate overwrites whatever was set
   * before it.
   */
  public void setComponent(ApplicationComponent component) {
    this.component = component;
  }

}
