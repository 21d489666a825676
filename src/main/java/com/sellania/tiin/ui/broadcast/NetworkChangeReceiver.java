/*
 * Watches connectivity broadcasts for one screen and reacts only when the connected state flips.
 * The constructor registers the receiver and records the current state. onReceive compares a fresh
 * hasConnection result with that state. It publishes CheckNetWork(true) through AppObsevable when
 * Wi-Fi or mobile is connected, and otherwise shows a snackbar on the anchor view. unregister
 * detaches the receiver and nulls context, after which the receiver does nothing.
 */
package com.sellania.tiin.ui.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.CheckNetWork;
import com.sellania.tiin.ui.provider.AppObsevable;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public Context context;
    public View anchorView;
    /**
     * Last seen state. Each broadcast is compared against it, so repeated broadcasts that carry
     * the same state are ignored.
     */
    public boolean connected;

    public NetworkChangeReceiver(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        // register receiver
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // get status of network connection
        connected = hasConnection();
    }

    /**
     * Treats "connecting" as connected. Returns false when there is no context or no
     * ConnectivityManager.
     */
    public boolean hasConnection() {
        if (context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        // context is null after unregister, or when the no-argument constructor was used.
        if (this.context == null) return;
        // get status of connect
        boolean hasConnection = hasConnection();

        // if status of connect not change, so not thing
        if (hasConnection == connected) return;
        else connected = hasConnection;
        // check connect
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Example: with mobile data off, losing Wi-Fi flips connected from true to false. Wi-Fi
        // still reports available but not connected, so the snackbar shows for 2000 ms. When
        // neither network reports available, the change is recorded without any message.
        if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
            if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected()))
                AppObsevable.getInstance().notifyObservers(new CheckNetWork(true));
            else {
                Snackbar.make(anchorView, this.context.getResources().getString(R.string.checknetwork), 2000).show();
            }
        }
    }

    public void unregister() {
        if (context != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. Catching it here means a second unregister call only logs.
                context.unregisterReceiver(this);
            } catch (Exception e) {
                Log.e(NetworkChangeReceiver.class.getSimpleName(), "unregister has exception: " + e.toString());
            }
        }
        context = null;
    }

    /**
     * An instance built this way has a null context, so hasConnection returns false and onReceive
     * returns at once.
     */
    public NetworkChangeReceiver() {
    }
}
