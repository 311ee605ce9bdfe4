/* Stand-in for the plug-in common library's place-order callback: the request ended, or failed with an error. */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

public interface IBizCallback {

    void onComplete();

    void onError(ErrorInfo errorInfo);
}
