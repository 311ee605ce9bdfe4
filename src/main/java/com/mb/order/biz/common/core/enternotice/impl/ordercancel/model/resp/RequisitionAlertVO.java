package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An order-cancel notice. uiStyle 1 shows alertList, one entry at a time; any other uiStyle shows
 * one card (alertTitle, HTML alertContent, operateText opening jumpUrl). needSelfRequest 1 asks
 * the consignor client to fetch the notice again for orderId; requestType is the type of request
 * that produced it.
 */
public class RequisitionAlertVO implements Parcelable {

    public int needSelfRequest;
    public long orderId;
    public int requestType;
    public int uiStyle;
    public List<AlertListResp> alertList;
    public String alertTitle;
    public String alertContent;
    public int showCloseBtn;
    public String operateText;
    public String jumpUrl;

    public RequisitionAlertVO() {
    }

    protected RequisitionAlertVO(Parcel in) {
        needSelfRequest = in.readInt();
        orderId = in.readLong();
        requestType = in.readInt();
        uiStyle = in.readInt();
        alertList = in.createTypedArrayList(AlertListResp.CREATOR);
        alertTitle = in.readString();
        alertContent = in.readString();
        showCloseBtn = in.readInt();
        operateText = in.readString();
        jumpUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(needSelfRequest);
        dest.writeLong(orderId);
        dest.writeInt(requestType);
        dest.writeInt(uiStyle);
        dest.writeTypedList(alertList);
        dest.writeString(alertTitle);
        dest.writeString(alertContent);
        dest.writeInt(showCloseBtn);
        dest.writeString(operateText);
        dest.writeString(jumpUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequisitionAlertVO> CREATOR = new Creator<RequisitionAlertVO>() {
        @Override
        public RequisitionAlertVO createFromParcel(Parcel in) {
            return new RequisitionAlertVO(in);
        }

        @Override
        public RequisitionAlertVO[] newArray(int size) {
            return new RequisitionAlertVO[size];
        }
    };
}
