package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Pays the deposit to the shipper.
 */
public class PayDepositToShipperRequest implements IGsonBean {
}
