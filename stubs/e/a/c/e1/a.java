/*
 * Stand-in for the VPN SDK, which no registry serves: a callback with a result (a) or an error
 * (b).
 */
package e.a.c.e1;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface a {
    void a(Object result);

    void b(HydraException exception);
}
