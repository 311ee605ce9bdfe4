/*
 * Flat data model of one call or IM log message. It holds call status, the two parties, cargo id,
 * duration and number details, unread counts and conversation fields, and has no behavior of its
 * own.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.mb.lib.network.response.IGsonBean;

public class LogMessageModel implements IGsonBean {
    /**
     * 通话状态
     */
    public int connectStatus;
    /**
     * 货主UID
     */
    public String toUid;

    /**
     * 司机UID
     */
    public String fromUid;

    /**
     * 货源ID
     */
    public long cargoId;

    /**
     * 消息体
     */
    public String callMessage;

    /**
     * 事件类型
     */
    public int eventType;

    /**
     * 己方未接电话数
     */
    public int unPickPhoneNum;

    public int callerRole;

    /**
     * 通话时长
     */
    public long callDuration;

    /**
     * 被叫号码
     */
    public String callNumber;

    /**
     * 被叫号码归属地
     */
    public String callNumberLocation;

    //未读消息条数
    public int unReadCount;

    //更新最后交互的IM消息时间戳
    public long lastMessageSendTimestamp;

    //会话类型
    public int conversationType;

    public String content;

    public boolean hangUp;

    public String toCity;

    public String fromCity;

    public String outSeqId;

    public String msgType;

    /**
     * Held as String rather than boolean, so these flags carry whatever text the source sends and
     * must be compared as strings.
     */
    public String isClear;

    public String isVirtualContact;

}
