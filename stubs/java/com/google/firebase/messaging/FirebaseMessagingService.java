/*
 * Stand-in for Firebase Cloud Messaging's service (Google's push service, not rebuilt): the host
 * that delivers a message calls onMessageReceived on the app's subclass.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
