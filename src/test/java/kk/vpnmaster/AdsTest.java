/*
 * Runs one Robolectric scenario. Starting the splash screen with the LIST server data must leave
 * AdHelper's static interstitial loaded. The main screen must then hold exactly one AdView in each
 * banner layout. Pacing with n = 3 must show the interstitial only on the third call.
 */
package kk.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import app.util.AdHelper;

import com.facebook.ads.AdView;

import kk.vpnmaster.activity.MainActivity;
import kk.vpnmaster.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads through the ad network stand-in: the splash's interstitial, the main screen's banners and
 * the interstitial's pace.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void splashLoadsTheInterstitialMainPlacesBannersAndShowsEveryThirdCall() throws Exception {
        StandInServers.use(StandInServers.LIST);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // setup runs the splash screen's whole start, so the load has finished by the time of this
        // check.
        assertTrue(AdHelper.interstitialAd.isAdLoaded());

        MainActivity main = StandInServers.startMain().get();
        for (int id : new int[] {R.id.topadview, R.id.bottomadview}) {
            ViewGroup layout = main.findViewById(id);
            assertEquals(1, layout.getChildCount());
            assertTrue(layout.getChildAt(0) instanceof AdView);
        }
        // The show count is taken before pacing, so shows that happened during startup don't
        // affect the checks: calls one and two move the counter to 1 and 2, and the third reaches
        // 3, shows the ad and resets the counter.
        int shown = AdHelper.interstitialAd.timesShown;
        AdHelper.showInterstitial(3);
        AdHelper.showInterstitial(3);
        assertEquals(shown, AdHelper.interstitialAd.timesShown);
        AdHelper.showInterstitial(3);
        assertEquals(shown + 1, AdHelper.interstitialAd.timesShown);
    }
}
