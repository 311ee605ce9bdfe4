/*
 * Gson-mapped card of the call log grouped by cargo: the cargo's status and loading info, plus a
 * component holding every driver who made contact about it. The loading info reuses the route and
 * jump beans of ConsignorDriverCallResponseItem, and the driver logo type extends that class's
 * logo bean, so those keys are shared between the two responses. Each driver entry carries its own
 * user info, call counts and two button lists. Unlike the driver response, several of these beans
 * expose setters, so callers can change a card's state in place after parsing. The isSpread and
 * isDisturb flags are never set by Gson and only hold local state.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * 货主电联记录（按货源）: one cargo and the drivers who called about it.
 */
public class ConsignorGoodsCallLogResponseItem implements IGsonBean {
    /**
     * Primitive, so it stays 0 when the key is missing; lastMessageTime and displayCargoStatus
     * behave the same way.
     */
    @SerializedName("cargoId")
    private long cargoId;
    /**
     * 最后一条消息的时间
     */
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("virtualCargoType")
    private String virtualCargoType;
    /**
     * 货源展示状态 (20: off the shelf)
     */
    @SerializedName("displayCargoStatus")
    private int displayCargoStatus;
    /**
     * 货源信息
     */
    @SerializedName("loadingInfoComponent")
    private LoadingInfoComponentDTO loadingInfoComponent;
    /**
     * 联系过的司机
     */
    @SerializedName("contactDriverComponent")
    private ContactDriverComponentDTO contactDriverComponent;

    /**
     * Local only: whether the card shows every driver (spread) or only their avatars (folded).
     */
    private boolean isSpread;

