/*
 * Caches the views of the amount section, resolving each one once by resource id when the holder
 * is built, so binding code can work on public fields. The constructor fills them group by group:
 * deposit, freight with its total and paid rows, commission income, and insurance. A second
 * freight layout rooted at rl_new_freight follows, with its own deposit row, tips, estimate, pay
 * status, total, and arrive and net rows. Both freight layouts are looked up from the same item
 * view, so every field is assigned whichever one a binder shows.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

public class MoneyInfoViewHolder extends BaseViewHolder {

    /**
     * Deposit group: a title, a right-hand button, content layouts for the deposit and its coupon,
     * an outer wrapper and two separator views.
     */
    public TextView mTvDepositTitle;
    public TextView mTvDepositRightBtn;
    public LinearLayout mLayoutDeposit;
    public LinearLayout mLayoutDepositCoupon;
    public LinearLayout mLayoutDepositAll;
    /**
     * Held as a plain View with no cast, so a view of any class with that id fits. The same holds
     * for the other line fields.
     */
    public View mViewDepositLine;
    public View mViewDepositCouponLine;

    public TextView mTvFreightTitle;
    public TextView mTvFreightRightBtn;
    /**
     * The total and paid amounts each split into a row layout, a title, a separate sign text and
     * the amount text, so a binder can set the sign and the number independently.
     */
    public LinearLayout mLayoutFreightTotalAmount;
    public TextView mTvFreightTotalAmountTitle;
    public TextView mTvFreightTotalSign;
    public TextView mTvFreightTotalAmount;


    public LinearLayout mLayoutFreightPaidAmount;
    public TextView mTvFreightPaidAmountTitle;
    public TextView mTvFreightPaidSign;
    public TextView mTvFreightPaidAmount;
    public TextView mTvFreightDetailRightBtn;
    public TextView mTvFreightCollectSuggest;
    public LinearLayout mLayoutFreight;
    public LinearLayout mLayoutFreightCoupon;
    public LinearLayout mLayoutFreightAll;
    public View mViewFreightLine;
    public View mViewFreightCouponLine;

    /**
     * The commission group follows the same amount pattern: a title, a status text and a tip icon,
     * then an income title, sign and amount.
     */
    public TextView mTvCommissionTitle;
    public ImageView mIvCommissionTip;
    public TextView mTvCommissionStatus;
    public LinearLayout mLayoutCommission;
    public TextView mTvCommissionIncomeTitle;
    public TextView mTvCommissionIncomeSign;
    public TextView mTvCommissionIncomeAmount;
    public LinearLayout mLayoutCommissionAll;
    public View mViewCommissionLine;

    public TextView mTvInsureTitle;
    public LinearLayout mLayoutInsure;
    public LinearLayout mLayoutInsureAll;
    /**
     * Looked up together with the insurance views, although its id does not share their insure
     * prefix.
     */
    public TextView tv_pay_price_now_protocol;

    //新的运费布局
    public RelativeLayout rl_deposit;
    public TextView tv_deposit_txt;
    public ImageView iv_deposit_logo;
    public RelativeLayout rl_freight_tips;
    public TextView tv_freight_tips_text;

    public TextView tv_estimated_price;
    public TextView tv_pay_status;

    /**
     * rl_new_freight and rl_total_freight are containers. The arrive and net rows each pair an
     * amount text with a status text.
     */
    public RelativeLayout rl_new_freight;
    public RelativeLayout rl_total_freight;
    public View line_with_total_freight;
    public TextView tv_arrive_title;
    public TextView tv_net_title;
    public TextView tv_arrive_freight;
    public TextView tv_arrive_freight_status;
    public TextView tv_net_freight;
    public TextView tv_net_freight_status;



    public MoneyInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        // Opens a trace bracket that AppMethodBeat.o(1884) closes at the end of the constructor.
        // Keep the two calls paired around every lookup.
        AppMethodBeat.i(1884);

        // 定金栏
        mTvDepositTitle = (TextView) itemView.findViewById(R.id.tv_deposit_title);
        mTvDepositRightBtn = (TextView) itemView.findViewById(R.id.tv_deposit_right_btn);
        mLayoutDeposit = (LinearLayout) itemView.findViewById(R.id.layout_deposit);
        mLayoutDepositCoupon = (LinearLayout) itemView.findViewById(R.id.layout_deposit_coupon);
        mLayoutDepositAll = (LinearLayout) itemView.findViewById(R.id.layout_deposit_all);
        // The divider lookups take no cast, so these fields stay typed as View.
        mViewDepositLine = itemView.findViewById(R.id.view_deposit_line);
        mViewDepositCouponLine = itemView.findViewById(R.id.view_deposit_coupon_line);


        // 运费栏 【运费、总运费、已付款】
        mTvFreightTitle = (TextView) itemView.findViewById(R.id.tv_freight_title);
        mTvFreightRightBtn = (TextView) itemView.findViewById(R.id.tv_freight_right_btn);
        mLayoutFreightTotalAmount = (LinearLayout) itemView.findViewById(R.id.layout_total_amount);
        mTvFreightTotalAmountTitle = (TextView) itemView.findViewById(R.id.tv_total_amount_title);
        mTvFreightTotalSign = (TextView) itemView.findViewById(R.id.tv_total_sign);
        mTvFreightTotalAmount = (TextView) itemView.findViewById(R.id.tv_total_amount);
        mLayoutFreightPaidAmount = (LinearLayout) itemView.findViewById(R.id.layout_paid_amount);
        mTvFreightPaidAmountTitle = (TextView) itemView.findViewById(R.id.tv_paid_amount_title);
        mTvFreightPaidSign = (TextView) itemView.findViewById(R.id.tv_paid_sign);
        mTvFreightPaidAmount = (TextView) itemView.findViewById(R.id.tv_paid_amount);
        // The detail button and the collect suggestion belong to the freight group but sit outside
        // its total and paid rows.
        mTvFreightDetailRightBtn = (TextView) itemView.findViewById(R.id.tv_freight_detail_right_btn);
        mTvFreightCollectSuggest = (TextView) itemView.findViewById(R.id.tv_freight_collect_suggest);
        mLayoutFreight = (LinearLayout) itemView.findViewById(R.id.layout_freight);
        mLayoutFreightCoupon = (LinearLayout) itemView.findViewById(R.id.layout_freight_coupon);
        mLayoutFreightAll = (LinearLayout) itemView.findViewById(R.id.layout_freight_all);
        mViewFreightLine = itemView.findViewById(R.id.view_freight_line);
        mViewFreightCouponLine = itemView.findViewById(R.id.view_freight_coupon_line);


        // 收入栏
        mTvCommissionTitle = (TextView) itemView.findViewById(R.id.tv_commission_title);
        mIvCommissionTip = (ImageView) itemView.findViewById(R.id.iv_commission_tips);
        mTvCommissionStatus = (TextView) itemView.findViewById(R.id.tv_commission_status);
        mLayoutCommission = (LinearLayout) itemView.findViewById(R.id.layout_commission);
        mTvCommissionIncomeTitle = (TextView) itemView.findViewById(R.id.tv_income_title);
        mTvCommissionIncomeSign = (TextView) itemView.findViewById(R.id.tv_income_sign);
        mTvCommissionIncomeAmount = (TextView) itemView.findViewById(R.id.tv_income_amount);
        mLayoutCommissionAll = (LinearLayout) itemView.findViewById(R.id.layout_commission_all);
        mViewCommissionLine = itemView.findViewById(R.id.view_commission_line);


        // 保险栏
        mTvInsureTitle = (TextView) itemView.findViewById(R.id.tv_insure_title);
        mLayoutInsure = (LinearLayout) itemView.findViewById(R.id.layout_insure);
        mLayoutInsureAll = (LinearLayout) itemView.findViewById(R.id.layout_insure_all);
        tv_pay_price_now_protocol = (TextView) itemView.findViewById(R.id.tv_pay_price_now_protocol);

        //新的运费布局
        rl_deposit = (RelativeLayout) itemView.findViewById(R.id.rl_deposit);
        tv_deposit_txt = (TextView) itemView.findViewById(R.id.tv_deposit_txt);
        iv_deposit_logo = (ImageView) itemView.findViewById(R.id.iv_deposit_logo);
        rl_freight_tips = (RelativeLayout) itemView.findViewById(R.id.rl_freight_tips);
        tv_freight_tips_text = (TextView) itemView.findViewById(R.id.tv_freight_tips_text);
        // The estimate and the pay status are single text views, outside both the total row and
        // the arrive and net rows.
        tv_estimated_price = (TextView) itemView.findViewById(R.id.tv_estimated_price);
        tv_pay_status = (TextView) itemView.findViewById(R.id.tv_pay_status);
        rl_new_freight = (RelativeLayout) itemView.findViewById(R.id.rl_new_freight);
        rl_total_freight = (RelativeLayout) itemView.findViewById(R.id.rl_total_freight);
        // Another uncast View, looked up next to the total freight container.
        line_with_total_freight = itemView.findViewById(R.id.line_with_total_freight);
        tv_arrive_title = (TextView) itemView.findViewById(R.id.tv_arrive_title);
        tv_net_title = (TextView) itemView.findViewById(R.id.tv_net_title);
        tv_arrive_freight = (TextView) itemView.findViewById(R.id.tv_arrive_freight);
        tv_arrive_freight_status = (TextView) itemView.findViewById(R.id.tv_arrive_freight_status);
        tv_net_freight = (TextView) itemView.findViewById(R.id.tv_net_freight);
        tv_net_freight_status = (TextView) itemView.findViewById(R.id.tv_net_freight_status);
        AppMethodBeat.o(1884);
    }
}
