package kk.vpnmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import kk.vpnmaster.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: writes a server list for the SDK stand-in and points the app's host setting at it,
 * as a run does; starts the main screen and waits for what it shows.
 */
public final class StandInServers {
    /**
     * Traced through CarrierSDK: g answers three countries, the first with a null code and 0
     * servers. a with an empty country skips that first entry and answers "us" with the second
     * entry's address.
     */
    public static final String LIST = "[{\"country\":null,\"servers\":0,\"address\":\"192.0.2.1\"},"
            + "{\"country\":\"us\",\"servers\":3,\"address\":\"192.0.2.10\"},"
            + "{\"country\":\"de\",\"servers\":5,\"address\":\"192.0.2.20\"}]";

    /** Writes the list to a file and stores its file: URL as the host. */
    public static File use(String list) throws IOException {
        File file = File.createTempFile("servers", ".json");
        file.deleteOnExit();
        // Files.writeString writes UTF-8, the charset that CarrierSDK.servers decodes with.
        Files.writeString(file.toPath(), list);
        // toURI gives a file: URL, which URL.openStream in CarrierSDK.servers opens like a remote
        // host.
        host(file.toURI().toString());
        return file;
    }

    /** Stores the host setting and initialises the SDK again, as MyApplication does at start. */
    public static void host(String url) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("NORTHGHOST_SHAREDPREFS", 0).edit()
                .putString("kk.vpnmaster.STORED_HOST_KEY", url).commit();
        app.initVpnSdk();
    }

    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work posted during setup, such as runnables sent through i.i_2, which posts to the
        // main looper; until then the views keep their initial state.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** Lets an opening or closing drawer finish sliding, which only a real draw would do. */
    public static void settle(MainActivity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric never draws, so nothing else calls computeScroll, and the drawer would stay
        // stuck partway through its slide.
        activity.drawerLayout.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits up to 5 s of real time, running the main looper, for the view to show the text. */
    public static void waitForText(TextView view, String text) throws InterruptedException {
        // At most 100 rounds of 50 ms, which is where the 5 s comes from; the loop stops early
        // once the text matches.
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }
}
