/*
 * Stand-in for the VPN SDK, which no registry serves: the SDK's settings, which the stand-in does
 * not use.
 */
package com.anchorfree.hydrasdk;

import e.a.c.k0;

public class HydraSDKConfig {
    public static k0 newBuilder() {
        return new k0();
    }
}
