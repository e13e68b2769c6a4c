/*
 * Splash screen that starts loading a full-screen ad through AdHelper and calls HydraSdk.l, then
 * hands off to MainActivity. The ad setup sits inside a try, so a failure there is only logged and
 * the HydraSdk.l call still runs.
 */
package kk.vpnmaster.activity;

import android.content.Intent;
import android.os.Bundle;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import e.a.c.d1.e_2;

import app.util.AdHelper;
import app.util.AdLoadListener;

import kk.vpnmaster.R;

/**
 * This activity used to display splash screen.
 * Ad logic included in this screen
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new AdHelper(this);
        try {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            AdHelper.interstitialAd = new InterstitialAd(AdHelper.activity, AdHelper.activity.getResources().getString(R.string.fb_full));
            // The load is only started here; AdLoadListener receives its outcome while the flow
            // below goes on.
            AdHelper.interstitialAd.loadAd(AdHelper.interstitialAd.buildLoadAdConfig().withAdListener(new AdLoadListener()).build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Both callbacks open MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish the splash, so
        // a failure never leaves the user here; MainActivity checks HydraSdk.k() itself before
        // using the SDK.
        HydraSdk.l(
                new e_2("anonymous"),
                new e.a.c.e1.a() {
                    @Override
                    public void a(Object s) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void b(HydraException exception) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
