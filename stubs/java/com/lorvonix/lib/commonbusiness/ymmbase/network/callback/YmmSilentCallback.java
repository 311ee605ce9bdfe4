/* Stand-in for the host network library's silent callback: a business callback that shows nothing on error and does nothing by default on success. */
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

public abstract class YmmSilentCallback<T> extends YmmBizCallback<T> {

    public YmmSilentCallback() {
        super(null);
    }

    /** Nothing by default; callers that override it may call it first. */
    @Override
    protected void onBizSuccess(T response) {
    }
}
