/* Stand-in for the host share service's result: code 0 is success, else msg says why. */
package com.lorvonix.biz.share.callback;

public interface ResultCallback {

    void onResult(int code, String msg);
}
