package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.lib_im_service.data.OrderChatData;

/**
 * What the chat entry of a contact needs: the other user, the order, whether chat is on (and
 * why not), the chat card and the call data for the fallback.
 */
public class ImInfo {
    private final long userId;
    private final long orderId;
    private final boolean imEnabled;
    private final String imDisableReason;
    private final OrderChatData chatData;
    private final CallInfo callInfo;

    public ImInfo(long userId, long orderId, boolean imEnabled, String imDisableReason, OrderChatData chatData,
                  CallInfo callInfo) {
        this.userId = userId;
        this.orderId = orderId;
        this.imEnabled = imEnabled;
        this.imDisableReason = imDisableReason;
        this.chatData = chatData;
        this.callInfo = callInfo;
    }

    public long getUserId() {
        return userId;
    }

    public long getOrderId() {
        return orderId;
    }

    public boolean isImEnabled() {
        return imEnabled;
    }

    public String getImDisableReason() {
        return imDisableReason;
    }

    public OrderChatData getChatData() {
        return chatData;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }
}
