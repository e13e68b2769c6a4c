/* Stand-in for the VPN SDK, which no registry serves: the backend could not be reached or read. */
package com.anchorfree.hydrasdk.exceptions;

public class NetworkRelatedException extends HydraException {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
