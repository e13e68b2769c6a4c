/*
 * Keeps one interstitial in a static field and decides when to show it. It also adds two banner
 * views built from the fb_banner placement string. Because every field is static, all activities
 * share the same interstitial, the same pacing counter and the last activity passed to the
 * constructor. showInterstitial does nothing until interstitialAd holds a loaded ad.
 */
package app.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import kk.vpnmaster.R;

/**
 * Places banners and shows the interstitial that the splash screen loads.
 */
public class AdHelper {
    public static Activity activity;
    public static InterstitialAd interstitialAd;
    /** Calls of showInterstitial since the interstitial was last shown. */
    private static int interstitialCalls;

    public AdHelper(Activity activity) {
        AdHelper.activity = activity;
    }

    /**
     * Puts a banner into each of the two layouts.
     */
    public static void showBanners(Activity activity, ViewGroup top, ViewGroup bottom) {
        top.addView(new AdView(activity, activity.getString(R.string.fb_banner)));
        bottom.addView(new AdView(activity, activity.getString(R.string.fb_banner)));
    }

    /**
     * Shows the loaded interstitial on every n-th call: 1 shows it each time, 3 every third time.
     */
    public static void showInterstitial(int n) {
        // The counter only moves when an ad is loaded, because of the short-circuit, so calls made
        // before loading don't count. The counter is shared by every caller whatever n they pass:
        // after two calls with n = 3, a call with n = 1 shows the ad and resets the counter.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && ++interstitialCalls >= n) {
            interstitialCalls = 0;
            interstitialAd.show();
        }
    }
}
