/*
 * Stand-in for Firebase Instance ID's service (Google's push registration, not rebuilt): the host
 * calls onTokenRefresh on the app's subclass when the token changes.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    public abstract void onTokenRefresh();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
