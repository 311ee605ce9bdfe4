/*
 * Carries the enterprise-auth push between components as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them: two ints, then six strings.
 * checkIsNotEmpty tells whether there is a title or text to show, and toJumpPage opens jumpUrl
 * from the given activity.
 */
package com.mb.order.biz.shipper.core.enternotice.companyinvoice.model.resp;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mb.order.common.util.JumpPageUtils;

/**
 * The enterprise-auth push: windowFlag 0 is the apply/certificate card (authStatus 0 not yet
 * applied), any other the registration bottom sheet; its texts, picture and the page its button
 * opens (jumpUrl).
 */
public class CompanyReceiptInfo implements Parcelable {

    public int windowFlag;
    public int authStatus;
    public String title;
    public String desc;
    public String buttonDesc;
    public String discardButtonDesc;
    public String image;
    public String jumpUrl;

    public CompanyReceiptInfo() {
    }

    /** Something to show: a title or a text. */
    public boolean checkIsNotEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so a push with only a picture or button text
        // still counts as empty.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc);
    }

    public void toJumpPage(Activity activity) {
        JumpPageUtils.jumpUrl(activity, jumpUrl);
    }

    /**
     * Reads must mirror writeToParcel field for field; an int read here that was not also written
     * there would take title's slot and shift every later string.
     */
    protected CompanyReceiptInfo(Parcel in) {
        windowFlag = in.readInt();
        authStatus = in.readInt();
        title = in.readString();
        desc = in.readString();
        buttonDesc = in.readString();
        discardButtonDesc = in.readString();
        image = in.readString();
        jumpUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(windowFlag);
        dest.writeInt(authStatus);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(buttonDesc);
        dest.writeString(discardButtonDesc);
        dest.writeString(image);
        dest.writeString(jumpUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel on the receiving side; newArray only sizes an empty array.
     */
    public static final Creator<CompanyReceiptInfo> CREATOR = new Creator<CompanyReceiptInfo>() {
        @Override
        public CompanyReceiptInfo createFromParcel(Parcel in) {
            return new CompanyReceiptInfo(in);
        }

        @Override
        public CompanyReceiptInfo[] newArray(int size) {
            return new CompanyReceiptInfo[size];
        }
    };
}
