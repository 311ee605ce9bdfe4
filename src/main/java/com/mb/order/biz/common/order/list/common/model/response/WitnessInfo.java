/*
 * Carries an order witness's name and phone, both as a Gson bean and as a Parcelable so it can be
 * put in an Intent or Bundle. The parcel constructor and writeToParcel must handle the same fields
 * in the same order.
 */
package com.mb.order.biz.common.order.list.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The witness of an order's handover: who and how to reach them.
 */
public class WitnessInfo implements IGsonBean, Parcelable {
    public String name;
    public String telephone;

    public WitnessInfo() {
    }

    protected WitnessInfo(Parcel in) {
        name = in.readString();
        telephone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name then telephone. The parcel constructor reads them back in that order, so
        // reordering one side alone would swap the two strings.
        dest.writeString(name);
        dest.writeString(telephone);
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
