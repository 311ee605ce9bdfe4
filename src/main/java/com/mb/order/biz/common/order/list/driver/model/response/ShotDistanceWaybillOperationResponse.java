package com.mb.order.biz.common.order.list.driver.model.response;

import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The result of a short-distance step: a toast, a page to open or a dialog to show.
 */
public class ShotDistanceWaybillOperationResponse extends BaseResponse {
    public ToastData toastData;
    public JumpData jumpData;
    public ExpandDlgData dialogData;

    public static class ToastData implements IGsonBean {
        public String tips;
    }

    public static class JumpData implements IGsonBean {
        public String scheme;
    }
}
