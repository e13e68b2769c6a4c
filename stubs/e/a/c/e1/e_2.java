/* Stand-in for the VPN SDK, which no registry serves: a VPN state listener. */
package e.a.c.e1;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import e.a.c.o1.e2;

public interface e_2 {
    void vpnStateChanged(e2 state);

    void vpnError(HydraException exception);
}
