package com.lorvonix.biz.order.impl.calllog.response;

import com.mb.lib.network.response.IGsonBean;

/**
 * A button of a call-log row: its type (e.g. "remarks") and the link it opens.
 */
public class ButtonListDTO implements IGsonBean {

    private String type;
    private String jumpSchema;

    public String getType() {
        return type;
    }

    public String getJumpSchema() {
        return jumpSchema;
    }

    public void setJumpSchema(String jumpSchema) {
        this.jumpSchema = jumpSchema;
    }
}
