package com.mb.order.biz.common.order.list.driver.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The driver's face check that goes with a retried step: its token and picture.
 */
public class OcrFileBean implements IGsonBean {
    public final String bizToken;
    public final String deltaUrl;

    public OcrFileBean(String bizToken, String deltaUrl) {
        this.bizToken = bizToken;
        this.deltaUrl = deltaUrl;
    }
}
