/*
 * Turns one connect or disconnect event into view changes on MainActivity and into an entry in the
 * history kept by HistoryStore. MainActivity.updateConnectionState builds one instance per event
 * and posts it to the UI thread, where run changes the activity's views. On connect, a new UUID
 * goes into mainActivity.connectionId and into a new entry whose disconnectedTime is 0. On
 * disconnect, that same id finds the entry, its end time is stamped and the id is cleared.
 */
package kk.vpnmaster.activity;

import app.util.HistoryStore;
import app.util.UiUtils;

import java.util.UUID;

import kk.vpnmaster.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the views when the connection state changes
 */
public class ConnectionStateUpdater implements Runnable{
    /**
     * Activity whose public views and connectionId this updater reads and writes.
     */
    public final MainActivity mainActivity;
    public final boolean connected;
    /**
     * countryCode sets the shown country name and the history entry, while ipAddress is only
     * written to the history entry.
     */
    public final String countryCode, ipAddress;
    public ConnectionStateUpdater(MainActivity mainActivity, boolean connected, String countryCode, String ipAddress) {
        this.mainActivity = mainActivity;
        this.connected = connected;
        this.countryCode = countryCode;
        this.ipAddress = ipAddress;
    }

    @Override
    public void run() {
        if (connected) {
            mainActivity.connectionButton.setClickable(true);
            mainActivity.connectionStatus.setText(R.string.connected);
            mainActivity.connectionButton.setText(R.string.disconnected);
            mainActivity.setUptimeTimer(true);
            mainActivity.connectionButton.setBackground(mainActivity.getResources().getDrawable(R.drawable.disconnect_background));
            UiUtils.loadFlag(mainActivity, mainActivity.currentCountryCode, mainActivity.countryImage);
            mainActivity.countryNameText.setText(UiUtils.getCountryName(countryCode));
            try {
                // A JSONException or ArrayIndexOutOfBoundsException here is only logged, so the
                // views still show connected even when the entry is not saved.
                JSONArray array = HistoryStore.load(mainActivity);
                JSONObject object = new JSONObject();
                mainActivity.connectionId = UUID.randomUUID().toString();
                object.put("connectionId", mainActivity.connectionId);
                object.put("countryName", UiUtils.getCountryName(countryCode));
                object.put("countryCode", countryCode);
                object.put("ipAddress", ipAddress);
                object.put("connectedTime", System.currentTimeMillis());
                // 0 marks a session that has not ended yet; the disconnect branch replaces it.
                object.put("disconnectedTime", 0);
                array.put(object);
                HistoryStore.save(mainActivity, array);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException arrayError) {
                arrayError.printStackTrace();
            }
        } else {
            mainActivity.connectionStatus.setText(R.string.disconnected);
            mainActivity.connectionButton.setText(R.string.connected);
            mainActivity.setUptimeTimer(false);
            mainActivity.uploadSpeed.setText("0 KiB");
            mainActivity.downloadSpeed.setText("0 KiB");
            mainActivity.connectionButton.setBackground(mainActivity.getResources().getDrawable(R.drawable.connect_background));
            mainActivity.countryImage.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.earth_icon));
            mainActivity.countryNameText.setText("NONE");
            try {
                JSONArray array = HistoryStore.load(mainActivity);
                // Each entry whose id matches, ignoring case, gets the end time.
                for (int j = 0; j < array.length(); j++) {
                    if (array.getJSONObject(j).getString("connectionId").equalsIgnoreCase(mainActivity.connectionId)) {
                        array.getJSONObject(j).put("disconnectedTime", System.currentTimeMillis());
                    }
                }
                HistoryStore.save(mainActivity, array);
                // After the id is cleared, a later disconnect matches no entry made by the connect
                // branch, because those ids are UUID strings.
                mainActivity.connectionId = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
