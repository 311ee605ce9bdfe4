package com.mb.order.biz.common.core.notice.push.model.resp;

import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;

/**
 * The agreement the shipper is asked to accept before a step of an order: its dialog.
 */
public class MYDAuthAgreeInfo {
    public final ExpandDlgData dialogData;

    public MYDAuthAgreeInfo(ExpandDlgData dialogData) {
        this.dialogData = dialogData;
    }
}
