package com.mb.order.biz.shipper.enterprisecashier.model.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.ArrayList;

/**
 * The pay sheet's data: the amount, the pay accounts and the credit (month loan) offer.
 */
public class ConfirmPayNetResponse extends BaseResponse {

    public String tradeAmountStr;
    public String tradeAmountDes;
    public long tradeAmount;
    public ArrayList<PayAccount> payAccountList;
    /** The retention prompt's text when the sheet is closed; none means no prompt. */
    public String popupText;
    /** 2 puts the credit row above the account row. */
    public int order;
    /** Whether the account row is selected. */
    public boolean selected;
    public String rechargeTips;
    /** Whether the enterprise has a pay password. */
    public boolean hasPassword;
    public String setPasswordUrlScheme;
    public String resetPasswordUrlScheme;
    public MonthLoanInfo monthLoanInfo;

    public static class MonthLoanInfo {
        public boolean canSelect;
        public boolean selected;
        public String tag;
        public String warnMsg;
        public String title;
        public String apr;
        public String tips;
        /** 5: credit must be opened first. */
        public int creditStatus;
        public String openUrl;
        public String banner;
        public String productId;
        public String businessCode;
    }
}
