/*
 * Holds the logout answer as parsed into a BaseResponse and lets it travel as a Parcelable. Only
 * the five own fields and the error message are parcelled, not the base fields. writeToParcel
 * stores getErrorMsg(), and the Parcel constructor keeps it in parcelledErrorMsg, which
 * getErrorMsg then prefers over the base class's value.
 */
package com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The answer to a company logout. needConfirmBalance asks the user to confirm the balance left
 * (accountBalances) that goes to the company's withdraw card (companyName, openBankNo,
 * withdrawBankCard) before the logout; the server's message is kept across a parcel.
 */
public class CompanyLogoutInfo extends BaseResponse implements Parcelable {

    public boolean needConfirmBalance;
    public String accountBalances;
    public String companyName;
    public String openBankNo;
    public String withdrawBankCard;
    /**
     * transient keeps this field out of Gson parsing. Only the Parcel constructor sets it, so it
     * stays null on a parsed response.
     */
    private transient String parcelledErrorMsg;

    public boolean needConfirmCurrentBalance() {
        return needConfirmBalance;
    }

    @Override
    public String getErrorMsg() {
        return parcelledErrorMsg != null ? parcelledErrorMsg : super.getErrorMsg();
    }

    public CompanyLogoutInfo() {
    }

    protected CompanyLogoutInfo(Parcel in) {
        // The boolean travels as one byte, 1 for true, and any non-zero byte reads back as true.
        needConfirmBalance = in.readByte() != 0;
        accountBalances = in.readString();
        companyName = in.readString();
        openBankNo = in.readString();
        withdrawBankCard = in.readString();
        parcelledErrorMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (needConfirmBalance ? 1 : 0));
        dest.writeString(accountBalances);
        dest.writeString(companyName);
        dest.writeString(openBankNo);
        dest.writeString(withdrawBankCard);
        dest.writeString(getErrorMsg());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyLogoutInfo> CREATOR = new Creator<CompanyLogoutInfo>() {
        @Override
        public CompanyLogoutInfo createFromParcel(Parcel in) {
            return new CompanyLogoutInfo(in);
        }

        @Override
        public CompanyLogoutInfo[] newArray(int size) {
            return new CompanyLogoutInfo[size];
        }
    };
}
