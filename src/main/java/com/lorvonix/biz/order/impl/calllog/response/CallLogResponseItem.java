/*
 * Describes one call-log entry as Gson reads it from JSON: top-level ids and status codes, a
 * shipper block with user, button and phone details, a cargo block with route and status-overlay
 * data, and a recommendSimilar object. Nested static classes mirror the nested JSON objects, and
 * each is bound by @SerializedName keys. An absent key leaves the Java default, which is null for
 * objects and wrappers and 0 for the two long fields. Setters let code update a parsed item in
 * place, and two of them wrap the assignment in AppMethodBeat tracing calls.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.calllog.beans.RecommendSimilar;

import java.util.List;

/**
 * 通话记录
 */
public class CallLogResponseItem implements IGsonBean {
    /**
     * 司机id
     */
    @SerializedName("toUid")
    private String toUid;
    /**
     * 货源id
     */
    @SerializedName("cargoId")
    private long cargoId;
    /**
     * 货主id
     */
    @SerializedName("fromUid")
    private String fromUid;
    /**
     * 最后一条消息的时间
     */
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    /**
     * 联络状态
     */
    @SerializedName("connectStatus")
    private Integer connectStatus;

    /**
     * 货源展示状态
     */
    @SerializedName("displayCargoStatus")
    private Integer displayCargoStatus;

    /**
     * 货主的详细信息
     */
    @SerializedName("contactShipperComponent")
    private ContactShipperComponentDTO contactShipperComponent;
    /**
     * 货源信息
     */
    @SerializedName("loadingInfoComponent")
    private LoadingInfoComponentDTO loadingInfoComponent;

    /**
     * Kept as a String, unlike the numeric cargoId, and null when the key is absent.
     */
    @SerializedName("orderId")
    private String orderId;

    /**
     * A plain String with no check on its value here. It is reached only through the accessors
     * near the end of the class.
     */
    @SerializedName("virtualCargoType")
    private String virtualCargoType;

    private boolean isDisturb = true;

    /**
     * 类似货源
     */
    @SerializedName("recommendSimilar")
    public RecommendSimilar recommendSimilar;

    /**
     * 货源信息
     */
    public static class LoadingInfoComponentDTO {
        /**
         * 货源运输信息
         */
        @SerializedName("transportLineModel")
        private TransportLineModelDTO transportLineModel;
        /**
         * Stored as received, with no parsing or validation here, and null when absent.
         */
        @SerializedName("bizModuleName")
        private String bizModuleName;
        /**
         * 货源状态浮层对象
         */
        @SerializedName("floatCargoStatusModel")
        private FloatCargoStatusModelDTO floatCargoStatusModel;
        /**
         * 货物logo数组
         */
        @SerializedName("cargoTypeLogoList")
        private List<String> cargoTypeLogoList;
        /**
         * 货物信息
         */
        @SerializedName("cargoInfo")
        private String cargoInfo;
        /**
         * 车数
         */
        @SerializedName("cargoTruck")
        private String cargoTruck;
        /**
         * 货源详情跳转参数
         */
        @SerializedName("cargoDetailJumpModel")
        private FloatCargoStatusModelDTO cargoDetailJumpModel;

        /**
         * Public and without accessors, so callers read the field directly. It stays a String, and
         * no numeric conversion happens in this class.
         */
        @SerializedName("cargoFee")
        public String cargoFee;

        /**
         * Returns null when the payload had no transportLineModel object, so callers must check it
         * before reading its three strings.
         */
        public TransportLineModelDTO getTransportLineModel() {
            return transportLineModel;
        }

        public void setTransportLineModel(TransportLineModelDTO transportLineModel) {
            this.transportLineModel = transportLineModel;
        }

        public String getBizModuleName() {
            return bizModuleName;
        }

        public void setBizModuleName(String bizModuleName) {
            this.bizModuleName = bizModuleName;
        }

        public FloatCargoStatusModelDTO getFloatCargoStatusModel() {
            return floatCargoStatusModel;
        }

        public void setFloatCargoStatusModel(FloatCargoStatusModelDTO floatCargoStatusModel) {
            this.floatCargoStatusModel = floatCargoStatusModel;
        }

        /**
         * Returns the list Gson built, not a copy. It is null when the key is absent and empty
         * when the JSON array was empty.
         */
        public List<String> getCargoTypeLogoList() {
            return cargoTypeLogoList;
        }

        public void setCargoTypeLogoList(List<String> cargoTypeLogoList) {
            this.cargoTypeLogoList = cargoTypeLogoList;
        }

        public String getCargoInfo() {
            return cargoInfo;
        }

        public void setCargoInfo(String cargoInfo) {
            this.cargoInfo = cargoInfo;
        }

