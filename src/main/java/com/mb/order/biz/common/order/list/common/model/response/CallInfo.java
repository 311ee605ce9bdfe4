package com.mb.order.biz.common.order.list.common.model.response;

import java.io.Serializable;

/**
 * What the call dialog needs: the order, the other side, the number and whether the phone entry
 * shows (phoneIconControl 0).
 */
public class CallInfo implements Serializable {
    public final long orderId;
    public final long otherSideUid;
    public final int chatRole;
    public final boolean convertCharToNum;
    public final String telephone;
    public final String name;
    public final int phoneIconControl;

    public CallInfo(long orderId, long otherSideUid, int chatRole, boolean convertCharToNum, String telephone,
                    String name, int phoneIconControl) {
        this.orderId = orderId;
        this.otherSideUid = otherSideUid;
        this.chatRole = chatRole;
        this.convertCharToNum = convertCharToNum;
        this.telephone = telephone;
        this.name = name;
        this.phoneIconControl = phoneIconControl;
    }

    /**
     * The number to dial; with convertCharToNum only its digits.
     */
    public String getDialNumber() {
        if (telephone == null || !convertCharToNum) {
            return telephone;
        }
        return telephone.replaceAll("[^0-9]", "");
    }
}
