/*
 * Gson-mapped row of the call log grouped by driver: one driver's contact about one cargo, with
 * nested beans for the driver, the call counts, the route and the cargo-detail jump. Everything is
 * filled by Gson through field reflection, so apart from setDisturb there are no setters, and
 * missing keys leave nulls or primitive zeros. The nested TransportLineModelDTO,
 * CargoDetailJumpModelDTO and DriverTypeLogoListDTO are also the field types or base classes of
 * the beans in ConsignorGoodsCallLogResponseItem, so changing their keys changes both responses.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * 货主电联记录（按司机）: one driver's calls about one cargo, with the driver, the truck, the route
 * and the row's buttons.
 */
public class ConsignorDriverCallResponseItem implements IGsonBean {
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
     * A primitive stays 0 when the key is absent, because Gson leaves missing fields at their
     * defaults; the same holds for lastMessageTime and displayCargoStatus, so 0 here is
     * indistinguishable from a sent zero.
     */
    @SerializedName("cargoId")
    private long cargoId;
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    /**
     * 货源展示状态 (20: off the shelf)
     */
    @SerializedName("displayCargoStatus")
    private int displayCargoStatus;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("virtualCargoType")
    private String virtualCargoType;
    @SerializedName("truckType")
    private String truckType;
    @SerializedName("truckLength")
    private String truckLength;
    @SerializedName("truckPlate")
    private String truckPlate;
    @SerializedName("dateInfo")
    private String dateInfo;
    @SerializedName("praiseRate")
    private String praiseRate;
    /**
     * The two button lists are separate arrays of ButtonListDTO, each null when its key is
     * missing, so callers check before iterating.
     */
    @SerializedName("hideButtonList")
    private List<ButtonListDTO> hideButtonList;
    @SerializedName("showButtonList")
    private List<ButtonListDTO> showButtonList;
    @SerializedName("contactedUserInfo")
    private ContactedUserInfoDTO contactedUserInfo;
    @SerializedName("telephoneInfo")
    private TelephoneInfoDTO telephoneInfo;
    @SerializedName("transportLineModel")
    private TransportLineModelDTO transportLineModel;
    @SerializedName("cargoDetailJumpModel")
    private CargoDetailJumpModelDTO cargoDetailJumpModel;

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

    public long getCargoId() {
        return cargoId;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getDisplayCargoStatus() {
        return displayCargoStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getVirtualCargoType() {
        return virtualCargoType;
    }

    public String getTruckType() {
        return truckType;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public String getTruckPlate() {
        return truckPlate;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public String getPraiseRate() {
        return praiseRate;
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

    public TransportLineModelDTO getTransportLineModel() {
        return transportLineModel;
    }

    public CargoDetailJumpModelDTO getCargoDetailJumpModel() {
        return cargoDetailJumpModel;
    }

    /**
     * Starts true because Gson builds this class through its implicit no-arg constructor, which
     * runs the field initializer; setDisturb is the only other writer in this class.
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
        @SerializedName("avatar")
        private String avatar;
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
        @SerializedName("userProfileJumpSchema")
        private String userProfileJumpSchema;
        /**
         * Public and without a getter, so callers read the field directly; unlike its siblings it
         * is exposed as a field.
         */
        @SerializedName("gradeStarIcon")
        public String gradeStarIcon;
        /**
         * 司机类型标签
         */
        @SerializedName("driverTypeLogoList")
        private List<DriverTypeLogoListDTO> driverTypeLogoList;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getCallingLogo() {
            return callingLogo;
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
         * ConsignorGoodsCallLogResponseItem's driver logo type extends this class, so both lists
         * read the same avatarLogoUrl and avatarJumpSchema keys.
         */
        public static class DriverTypeLogoListDTO {
            @SerializedName("avatarLogoUrl")
            private String avatarLogoUrl;
            @SerializedName("avatarJumpSchema")
            private String avatarJumpSchema;

            public String getAvatarLogoUrl() {
                return avatarLogoUrl;
            }

            public String getAvatarJumpSchema() {
                return avatarJumpSchema;
            }
        }
    }

    /**
     * 沟通信息: the counts are boxed, null when the key was absent.
     */
    public static class TelephoneInfoDTO {
        @SerializedName("unPickPhoneNum")
        private Integer unPickPhoneNum;
        @SerializedName("unReadMessageNum")
        private Integer unReadMessageNum;
        @SerializedName("callNumber")
        private String callNumber;
        @SerializedName("callNumberLocation")
        private String callNumberLocation;
        @SerializedName("callCounter")
        private Integer callCounter;
        @SerializedName("content")
        private String content;
        @SerializedName("contentLogo")
        private String contentLogo;

        public Integer getUnPickPhoneNum() {
            return unPickPhoneNum;
        }

        public Integer getUnReadMessageNum() {
            return unReadMessageNum;
        }

        public String getCallNumber() {
            return callNumber;
        }

        public String getCallNumberLocation() {
            return callNumberLocation;
        }

        public Integer getCallCounter() {
            return callCounter;
        }

        public String getContent() {
            return content;
        }

        public String getContentLogo() {
            return contentLogo;
        }
    }

    /**
     * Also the type of LoadingInfoComponentDTO.transportLineModel in the goods response, so both
     * responses parse the same startLocation and endLocation keys.
     */
    public static class TransportLineModelDTO {
        @SerializedName("startLocation")
        private String startLocation;
        @SerializedName("endLocation")
        private String endLocation;

        public String getStartLocation() {
            return startLocation;
        }

        public String getEndLocation() {
            return endLocation;
        }
    }

    /**
     * 货源详情跳转: type "url" opens content as a link, any other type shows content as a toast.
     */
    public static class CargoDetailJumpModelDTO {
        @SerializedName("type")
        private String type;
        /**
         * Package-private rather than private so that FloatCargoStatusModelDTO, a subclass in this
         * package, can assign it in its setContent; this class itself has no setter.
         */
        @SerializedName("content")
        String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
