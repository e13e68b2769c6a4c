/*
 * Resets MainActivity's connection display. u() sets the flag to the earth icon, the country label
 * to NONE and both speed labels to 0 KiB. a() shows the exception message on the UI thread and
 * forwards the exception to showError.
 */
package app.controllers;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.util.UiUtils;

import kk.vpnmaster.R;
import kk.vpnmaster.activity.MainActivity;

public class DisconnectCallback implements e.a.c.e1.b {
    public final MainActivity activity;

    public DisconnectCallback(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    @Override
    public void a(HydraException paramHydraException) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                UiUtils.showMessage(paramHydraException.getMessage());
            }
        });
        this.activity.showError(paramHydraException);
    }

    @Override
    public void u() {
        this.activity.countryImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.earth_icon));
        this.activity.countryNameText.setText("NONE");
        this.activity.uploadSpeed.setText("0 KiB");
        this.activity.downloadSpeed.setText("0 KiB");
    }
}
