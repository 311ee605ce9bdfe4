/*
 * Carries the assigned-order notice between components as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so a field added, removed or
 * moved must change on both sides in step, or every later field is read from the wrong slot.
 * Booleans travel as one byte, the ad as a nested Parcelable, and the buttons as a typed list
 * rebuilt with the button model's CREATOR.
 */
package com.mb.order.biz.driver.core.enternotice.assignednotice.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The notice of an order assigned to the driver: the route and cargo, the shipper's phone (a
 * secure-call link or a plain number), freight and deposit, the ETC protocol, an ad, and two
 * buttons (buttons[0] negative, buttons[1] positive; bottomBtnFlag 1 refuse/confirm, 2 view
 * order/pay deposit), the negative one locked for countDownTime seconds.
 */
public class AssignedNoticeModel implements Parcelable {

    public int bottomBtnFlag;
    public String title;
    public String routeInfo;
    public String cargoInfo;
    public boolean showCloseButton;
    public String secCallScheme;
    public String secCallIcon;
    public String secCallTitle;
    public String secCallRightArrow;
    public String telephone;
    public String telephoneTitle;
    public String freightTitle;
    public String freighTxt;
    public String depositTitle;
    public String depositTxt;
    public String depositRefundTips;
    public String etcTakeTipNew;
    public boolean etcTakeCheck;
    /**
     * orderId is a long and cargoId a String; each is written with its matching Parcel call
     * (writeLong, writeString), which the read side must mirror type for type.
     */
    public long orderId;
    public int entryType;
    public String cargoId;
    public AdModule adModule;
    public List<AssignedNoticeButtonModel> buttons;
    public int countDownTime;
    public String tips;
    public boolean directClose;

    public AssignedNoticeModel() {
    }

    protected AssignedNoticeModel(Parcel in) {
        bottomBtnFlag = in.readInt();
        title = in.readString();
        routeInfo = in.readString();
        cargoInfo = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        showCloseButton = in.readByte() != 0;
        secCallScheme = in.readString();
        secCallIcon = in.readString();
        secCallTitle = in.readString();
        secCallRightArrow = in.readString();
        telephone = in.readString();
        telephoneTitle = in.readString();
        freightTitle = in.readString();
        freighTxt = in.readString();
        depositTitle = in.readString();
        depositTxt = in.readString();
        depositRefundTips = in.readString();
        etcTakeTipNew = in.readString();
        etcTakeCheck = in.readByte() != 0;
        orderId = in.readLong();
        entryType = in.readInt();
        cargoId = in.readString();
        // The AdModule class loader lets the nested object be rebuilt; a null adModule that was
        // written comes back as null.
        adModule = in.readParcelable(AdModule.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, so buttons may be null
        // after unparcelling too.
        buttons = in.createTypedArrayList(AssignedNoticeButtonModel.CREATOR);
        countDownTime = in.readInt();
        tips = in.readString();
        directClose = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bottomBtnFlag);
        dest.writeString(title);
        dest.writeString(routeInfo);
        dest.writeString(cargoInfo);
        dest.writeByte((byte) (showCloseButton ? 1 : 0));
        dest.writeString(secCallScheme);
        dest.writeString(secCallIcon);
        dest.writeString(secCallTitle);
        dest.writeString(secCallRightArrow);
        dest.writeString(telephone);
        dest.writeString(telephoneTitle);
        dest.writeString(freightTitle);
        dest.writeString(freighTxt);
        dest.writeString(depositTitle);
        dest.writeString(depositTxt);
        dest.writeString(depositRefundTips);
        dest.writeString(etcTakeTipNew);
        dest.writeByte((byte) (etcTakeCheck ? 1 : 0));
        dest.writeLong(orderId);
        dest.writeInt(entryType);
        dest.writeString(cargoId);
        dest.writeParcelable(adModule, flags);
        // Writes the list's size first and then each button through its own writeToParcel, so the
        // reader knows how many to rebuild.
        dest.writeTypedList(buttons);
        dest.writeInt(countDownTime);
        dest.writeString(tips);
        dest.writeByte((byte) (directClose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    /**
     * The Android runtime looks this field up by name to rebuild a notice from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<AssignedNoticeModel> CREATOR = new Creator<AssignedNoticeModel>() {
        @Override
        public AssignedNoticeModel createFromParcel(Parcel in) {
            return new AssignedNoticeModel(in);
        }

        @Override
        public AssignedNoticeModel[] newArray(int size) {
            // Used when an array of notices is unparcelled; its slots start as null.
            return new AssignedNoticeModel[size];
        }
    };

    /** The notice's ad: its picture and the link a tap opens. */
    public static class AdModule implements Parcelable {

        public String adPicUrl;
        public String jumpUrl;

        public AdModule() {
        }

        /**
         * As in the outer class, the two strings are read in the order writeToParcel writes them.
         */
        protected AdModule(Parcel in) {
            adPicUrl = in.readString();
            jumpUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adPicUrl);
            dest.writeString(jumpUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AdModule> CREATOR = new Creator<AdModule>() {
            @Override
            public AdModule createFromParcel(Parcel in) {
                return new AdModule(in);
            }

            @Override
            public AdModule[] newArray(int size) {
                return new AdModule[size];
            }
        };
    }
}
