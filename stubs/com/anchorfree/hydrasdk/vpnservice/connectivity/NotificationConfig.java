/*
 * Stand-in for the VPN SDK, which no registry serves: the VPN notification's settings; the stand-
 * in shows no notification.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

public class NotificationConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder title(String title) {
            return this;
        }

        public Builder channelId(String channelId) {
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig();
        }
    }
}
