/*
 * Holds one entry of a list-style order-cancel notice and passes it between components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them: requisitionId as a long, showCloseBtn as an int, and the nested secondRightButtonText as a
 * parcelable of this same class. Adding or moving a field means changing both methods in step, or
 * every later field is read wrongly. CREATOR rebuilds instances through that constructor.
 */
package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order-cancel requisition in the list style: its texts, the order and requisition it is
 * about, the buttons' texts and links, and secondRightButtonText, the confirm step shown before
 * an agree (an entry of its own: title, content, two button texts, close X).
 */
public class AlertListResp implements Parcelable {

    public String title;
    public String newContent;
    public String detailUrl;
    public String bottomButtonText;
    public String leftButtonText;
    public String rightButtonText;
    public String orderIdStr;
    public long requisitionId;
    public String payAdvanceDepositJumpUrl;
    public AlertListResp secondRightButtonText;
    public int showCloseBtn;

    public AlertListResp() {
    }

    protected AlertListResp(Parcel in) {
        title = in.readString();
        newContent = in.readString();
        detailUrl = in.readString();
        bottomButtonText = in.readString();
        leftButtonText = in.readString();
        rightButtonText = in.readString();
        orderIdStr = in.readString();
        requisitionId = in.readLong();
        payAdvanceDepositJumpUrl = in.readString();
        // A nested entry that was written as null is read back as null.
        secondRightButtonText = in.readParcelable(AlertListResp.class.getClassLoader());
        showCloseBtn = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(newContent);
        dest.writeString(detailUrl);
        dest.writeString(bottomButtonText);
        dest.writeString(leftButtonText);
        dest.writeString(rightButtonText);
        dest.writeString(orderIdStr);
        dest.writeLong(requisitionId);
        dest.writeString(payAdvanceDepositJumpUrl);
        // The flags are passed on to the nested entry's own writeToParcel.
        dest.writeParcelable(secondRightButtonText, flags);
        dest.writeInt(showCloseBtn);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so there are no content flags.
        return 0;
    }

    public static final Creator<AlertListResp> CREATOR = new Creator<AlertListResp>() {
        @Override
        public AlertListResp createFromParcel(Parcel in) {
            return new AlertListResp(in);
        }

        @Override
        public AlertListResp[] newArray(int size) {
            return new AlertListResp[size];
        }
    };
}
