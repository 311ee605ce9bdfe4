package com.lorvonix.biz.order.impl.driver.pagepop;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for a page's popup.
 */
public class InitPagePopReq implements IGsonBean {
}
