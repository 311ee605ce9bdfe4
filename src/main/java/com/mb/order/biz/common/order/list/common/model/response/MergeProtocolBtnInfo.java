/*
 * The merged button's data arrives from JSON through IGsonBean and travels between components as a
 * Parcelable. The getters only read the fields; viewElementId has no getter but is still
 * parcelled. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, because a parcel holds no field names.
 */
package com.mb.order.biz.common.order.list.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The merged protocol / pay-freight button of an order: shown or not, its text, bubble and
 * tracking ids, and what a tap does (actionType 2 dialog, 3 cashier, else the link; a toast
 * text wins).
 */
public class MergeProtocolBtnInfo implements IGsonBean, Parcelable {
    public boolean show;
    public int type;
    public int actionType;
    public String buttonDesc;
    public String popNoticeDesc;
    public String elementId;
    public String viewElementId;
    public String bubbleElementId;
    public String buttonAboveText;
    public String marketSceneCode;
    public DlgData dialogData;
    public String linkUrl;
    public String toastText;

    public boolean isShow() {
        return show;
    }

    public int getType() {
        return type;
    }

    public int getActionType() {
        return actionType;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getPopNoticeDesc() {
        return popNoticeDesc;
    }

    public String getElementId() {
        return elementId;
    }

    public String getBubbleElementId() {
        return bubbleElementId;
    }

    public String getButtonAboveText() {
        return buttonAboveText;
    }

    public String getMarketSceneCode() {
        return marketSceneCode;
    }

    public DlgData getDialogData() {
        return dialogData;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getToastText() {
        return toastText;
    }

    public MergeProtocolBtnInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. When a field is added, it must go into both
     * methods at the same position. Otherwise every later read shifts onto the wrong value or
     * type.
     */
    protected MergeProtocolBtnInfo(Parcel in) {
        // The boolean travels as a byte: written as 1 or 0, and any nonzero byte reads back as
        // true.
        show = in.readByte() != 0;
        type = in.readInt();
        actionType = in.readInt();
        buttonDesc = in.readString();
        popNoticeDesc = in.readString();
        elementId = in.readString();
        viewElementId = in.readString();
        bubbleElementId = in.readString();
        buttonAboveText = in.readString();
        marketSceneCode = in.readString();
        // dialogData travels as a Serializable. A null written here reads back as null. The cast
        // assumes the stored object is a DlgData.
        dialogData = (DlgData) in.readSerializable();
        linkUrl = in.readString();
        toastText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes show as a byte, then two ints, eight strings, the serializable dialog, and two
        // more strings, matching the constructor above.
        dest.writeByte(show ? (byte) 1 : (byte) 0);
        dest.writeInt(type);
        dest.writeInt(actionType);
        dest.writeString(buttonDesc);
        dest.writeString(popNoticeDesc);
        dest.writeString(elementId);
        dest.writeString(viewElementId);
        dest.writeString(bubbleElementId);
        dest.writeString(buttonAboveText);
        dest.writeString(marketSceneCode);
        dest.writeSerializable(dialogData);
        dest.writeString(linkUrl);
        dest.writeString(toastText);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray sizes typed arrays for lists.
     */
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
