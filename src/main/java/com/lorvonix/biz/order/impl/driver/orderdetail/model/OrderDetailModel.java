package com.lorvonix.biz.order.impl.driver.orderdetail.model;

import android.os.Parcel;

import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * An order as the deposit-pay order query answers it: the order, its cargo and whether its deposit
 * is paid (depositStatus 1). It is also the cargo info handed to the deposit payment.
 */
public class OrderDetailModel extends BaseResponse implements IBriefCargoInfo {

    public static final int DEPOSIT_PAID = 1;

    public long orderId;
    public long cargoId;
    public int depositStatus;

    public OrderDetailModel() {
    }

    protected OrderDetailModel(Parcel in) {
        orderId = in.readLong();
        cargoId = in.readLong();
        depositStatus = in.readInt();
    }

    @Override
    public long getCargoId() {
        return cargoId;
    }

    public boolean isDepositPaid() {
        return depositStatus == DEPOSIT_PAID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeLong(cargoId);
        dest.writeInt(depositStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailModel> CREATOR = new Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel in) {
            return new OrderDetailModel(in);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            return new OrderDetailModel[size];
        }
    };
}
