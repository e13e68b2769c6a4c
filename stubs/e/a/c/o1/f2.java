/*
 * Stand-in for the VPN SDK, which no registry serves: transport settings of a session, which the
 * stand-in does not use.
 */
package e.a.c.o1;

public class f2 {
    public static b a() {
        return new b();
    }

    public static class b {
        public f2 a() {
            return new f2();
        }
    }
}
