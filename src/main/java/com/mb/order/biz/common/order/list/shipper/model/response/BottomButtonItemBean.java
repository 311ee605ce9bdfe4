package com.mb.order.biz.common.order.list.shipper.model.response;

import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A bottom button of a pending-pay row (e.g. the arrive button): its text, colour and dialog.
 */
public class BottomButtonItemBean implements IGsonBean {
    public ButtonItem buttonData;

    public static class ButtonItem implements IGsonBean {
        public String text;
        public String backgroundColor;
        public ExpandDlgData btDialogData;
    }
}
