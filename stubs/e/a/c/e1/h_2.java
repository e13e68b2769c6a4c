/*
 * Stand-in for the VPN SDK, which no registry serves: a traffic listener, given upload and
 * download byte counts.
 */
package e.a.c.e1;

public interface h_2 {
    void Q(long upload, long download);
}
