package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for the QR payment page's data.
 */
public class QrPayRenderRequest implements IGsonBean {
}
