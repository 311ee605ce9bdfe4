/* Stand-in for the host's complaint request types; the complaint page gets a SubmitComplRequest. */
package com.lorvonix.biz.host.api;

public class ComplainRequests {

    public static class SubmitComplRequest {
    }
}
