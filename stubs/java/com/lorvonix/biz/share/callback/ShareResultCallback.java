/* Stand-in for the host's share result callback: the share ended (shared or closed) or failed. */
package com.lorvonix.biz.share.callback;

public interface ShareResultCallback {

    void onShareFinish();

    void onShareFail();
}
