package com.sellania.tiin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sellania.tiin.data.DataManager;
import com.sellania.tiin.ui.TiinApplication;

import javax.inject.Inject;

/**
 * Injects its DataManager through the application component when created; it binds to no client.
 */
public class SyncService extends Service {

    @Inject
    DataManager mDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((TiinApplication) getApplication()).getComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
