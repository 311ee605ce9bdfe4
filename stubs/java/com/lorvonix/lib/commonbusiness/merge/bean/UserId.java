/* Stand-in for the host's user id wrapper, as the IM chat data carries it. */
package com.lorvonix.lib.commonbusiness.merge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps one long id that it writes to and reads from a Parcel.
 */
public class UserId implements Parcelable {

    private final long id;

    public UserId(long id) {
        this.id = id;
    }

    protected UserId(Parcel in) {
        this.id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }

    public static final Creator<UserId> CREATOR = new Creator<UserId>() {
        @Override
        public UserId createFromParcel(Parcel in) {
            return new UserId(in);
        }

        @Override
        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };
}
