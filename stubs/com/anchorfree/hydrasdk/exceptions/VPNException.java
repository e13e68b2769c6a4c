/*
 * Stand-in for the VPN SDK, which no registry serves: an error of the VPN service, with its code.
 */
package com.anchorfree.hydrasdk.exceptions;

public class VPNException extends HydraException {
    private final int code;

    public VPNException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
