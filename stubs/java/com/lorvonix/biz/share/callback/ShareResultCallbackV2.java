/* Stand-in for the host share panel's callback: the channel's result, then finish or fail. */
package com.lorvonix.biz.share.callback;

public interface ShareResultCallbackV2 {

    void result(int channel, int code, String msg);

    void onShareFinish();

    void onShareFail();
}
