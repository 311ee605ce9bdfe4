/* Stand-in for the host network library's silent callback: a business callback that shows nothing on error. */
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

public abstract class YmmSilentCallback<T> extends YmmBizCallback<T> {

    public YmmSilentCallback() {
        super(null);
    }

    /** Does nothing; subclasses handle the response. */
    @Override
    protected void onBizSuccess(T response) {
    }
}
