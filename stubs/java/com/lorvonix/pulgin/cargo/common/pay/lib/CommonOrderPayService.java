/*
 * Stand-in for the plug-in common library's pay service interface: the host asks the plug-in for the
 * enterprise password dialog (withdrawal) through it.
 */
package com.lorvonix.pulgin.cargo.common.pay.lib;

import android.content.Context;

import com.lorvonix.biz.host.api.order.pay.ResultCallback;

public interface CommonOrderPayService {

    void enterprisePasswordInput(Context context, long tradeAmount, long signSubjectId, String bankName,
                                 String walletAccountType, ResultCallback callback);
}
