package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;

/**
 * A party of the order (driver, shipper or enterprise): its phone and user id, the line under its
 * name (desc), and what its call and chat buttons use (chat role, chat data, order).
 */
public class ContactInfo implements IGsonBean {

    public String phone;
    public long userId;
    public String desc;
    public transient boolean enterprise;
    public transient boolean convertCharToNum;
    public transient int chatRole;
    public transient OrderChatData chatData;
    public transient long orderId;

    public long getUserId() {
        return userId;
    }

    public void setDesc(String desc, boolean enterprise) {
        this.desc = desc;
        this.enterprise = enterprise;
    }

    public void fillCallAndImInfo(boolean convertCharToNum, int chatRole, OrderChatData chatData, long orderId) {
        this.convertCharToNum = convertCharToNum;
        this.chatRole = chatRole;
        this.chatData = chatData;
        this.orderId = orderId;
    }
}
