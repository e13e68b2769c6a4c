/* Stand-in for the VPN SDK, which no registry serves: the transport that a request names. */
package e.a.c.d1.n;

public enum l {
    HYDRA_TCP
}
