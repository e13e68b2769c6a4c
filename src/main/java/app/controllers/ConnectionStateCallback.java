/*
 * Turns a state report into a yes/no answer for another callback of the same interface: a state
 * equal to e2.CONNECTED gives true, and any other state or an error gives false.
 */
package app.controllers;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import e.a.c.o1.e2;

import kk.vpnmaster.activity.MainActivity;

public class ConnectionStateCallback implements e.a.c.e1.a {
    public final e.a.c.e1.a callback;

    public ConnectionStateCallback(MainActivity paramMainActivity, e.a.c.e1.a callback) {
        this.callback = callback;
    }

    // reports whether the VPN is connected
    @Override
    public void a(Object paramObject) {
        // The object must be an e2; anything else throws ClassCastException here.
        e2 state = (e2) paramObject;
        this.callback.a(state == e2.CONNECTED);
    }

    @Override
    public void b(HydraException paramHydraException) {
        this.callback.a(false);
    }
}
