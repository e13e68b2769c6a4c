/*
 * Stand-in for the VPN SDK, which no registry serves: how a login authenticates, such as
 * "anonymous".
 */
package e.a.c.d1;

public class e_2 {
    public final String type;

    public e_2(String type) {
        this.type = type;
    }
}
