package com.mb.order.biz.common.order.list.common.model.response;

import android.graphics.Color;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The strip over the order lists: type 1 is the comment banner of the comment tab, others are
 * complaint and activity banners. Its text (rich text), link, background colour and tracking ids.
 */
public class OrderBanner implements IGsonBean {
    public int type;
    public int commentBannerType;
    public String content;
    public String url;
    public String bgColor;
    public String viewId;
    public String elementId;

    public String getContent() {
        return content;
    }

    /**
     * The background colour, or TRANSPARENT when there is none or it can't be read.
     */
    public int getParsedColor() {
        if (TextUtils.isEmpty(bgColor)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(bgColor);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
