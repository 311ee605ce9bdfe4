package com.lorvonix.biz.order.impl.consignor.specialline;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The special-line push: its title and text and the page its button opens (jumpUrl).
 */
public class SpecialLinePushInfoData implements IGsonBean {

    public String title;
    public String content;
    public String jumpUrl;
}
