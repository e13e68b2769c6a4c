/*
 * Stand-in for the VPN SDK, which no registry serves: an error that the backend answers, named by
 * its content.
 */
package com.anchorfree.hydrasdk.exceptions;

public class ApiHydraException extends HydraException {
    private final String content;

    public ApiHydraException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
