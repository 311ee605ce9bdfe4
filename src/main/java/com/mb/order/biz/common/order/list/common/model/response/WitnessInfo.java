package com.mb.order.biz.common.order.list.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order's witness (guarantee) info.
 */
public class WitnessInfo implements Parcelable {

    public WitnessInfo() {
    }

    protected WitnessInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WitnessInfo> CREATOR = new Creator<WitnessInfo>() {
        @Override
        public WitnessInfo createFromParcel(Parcel in) {
            return new WitnessInfo(in);
        }

        @Override
        public WitnessInfo[] newArray(int size) {
            return new WitnessInfo[size];
        }
    };
}