        public String getCargoTruck() {
            return cargoTruck;
        }

        public void setCargoTruck(String cargoTruck) {
            this.cargoTruck = cargoTruck;
        }


        /**
         * Typed as FloatCargoStatusModelDTO, so this jump model carries the same type and content
         * strings as the status overlay rather than a shape of its own.
         */
        public FloatCargoStatusModelDTO getCargoDetailJumpModel() {
            return cargoDetailJumpModel;
        }

        public void setCargoDetailJumpModel(FloatCargoStatusModelDTO cargoDetailJumpModel) {
            this.cargoDetailJumpModel = cargoDetailJumpModel;
        }

        /**
         * Keeps the start, connector and end as three separate strings, and nothing in this class
         * joins them.
         */
        public static class TransportLineModelDTO {
            /**
             * 开始
             */
            @SerializedName("startLocation")
            private String startLocation;
            /**
             * 连接符号
             */
            @SerializedName("connectSymbol")
            private String connectSymbol;
            /**
             * 目的地
             */
            @SerializedName("endLocation")
            private String endLocation;

            public String getStartLocation() {
                return startLocation;
            }

            public void setStartLocation(String startLocation) {
                this.startLocation = startLocation;
            }

            /**
             * Returned as sent and null when the key is missing. Plain concatenation without a
             * check then inserts the text null: "A" + null + "B" gives "AnullB".
             */
            public String getConnectSymbol() {
                return connectSymbol;
            }

            public void setConnectSymbol(String connectSymbol) {
                this.connectSymbol = connectSymbol;
            }

            public String getEndLocation() {
                return endLocation;
            }

            public void setEndLocation(String endLocation) {
                this.endLocation = endLocation;
            }
        }

        /**
         * 货源状态浮层对象
         */
        public static class FloatCargoStatusModelDTO {

            /**
             * 浮层类型
             */
            @SerializedName("type")
            private String type;
            /**
             * 内容值
             */
            @SerializedName("content")
            private String content;

            /**
             * type is a free String with no fixed set of values defined here, so comparisons must
             * match the received text exactly, including case.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * 货主的详细信息
     */
    public static class ContactShipperComponentDTO {
        /**
         * 好评率
         */
        @SerializedName("praiseRate")
        private String praiseRate;
        /**
         * 是否隐藏全部按钮
         */
        @SerializedName("hideAllButtons")
        public boolean hideAllButtons = false;
        /**
         * 隐藏的按钮
         */
        @SerializedName("hideButtonList")
        private List<ButtonListDTO> hideButtonList;
        /**
         * 显示的按钮
         */
        @SerializedName("showButtonList")
        private List<ButtonListDTO> showButtonList;
        /**
         * 货主的点评信息
         */
        @SerializedName("commentInfo")
        private String commentInfo;
        /**
         * 货主信息
         */
        @SerializedName("contactedUserInfo")
        private ContactedUserInfoDTO contactedUserInfo;
        /**
         * 右上角筛选按钮
         */
        @SerializedName("switchTopButton")
        private SwitchTopButtonDTO switchTopButton;
        /**
         * 沟通信息
         */
        @SerializedName("telephoneInfo")
        private TelephoneInfoDTO telephoneInfo;
        /**
         * 成交信息
         */
        @SerializedName("tradeInfo")
        private String tradeInfo;
        /**
         * 日期时间
         */
        @SerializedName("dateInfo")
        private String dateInfo;

        /**
         * Kept as a single String, with no structure parsed out of it here.
         */
        public String getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(String commentInfo) {
            this.commentInfo = commentInfo;
        }

        /**
         * Null when the payload omits contactedUserInfo. The avatar, name and profile schema are
         * reachable only through this object.
         */
        public ContactedUserInfoDTO getContactedUserInfo() {
            return contactedUserInfo;
        }

        public void setContactedUserInfo(ContactedUserInfoDTO contactedUserInfo) {
            this.contactedUserInfo = contactedUserInfo;
        }

        /**
         * Null when the switchTopButton object is absent, and callers must check it before reading
         * type, title or icon.
         */
        public SwitchTopButtonDTO getSwitchTopButton() {
            return switchTopButton;
        }

        public void setSwitchTopButton(SwitchTopButtonDTO switchTopButton) {
            this.switchTopButton = switchTopButton;
        }

        /**
         * The way into the call and message counters. It is null when absent, and every counter
         * inside is a wrapper that can itself be null.
         */
        public TelephoneInfoDTO getTelephoneInfo() {
            return telephoneInfo;
        }

        public void setTelephoneInfo(TelephoneInfoDTO telephoneInfo) {
            this.telephoneInfo = telephoneInfo;
        }

        /**
         * Kept as sent, and no parsing into numbers or dates happens here.
         */
        public String getTradeInfo() {
            return tradeInfo;
        }

