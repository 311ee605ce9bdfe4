/* Stand-in for the plug-in common library's presenter callback: the successful result of a request. */
package com.lorvonix.pulgin.cargo.common.biz.lib.mvp;

public interface ResultCallBack<T> {

    void onBizSuccess(T result);
}
