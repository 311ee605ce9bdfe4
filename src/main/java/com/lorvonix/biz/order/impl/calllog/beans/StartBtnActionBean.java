/*
 * Carries the data for a button action: the clicked ButtonListDTO, cargo and order ids, two user
 * ids, a phone number, a contact type, a virtual cargo type and a display cargo status. It is
 * built through the nested Builder, whose build passes itself to a private constructor that copies
 * all nine fields. The bean's own setters then let callers change any value afterwards. Values
 * never set on the Builder stay null for object fields and 0 for cargoId and displayCargoStatus.
 */
package com.lorvonix.biz.order.impl.calllog.beans;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;

public class StartBtnActionBean {
    private ButtonListDTO item;
    private long cargoId;
    private String fromUid;
    private String toUid;
    private String telNum;
    /**
     * Boxed, so it stays null when never set, unlike the primitive fields beside it. Unboxing that
     * null throws.
     */
    private Integer contactType;
    private String virtualCargoType;
    private int displayCargoStatus;

    public ButtonListDTO getItem() {
        return item;
    }

    public long getCargoId() {
        return cargoId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getTelNum() {
        return telNum;
    }

    /**
     * Private, so outside code can only obtain an instance through the Builder.
     */
    private StartBtnActionBean() {
    }

    /**
     * Copies every Builder field, including orderId, which is declared further down. The Builder
     * is not kept afterwards, so later Builder calls do not change this bean.
     */
    private StartBtnActionBean(Builder builder) {
        AppMethodBeat.i(208);
        this.item = builder.item;
        this.cargoId = builder.cargoId;
        this.fromUid = builder.fromUid;
        this.toUid = builder.toUid;
        this.telNum = builder.telNum;
        this.contactType = builder.contactType;
        this.virtualCargoType = builder.virtualCargoType;
        this.displayCargoStatus = builder.displayCargoStatus;
        this.orderId = builder.orderId;
        AppMethodBeat.o(208);
    }

    public void setItem(ButtonListDTO item) {
        this.item = item;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }


    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDisplayCargoStatus() {
        return displayCargoStatus;
    }

    public void setDisplayCargoStatus(int displayCargoStatus) {
        this.displayCargoStatus = displayCargoStatus;
    }


    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public void setVirtualCargoType(String virtualCargoType) {
        this.virtualCargoType = virtualCargoType;
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    /**
     * Each setter returns the same Builder so calls can chain. One Builder can call build
     * repeatedly, and each call yields a new bean holding the values set so far.
     */
    public static class Builder {

        public Builder setItem(ButtonListDTO item) {
            this.item = item;
            return this;
        }

        public Builder setCargoId(long cargoId) {
            this.cargoId = cargoId;
            return this;
        }

        public Builder setFromUid(String fromUid) {
            this.fromUid = fromUid;
            return this;
        }

        public Builder setToUid(String toUid) {
            this.toUid = toUid;
            return this;
        }

        public Builder setTelNum(String telNum) {
            this.telNum = telNum;
            return this;
        }

        public Builder setContactType(Integer contactType) {
            this.contactType = contactType;
            return this;
        }

        public Builder setVirtualCargoType(String virtualCargoType) {
            this.virtualCargoType = virtualCargoType;
            return this;
        }

        public Builder setDisplayCargoStatus(int displayCargoStatus) {
            this.displayCargoStatus = displayCargoStatus;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public StartBtnActionBean build() {
            AppMethodBeat.i(207);
            StartBtnActionBean startBtnActionBean = new StartBtnActionBean(this);
            AppMethodBeat.o(207);
            return startBtnActionBean;
        }

        /**
         * These start at Java defaults, and only the StartBtnActionBean constructor reads them.
         */
        private ButtonListDTO item;
        private long cargoId;
        private String fromUid;
        private String toUid;
        private String telNum;
        private Integer contactType;
        private String virtualCargoType;
        private int displayCargoStatus;
        private String orderId;
    }
}