        public void setTradeInfo(String tradeInfo) {
            this.tradeInfo = tradeInfo;
        }

        /**
         * A String, unlike the top-level lastMessageTime long, and this class does not derive
         * either value from the other.
         */
        public String getDateInfo() {
            return dateInfo;
        }

        public void setDateInfo(String dateInfo) {
            this.dateInfo = dateInfo;
        }

        /**
         * A String rather than a number, so the value arrives in whatever format was sent and is
         * not range-checked.
         */
        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        /**
         * hideButtonList and showButtonList are independent lists. Nothing here keeps them
         * disjoint or relates them to hideAllButtons, which callers read as a public field with no
         * accessor.
         */
        public List<ButtonListDTO> getHideButtonList() {
            return hideButtonList;
        }

        public void setHideButtonList(List<ButtonListDTO> hideButtonList) {
            this.hideButtonList = hideButtonList;
        }

        /**
         * Returns the parsed list itself. A null result (key absent) differs from an empty list
         * (empty JSON array), so the two must be checked separately.
         */
        public List<ButtonListDTO> getShowButtonList() {
            return showButtonList;
        }

        public void setShowButtonList(List<ButtonListDTO> showButtonList) {
            this.showButtonList = showButtonList;
        }

        /**
         * Every counter and flag here is a wrapper type, so each is null when its key is missing.
         * Unboxing in that case, as in int n = getUnReadMessageNum(), throws NullPointerException.
         */
        public static class TelephoneInfoDTO {
            /**
             * 号码
             */
            @SerializedName("callNumber")
            private String callNumber;

            /**
             * 联系类型
             */
            @SerializedName("contactType")
            private Integer contactType;

            /**
             * 未读消息
             */
            @SerializedName("unReadMessageNum")
            private Integer unReadMessageNum;


            /**
             * 未接电话
             */
            @SerializedName("unPickPhoneNum")
            private Integer unPickPhoneNum;
            /**
             * 是否接通
             */
            @SerializedName("connected")
            private Boolean connected;

            /**
             * 是否挂断
             */
            @SerializedName("hangUp")
            private Boolean hangUp;

            /**
             * A String code with no local set of allowed values.
             */
            @SerializedName("msgType")
            private String msgType;

            /**
             * 号码归属地
             */
            @SerializedName("callNumberLocation")
            private String callNumberLocation;
            /**
             * 内容
             */
            @SerializedName("content")
            private String content;
            /**
             * 呼叫计数
             */
            @SerializedName("callCounter")
            private Integer callCounter;

            /**
             * An Integer that this class neither range-checks nor ties to contactType.
             */
            @SerializedName("virtualContact")
            private Integer virtualContact;

            /**
             * Its setter sits further down the class, and both only read or replace the field.
             */
            public String getCallNumber() {
                return callNumber;
            }

            public Integer getContactType() {
                return contactType;
            }

            public void setContactType(Integer contactType) {
                this.contactType = contactType;
            }

            /**
             * A null result (key missing) is distinct from 0 (explicitly none).
             */
            public Integer getUnPickPhoneNum() {
                return unPickPhoneNum;
            }

            public void setUnPickPhoneNum(Integer unPickPhoneNum) {
                this.unPickPhoneNum = unPickPhoneNum;
            }

            public Integer getUnReadMessageNum() {
                return unReadMessageNum;
            }

            public void setUnReadMessageNum(Integer unReadMessageNum) {
                this.unReadMessageNum = unReadMessageNum;
            }

            /**
             * Named like a boolean test but returns a Boolean, so it yields null when the key is
             * absent. Using it directly in an if condition unboxes it and throws in that case.
             */
            public Boolean isConnected() {
                return connected;
            }

            public void setConnected(Boolean connected) {
                this.connected = connected;
            }

            /**
             * Nullable in the same way as isConnected. connected and hangUp are stored
             * independently, so combinations such as both true or both null can occur.
             */
            public Boolean getHangUp() {
                return hangUp;
            }

            public void setHangUp(Boolean hangUp) {
                this.hangUp = hangUp;
            }

