package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Draws a raffle.
 */
public class GetRaffleRequest implements IGsonBean {
}
