/*
 * Click handler that takes down MainActivity's disconnect dialog and then has the same activity
 * disconnect the VPN; the flag given to the constructor is only stored.
 */
package app.controllers;

import android.view.View;

import kk.vpnmaster.activity.MainActivity;

/**
 * Dismisses the disconnect dialog, then disconnects the VPN.
 */
public class DisconnectClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean retry;

    public DisconnectClickListener(MainActivity paramMainActivity, boolean paramBoolean) {
        this.activity = paramMainActivity;
        this.retry = paramBoolean;
    }

    public void onClick(View paramView) {
        this.activity.disconnectDialog.dismiss();
        // The dialog is dismissed before disconnecting.
        this.activity.disconnectVpn();
    }
}
