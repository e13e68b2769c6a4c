/*
 * Checks what happens when the app starts through its manifest. Application start must create the
 * vpnmaster notification channel and give the SERIF typeface the Lato family. A carrier ID stored
 * in NORTHGHOST_SHAREDPREFS must reach the SDK's client info. The splash screen must hand over to
 * MainActivity and finish, whether login succeeds or fails.
 */
package kk.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;

import com.anchorfree.hydrasdk.CarrierSDK;
import com.anchorfree.hydrasdk.HydraSdk;

import kk.vpnmaster.activity.MainActivity;
import kk.vpnmaster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start through its manifest, and the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startCreatesChannelSwapsSerifAndGivesTheSdkTheStoredSettings() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("vpnmaster"));
        assertEquals("Lato-Regular.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());

        // Committed before StandInServers.use, since the checks below expect the client info set
        // up there to carry this stored carrier ID.
        app.getSharedPreferences("NORTHGHOST_SHAREDPREFS", 0).edit()
                .putString("kk.vpnmaster.CARRIER_ID_KEY", "carrier-1").commit();
        // use returns the file that holds the server list; its file URI is the base URL the SDK is
        // expected to get.
        String host = StandInServers.use(StandInServers.LIST).toURI().toString();
        assertEquals(host, ((CarrierSDK) HydraSdk.j).clientInfo.getBaseUrl());
        assertEquals("carrier-1", ((CarrierSDK) HydraSdk.j).clientInfo.getCarrierId());
    }

    @Test
    public void splashOpensMainAfterLoginSucceedsOrFails() throws Exception {
        StandInServers.use(StandInServers.LIST);
        assertSplashOpensMain();
        // A path with no file makes login fail, yet the splash screen must still move on.
        StandInServers.host("file:/nonexistent/servers.json");
        assertSplashOpensMain();
    }

    private static void assertSplashOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity returns the intent the splash screen started, which must name
        // MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
