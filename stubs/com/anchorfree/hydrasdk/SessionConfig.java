/* Stand-in for the VPN SDK, which no registry serves: a session's country (empty: any). */
package com.anchorfree.hydrasdk;

public class SessionConfig {
    final String country;

    SessionConfig(String country) {
        this.country = country;
    }

    public static class b {
        /** The session's reason, which the stand-in does not use. */
        public String c;
        public String d;

        public SessionConfig a() {
            return new SessionConfig(d);
        }
    }
}
