package com.mb.order.biz.common.order.list.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order's merged protocol button: its text.
 */
public class MergeProtocolBtnInfo implements Parcelable {

    public String buttonDesc;

    public MergeProtocolBtnInfo() {
    }

    protected MergeProtocolBtnInfo(Parcel in) {
        buttonDesc = in.readString();
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MergeProtocolBtnInfo> CREATOR = new Creator<MergeProtocolBtnInfo>() {
        @Override
        public MergeProtocolBtnInfo createFromParcel(Parcel in) {
            return new MergeProtocolBtnInfo(in);
        }

        @Override
        public MergeProtocolBtnInfo[] newArray(int size) {
            return new MergeProtocolBtnInfo[size];
        }
    };
}
