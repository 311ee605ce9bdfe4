package com.mb.order.biz.common.order.list.driver.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * A warning on a driver's order row: its title and text (rich text).
 */
public class AbnormalPromptInfo implements IGsonBean, Serializable {
    public String title;
    public String content;
}
