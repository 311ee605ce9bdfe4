package com.lorvonix.biz.order.impl.common.remind;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A short-distance reminder pushed to the driver: the voice to play.
 */
public class ShortVoiceResp implements IGsonBean {

    public String voiceUrl;
}
