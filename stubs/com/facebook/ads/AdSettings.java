/*
 * Stand-in for the ad network SDK, which no registry serves: it shows no real ad, so it has no use
 * for test devices.
 */
package com.facebook.ads;

public class AdSettings {
    /**
     * This stub does nothing here, whereas the real call registers the hash so that the device
     * gets test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
