/* Stand-in for the host privacy service's end reason, e.g. "dialog_unshown" when no popup was needed. */
package com.lorvonix.lib.privacy.service.model;

public class CallBackReason {

    public final String reason;

    public CallBackReason(String reason) {
        this.reason = reason;
    }
}