    public long getCargoId() {
        return cargoId;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public int getDisplayCargoStatus() {
        return displayCargoStatus;
    }

    public LoadingInfoComponentDTO getLoadingInfoComponent() {
        return loadingInfoComponent;
    }

    public ContactDriverComponentDTO getContactDriverComponent() {
        return contactDriverComponent;
    }

    /**
     * Starts false, so every newly parsed card is folded until setSpread changes it.
     */
    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    /**
     * 货源信息
     */
    public static class LoadingInfoComponentDTO {
        /**
         * The same route bean as the driver response, so startLocation and endLocation are read
         * the same way in both lists.
         */
        @SerializedName("transportLineModel")
        private ConsignorDriverCallResponseItem.TransportLineModelDTO transportLineModel;
        @SerializedName("cargoInfo")
        private String cargoInfo;
        /**
         * 货源状态浮层
         */
        @SerializedName("floatCargoStatusModel")
        private FloatCargoStatusModelDTO floatCargoStatusModel;
        /**
         * 货源详情跳转: type "url" opens content, any other type toasts it
         */
        @SerializedName("cargoDetailJumpModel")
        private ConsignorDriverCallResponseItem.CargoDetailJumpModelDTO cargoDetailJumpModel;

        public ConsignorDriverCallResponseItem.TransportLineModelDTO getTransportLineModel() {
            return transportLineModel;
        }

        public String getCargoInfo() {
            return cargoInfo;
        }

        public FloatCargoStatusModelDTO getFloatCargoStatusModel() {
            return floatCargoStatusModel;
        }

        public ConsignorDriverCallResponseItem.CargoDetailJumpModelDTO getCargoDetailJumpModel() {
            return cargoDetailJumpModel;
        }

        /**
         * Inherits the type and content fields; Gson also fills superclass fields, so this bean
         * parses the same JSON shape as CargoDetailJumpModelDTO. The subclass exists to add
         * setContent, which writes the package-private content field directly.
         */
        public static class FloatCargoStatusModelDTO extends ConsignorDriverCallResponseItem.CargoDetailJumpModelDTO {

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * The wrapper holds only the list; when contactDriverModelList is missing the getter returns
     * null rather than an empty list.
     */
    public static class ContactDriverComponentDTO {
        @SerializedName("contactDriverModelList")
        private List<ContactDriverModelListDTO> contactDriverModelList;

        public List<ContactDriverModelListDTO> getContactDriverModelList() {
            return contactDriverModelList;
        }

        /**
         * One driver who called about the cargo.
         */
        public static class ContactDriverModelListDTO {
            /**
             * 司机id
             */
            @SerializedName("fromUid")
            private String fromUid;
            /**
             * 货主id
             */
            @SerializedName("toUid")
            private String toUid;
            /**
             * Boxed, so it is null when the key is missing; there is no getter in this class, and
             * only setConnectStatus writes it after parsing.
             */
            @SerializedName("connectStatus")
            private Integer connectStatus;
            /**
             * 备注
             */
            @SerializedName("commentInfo")
            private String commentInfo;
            @SerializedName("hideButtonList")
            private List<ButtonListDTO> hideButtonList;
            @SerializedName("showButtonList")
            private List<ButtonListDTO> showButtonList;
            @SerializedName("contactedUserInfo")
            private ContactedUserInfoDTO contactedUserInfo;
            @SerializedName("telephoneInfo")
            private TelephoneInfoDTO telephoneInfo;

            /**
             * Local only: the list's disturb mode, which shows unread counts as a plain red dot.
             */
            private boolean isDisturb = true;

            public String getFromUid() {
                return fromUid;
            }

            public String getToUid() {
                return toUid;
            }

            /**
             * Takes an int that is autoboxed into the Integer field, so this setter can never
             * store null.
             */
            public void setConnectStatus(int connectStatus) {
                this.connectStatus = connectStatus;
            }

            public String getCommentInfo() {
                return commentInfo;
            }

            public void setCommentInfo(String commentInfo) {
                this.commentInfo = commentInfo;
            }

            public List<ButtonListDTO> getHideButtonList() {
                return hideButtonList;
            }

            public List<ButtonListDTO> getShowButtonList() {
                return showButtonList;
            }

            public ContactedUserInfoDTO getContactedUserInfo() {
                return contactedUserInfo;
            }

            public TelephoneInfoDTO getTelephoneInfo() {
                return telephoneInfo;
            }

            /**
             * Starts true for the same reason as in the driver response: the implicit no-arg
             * constructor runs the initializer before Gson fills the other fields.
             */
            public boolean isDisturb() {
                return isDisturb;
            }

            public void setDisturb(boolean disturb) {
                isDisturb = disturb;
            }

            /**
             * 司机信息
             */
            public static class ContactedUserInfoDTO {
                /**
                 * Unlike the driver response's user info, this bean has no callingLogo or
                 * gradeStarIcon field, so Gson drops those keys here.
                 */
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("userName")
                private String userName;
                @SerializedName("partyTagImg")
                private String partyTagImg;
                @SerializedName("userProfileJumpSchema")
                private String userProfileJumpSchema;
                @SerializedName("driverTypeLogoList")
                private List<DriverTypeLogoListDTO> driverTypeLogoList;

                public String getAvatar() {
                    return avatar;
                }

                public String getUserName() {
                    return userName;
                }

                public String getPartyTagImg() {
                    return partyTagImg;
                }

                public String getUserProfileJumpSchema() {
                    return userProfileJumpSchema;
                }

                public List<DriverTypeLogoListDTO> getDriverTypeLogoList() {
                    return driverTypeLogoList;
                }

                /**
                 * Adds nothing of its own; Gson reads the inherited avatarLogoUrl and
                 * avatarJumpSchema fields, so the keys match the driver response.
                 */
                public static class DriverTypeLogoListDTO extends ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO {
                }
            }

            /**
             * 沟通信息: the counts are boxed, null when the key was absent.
             */
            public static class TelephoneInfoDTO {
                /**
                 * This telephone bean differs from the driver response's: it adds msgType and
                 * virtualContact and has no contentLogo.
                 */
                @SerializedName("msgType")
                private String msgType;
                @SerializedName("callNumber")
                private String callNumber;
                @SerializedName("callNumberLocation")
                private String callNumberLocation;
                @SerializedName("callCounter")
                private Integer callCounter;
                @SerializedName("content")
                private String content;
                @SerializedName("unReadMessageNum")
                private Integer unReadMessageNum;
                @SerializedName("unPickPhoneNum")
                private Integer unPickPhoneNum;
                @SerializedName("virtualContact")
                private Integer virtualContact;

                public String getMsgType() {
                    return msgType;
                }

                public void setMsgType(String msgType) {
                    this.msgType = msgType;
                }

                public String getCallNumber() {
                    return callNumber;
                }

                /**
                 * The setters write the same fields that Gson filled, so a row's call details can
                 * be replaced in place without parsing a new response.
                 */
                public void setCallNumber(String callNumber) {
                    this.callNumber = callNumber;
                }

                public String getCallNumberLocation() {
                    return callNumberLocation;
                }

                public void setCallNumberLocation(String callNumberLocation) {
                    this.callNumberLocation = callNumberLocation;
                }

                public Integer getCallCounter() {
                    return callCounter;
                }

                public String getContent() {
                    return content;
                }

                /**
                 * Accepts null, which puts the count back into the same state as a missing key.
                 */
                public void setUnReadMessageNum(Integer unReadMessageNum) {
                    this.unReadMessageNum = unReadMessageNum;
                }

                public Integer getUnPickPhoneNum() {
                    return unPickPhoneNum;
                }

                public void setUnPickPhoneNum(Integer unPickPhoneNum) {
                    this.unPickPhoneNum = unPickPhoneNum;
                }

                /**
                 * Boxed like the counts, so it is null when absent; it can be written here but
                 * this class has no getter for it.
                 */
                public void setVirtualContact(Integer virtualContact) {
                    this.virtualContact = virtualContact;
                }
            }
        }
    }
}
