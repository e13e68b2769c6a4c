/*
 * Stand-in for the VPN SDK, which no registry serves: it opens no tunnel. Its backend is the server
 * list that CarrierSDK reads from the host URL in ClientInfo; callbacks run on the caller's thread.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

import e.a.b.i;
import e.a.c.e1.a;
import e.a.c.e1.b;
import e.a.c.e1.e_2;
import e.a.c.e1.h_2;
import e.a.c.o1.e2;

import java.util.ArrayList;
import java.util.List;

public class HydraSdk {
    /** VPN state listeners, told of each state change. */
    public static final List<e_2> b_3 = new ArrayList<>();
    /** The task that SDK work is continued from. */
    public static final i p = new i();
    public static CarrierSDK j;
    static final List<h_2> trafficListeners = new ArrayList<>();
    static e2 state = e2.IDLE;
    static boolean loggedIn;

    /** Sets the log level; the stand-in logs nothing. */
    public static void m(int level) {
    }

    /** Initialises the SDK: a new carrier client for that host, logged out, idle, no listeners. */
    public static void h(Context context, ClientInfo clientInfo, NotificationConfig notificationConfig, HydraSDKConfig config) {
        j = new CarrierSDK(clientInfo);
        b_3.clear();
        trafficListeners.clear();
        state = e2.IDLE;
        loggedIn = false;
    }

    /** Fails unless h has initialised the SDK. */
    public static void d() {
        if (j == null) {
            throw new IllegalStateException("HydraSdk.h was not called");
        }
    }

    public static boolean k() {
        return loggedIn;
    }

    /** Logs in when the backend's server list can be read. */
    public static void l(e.a.c.d1.e_2 authMethod, a callback) {
        d();
        try {
            j.servers();
        } catch (HydraException e) {
            callback.b(e);
            return;
        }
        loggedIn = true;
        callback.a(authMethod);
    }

    /** Answers the current e2 state. */
    public static void g(a callback) {
        callback.a(state);
    }

    /** Stops the session. */
    public static void n(String reason, b callback) {
        setState(e2.IDLE);
        callback.u();
    }

    /** Adds a traffic listener. */
    public static void b(h_2 listener) {
        trafficListeners.add(listener);
    }

    /** The stand-in's own call: reports the tunnel's upload and download byte counts, in its place. */
    public static void reportTraffic(long upload, long download) {
        for (h_2 listener : new ArrayList<>(trafficListeners)) {
            listener.Q(upload, download);
        }
    }

    static void setState(e2 newState) {
        state = newState;
        for (e_2 listener : new ArrayList<>(b_3)) {
            listener.vpnStateChanged(newState);
        }
    }
}
