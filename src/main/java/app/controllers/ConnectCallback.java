package app.controllers;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.util.UiUtils;

import kk.vpnmaster.activity.ConnectionStateUpdater;
import kk.vpnmaster.activity.MainActivity;

/**
 * Its a() shows the exception message and passes the exception to showError; u() shows a
 * disconnected state, then connects to the stored country.
 */
public class ConnectCallback implements e.a.c.e1.b {
    public final MainActivity activity;
    public final Country country;

    public ConnectCallback(MainActivity paramMainActivity,
                              Country paramCountry) {
        this.activity = paramMainActivity;
        this.country = paramCountry;
    }

    @Override
    public void a(HydraException paramHydraException) {
        // Only the message is posted to the UI thread; showError runs on the calling thread.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                UiUtils.showMessage(paramHydraException.getMessage());
            }
        });
        this.activity.showError(paramHydraException);
    }

    @Override
    public void u() {
        this.activity.runOnUiThread(new ConnectionStateUpdater(this.activity, false, "", "0.0.0.0"));
        this.activity.connectToCountry(this.country.getCountry());
    }
}
