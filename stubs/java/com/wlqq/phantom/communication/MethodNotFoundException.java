/* Stand-in for the plug-in framework's error when a service has no method of the called name. */
package com.wlqq.phantom.communication;

public class MethodNotFoundException extends Exception {

    public MethodNotFoundException(String message) {
        super(message);
    }
}
