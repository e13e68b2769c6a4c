/*
 * Reloads the same InterstitialAd object it is handed, so the static reference in AdHelper stays
 * valid across shows; a finished load needs no action.
 */
package app.util;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The interstitial's listener: once a shown interstitial is dismissed, the next one is loaded.
 */
public class AdLoadListener implements InterstitialAdListener {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        // Passing this listener into the new load config keeps it attached, so every later
        // dismissal starts another load.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this).build());
    }
}
