/*
 * Process-wide java.util.Observable that other code reaches through getInstance, created lazily
 * under a class lock on first use.
 */
package com.sellania.tiin.ui.provider;

import android.util.Log;

import java.util.Observable;

public class AppObsevable extends Observable {

    public static AppObsevable instance;

    public static AppObsevable getInstance() {
        if (instance == null) {
            synchronized (AppObsevable.class) {
                if (instance == null) {
                    instance = new AppObsevable();
                }
            }

        }

        return instance;
    }

    public AppObsevable() {
        Log.d("AppObsevable", "creator!!");
    }

    @Override
    public void notifyObservers(Object data) {
        // Observable notifies only when its changed flag is set, so setting it first makes every
        // call reach all registered observers.
        setChanged();
        super.notifyObservers(data);
    }
}
