/* Stand-in for the VPN SDK, which no registry serves: the VPN's state. */
package e.a.c.o1;

public enum e2 {
    IDLE, CONNECTED
}
