/*
 * Parcelable account record passed between screens. writeToParcel writes the two flags as one byte
 * each, the balance as a long, then six strings, and the parcel constructor reads them back in the
 * same order; CREATOR is what Android uses to rebuild it.
 */
package com.mb.order.biz.shipper.enterprisecashier.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pay account of the enterprise (handed between the pay sheet and the account picker).
 */
public class PayAccount implements Parcelable {

    public boolean isSelected;
    public boolean canSelect;
    public long accountRestMoney;
    public String accountName;
    public String accountRestMoneyDescription;
    public String rechargeAccount;
    public String accountBankDescription;
    public String accountId;
    public String walletAccountType;

    public PayAccount() {
    }

    protected PayAccount(Parcel in) {
        // Booleans travel as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        isSelected = in.readByte() != 0;
        canSelect = in.readByte() != 0;
        // The balance is written with writeLong, so it must be read with readLong; reading an int
        // here would misalign every later string.
        accountRestMoney = in.readLong();
        accountName = in.readString();
        accountRestMoneyDescription = in.readString();
        rechargeAccount = in.readString();
        accountBankDescription = in.readString();
        accountId = in.readString();
        walletAccountType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (canSelect ? 1 : 0));
        dest.writeLong(accountRestMoney);
        dest.writeString(accountName);
        dest.writeString(accountRestMoneyDescription);
        dest.writeString(rechargeAccount);
        dest.writeString(accountBankDescription);
        dest.writeString(accountId);
        dest.writeString(walletAccountType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayAccount> CREATOR = new Creator<PayAccount>() {
        @Override
        public PayAccount createFromParcel(Parcel in) {
            return new PayAccount(in);
        }

        @Override
        public PayAccount[] newArray(int size) {
            return new PayAccount[size];
        }
    };
}
