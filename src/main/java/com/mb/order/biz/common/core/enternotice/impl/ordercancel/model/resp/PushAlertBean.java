/*
 * Carries a pushed alert's page name, texts, right-button element id and detail link as a
 * Parcelable of seven strings. The Parcel constructor must read them in the order writeToParcel
 * writes them, pageName first and detailUrl last; a mismatch shifts every later field. Fields left
 * unset travel as null.
 */
package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pushed alert: title, content, two buttons (the right one opens detailUrl) and the page it is
 * tracked under.
 */
public class PushAlertBean implements Parcelable {

    public String pageName;
    public String title;
    public String content;
    public String leftButtonText;
    public String rightButtonText;
    public String rightButtonElementId;
    public String detailUrl;

    public PushAlertBean() {
    }

    protected PushAlertBean(Parcel in) {
        pageName = in.readString();
        title = in.readString();
        content = in.readString();
        leftButtonText = in.readString();
        rightButtonText = in.readString();
        rightButtonElementId = in.readString();
        detailUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(leftButtonText);
        dest.writeString(rightButtonText);
        dest.writeString(rightButtonElementId);
        dest.writeString(detailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel machinery looks up this static to rebuild instances; both methods only delegate.
     */
    public static final Creator<PushAlertBean> CREATOR = new Creator<PushAlertBean>() {
        @Override
        public PushAlertBean createFromParcel(Parcel in) {
            return new PushAlertBean(in);
        }

        @Override
        public PushAlertBean[] newArray(int size) {
            return new PushAlertBean[size];
        }
    };
}
