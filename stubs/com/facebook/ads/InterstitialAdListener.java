/* Stand-in for the ad network SDK, which no registry serves: it shows no real ad. */
package com.facebook.ads;

/**
 * This stub has only these two callbacks; the real listener also has onError, so loads here never
 * fail.
 */
public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onInterstitialDismissed(InterstitialAd ad);
}
