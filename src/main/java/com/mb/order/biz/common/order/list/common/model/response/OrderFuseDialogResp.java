package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The fuse page to show when the order tab opens (empty when there is none).
 */
public class OrderFuseDialogResp extends BaseResponse {
    public String url;

    public String getUrl() {
        return url;
    }
}
