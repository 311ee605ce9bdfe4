/*
 * The only call posts a CompanyAuthTipRequest to CompanyReceiptPushDialog.KEY_GET_AUTH_PATH, so
 * the dialog and this client share one path constant. The answer wraps the CompanyReceiptInfo that
 * the push dialog shows.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import com.lorvonix.lib.network.core.Call;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.model.resp.CompanyReceiptInfo;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.ui.CompanyReceiptPushDialog;
import com.mb.order.common.model.DataBaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The company-auth push: what the push dialog shows, if anything.
 */
public interface CompanyReceiptService {

    @POST(CompanyReceiptPushDialog.KEY_GET_AUTH_PATH)
    Call<DataBaseResponse<CompanyReceiptInfo>> getAuthBoxTip(@Body CompanyAuthTipRequest request);
}
