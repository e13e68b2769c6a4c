/*
 * Stand-in for the VPN SDK, which no registry serves: a callback for work that completes (u) or
 * fails (a).
 */
package e.a.c.e1;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface b {
    void u();

    void a(HydraException exception);
}
