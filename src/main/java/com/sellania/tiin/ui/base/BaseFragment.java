package com.sellania.tiin.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sellania.tiin.di.component.ActivityComponent;
import com.sellania.tiin.ui.provider.AppObsevable;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the app's fragments. While attached it knows its host TiinActivity and observes
 * AppObsevable, which reports a network reconnect; lists override update to reload.
 */
public class BaseFragment extends Fragment implements Observer {

    private TiinActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TiinActivity) {
            baseActivity = (TiinActivity) context;
        }
        AppObsevable.getInstance().addObserver(this);
    }

    @Override
    public void onDetach() {
        AppObsevable.getInstance().deleteObserver(this);
        baseActivity = null;
        super.onDetach();
    }

    public TiinActivity getBaseActivity() {
        return baseActivity;
    }

    public ActivityComponent getActivityComponent() {
        return baseActivity.getActivityComponent();
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
