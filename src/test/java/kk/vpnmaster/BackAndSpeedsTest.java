/*
 * Checks three things: the speed labels, the unit boundaries of humanReadableByteCount, and the
 * main screen's back key. Back closes an open start drawer. Offline, back goes home without
 * counting. Online, back counts presses in the apprater preferences and from the third press shows
 * the rating dialog. After Rate stores dontshowagain, back goes home at once and no longer counts.
 * Every test starts the main screen with the LIST server data.
 */
package kk.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import app.util.AppUtils;

import com.anchorfree.hydrasdk.HydraSdk;

import kk.vpnmaster.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Live speeds from the SDK's traffic reports, and the back key on the main screen with its rating
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BackAndSpeedsTest {
    private static MainActivity start() throws Exception {
        StandInServers.use(StandInServers.LIST);
        return StandInServers.startMain().get();
    }

    /** Robolectric's connected network has no type name, which back's online check reads. */
    private static void nameMobileNetwork(MainActivity activity) {
        // The arguments give a mobile network with subtype 0 that is available and connected.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is set through reflection, since the shadow leaves it empty.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    private static void assertWentHome(MainActivity activity) {
        // Robolectric removes the intent it returns, so each call checks only the newest start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void trafficReportsShowAsSpeeds() throws Exception {
        MainActivity activity = start();
        // The first argument shows as the upload speed and the second as the download speed: 2048
        // / 1024 = 2 KiB, and 1572864 / 1024^2 = 1.5 MiB.
        HydraSdk.reportTraffic(2048, 1536 * 1024);

        assertEquals("2 KiB", activity.uploadSpeed.getText().toString());
        assertEquals("1.5 MiB", activity.downloadSpeed.getText().toString());
    }

    @Test
    public void byteCountsChangeUnitAtEachBoundary() {
        assertEquals("0 KiB", AppUtils.humanReadableByteCount(0, false));
        assertEquals("0.9 KiB", AppUtils.humanReadableByteCount(1023, false));
        assertEquals("1 KiB", AppUtils.humanReadableByteCount(1024, false));
        // 1048575 / 1024 = 1023.999, truncated to 1023.9; one byte more crosses into MiB.
        assertEquals("1023.9 KiB", AppUtils.humanReadableByteCount(1024 * 1024 - 1, false));
        assertEquals("1 MiB", AppUtils.humanReadableByteCount(1024 * 1024, false));
        assertEquals("1 GiB", AppUtils.humanReadableByteCount(1024L * 1024 * 1024, false));
        // Decimal units with si: 999999 / 1000 = 999.999, truncated to 999.9 kB.
        assertEquals("999.9 kB", AppUtils.humanReadableByteCount(999999, true));
        assertEquals("1 MB", AppUtils.humanReadableByteCount(1000000, true));
    }

    @Test
    public void backClosesTheOpenStartDrawer() throws Exception {
        MainActivity activity = start();
        activity.drawerLayout.openDrawer(Gravity.START);
        StandInServers.settle(activity);

        activity.onBackPressed();
        StandInServers.settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // A null result means back only closed the drawer and started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOfflineGoesHomeWithoutCounting() throws Exception {
        MainActivity activity = start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the online check fails before anything is counted.
        shadowOf(manager).clearAllNetworks();

        activity.onBackPressed();
        assertWentHome(activity);
        // The offline path writes no launch_count key at all.
        assertFalse(activity.getSharedPreferences("apprater", 0).contains("launch_count"));
    }

    @Test
    public void backAsksForARatingFromTheThirdPressAndExitResetsTheCount() throws Exception {
        MainActivity activity = start();
        nameMobileNetwork(activity);
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        activity.onBackPressed();
        assertWentHome(activity);
        activity.onBackPressed();
        assertWentHome(activity);
        // Each of the first two presses adds one and still goes home.
        assertEquals(2, prefs.getLong("launch_count", 0));

        // The third press reaches 3, so the dialog opens instead of going home.
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, prefs.getLong("launch_count", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        // The default of -1 proves the key exists and is 0, not removed.
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertWentHome(activity);
    }

    @Test
    public void rateStoresDontShowAgainAndBackThenGoesHomeAtOnce() throws Exception {
        MainActivity activity = start();
        nameMobileNetwork(activity);
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // A preset count of 2 makes the next press the third one, which opens the dialog.
        prefs.edit().putLong("launch_count", 2).commit();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store URI carries this app's package ID.
        assertEquals("market://details?id=kk.vpnmaster", store.getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));

        activity.onBackPressed();
        assertWentHome(activity);
        // Once dontshowagain is stored, the count stays at 3: back goes home without counting.
        assertEquals(3, prefs.getLong("launch_count", 0));
    }
}
