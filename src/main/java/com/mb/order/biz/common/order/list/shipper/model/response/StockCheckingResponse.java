package com.mb.order.biz.common.order.list.shipper.model.response;

import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to a stock check of an order: its kind and the dialog to show.
 */
public class StockCheckingResponse extends BaseResponse {
    public int type;
    public ExpandDlgData dialogData;
}
