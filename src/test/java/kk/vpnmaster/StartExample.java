/*
 * Walks through the app's start path end to end and prints the result instead of asserting. It
 * stores the list's file URL and calls initVpnSdk before the splash screen is built, then takes
 * the intent the splash started and builds that activity with it. Only exceptions fail it.
 */
package kk.vpnmaster;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import kk.vpnmaster.activity.MainActivity;
import kk.vpnmaster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here: mvn test -Dtest=StartExample. It points the
 * host setting at the stand-in server list stubs/servers.json, launches the splash screen, follows
 * it into the main screen and prints what that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("NORTHGHOST_SHAREDPREFS", 0).edit()
                .putString("kk.vpnmaster.STORED_HOST_KEY", new File("stubs/servers.json").toURI().toString())
                .commit();
        app.initVpnSdk();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is null if the splash started nothing during setup, and then the next line throws.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails if the splash leads anywhere but MainActivity; passing the intent hands
        // that activity the splash's extras.
        MainActivity main = (MainActivity) Robolectric.buildActivity(next, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println("Status: " + main.connectionStatus.getText());
        for (int i = 0; i < main.countryList.getChildCount(); i++) {
            TextView name = main.countryList.getChildAt(i).findViewById(R.id.txtCountryName);
            System.out.println("Country: " + name.getText());
        }
    }
}