            public void setCallNumber(String callNumber) {
                this.callNumber = callNumber;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getCallNumberLocation() {
                return callNumberLocation;
            }

            public void setCallNumberLocation(String callNumberLocation) {
                this.callNumberLocation = callNumberLocation;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Stored exactly as received. Nothing here increments it or derives it from
             * unPickPhoneNum.
             */
            public Integer getCallCounter() {
                return callCounter;
            }

            public void setCallCounter(Integer callCounter) {
                this.callCounter = callCounter;
            }

            public Integer getVirtualContact() {
                return virtualContact;
            }

            public void setVirtualContact(Integer virtualContact) {
                this.virtualContact = virtualContact;
            }
        }

        /**
         * Every field is a String held as received, and no image loading or link checking happens
         * in this class.
         */
        public static class ContactedUserInfoDTO {
            /**
             * 头像
             */
            @SerializedName("avatar")
            private String avatar;
            /**
             * 货主姓名
             */
            @SerializedName("userName")
            private String userName;
            /**
             * 通话中标识
             */
            @SerializedName("callingLogo")
            private String callingLogo;

            /**
             * 党员标识
             */
            @SerializedName("partyTagImg")
            private String partyTagImg;

            /**
             * Public with no accessor, so it is read and written directly, unlike the other fields
             * of this class.
             */
            @SerializedName("gradeStarIcon")
            public String gradeStarIcon;

            /**
             * Typed as String, whereas SwitchTopButtonDTO.jumpSchema is typed as Object.
             */
            @SerializedName("userProfileJumpSchema")
            private String userProfileJumpSchema;

            public String getUserProfileJumpSchema() {
                return userProfileJumpSchema;
            }

            public void setUserProfileJumpSchema(String userProfileJumpSchema) {
                this.userProfileJumpSchema = userProfileJumpSchema;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCallingLogo() {
                return callingLogo;
            }

            public void setCallingLogo(String callingLogo) {
                this.callingLogo = callingLogo;
            }

            public String getPartyTagImg() {
                return partyTagImg;
            }

            public void setPartyTagImg(String partyTagImg) {
                this.partyTagImg = partyTagImg;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * 右上角筛选按钮
         */
        public static class SwitchTopButtonDTO {
            /**
             * 筛选方式
             */
            @SerializedName("type")
            private String type;
            /**
             * 标题
             */
            @SerializedName("title")
            private String title;
            /**
             * 跳转协议
             */
            @SerializedName("jumpSchema")
            private Object jumpSchema;
            /**
             * 图标
             */
            @SerializedName("icon")
            private String icon;

            /**
             * type is a free String, and this class defines no allowed values for it.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Declared as Object, so Gson fills it according to the JSON shape that arrives: a
             * string, number, boolean, list or map. Callers must check the runtime type before
             * casting.
             */
            public Object getJumpSchema() {
                return jumpSchema;
            }

            /**
             * Accepts any object, and nothing here limits it to the shapes Gson would produce.
             */
            public void setJumpSchema(Object jumpSchema) {
                this.jumpSchema = jumpSchema;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }


    }
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns an Integer that is null when the key was absent, while the setter below takes a
     * primitive int. Once set through that setter, the value can no longer be null.
     */
    public Integer getDisplayCargoStatus() {
        return displayCargoStatus;
    }

    /**
     * Autoboxes the int argument. The assignment sits between AppMethodBeat entry and exit calls
     * with matching ids, and those calls do not touch the field.
     */
    public void setDisplayCargoStatus(int displayCargoStatus) {
        AppMethodBeat.i(267);
        this.displayCargoStatus = displayCargoStatus;
        AppMethodBeat.o(267);
    }

    /**
     * Reads the local flag set by the initializer or by setDisturb.
     */
    public boolean isDisturb() {
        return isDisturb;
    }

    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    /**
     * A primitive long that is 0 when the key was missing, so a zero here cannot be told apart
     * from an id of zero.
     */
    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    /**
     * A primitive long that is 0 when absent, and this class fixes no unit for it.
     */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    /**
     * Nullable for the same reason as getDisplayCargoStatus, because the key may be absent while
     * the setter only accepts int.
     */
    public Integer getConnectStatus() {
        return connectStatus;
    }

    /**
     * Follows the same int-to-Integer pattern and tracing pair as setDisplayCargoStatus.
     */
    public void setConnectStatus(int connectStatus) {
        AppMethodBeat.i(268);
        this.connectStatus = connectStatus;
        AppMethodBeat.o(268);
    }

    /**
     * Null when absent. The phone, user and button data are reachable only through this object, so
     * it must be checked first.
     */
    public ContactShipperComponentDTO getContactShipperComponent() {
        return contactShipperComponent;
    }
    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public void setVirtualCargoType(String virtualCargoType) {
        this.virtualCargoType = virtualCargoType;
    }

    public void setContactShipperComponent(ContactShipperComponentDTO contactShipperComponent) {
        this.contactShipperComponent = contactShipperComponent;
    }

    /**
     * Null when absent. The route, status overlay, logos and cargoFee all hang off this object.
     */
    public LoadingInfoComponentDTO getLoadingInfoComponent() {
        return loadingInfoComponent;
    }

    public void setLoadingInfoComponent(LoadingInfoComponentDTO loadingInfoComponent) {
        this.loadingInfoComponent = loadingInfoComponent;
    }
}
