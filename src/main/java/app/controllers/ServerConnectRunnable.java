/*
 * Carries server credentials to the main screen. When run, it takes the activity from the given
 * ServerCallback and posts a ConnectionStateUpdater to the UI thread with state true and the
 * credentials' country and IP, so the runnable itself may run on any thread.
 */
package app.controllers;

import com.anchorfree.hydrasdk.api.data.ServerCredentials;

import kk.vpnmaster.activity.ConnectionStateUpdater;
import kk.vpnmaster.activity.MainActivity;
import kk.vpnmaster.activity.MainActivity.ServerCallback;

public class ServerConnectRunnable implements Runnable {
    public final MainActivity.ServerCallback serverCallback;
    public final ServerCredentials credentials;

    public ServerConnectRunnable(ServerCallback serverCallback, ServerCredentials credentials) {
        this.serverCallback = serverCallback;
        this.credentials = credentials;
    }


    @Override
    public void run() {
        MainActivity mainActivity = this.serverCallback.activity;
        String country = this.credentials.getCountry();
        String ip = this.credentials.getIp();
        mainActivity.runOnUiThread(new ConnectionStateUpdater(mainActivity, true, country, ip));
    }
}
