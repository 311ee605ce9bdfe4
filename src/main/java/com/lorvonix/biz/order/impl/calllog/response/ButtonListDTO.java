package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * One button of a call-log row: its type (telephoneContact, payDeposit, remarks, ...), title,
 * icon and jump schema, with the extras of a call button.
 */
public class ButtonListDTO implements IGsonBean {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("jumpSchema")
    private String jumpSchema;
    @SerializedName("extras")
    private Extras extras;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpSchema() {
        return jumpSchema;
    }

    public void setJumpSchema(String jumpSchema) {
        this.jumpSchema = jumpSchema;
    }

    public Extras getExtras() {
        return extras;
    }

    /**
     * text is the busy bubble's message, shown until endTimeStamp (epoch ms as a string);
     * contactType 2 calls through a virtual number.
     */
    public static class Extras {
        @SerializedName("text")
        private String text;
        @SerializedName("endTimeStamp")
        private String endTimeStamp;
        @SerializedName("contactType")
        private Integer contactType;

        public String getText() {
            return text;
        }

        public String getEndTimeStamp() {
            return endTimeStamp;
        }

        public Integer getContactType() {
            return contactType;
        }
    }
}
