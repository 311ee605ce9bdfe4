/*
 * Stand-in for the host's pay service API, which the plug-in implements (HostOrderServiceImpl):
 * deposit pay page, transfer page and the enterprise cashier.
 */
package com.lorvonix.biz.host.api;

import android.content.Context;

import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;

import java.util.Map;

public interface HostPayService {

    void launchPayDepositPage(Context context, PayDepositParam payDepositParam);

    void launchPayDepositPage(Context context, IBriefCargoInfo iBriefCargoInfo, PayDepositParam payDepositParam);

    void launchPayDepositPage(Context context, PayDepositParam payDepositParam, PayCallback payCallback);

    void launchPayDepositPage(Context context, IBriefCargoInfo iBriefCargoInfo, PayDepositParam payDepositParam,
                              PayCallback payCallback);

    void launchTransferPage(Context context, String payeeId, String traceId, String title, String desc, String price);

    void enterprisePasswordInput(Context activity, long eTradeNumber, long payerId, String tradeTitle,
                                 ResultCallback resultCallback);

    void enterpriseCashierDesk(Context context, Map<String, String> map, ResultCallback callback);
}
