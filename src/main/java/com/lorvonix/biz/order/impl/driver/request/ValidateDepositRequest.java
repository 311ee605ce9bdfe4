package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Checks an order's deposit.
 */
public class ValidateDepositRequest implements IGsonBean {
}
