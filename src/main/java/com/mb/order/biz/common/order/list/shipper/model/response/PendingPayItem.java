package com.mb.order.biz.common.order.list.shipper.model.response;

import com.mb.order.common.model.DialogData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * An order whose freight the shipper still has to pay: the driver and truck, the route, the time
 * left to pay (ms; negative when late), the amounts, the buttons (pay, arrive, compensation) and
 * the compensation of a cancelled order.
 */
public class PendingPayItem implements IGsonBean {
    public long orderId;
    public long cargoId;
    public String driverName;
    public String truckNumber;
    public String addressStart;
    public String addressEnd;
    public long leftPayTime;
    public long tipsAmount;
    public boolean risk;
    public boolean isPenalSumOrder;
    public int ticketEnable;
    public int dataType;
    public int orderStatus;
    public int invoiceType;
    public int businessLine;
    public String orderDetail;
    public String useCarTimeDesc;
    public List<String> logoUrlList;
    public List<SubPayInfo> subPayInfos;
    public ButtonDataNew payButton;
    public ButtonDataNew payCompensationButton;
    public ButtonDataNew compensateFeeButton;
    public BottomButtonItemBean arriveButton;
    public Compensation compensation;

    public boolean isRisk() {
        return risk;
    }

    /** A part of the amount to pay: its name and amount text. */
    public static class SubPayInfo implements IGsonBean {
        public String name;
        public String amount;
    }

    /** The compensation of a cancelled order: its text, dot colour and the dialog that explains it. */
    public static class Compensation implements IGsonBean {
        public String text;
        public String dotColor;
        public DialogData dialogData;
    }
}
