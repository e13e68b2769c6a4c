/*
 * Stand-in for the VPN SDK, which no registry serves: when run, tells a state listener the current
 * state.
 */
package e.a.c;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import e.a.c.e1.e_2;
import e.a.c.o1.e2;

public class m0 implements Runnable {
    private final e_2 listener;

    public m0(e_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HydraSdk.g(new e.a.c.e1.a() {
            @Override
            public void a(Object state) {
                listener.vpnStateChanged((e2) state);
            }

            @Override
            public void b(HydraException exception) {
                listener.vpnError(exception);
            }
        });
    }
}
