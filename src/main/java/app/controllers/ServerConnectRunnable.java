package app.controllers;

import com.anchorfree.hydrasdk.api.data.ServerCredentials;

import kk.vpnmaster.activity.ConnectionStateUpdater;
import kk.vpnmaster.activity.MainActivity;
import kk.vpnmaster.activity.MainActivity.ServerCallback;

/**
 * Posts the connected state to the UI thread with the country and IP taken from the server
 * credentials.
 */
public class ServerConnectRunnable implements Runnable {
    public final MainActivity.ServerCallback serverCallback;
    public final ServerCredentials paramServerCredentials;

    public ServerConnectRunnable(ServerCallback val, ServerCredentials paramServerCredentials) {
        this.serverCallback = val;
        this.paramServerCredentials = paramServerCredentials;
    }


    @Override
    public void run() {
        MainActivity mainActivity = this.serverCallback.activity;
        String country = this.paramServerCredentials.getCountry();
        String ip = this.paramServerCredentials.getIp();
        mainActivity.runOnUiThread(new ConnectionStateUpdater(mainActivity, true, country, ip));
    }
}
