package com.mb.order.biz.driver.core.enternotice.assignednotice.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A button of the assigned-order notice: hidden when hideBtn is 1; its text; a toast that replaces
 * its action; the link of the negative button (url) or of the positive one (orderSchema).
 */
public class AssignedNoticeButtonModel implements Parcelable {

    public int hideBtn;
    public String text;
    public String toastText;
    public String url;
    public String orderSchema;

    public AssignedNoticeButtonModel() {
    }

    protected AssignedNoticeButtonModel(Parcel in) {
        hideBtn = in.readInt();
        text = in.readString();
        toastText = in.readString();
        url = in.readString();
        orderSchema = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hideBtn);
        dest.writeString(text);
        dest.writeString(toastText);
        dest.writeString(url);
        dest.writeString(orderSchema);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssignedNoticeButtonModel> CREATOR = new Creator<AssignedNoticeButtonModel>() {
        @Override
        public AssignedNoticeButtonModel createFromParcel(Parcel in) {
            return new AssignedNoticeButtonModel(in);
        }

        @Override
        public AssignedNoticeButtonModel[] newArray(int size) {
            return new AssignedNoticeButtonModel[size];
        }
    };
}
