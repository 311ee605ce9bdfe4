package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The answer of the face check (bridge user.pickAvatar): the token and picture of the check.
 */
public class PickAvatarResp implements IGsonBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements IGsonBean {
        public String bizToken;
        public String deltaUrl;

        public String getBizToken() {
            return bizToken;
        }

        public String getDeltaUrl() {
            return deltaUrl;
        }
    }
}
