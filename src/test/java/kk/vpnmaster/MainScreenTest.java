/*
 * Drives MainActivity through StandInServers, mostly with the LIST server data. Each test gets its
 * own screen, and stopTimer destroys it afterwards. Connecting is started by a click, then the
 * main looper is idled so the SDK's callbacks and state updates reach the views before the checks.
 * The history checks read HistoryStore directly: the last stored entry is the newest session. An
 * open session has disconnectedTime 0, and stopping a session stamps its end time.
 */
package kk.vpnmaster;

import static android.os.Looper.getMainLooper;
import static kk.vpnmaster.StandInServers.settle;
import static kk.vpnmaster.StandInServers.startMain;
import static kk.vpnmaster.StandInServers.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.HistoryStore;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.VPNException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import kk.vpnmaster.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the main screen does: country list, quick connect, disconnect, picking a country, uptime and
 * error messages, on a server list that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;

    @After
    public void stopTimer() {
        // controller is still null if startMain threw before returning.
        if (controller != null) {
            controller.destroy();
        }
    }

    private MainActivity start() throws Exception {
        StandInServers.use(StandInServers.LIST);
        controller = startMain();
        return controller.get();
    }

    /**
     * The resource a drawable was built from, so a flag or background can be compared by its R id.
     */
    private static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static JSONObject lastHistoryEntry() throws Exception {
        JSONArray history = HistoryStore.load(RuntimeEnvironment.getApplication());
        // Entries are appended, so the last index is the newest session.
        return history.getJSONObject(history.length() - 1);
    }

    private static TextView row(MainActivity activity, int position) {
        return activity.countryList.getChildAt(position).findViewById(R.id.txtCountryName);
    }

    @Test
    public void countryListShowsServerCountriesAfterLogin() throws Exception {
        MainActivity activity = start();

        // Three rows: the fastest-server entry first, then one row per country from the server
        // list in its own order.
        assertEquals(3, activity.countryList.getChildCount());
        assertEquals("Select fastest server", row(activity, 0).getText().toString());
        assertEquals("United States", row(activity, 1).getText().toString());
        assertEquals("Germany", row(activity, 2).getText().toString());
        ImageView flag = activity.countryList.getChildAt(2).findViewById(R.id.imgFlag);
        assertEquals(R.drawable.flag_de, shownResource(flag));
        // The fastest-server row has no country code, so it shows the earth icon.
        assertEquals(R.drawable.earth_icon, shownResource(activity.countryList.getChildAt(0).findViewById(R.id.imgFlag)));
        assertEquals("Disconnected", activity.connectionStatus.getText().toString());

        // Stopping the screen unregisters it from the SDK's state listeners.
        controller.pause().stop();
        assertFalse(HydraSdk.b_3.contains(activity));
    }

    @Test
    public void withoutNetworkOnlyTheNoInternetToastShows() throws Exception {
        StandInServers.use(StandInServers.LIST);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network before start, so the screen's first check fails and the country list
        // is never requested.
        shadowOf(manager).setActiveNetworkInfo(null);
        controller = startMain();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(HydraSdk.k());
        // No adapter means CountryListCallback never ran.
        assertNull(controller.get().countryList.getAdapter());
    }

    @Test
    public void failedLoginShowsWentWrongAndTheError() {
        StandInServers.host("file:/nonexistent/servers.json");
        controller = startMain();

        assertTrue(ShadowToast.showedToast("Something went wrong"));
        // The latest toast comes from the error mapping, which turns the network failure into the
        // internet-connection text; the failure toast was shown before it.
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCountryRequestsLeaveRetryUntilTheListCanBeRead() throws Exception {
        // The list parses, so login succeeds, but its entry has no server count.
        File list = StandInServers.use("[{\"country\":\"us\"}]");
        controller = startMain();
        MainActivity activity = controller.get();

        // Without a usable country list, the click ends in the failure callback.
        activity.connectionButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Retry", activity.connectionStatus.getText().toString());
        assertEquals(View.GONE, activity.connectionProgress.getVisibility());
        // The status text reads Retry and the button stays clickable, so the same button can try
        // again.
        assertTrue(activity.connectionButton.isClickable());

        // Quick connect fetches the list first while it has none.
        Files.writeString(list.toPath(), StandInServers.LIST);
        activity.connectionButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Connected", activity.connectionStatus.getText().toString());
        // de has the most servers in LIST, so quick connect picks Germany.
        assertEquals("de", activity.currentCountryCode);

        // A session start that fails also leaves the button free for the retry.
        activity.connectToCountry("fr");
        assertEquals("Retry", activity.connectionStatus.getText().toString());
        assertTrue(activity.connectionButton.isClickable());
    }

    @Test
    public void quickConnectShowsTheCountryWithMostServersAndSavesHistory() throws Exception {
        MainActivity activity = start();
        long before = System.currentTimeMillis();

        activity.connectionButton.performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("Connected", activity.connectionStatus.getText().toString());
        assertEquals("Disconnected", activity.connectionButton.getText().toString());
        assertEquals(R.drawable.disconnect_background,
                shadowOf(activity.connectionButton.getBackground()).getCreatedFromResId());
        assertEquals("Germany", activity.countryNameText.getText().toString());
        assertEquals(R.drawable.flag_de, shownResource(activity.countryImage));
        assertEquals(View.GONE, activity.connectionProgress.getVisibility());
        // A timer exists only while a session is open.
        assertTrue(activity.uptimeTimer != null);
        JSONObject entry = lastHistoryEntry();
        assertEquals(activity.connectionId, entry.getString("connectionId"));
        assertEquals("Germany", entry.getString("countryName"));
        assertEquals("de", entry.getString("countryCode"));
        // The entry takes the IP that the server list gives Germany.
        assertEquals("192.0.2.20", entry.getString("ipAddress"));
        assertTrue(entry.getLong("connectedTime") >= before);
        // The end time stays 0 until the session is stopped.
        assertEquals(0, entry.getLong("disconnectedTime"));
    }

    @Test
    public void disconnectDialogDisconnectsOrCancels() throws Exception {
        MainActivity activity = start();
        activity.connectionButton.performClick();
        shadowOf(getMainLooper()).idle();

        // A click while connected opens the confirm dialog instead of connecting again.
        activity.connectionButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; the session stays up.
        assertTrue(activity.isVpnConnected());

        activity.connectionButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The disconnect button dismisses the dialog first and then disconnects.
        dialog.findViewById(R.id.disconnect).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isVpnConnected());
        assertEquals("Disconnected", activity.connectionStatus.getText().toString());
        // After disconnecting, the uptime reads 00:00:00, the country name reads NONE and the
        // earth icon shows again.
        assertEquals("00:00:00", activity.timerTextView.getText().toString());
        assertEquals("NONE", activity.countryNameText.getText().toString());
        assertEquals(R.drawable.earth_icon, shownResource(activity.countryImage));
        // The session's history entry now has an end time.
        assertTrue(lastHistoryEntry().getLong("disconnectedTime") > 0);
    }

    @Test
    public void pickingACountryFromTheDrawerConnectsToIt() throws Exception {
        MainActivity activity = start();
        activity.countryNameRoot.performClick();
        settle(activity);
        // countryNameRoot opens the end drawer, and closeListingImage closes it again.
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.END));
        activity.closeListingImage.performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));

        activity.countryNameRoot.performClick();
        settle(activity);
        // Row 1 is United States, because row 0 is the fastest-server entry.
        activity.countryList.getChildAt(1).performClick();
        settle(activity);
        // Picking a country closes the drawer as well as connecting.
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals("United States", activity.countryNameText.getText().toString());
        JSONObject first = lastHistoryEntry();

        // Connected: the current session is stopped and stamped before Germany connects.
        activity.countryList.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Germany", activity.countryNameText.getText().toString());
        JSONArray history = HistoryStore.load(activity);
        // The first session stays at index 0 with an end time, and Germany is appended as the open
        // session.
        assertEquals(first.getString("connectionId"), history.getJSONObject(0).getString("connectionId"));
        assertTrue(history.getJSONObject(0).getLong("disconnectedTime") > 0);
        assertEquals("de", history.getJSONObject(1).getString("countryCode"));
        assertEquals(0, history.getJSONObject(1).getLong("disconnectedTime"));
    }

    @Test
    public void uptimeCountsAsHoursMinutesSecondsAndResetsOnDisconnect() throws Exception {
        MainActivity activity = start();
        activity.connectionButton.performClick();
        shadowOf(getMainLooper()).idle();
        // 3724 s is 1 h 2 min 4 s. The timer adds a second before it shows the time, so the next
        // two texts are 01:02:05 and 01:02:06.
        activity.elapsedSeconds = 3724;

        waitForText(activity.timerTextView, "01:02:05");
        waitForText(activity.timerTextView, "01:02:06");

        activity.disconnectVpn();
        shadowOf(getMainLooper()).idle();
        assertEquals("00:00:00", activity.timerTextView.getText().toString());
        // Disconnecting drops the timer, which is why uptimeTimer is null.
        assertNull(activity.uptimeTimer);
    }

    @Test
    public void quickConnectPicksMostServersFirstOnTiesAndSkipsNullCodes() throws Exception {
        MainActivity activity = start();
        // The null code is skipped even though it has the most servers (9); de and fr tie at 7 and
        // the earlier one, de, wins.
        activity.connectToBestCountry(Arrays.asList(new Country(null, 9), new Country("us", 3),
                new Country("de", 7), new Country("fr", 7)));
        assertEquals("de", activity.currentCountryCode);

        // A server count of 0 doesn't exclude a country; with every count 0 the first entry, us,
        // is picked.
        activity.connectToBestCountry(Arrays.asList(new Country("us", 0), new Country("de", 0)));
        assertEquals("us", activity.currentCountryCode);
    }

    @Test
    public void showErrorMapsEachErrorKindAndCode() throws Exception {
        MainActivity activity = start();
        // Each case pairs an error with the toast text it must produce. VPNException is mapped by
        // its code, with any other code giving the generic service text. ApiHydraException is
        // mapped by its message, with unknown messages giving the fallback text.
        Object[][] cases = {
                {new NetworkRelatedException("offline"), "Check internet connection"},
                {new VPNException(-7, ""), "User canceled to grant vpn permissions"},
                {new VPNException(181, ""), "Connection with vpn service was lost"},
                {new VPNException(-5, ""), "User revoked vpn permissions"},
                {new VPNException(191, ""), "Client traffic exceeded"},
                {new VPNException(1, ""), "Error in VPN Service"},
                {new ApiHydraException("TRAFFIC_EXCEED"), "Server unavailable"},
                {new ApiHydraException("NOT_AUTHORIZED"), "User unauthorized"},
                {new ApiHydraException("OTHER"), "Other error. Check RequestException constants"},
        };
        for (Object[] c : cases) {
            activity.showError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Clearing the toasts first makes the null check below depend on this call alone.
        ShadowToast.reset();
        activity.showError(new IllegalStateException());
        // An error outside the SDK's types shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
