/*
 * Base activity that gives each activity its own ActivityComponent and forwards screen and event
 * tracking to Firebase Analytics and Utils.
 */
package com.sellania.tiin.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellania.tiin.di.component.ActivityComponent;
import com.sellania.tiin.di.component.DaggerActivityComponent;
import com.sellania.tiin.di.module.ActivityModule;
import com.sellania.tiin.ui.TiinApplication;
import com.sellania.tiin.utils.Utils;

/**
 * Base of the app's activities: builds the activity component in onCreate, before the subclass
 * injects itself.
 */
public class TiinActivity extends AppCompatActivity {

    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivityComponent returns null until this has run, so subclasses must call
        // super.onCreate before injecting. Fragments reach the component through BaseFragment.
        activityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((TiinApplication) getApplication()).getComponent())
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public void trackingScreen(Activity activity, String screenName) {
        // Passing null as the class override lets Firebase record the activity's own class name.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
    }

    public void trackingEvent(String category, String action, String label) {
        Utils.trackingEvent(category, action, label);
    }
}
