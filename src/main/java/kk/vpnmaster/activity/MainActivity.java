/*
 * Main VPN screen: it shows status, uptime, traffic speeds and the chosen country, and starts and
 * ends sessions through HydraSdk. A connect request goes connectToCountry, then connectVpn, then
 * ServerCallback, which posts ServerConnectRunnable; each reset of the views goes through
 * updateConnectionState, which posts a ConnectionStateUpdater to the UI thread. The helpers share
 * public fields: vpnActive is set by the callback in isVpnConnected, while currentCountryCode and
 * connectionId tie a session to its history entry. The activity adds itself to HydraSdk.b_3 in
 * onStart and removes itself in onStop.
 */
package kk.vpnmaster.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.hydrasdk.CarrierSDK;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import e.a.c.e1.e_2;
import e.a.c.m0;
import e.a.c.o1.e2;
import e.a.c.o1.f2;

import app.adapters.CountryListAdapter.CountrySelectListener;
import app.controllers.CarrierLoginCallback;
import app.controllers.ConnectionStateCallback;
import app.controllers.CountryListCallback;
import app.controllers.DisconnectCallback;
import app.controllers.DisconnectClickListener;
import app.controllers.DisconnectDialogListener;
import app.controllers.ServerConnectRunnable;
import app.util.AdHelper;
import app.util.AppUtils;
import app.util.UiUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kk.vpnmaster.MyApplication;
import kk.vpnmaster.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, e_2, e.a.c.e1.h_2, CountrySelectListener {
    /**
     * Starting maximum in connectToBestCountry: an entry must have more servers than this to
     * replace index 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Written only by the callback in isVpnConnected, which returns whatever this holds once
     * HydraSdk.g returns.
     */
    public boolean vpnActive;
    /**
     * Contents of the latlong.json asset joined without line breaks; stays null if the asset
     * cannot be opened.
     */
    public StringBuilder latLongData;
    /**
     * Empty from onCreate until a list is assigned; onClick requests one while it is still empty.
     */
    public List<Country> countries;
    /**
     * Counted up on the Timer's thread once per tick; set back to 0 only when a new Timer is
     * created.
     */
    public long elapsedSeconds;
    /**
     * Non-null only while the uptime display runs; setUptimeTimer(false) cancels it and sets it to
     * null.
     */
    public Timer uptimeTimer;
    public TextView connectionStatus;
    public TextView connectionButton;
    public ProgressBar connectionProgress;
    public TextView timerTextView;
    public TextView uploadSpeed;
    public TextView downloadSpeed;
    public ImageView countryImage;
    public TextView countryNameText;
    public RecyclerView countryList;
    public RelativeLayout countryNameRoot;
    public ImageView historyImage;
    public AdvanceDrawerLayout drawerLayout;
    public ImageView closeListingImage;
    public Dialog disconnectDialog;
    /**
     * Country of the latest connect request, passed to the session built in connectVpn.
     */
    public String currentCountryCode = "";
    /**
     * UUID of the open history entry, set by ConnectionStateUpdater on connect and cleared to ""
     * on disconnect.
     */
    public String connectionId = "";

    @Override
    public void Q(long uploadSpeed, long downloadSpeed) {
        // The parameters share the TextView fields' names, so this. is needed to reach the views.
        this.downloadSpeed.setText(AppUtils.humanReadableByteCount(downloadSpeed, false));
        this.uploadSpeed.setText(AppUtils.humanReadableByteCount(uploadSpeed, false));
    }

    // Closes the open drawer; otherwise goes to the home screen, asking for a rating when online
    @Override
    public void onBackPressed() {
        // The START drawer is closed first; the END drawer holds the country list, which onClick
        // opens and closes.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            try {
                // Stays "not" when no network reports CONNECTED; otherwise it holds the type name
                // of the first connected one.
                String networkType = "not";
                ConnectivityManager conMan = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo[] activeNetInfo = conMan != null ? conMan.getAllNetworkInfo() : null;
                if (activeNetInfo != null) {
                    for (NetworkInfo anActiveNetInfo : activeNetInfo) {
                        if (anActiveNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                            Log.d("Network", "NETWORKnAME: " + anActiveNetInfo.getTypeName());
                            networkType = anActiveNetInfo.getTypeName();
                            break;
                        }
                    }
                }
                // The rating flow runs only when a network is connected; every other path, any
                // exception included, just opens the home screen.
                if (!networkType.equals("not")) {
                    try {
                        final SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
                        // Once dontshowagain is set, the counter is no longer touched and back
                        // always goes home.
                        if (prefs.getBoolean("dontshowagain", false)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.HOME");
                            startActivity(intent);
                            return;
                        }
                        SharedPreferences.Editor editor = prefs.edit();
                        // Increment launch counter
                        long launch_count = prefs.getLong("launch_count", 0) + 1;
                        // Each back press that gets here adds one, so with an empty store the
                        // first two presses go home and the third and later (count 3, 4, …) open
                        // AppUtils.showRateDialog.
                        editor.putLong("launch_count", launch_count);
                        // Get date of first launch
                        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
                        // 0 means no first date stored yet, so the current time is saved once and
                        // kept on later presses.
                        if (date_firstLaunch == 0) {
                            date_firstLaunch = System.currentTimeMillis();
                            editor.putLong("date_firstlaunch", date_firstLaunch);
                        }
                        // Ask for a rating from the third time on
                        if (launch_count >= 3) {
                            AppUtils.showRateDialog(editor, this);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.HOME");
                            startActivity(intent);
                        }
                        // Count and date are written only here; an exception before this line
                        // skips the save and falls to going home.
                        editor.apply();
                        return;
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        startActivity(intent);
                        return;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the history icon, the connect button and both drawer controls, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.historyImageView:
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                break;
            case R.id.connectionBtn:
                if (isVpnConnected()) {
                    try {
                        // setCancelable(false) stops back presses and outside touches from closing
                        // the dialog, so the user picks its disconnect or cancel view.
                        disconnectDialog = new Dialog(this);
                        disconnectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        disconnectDialog.setContentView(R.layout.disconnection_dialog);
                        disconnectDialog.setCancelable(false);
                        TextView disconnect = disconnectDialog.findViewById(R.id.disconnect);
                        TextView cancel = disconnectDialog.findViewById(R.id.cancel);
                        disconnect.setOnClickListener(new DisconnectClickListener(this, false));
                        cancel.setOnClickListener(new DisconnectDialogListener(this));
                        disconnectDialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // The button stays locked while the status shows connecting, until a session
                    // or list callback unlocks it.
                    connectionButton.setClickable(false);
                    connectionProgress.setVisibility(View.VISIBLE);
                    connectionStatus.setText(R.string.connecting);
                    // A cached list is used directly; otherwise the list is requested, and its
                    // success callback caches it for later presses and continues the connect.
                    if (countries.size() > 0) {
                        connectToBestCountry(countries);
                    } else {
                        e.a.c.e1.a countriesCallback = new e.a.c.e1.a() {
                            @Override
                            public void a(Object o) {
                                List<Country> s = (List<Country>) o;
                                countries = s;
                                connectToBestCountry(countries);
                            }

                            @Override
                            public void b(HydraException exception) {
                                // On failure the screen returns to a state where the user can
                                // press again.
                                connectionProgress.setVisibility(View.GONE);
                                connectionStatus.setText(R.string.retry);
                                connectionButton.setClickable(true);
                            }
                        };
                        HydraSdk.d();
                        ((CarrierSDK) HydraSdk.j).j.a.g(e.a.c.d1.n.l.HYDRA_TCP, countriesCallback);
                    }
                }
                break;
            case R.id.countryname_root:
            this.drawerLayout.openDrawer(Gravity.END);
            break;
        case R.id.closeListing:
            this.drawerLayout.closeDrawer(Gravity.END);
        break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdHelper.showBanners(this, findViewById(R.id.topadview), findViewById(R.id.bottomadview));
        AdHelper.showInterstitial(1);
        // Views are bound before the calls below, because updateConnectionState and the callbacks
        // change these fields.
        drawerLayout = findViewById(R.id.drawer_layout);
        countryList = findViewById(R.id.recv_countrylist);
        countryList.setHasFixedSize(true);
        countryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        uploadSpeed = findViewById(R.id.upload_speed);
        downloadSpeed = findViewById(R.id.download_speed);
        countryImage = findViewById(R.id.countryimage);
        countryNameText = findViewById(R.id.text_countryname);
        countryNameRoot = findViewById(R.id.countryname_root);
        connectionStatus = findViewById(R.id.connectionStatus);
        timerTextView = findViewById(R.id.timerTextView);
        connectionButton = findViewById(R.id.connectionBtn);
        historyImage = findViewById(R.id.historyImageView);
        historyImage.setOnClickListener(this);
        connectionButton.setOnClickListener(this);
        countryNameRoot.setOnClickListener(this);
        connectionProgress = findViewById(R.id.connectionProgress);
        closeListingImage = findViewById(R.id.closeListing);
        closeListingImage.setOnClickListener(this);
        countries = new ArrayList<>();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // Without a connected network only a message is shown and no HydraSdk request is made
        // here.
        if (!isConnected) {
            UiUtils.showMessage(getResources().getString(R.string.no_internet));
        } else {
            // When HydraSdk.k() is false, HydraSdk.l is called with CarrierLoginCallback;
            // otherwise the country list is requested with CountryListCallback.
            if (!HydraSdk.k()) {
                HydraSdk.l(
                        new e.a.c.d1.e_2("anonymous"),
                        new CarrierLoginCallback(MainActivity.this));
            } else {
                if (HydraSdk.k()) {
                    HydraSdk.d();
                    ((CarrierSDK) HydraSdk.j).j.a.g(
                            e.a.c.d1.n.l.HYDRA_TCP,
                            new CountryListCallback(this));

                }
            }
        }
        BufferedReader br = null;
        try {
            // readLine drops line endings, so latLongData ends up as one string; the reader is
            // closed in finally whether or not reading failed.
            br = new BufferedReader(new InputStreamReader(this.getAssets().open("latlong.json")));
            latLongData = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                latLongData.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A running session is reconnected to currentCountryCode; otherwise the views and history
        // are reset to disconnected.
        if (HydraSdk.k()) {
            if (isVpnConnected()) {
                connectToCountry(currentCountryCode);
            } else {
                updateConnectionState(false, "", "0.0.0.0");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HydraSdk.d();
        // onStop removes this entry, so the addition holds only while the activity is started.
        HydraSdk.b_3.add(this);
        HydraSdk.p.a().h(
                new e.a.f.b.a(new m0(this)), e.a.b.i.i_2, null);
        HydraSdk.b(this);
    }

    @Override
    public void onStop() {
        // Unregisters what onStart registered, so a stopped screen is not kept by the SDK.
        HydraSdk.b_3.remove(this);
        super.onStop();
    }

    public void connectVpn() {
        // A session is built only when HydraSdk.k() is true; otherwise an error message is shown.
        if (HydraSdk.k()) {
            SessionConfig.b builder = new SessionConfig.b();
            builder.d = currentCountryCode;
            // d carries the country chosen in connectToCountry, and c the same "m_ui" string
            // passed to HydraSdk.n in connectToCountry and disconnectVpn.
            builder.c = "m_ui";
            SessionConfig config = builder.a();
            e.a.c.e1.a connectionCallback = new ServerCallback();
            synchronized (HydraSdk.class) {
                f2 transportConfigParams = f2.a().a();
                // The inner block takes the same HydraSdk.class monitor; Java monitors are
                // reentrant, so the thread already holding it enters at once.
                synchronized (HydraSdk.class) {
                    HydraSdk.d();
                    ((CarrierSDK) HydraSdk.j).c.a.a(config, transportConfigParams, connectionCallback);
                }
            }
        } else {
            UiUtils.showMessage(getResources().getString(R.string.went_wrong));
        }
    }

    /**
     * The session start's callback, whose activity ServerConnectRunnable shows as connected.
     */
    public class ServerCallback implements e.a.c.e1.a {
        /**
         * Gives ServerConnectRunnable, which receives this callback, a reference to the outer
         * activity.
         */
        public final MainActivity activity = MainActivity.this;

        @Override
        public void a(Object o) {
            // Success delivers ServerCredentials, and the view change that follows is posted with
            // runOnUiThread.
            ServerCredentials s = (ServerCredentials) o;
            connectionProgress.setVisibility(View.GONE);
            runOnUiThread(new ServerConnectRunnable(this, s));
        }

        @Override
        public void b(HydraException exception) {
            // On failure the status shows retry and the button is unlocked so the user can try
            // again.
            connectionProgress.setVisibility(View.GONE);
            connectionStatus.setText(R.string.retry);
            connectionButton.setClickable(true);
        }
    }

    public boolean isVpnConnected() {
        e.a.c.e1.a isVpnConnectedCallback = new e.a.c.e1.a() {
            @Override
            public void a(Object o) {
                vpnActive = (Boolean) o;
            }

            @Override
            public void b(HydraException exception) {
                vpnActive = false;
            }
        };
        // The returned vpnActive reflects this call only if the callback has run by the time
        // HydraSdk.g returns; a failure counts as not connected.
        HydraSdk.g(new ConnectionStateCallback(this, isVpnConnectedCallback));
        return vpnActive;
    }

    public void showToast(String message) {
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the vpn connection when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        disconnectVpn();
        // Cancelling the timer ends its thread, so no further ticks post text to this activity's
        // views.
        setUptimeTimer(false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (HydraSdk.k()) {
                // When not connected, the views and history are reset to disconnected; when
                // connected, an interstitial is tried and any failure is ignored.
                if (!isVpnConnected()) {
                    updateConnectionState(false, "", "0.0.0.0");
                } else {
                    try {
                        AdHelper.showInterstitial(3);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void connectToBestCountry(List<Country> countries) {
        // Picks the most servers among entries with a non-null country, and ties keep the earlier
        // index because the test is strict. For servers 3, 7, 7 it picks index 1; if none has more
        // than 0, index 0.
        int maxValue = DEFAULT_VALUE;
        int location = 0;
        for (int i = 0; i < countries.size(); ++i) {
            if (countries.get(i).getCountry() != null) {
                if (maxValue < countries.get(i).getServers()) {
                    maxValue = countries.get(i).getServers();
                    location = i;
                }
            }
        }
        // Index 0 is read even when no entry qualified, so the list must not be empty.
        connectToCountry(countries.get(location).getCountry());
    }

    @SuppressLint("SetTextI18n")
    public final void setUptimeTimer(boolean state) {
        // Starting needs isVpnConnected() to be true; otherwise, as with state false, the text is
        // reset to 00:00:00 and any timer is cancelled.
        if (state && isVpnConnected()) {
            AdHelper.showInterstitial(1);
            // A new Timer, with the count reset, is made only when none exists.
            if (uptimeTimer == null) {
                uptimeTimer = new Timer();
                elapsedSeconds = 0;
            }
            // The first tick runs at once and then every 1000 ms, so the first text shown is
            // 00:00:01.
            uptimeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // For 3725 seconds: hours 1, minutes 62 − 60 = 2, seconds 3725 − 62 × 60 = 5,
                    // shown as 01:02:05.
                    ++elapsedSeconds;
                    final long hours = TimeUnit.SECONDS.toHours(elapsedSeconds);
                    final long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) - (TimeUnit.SECONDS.toHours(elapsedSeconds) * 60);
                    final long seconds = TimeUnit.SECONDS.toSeconds(elapsedSeconds) - (TimeUnit.SECONDS.toMinutes(elapsedSeconds) * 60);
                    // The tick runs on the Timer's thread, so the text change is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void run() {
                            timerTextView.setText(String.format("%1$02d", hours)
                                    + ":" + String.format("%1$02d", minutes)
                                    + ":" + String.format("%1$02d", seconds)
                            );
                        }
                    });
                }
            }, 0, 1000);
        } else {
            timerTextView.setText("00:00:00");
            if (uptimeTimer != null) {
                uptimeTimer.cancel();
                uptimeTimer = null;
            }
        }
    }

    @Override
    public void vpnError(HydraException exp) {
    }

    @Override
    public void vpnStateChanged(e2 state) {
    }

    public void disconnectVpn() {
        // The views and history are reset first; HydraSdk.n then gets the same "m_ui" string used
        // in connectVpn, with DisconnectCallback for the result.
        updateConnectionState(false, "", "0.0.0.0");
        HydraSdk.n("m_ui", new DisconnectCallback(this));
    }

    public void showError(Throwable throwable) {
        // Maps an error to a toast: network errors get one text, VPNException by code and
        // ApiHydraException by content each get a match or a default, e.g. code 191 gives "Client
        // traffic exceeded". Any other throwable shows nothing.
        String error;
        if (throwable instanceof NetworkRelatedException) {
            error = "Check internet connection";
        } else if (throwable instanceof VPNException) {
            VPNException vpnException = (VPNException) throwable;
            switch (vpnException.getCode()) {
                case -7:
                    error = "User canceled to grant vpn permissions";
                    break;
                case 181:
                    error = "Connection with vpn service was lost";
                    break;
                case -5:
                    error = "User revoked vpn permissions";
                    break;
                case 191:
                    error = "Client traffic exceeded";
                    break;
                default:
                    error = "Error in VPN Service";
                    break;
            }
        } else if (throwable instanceof ApiHydraException) {
            ApiHydraException authException = (ApiHydraException) throwable;
            switch (authException.getContent()) {
                case "TRAFFIC_EXCEED":
                    error = "Server unavailable";
                    break;
                case "NOT_AUTHORIZED":
                    error = "User unauthorized";
                    break;
                default:
                    error = "Other error. Check RequestException constants";
                    break;
            }
        } else
            return;
        showToast(error);
    }

    public void connectToCountry(final String countryCode) {
        // Both callbacks of the HydraSdk.n call below go on to connectVpn, so a session is
        // requested whichever way that call ends.
        currentCountryCode = countryCode;
        connectionButton.setClickable(false);
        connectionProgress.setVisibility(View.VISIBLE);
        connectionStatus.setText(R.string.connecting);
        HydraSdk.n("m_ui", new e.a.c.e1.b() {
            @Override
            public void u() {
                connectVpn();
            }

            @Override
            public void a(HydraException exception) {
                connectVpn();
            }
        });
    }

    /**
     * This method used to change views state when vpn state changed
     */
    public final void updateConnectionState(boolean connected, String countryCode, String ipAddress) {
        // Views may only be changed on the UI thread, so the update is posted there; callers on
        // any thread can use this.
        runOnUiThread(new ConnectionStateUpdater(MainActivity.this, connected, countryCode, ipAddress));
    }
}
