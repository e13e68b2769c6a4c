package app.controllers;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import e.a.c.o1.e2;

import kk.vpnmaster.activity.MainActivity;

/**
 * Turns a state or an exception into a boolean for the wrapped callback; the activity argument is
 * not kept.
 */
public class ConnectionStateCallback implements e.a.c.e1.a {
    public final e.a.c.e1.a paramCallback;

    public ConnectionStateCallback(MainActivity paramMainActivity, e.a.c.e1.a paramCallback) {
        this.paramCallback = paramCallback;
    }

    // reports whether the VPN is connected
    @Override
    public void a(Object paramObject) {
        e2 paramConnectionState = (e2) paramObject;
        this.paramCallback.a(paramConnectionState == e2.CONNECTED);
    }

    @Override
    public void b(HydraException paramHydraException) {
        // Any exception is reported as not connected.
        this.paramCallback.a(false);
    }
}
