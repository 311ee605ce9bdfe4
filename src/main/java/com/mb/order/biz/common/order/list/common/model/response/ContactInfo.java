package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;

import java.io.Serializable;
import java.util.List;

/**
 * The other party of an order (driver, shipper or enterprise) as the server sends it: name,
 * avatar and its logos, phone, IM switch and the call tip. fillCallAndImInfo builds what the call
 * and chat entries need.
 */
public class ContactInfo implements IGsonBean, Serializable {
    public long userId;
    public String name;
    public int type;
    public String picture;
    public String userAvatarLogo;
    public String userAvatarAboveLogo;
    public String decennialAvatarFrame;
    public String decennialLogo;
    public String contactDetailUrl;
    public String phone;
    public int phoneIconControl;
    public boolean imEnable;
    public String imDisableReason;
    public ServerImData serverImData;
    public String phoneDisableNotice;
    public String phoneAllContactsUrl;
    public List<UserLabelLogos> userLabelLogos;
    public String callTip;
    public boolean callTipCloseMode;
    public String callTipDialogSchema;
    public String driverCarNumber;
    public String driverInfoText;
    public transient boolean nativeHaveTipLog;

    private transient CallInfo callInfo;
    private transient ImInfo imInfo;
    private transient String desc;
    private transient boolean isEnterprise;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPictureStr() {
        return picture;
    }

    public String getUserAvatarLogo() {
        return userAvatarLogo;
    }

    public String getUserAvatarAboveLogo() {
        return userAvatarAboveLogo;
    }

    public String getDecennialAvatarFrame() {
        return decennialAvatarFrame;
    }

    public String getDecennialLogo() {
        return decennialLogo;
    }

    public String getContactDetailUrl() {
        return contactDetailUrl;
    }

    public ServerImData getServerImData() {
        return serverImData;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public ImInfo getImInfo() {
        return imInfo;
    }

    public long getOrderId() {
        return imInfo == null ? 0 : imInfo.getOrderId();
    }

    public boolean isImEnabled() {
        return imEnable;
    }

    /**
     * The chat entry shows when IM is on for this contact and the chat data is built.
     */
    public boolean isCanShowIm() {
        return imInfo != null && imInfo.isImEnabled();
    }

    /**
     * Builds the call and chat data of this contact for orderId; chatRole says who the contact is
     * (1 enterprise, 2 driver, 4 shipper). convertCharToNum dials the number as digits only.
     */
    public void fillCallAndImInfo(boolean convertCharToNum, int chatRole, OrderChatData chatData, long orderId) {
        callInfo = new CallInfo(orderId, userId, chatRole, convertCharToNum, phone, name, phoneIconControl);
        imInfo = new ImInfo(userId, orderId, imEnable, imDisableReason, chatData, callInfo);
    }

    /**
     * The line under the name (a company name); isEnterprise tells whether the contact is the
     * enterprise itself.
     */
    public void setDesc(String desc, boolean isEnterprise) {
        this.desc = desc;
        this.isEnterprise = isEnterprise;
    }

    public static class ServerImData implements Serializable {
        public boolean canChat = true;
    }
}
