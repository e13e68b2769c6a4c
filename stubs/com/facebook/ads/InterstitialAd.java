/*
 * Stand-in for the ad network SDK, which no registry serves: it shows no real ad. A load tells its
 * listener that the ad loaded; show only counts the showing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public boolean loaded;
    public int timesShown;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Calls back at once on the caller's thread; the real load runs asynchronously and can end in
     * onError.
     */
    public void loadAd(LoadConfig config) {
        loaded = true;
        config.listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        timesShown++;
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
