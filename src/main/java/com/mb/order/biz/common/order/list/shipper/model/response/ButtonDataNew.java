package com.mb.order.biz.common.order.list.shipper.model.response;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;

/**
 * A button of a pending-pay row: a server button with its tracking id, bubble (with its show
 * limit) and the toasts of a blocked tap.
 */
public class ButtonDataNew extends ButtonData {
    public String elementId;
    public String popNoticeDesc;
    public Integer popNoticeShowTimeLimit;
    public String toastText;
    public String timeoutBlockToast;
}
