package com.mb.order.biz.common.order.list.driver.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A note on something unusual about the order.
 */
public class AbnormalPromptInfo implements IGsonBean {
}
