/*
 * Binds each pending-payment order into a list row and drives a shared one-second payment
 * countdown for the visible rows. The adapter inflates a row holder; the holder's setData fills
 * driver, route, risk tag, logos, several server-configured buttons and a compensation-fee bubble,
 * then registers itself and its item with addToDownTimeLoop. A single background DownThread
 * decrements every registered item's leftPayTime each second and calls every registered holder,
 * and each holder redraws only when the item's orderId matches its own. Replacing the list through
 * the adapter's setData clears both registries, so ticking resumes only for rows that are bound
 * again.
 */
package com.mb.order.biz.common.order.list.shipper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.router.parser.OrderDetailIntent;
import com.mb.order.biz.common.order.list.common.network.TabOrderModel;
import com.mb.order.biz.common.order.list.shipper.component.CustompayItemchartview;
import com.mb.order.biz.common.order.list.shipper.model.response.BottomButtonItemBean;
import com.mb.order.biz.common.order.list.shipper.model.response.ButtonDataNew;
import com.mb.order.biz.common.order.list.shipper.model.response.PendingPayItem;
import com.mb.order.biz.common.order.list.shipper.ui.PendingPayfragment;
import com.mb.order.biz.common.order.list.shipper.utils.DrawableUtil;
import com.mb.order.biz.common.pay.manager.PayManager;
import com.mb.order.common.util.BaseRouteUtil;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.TextViewUtil;
import com.mb.order.common.util.TimeUtils;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.ViewHolder;
import com.wlqq.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Adapter whose rows share two registries with the countdown thread; holders register during
 * binding on the UI thread while DownThread reads them in the background.
 */
public class PendedPayListAdapter extends RecyclerViewAdapter<PendingPayItem> {
    private Fragment mFragment;
    /**
     * Used for dimensions, launches, toasts, preferences and runOnUiThread; DownThread also stops
     * once LifecycleUtils no longer reports this activity as active.
     */
    private Activity mActivity;
    /**
     * Page name written into every click and exposure log and into the spm built from it.
     */
    private String pageName = "pending_pay";
    /**
     * Holders that receive every tick. The copy-on-write list lets DownThread iterate a snapshot
     * while the UI thread adds or removes holders, without concurrent-modification errors.
     */
    private List<PendingPayTimeDownCallBack> callBacks = new CopyOnWriteArrayList<>();
    /**
     * Items still counting down; DownThread removes an item from here while looping, which the
     * copy-on-write snapshot iteration allows.
     */
    private List<PendingPayItem> needDownTimeItems = new CopyOnWriteArrayList<>();
    /**
     * At most one live countdown thread; addToDownTimeLoop replaces it only when it is missing or
     * has ended.
     */
    private DownThread downThread;

    /**
     * Leaves mFragment null, so every branch guarded by mFragment != null is skipped and the
     * detail page is launched from the activity.
     */
    public PendedPayListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public PendedPayListAdapter(Activity activity, Fragment fragment, String pageName) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.pageName = pageName;
    }

    @Override
    public RecyclerViewHolder<PendingPayItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the big-font row layout when display scaling is on; both layouts must define every
        // id the holder constructor looks up.
        return new PendingPayViewHoder(LayoutInflater.from(parent.getContext())
                .inflate(ScaleDisplayUtils.isScaled() ? R.layout.big_font_div_pending_paylist_item_layout : R.layout.div_pending_paylist_item_layout, parent, false));
    }

    /**
     * 到达按钮状态处理
     */
    private void processArriveButtonState(BottomButtonItemBean arriveButton, TextView itemTextView, PendingPayItem mdata) {
        if (arriveButton != null && arriveButton.buttonData != null && arriveButton.buttonData.btDialogData != null) {
            itemTextView.setVisibility(View.VISIBLE);
            itemTextView.setText(Html.fromHtml(arriveButton.buttonData.text));
            // Without a color the view keeps whatever background it already has; the color string
            // must be parseable by Color.parseColor or binding throws.
            if (!StringUtil.isEmpty(arriveButton.buttonData.backgroundColor)) {
                itemTextView.setBackground(DrawableUtil.getRectangleShapeDrawable(Color.parseColor(arriveButton.buttonData.backgroundColor),
                        DisplayUtils.dip2px(mActivity, 3), 0, 0));
            }
            itemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CustomFastClickUtil throttles repeated taps so one tap cannot start two
                    // payments.
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // Starts the freight payment for this order with its tips amount, using the
                    // fixed code 4 and no extra argument.
                    PayManager.get().payBizFreight(mActivity, mdata.orderId, mdata.tipsAmount, 4, null);
                }
            });
        } else {
            itemTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Row holder that also acts as the countdown listener; it keeps the bound item in mdata so
     * ticks for other orders are ignored and getData returns that item.
     */
    class PendingPayViewHoder extends RecyclerViewHolder<PendingPayItem> implements PendingPayTimeDownCallBack{
        PendingPayItem mdata;
        TextView mDriverInfo;
        TextView mTruckNumber;
        TextView mLeftTime;
        TextView mAddressInfo;
        TextView mRiskTag;
        CustompayItemchartview mPayList;
        TextView mPayBtn;
        TextView btn_arrive;
        TextView btn_pay_compensation;
        RecyclerView rv_logos;
        LinearLayout new_ll_ticket_enable;
        TextView tv_compensation;
        LinearLayout ll_compensation;
        View v_dot;
        RelativeLayout imgQuestion;
        LinearLayout ll_use_car_desc;
        TextView tv_use_car_desc;
        View view_use_car_desc_dot;
        TextView time_left_cancel;
        // 补偿费button
        TextView btn_compensate_fee;

        LinearLayout ll_button_bottom_pop;

        /**
         * Looks every child view up once per holder; later binds only change content and
         * visibility.
         */
        public PendingPayViewHoder(View itemView) {
            super(itemView);
            mDriverInfo = (TextView) ViewHolder.getViewById(itemView, R.id.driverInfo);
            mTruckNumber = (TextView) ViewHolder.getViewById(itemView, R.id.carNumber);
            mLeftTime = (TextView) ViewHolder.getViewById(itemView, R.id.time_left);
            mAddressInfo = (TextView) ViewHolder.getViewById(itemView, R.id.addressInfo);
            mRiskTag = (TextView) ViewHolder.getViewById(itemView, R.id.RiskFlag);
            mPayList = ViewHolder.getViewById(itemView, R.id.payList);
            mPayBtn = ViewHolder.getViewById(itemView, R.id.btn_pay);
            btn_arrive = ViewHolder.getViewById(itemView, R.id.btn_arrive);
            btn_pay_compensation = ViewHolder.getViewById(itemView, R.id.btn_pay_compensation);
            rv_logos = ViewHolder.getViewById(itemView, R.id.rv_logos);
            new_ll_ticket_enable = ViewHolder.getViewById(itemView, R.id.new_ll_ticket_enable);
            tv_compensation = ViewHolder.getViewById(itemView, R.id.tv_compensation);
            ll_compensation = ViewHolder.getViewById(itemView, R.id.ll_compensation);
            v_dot = ViewHolder.getViewById(itemView, R.id.v_dot);
            imgQuestion = ViewHolder.getViewById(itemView, R.id.rl_question);
            ll_use_car_desc = ViewHolder.getViewById(itemView, R.id.ll_use_car_desc);
            tv_use_car_desc = ViewHolder.getViewById(itemView, R.id.tv_use_car_desc);
            view_use_car_desc_dot = ViewHolder.getViewById(itemView, R.id.view_use_car_desc_dot);
            time_left_cancel = ViewHolder.getViewById(itemView, R.id.time_left_cancel);
            btn_compensate_fee = ViewHolder.getViewById(itemView, R.id.btn_compensate_fee);
            ll_button_bottom_pop = ViewHolder.getViewById(itemView, R.id.ll_button_bottom_pop);
        }

        /**
         * Last formatted countdown text, kept between setData, setCancelOrderState and the tick
         * callback. It is recomputed in setData only when the remaining time exceeds one second in
         * magnitude.
         */
        String leftPayTimeStr;

        @Override
        public void setData(final PendingPayItem data) {
            super.setData(data);
            mdata = data;
            TextViewUtil.setDrawableLeft(mDriverInfo, DrawableUtil.getCiclePointDrawable(Color.parseColor("#FA871E"),
                    DisplayUtils.dip2px(mActivity, 2)));
            mDriverInfo.setText(data.driverName);
            mTruckNumber.setText(data.truckNumber);

            // Hides the countdown when the time is within one second of zero either way. Positive
            // values mean time remains, negative values mean overdue time.
            if (Math.abs(data.leftPayTime) > 1000) {
                // 支付倒计时文案
                mLeftTime.setVisibility(View.VISIBLE);
                int resId = R.drawable.ic_clock;
                // An overdue order switches to the alert clock and orange text, while remaining
                // time uses grey text and the normal clock.
                if (data.leftPayTime < 0) {
                    mLeftTime.setTextColor(Color.parseColor("#ff6e44"));
                    resId = R.drawable.ic_clock_alert;
                } else {
                    mLeftTime.setTextColor(Color.parseColor("#999999"));
                }
                TextViewUtil.setDrawableLeft(mLeftTime, resId);

                // Penalty-sum orders only format the string here; setCancelOrderState hides
                // mLeftTime for them and shows the text in time_left_cancel instead.
                if (data.isPenalSumOrder) {
                    leftPayTimeStr = TimeUtils.getLeftTimeDataFormatToSecondWithZero(Math.abs(data.leftPayTime));
                } else {
                    // Example: -90,000 ms is at least one minute, so the text becomes "超时:" plus
                    // the minute format; 30,000 ms gives "剩余:" with seconds; -30,000 ms gives
                    // "已超时".
                    if (Math.abs(data.leftPayTime) >= 60 * 1000) {
                        String prefix = data.leftPayTime <= 0 ? "超时:" : "剩余:";
                        leftPayTimeStr = prefix + TimeUtils.getLeftTimeDataFormat(Math.abs(data.leftPayTime));
                    } else {
                        if (data.leftPayTime > 0) {
                            leftPayTimeStr = "剩余:" + TimeUtils.getLeftTimeDataFormatToSecond(Math.abs(data.leftPayTime));
                        } else {
                            leftPayTimeStr = "已超时";
                        }
                    }
                    mLeftTime.setText(leftPayTimeStr);
                }

            } else {
                mLeftTime.setVisibility(View.GONE);
            }
            //订单支付倒计时变更
            addToDownTimeLoop(data, this);
            mAddressInfo.setText(data.addressStart + " → " + data.addressEnd);
            if (data.isRisk()) {
                mRiskTag.setVisibility(View.VISIBLE);
                mRiskTag.setBackground(DrawableUtil.getRectangleShapeDrawable(Color.parseColor("#1AFF7353"), DisplayUtils.dip2px(mActivity, 1), 0, 0));
            } else {
                mRiskTag.setVisibility(View.GONE);
            }
            mPayList.setDataAndShow(data.subPayInfos);
            // Builds a fresh horizontal logo adapter and layout manager on each bind, so the logo
            // strip always matches the current item's list.
            if (data.logoUrlList != null && !data.logoUrlList.isEmpty()) {
                rv_logos.setVisibility(View.VISIBLE);
                LogosAdapter logosAdapter = new LogosAdapter(data.logoUrlList);
                rv_logos.setAdapter(logosAdapter);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_logos.setLayoutManager(mLayoutManager);
            } else {
                rv_logos.setVisibility(View.GONE);
            }

            // Only ticketEnable equal to 1 shows the ticket badge; any other value hides it.
            if (mdata != null && mdata.ticketEnable == 1) {
                new_ll_ticket_enable.setVisibility(View.VISIBLE);
            } else {
                new_ll_ticket_enable.setVisibility(View.GONE);
            }

            processButtonState(data, mPayBtn);

            processArriveButtonState(data.arriveButton, btn_arrive, mdata);

            processPayCompensation(data, data.payCompensationButton, btn_pay_compensation);
            processCompensateFeeButton(data, btn_compensate_fee);
            // Tapping the row opens order details through the fast-click guard: the built-in
            // detail intent when no detail link is given, otherwise the routed link with a tap
            // log.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    if (StringUtil.isEmpty(data.orderDetail)) {
                        mActivity.startActivityForResult(OrderDetailIntent.order(data.orderId, "orderlist"), Activity.RESULT_OK);
                    } else {
                        YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("shipper_check_orderdetail")
                                .param("spm", SpmUtil.spm(pageName, ConfigUtil.getRegionByPageName(pageName), "shipper_check_orderdetail"))
                                .tap().enqueue();
                        Intent intent = Router.route(mActivity, Uri.parse(data.orderDetail));
                        // Inside a plugin host activity the launch goes through the fragment with
                        // request code 1010, so Fragment.startActivityForResult delivers the
                        // result to the fragment.
                        if (mActivity instanceof PluginInterceptActivity && mFragment != null) {
                            mFragment.startActivityForResult(intent, 1010);
                        } else if (mActivity != null) {
                            mActivity.startActivityForResult(intent, Activity.RESULT_OK);
                        }
                    }
                }
            });

            // The use-car time line shows only with text; its dot gets a red fully rounded
            // background, since a 100 px radius rounds a small view into a circle.
            if (!TextUtils.isEmpty(data.useCarTimeDesc)) {
                ll_use_car_desc.setVisibility(View.VISIBLE);
                tv_use_car_desc.setText(data.useCarTimeDesc);

                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(100f);
                myGrad.setColor(Color.parseColor("#F43838"));
                view_use_car_desc_dot.setBackground(myGrad);
            } else {
                ll_use_car_desc.setVisibility(View.GONE);
            }

            // Runs last because it reads leftPayTimeStr computed above and may hide mLeftTime
            // again for penalty-sum orders.
            setCancelOrderState(data);
        }

        /**
         * Shows the compensation-fee button only when the server sent it with text, then hands off
         * to showPop; in every other case the bubble is hidden as well, so it cannot be left over
         * from an earlier bind.
         */
        private void processCompensateFeeButton(PendingPayItem data, TextView compensateFeeButton) {
            if (data == null || compensateFeeButton == null) {
                ll_button_bottom_pop.setVisibility(View.GONE);
                return;
            }
            ButtonDataNew remoteCompensateFeeButton = data.compensateFeeButton;
            if (remoteCompensateFeeButton != null && !TextUtils.isEmpty(remoteCompensateFeeButton.getText())) {
                compensateFeeButton.setVisibility(View.VISIBLE);
                compensateFeeButton.setText(Html.fromHtml(remoteCompensateFeeButton.getText()));
                // 背景色
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(DisplayUtils.dip2px(compensateFeeButton.getContext(), 3f));
                // With no server color the rounded background falls back to white rather than
                // keeping the recycled view's old drawable.
                if (!TextUtils.isEmpty(remoteCompensateFeeButton.getBackgroundColor())) {
                    gd.setColor(Color.parseColor(remoteCompensateFeeButton.getBackgroundColor()));
                } else {
                    gd.setColor(Color.parseColor("#ffffff"));
                }
                compensateFeeButton.setBackground(gd);
                compensateFeeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only routes when the button is of type 1, has an action and a
                        // fragment exists; any other tap does nothing.
                        if (remoteCompensateFeeButton.getType() == 1 && !TextUtils.isEmpty(remoteCompensateFeeButton.getAction()) && mFragment != null) {
                            final FragmentActivity activity = mFragment.getActivity();
                            if (activity == null) {return;}
                            Intent intent = Router.route(activity, Uri.parse(remoteCompensateFeeButton.getAction()));
                            mFragment.startActivityForResult(intent, 1010);
                        }
                    }
                });
                showPop(data, remoteCompensateFeeButton, compensateFeeButton);
            } else {
                compensateFeeButton.setVisibility(View.GONE);
                ll_button_bottom_pop.setVisibility(View.GONE);
            }

        }

        /**
         * 展示补偿费的气泡
         */
        private void showPop(PendingPayItem data, ButtonDataNew remoteCompensateFeeButton, TextView compensateFeeButton) {
            if (compensateFeeButton == null || remoteCompensateFeeButton == null
                    || TextUtils.isEmpty(remoteCompensateFeeButton.popNoticeDesc)) {
                ll_button_bottom_pop.setVisibility(View.GONE);
                return;
            }
            // 自定义展示气泡的次数限制
            String key = "trade_pendingPay_pop_" + data.orderId;
            // A missing limit counts as 0.
            int popShowTimeLimit = remoteCompensateFeeButton.popNoticeShowTimeLimit == null ? 0 : remoteCompensateFeeButton.popNoticeShowTimeLimit.intValue();
            int popShowTimes = SharedPreferenceUtil.get(mActivity, "showPop", key, 0);
            // 进行过了操作或者不需要展示,不展示气泡
            if (popShowTimes != 0 && popShowTimes >= popShowTimeLimit) {
                ll_button_bottom_pop.setVisibility(View.GONE);
            } else {
                // 展示气泡
                compensateFeeButton.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView tvPop = ll_button_bottom_pop.findViewById(R.id.tv_pop);
                        ImageView iv_arrow = ll_button_bottom_pop.findViewById(R.id.iv_arrow);
                        tvPop.setText(remoteCompensateFeeButton.popNoticeDesc);
                        int width = compensateFeeButton.getWidth();
                        ((LinearLayout.LayoutParams) iv_arrow.getLayoutParams()).rightMargin = width / 2 - 5;
                        ll_button_bottom_pop.setVisibility(View.VISIBLE);
                    }
                });
                // Only a tap on the bubble counts as a view. The count written is the value read
                // at bind time plus one.
                ll_button_bottom_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 记录气泡已看过的次数
                        SharedPreferenceUtil.put(mActivity, "showPop", key,
                                popShowTimes + 1);
                        ll_button_bottom_pop.setVisibility(View.GONE);
                    }
                });
            }
        }

        /**
         * 取消订单费用 规则
         */
        private void setCancelOrderState(PendingPayItem data) {
            if (data == null) {
                return;
            }

            // Penalty-sum orders show their countdown in time_left_cancel, so the top countdown is
            // hidden for them.
            if (data.isPenalSumOrder) {
                mLeftTime.setVisibility(View.GONE);
            }

            if (data.compensation == null || data.leftPayTime <= 0) {
                this.ll_compensation.setVisibility(View.GONE);
                this.time_left_cancel.setVisibility(View.GONE);
                return;
            } else {
                this.ll_compensation.setVisibility(View.VISIBLE);
                // Only penalty-sum orders with more than one second left get the grey "剩余:" text;
                // a null text makes setText hide time_left_cancel.
                String time_left_text = data.isPenalSumOrder && data.leftPayTime > 1000 ? addH5ColorTag("剩余:" + leftPayTimeStr, "#999999") : null;
                setText(time_left_cancel, time_left_text);
            }
            setText(tv_compensation, data.compensation.text);
            // The container follows the text view, so an empty compensation text hides the whole
            // block.
            ll_compensation.setVisibility(tv_compensation.getVisibility());
            if (!TextUtils.isEmpty(data.compensation.dotColor)) {
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(100f);
                myGrad.setColor(Color.parseColor(data.compensation.dotColor));
                v_dot.setBackground(myGrad);
            }
            imgQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // Checked again at tap time because the click reads the item's current
                    // compensation, not the value seen at bind.
                    if (data.compensation == null) {
                        return;
                    }
                    CommonUiOperation.showNoticeDialog(data.compensation.dialogData, mActivity);
                }
            });
        }


        /**
         * Wraps text in an HTML font tag for Html.fromHtml. Example: ("剩余:05", "#999999") gives
         * <font color='#999999'>剩余:05</font>; if either argument is empty the value is returned
         * unchanged.
         */
        private String addH5ColorTag(String value, String colorValue) {
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(colorValue)) {
                return "<font color='" + colorValue + "'>" + value + "</font>";
            }
            return value;
        }

        /**
         * 支付补偿按钮处理
         */
        private void processPayCompensation(PendingPayItem data, ButtonDataNew payCompensation, TextView itemTextView) {
            if (data == null || payCompensation == null) {
                itemTextView.setVisibility(View.GONE);
                return;
            }
            itemTextView.setVisibility(View.VISIBLE);
            itemTextView.setText(Html.fromHtml(payCompensation.getText()));
            if (!StringUtil.isEmpty(payCompensation.getBackgroundColor())) {
                itemTextView.setBackground(DrawableUtil.getRectangleShapeDrawable(Color.parseColor(payCompensation.getBackgroundColor()),
                        DisplayUtils.dip2px(itemTextView.getContext(), 3), 0, 0));
            }
            itemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId(payCompensation.elementId)
                            .tap()
                            .param("cargo_id", data.cargoId)
                            .param("spm",
                                    SpmUtil.spm(pageName, ConfigUtil.getRegionByPageName(pageName), payCompensation.elementId)
                            )
                            .enqueue();
                    // Type 1 with an action routes through the fragment; any other tap calls the
                    // bridge's transaction.payFreight with freight type 14 on behalf of this
                    // order.
                    if (payCompensation.getType() == 1 && !TextUtils.isEmpty(payCompensation.getAction()) && mFragment != null) {
                        final FragmentActivity activity = mFragment.getActivity();
                        if (activity == null) {return;}
                        Intent intent = Router.route(activity, Uri.parse(payCompensation.getAction()));
                        mFragment.startActivityForResult(intent, 1010);
                    } else {
                        Map param = new HashMap();
                        param.put("module", "transaction");
                        param.put("method", "payFreight");

                        Map map = new HashMap();
                        map.put("orderId", data.orderId);
                        map.put("freightType", 14);
                        map.put("isDispatchResult", true);
                        param.put("params", map);
                        INativeInvokeBridgeService nativeInvokeBridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
                        // The bridge path uses mFragment's context and later casts it to
                        // PendingPayfragment, so it expects the three-argument constructor with
                        // that fragment.
                        nativeInvokeBridgeService.invoke(mFragment.getContext(), param, new OnInvokeListener() {
                            @Override
                            public void onResult(boolean success, Map<String, String> result) {
                                // The result's "data" entry is a JSON string whose inner data.code
                                // chooses the outcome: 0 shows success and jumps to
                                // payResultScheme, 1 shows cancel and requests closing the trade,
                                // any other code shows the optional reason.
                                if (result != null && success) {
                                    String resultData = result.get("data");
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultData);
                                        JSONObject innerData = jsonObject.getJSONObject("data");
                                        int code = innerData.getInt("code");//0-成功 1-取消
                                        if (code == 0) {
                                            JSONObject payResult = innerData.getJSONObject("data");
                                            String scheme = payResult.getString("payResultScheme");
                                            OrderPluginToastUtil.showToast(mFragment.getContext(), "支付成功");
                                            BaseRouteUtil.jumpWithXRoute(mFragment.getContext(), scheme, null);
                                        } else if (code == 1) {
                                            OrderPluginToastUtil.showToast(mFragment.getContext(), "取消支付");
                                            requestCloseTrade(data.orderId);
                                        } else {
                                            String reason = innerData.getString("reason");
                                            if (!TextUtils.isEmpty(reason))
                                                OrderPluginToastUtil.showToast(mFragment.getContext(), reason);
                                        }
                                    } catch (Exception e) {
                                        Ymmlog.e("pendingPayAdapter", "payFreight bridge error（catch exception） :" + e.toString());
                                    }
                                }
                                ((PendingPayfragment) mFragment).mPresenter.refresh();
                            }
                        });
                    }
                }
            });
        }

        /**
         * Shared helper: empty text hides the view, other text is shown as HTML.
         */
        private void setText(TextView view, String text) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(Html.fromHtml(text));
            }
        }

        /**
         * Asks the server to close the trade after a cancelled payment. A toast appears only when
         * the result is not 1 and an error message exists; transport failures are ignored.
         */
        protected void requestCloseTrade(long orderId) {
            TabOrderModel.closeTrade(orderId).enqueue(mActivity, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response == null) {return;}
                    BaseResponse body = response.body();
                    if (body == null) {return;}
                    if (body.getResult() != 1 && !TextUtils.isEmpty(body.getErrorMsg())) {
                        OrderPluginToastUtil.showToast(mActivity, body.getErrorMsg());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        }

        /**
         * Binds the main pay button from data.payButton and logs an exposure at bind time when the
         * button has an element id. Without a button the view is hidden.
         */
        private void processButtonState(final PendingPayItem data, TextView itemTextView) {
            if (data == null) { return; }
            final ButtonDataNew buttonData = data.payButton;
            if (buttonData != null) {
                itemTextView.setVisibility(View.VISIBLE);
                itemTextView.setText(Html.fromHtml(buttonData.getText()));
                if (!StringUtil.isEmpty(buttonData.getBackgroundColor())) {
                    itemTextView.setBackground(DrawableUtil.getRectangleShapeDrawable(Color.parseColor(buttonData.getBackgroundColor()),
                            DisplayUtils.dip2px(itemTextView.getContext(), 3), 0, 0));
                }

                if (!TextUtils.isEmpty(buttonData.elementId)) {
                    YmmLogger.commonLog().page(pageName)
                            .elementId(buttonData.elementId)
                            .param("spm", SpmUtil.spm(pageName, "Func_button", buttonData.elementId))
                            .param("order_id", data.orderId)
                            .param("order_status", data.orderStatus)
                            .param("invoice_type", data.invoiceType)
                            .param("business_line", data.businessLine)
                            .view()
                            .enqueue();
                }

                itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }

                        // Chooses the element id for the tap log: the server id if present, else
                        // "pay" when the text contains "支付", else "complain"; with no id and no
                        // text nothing is logged.
                        String elementId = null;
                        if (TextUtils.isEmpty(buttonData.elementId)) {
                            if (!TextUtils.isEmpty(buttonData.getText())) {
                                if (buttonData.getText().contains("支付")) {
                                    elementId = "pay";
                                } else {
                                    elementId = "complain";
                                }
                            }
                        } else {
                            elementId = buttonData.elementId;
                        }
                        if (!TextUtils.isEmpty(elementId)) {
                            YmmLogger.commonLog()
                                    .page(pageName)
                                    .elementId(elementId)
                                    .param("spm", SpmUtil.spm(pageName, "Func_button", elementId))
                                    .param("order_status", data.orderStatus)
                                    .param("invoice_type", data.invoiceType)
                                    .param("business_line", data.businessLine)
                                    .tap()
                                    .param("order_id", mdata.orderId)
                                    .enqueue();
                        }

                        // Branch order matters. Type 5 only shows a toast, choosing the
                        // timeout-block text for dataType 500, and never runs an action. After
                        // that, any action opens with a fragment present, then type 2 shows a
                        // dialog, and anything else goes to RemoteActionHelper with request code
                        // 1010.
                        if (buttonData.getType() == 5) {
                            String toastText;
                            if (500 == data.dataType) {
                                toastText = buttonData.timeoutBlockToast;
                            } else {
                                toastText = buttonData.toastText;
                            }
                            if (!TextUtils.isEmpty(toastText)) {
                                OrderPluginToastUtil.showToast(mActivity, toastText, Toast.LENGTH_SHORT);
                            }
                        } else if (!TextUtils.isEmpty(buttonData.getAction()) && mFragment != null) {
                            openScheme(buttonData.getAction());
                        } else if (buttonData.getType() == 2) {
                            // The dialog's button opens its own action through openScheme, not the
                            // pay button's action.
                            CommonUiOperation.showDialog(mFragment.getContext(), buttonData.getDialogData(), new CommonUiOperation.DialogCallback() {
                                @Override
                                public void onClick(ButtonData buttonData) {
                                    openScheme(buttonData.getAction());
                                }
                            });
                        } else {
                            RemoteActionHelper.exeBtnAction(mActivity, buttonData, new ExeActionListener() {
                                @Override
                                public void exeAction(ButtonData btnData) {
                                    OrderPluginToastUtil.showToast(mActivity, "remote type is error", Toast.LENGTH_LONG);
                                }
                            }, 1010);
                        }
                    }
                });
            } else {
                itemTextView.setVisibility(View.GONE);
            }
        }

        /**
         * Routes a link and launches it from the fragment with request code 1010, the same code
         * used by the other fragment launches here; a detached fragment or a null path does
         * nothing.
         */
        private void openScheme(String path) {
            final FragmentActivity activity = mFragment.getActivity();
            if (activity == null || path == null) {return;}
            Intent intent = Router.route(activity, Uri.parse(path));
            mFragment.startActivityForResult(intent, 1010);
        }

        @Override
        public void callBack(final PendingPayItem pendingPayItem) {
            if (pendingPayItem.orderId == this.mdata.orderId) {
                // Copied outside the UI post, so mdata already holds the new time when the posted
                // runnable reads it.
                this.mdata.leftPayTime =  pendingPayItem.leftPayTime;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!pendingPayItem.isPenalSumOrder) {
                            leftPayTimeStr = "剩余:" + TimeUtils.getLeftTimeDataFormatToSecond(mdata.leftPayTime);
                            // Non-penalty orders: one second or more still shows the remaining
                            // time; below that the row turns into the overdue state, using the
                            // same icon and color as an overdue bind.
                            if (mdata.leftPayTime >= 1000) {
                                mLeftTime.setText(leftPayTimeStr);
                            } else {
                                TextViewUtil.setDrawableLeft(mLeftTime, R.drawable.ic_clock_alert);
                                mLeftTime.setTextColor(Color.parseColor("#ff6e44"));
                                mLeftTime.setText("已超时");
                                // Only reached on the tick that drops below one second, because
                                // DownThread then removes the item and no further ticks arrive for
                                // it.
                                dealWithDataType500(pendingPayItem);
                            }
                        } else {
                            leftPayTimeStr = TimeUtils.getLeftTimeDataFormatToSecondWithZero(mdata.leftPayTime);
                            // Penalty-sum orders update time_left_cancel instead; when time runs
                            // out the countdown, the cancel line and the compensation block are
                            // all hidden.
                            if (mdata.leftPayTime >= 1000) {
                                String time_left_text = addH5ColorTag("剩余:" + leftPayTimeStr, "#999999");
                                setText(time_left_cancel, time_left_text);
                            } else {
                                time_left_cancel.setVisibility(View.GONE);
                                mLeftTime.setVisibility(View.GONE);
                                ll_compensation.setVisibility(View.GONE);
                            }

                        }

                    }
                });
            }
        }

        @Override
        public PendingPayItem getData() {
            return mdata;
        }

        /**
         * For dataType 500 an expired order's pay button becomes type 5 and the countdown is
         * hidden. The pay click reads the type at tap time, so the same button then only shows the
         * timeout-block toast.
         */
        private void dealWithDataType500(final PendingPayItem pendingPayItem) {
            if (pendingPayItem.dataType == 500
                    && pendingPayItem.payButton != null) {
                pendingPayItem.payButton.setType(5);
                this.mLeftTime.setVisibility(View.GONE);
            }
        }

        /**
         * Feeds the row's horizontal logo strip from the item's URL list; the list is held as
         * given, not copied.
         */
        class LogosAdapter extends RecyclerView.Adapter<MyViewHolder> {

            private List<String> logoUrlList;

            public LogosAdapter(List<String> logoUrlList) {
                this.logoUrlList = logoUrlList;
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_padding_pay_logos, parent, false));
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                holder.setData(logoUrlList.get(position), position);
            }

            @Override
            public int getItemCount() {
                return logoUrlList.size();
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_logo;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_logo = itemView.findViewById(R.id.iv_logo);
            }

            /**
             * Hands the URL to TradeImageUtil with a callback that loads it through ImageLoader;
             * when that callback runs is decided by TradeImageUtil. The position argument is not
             * used.
             */
            public void setData(final String logo, final int position) {
                TradeImageUtil.setImage(iv_logo, logo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(iv_logo.getContext()).load(logo).into(iv_logo);
                    }
                });
            }
        }
    }

    /**
     * Clears both countdown registries. A running DownThread keeps looping but has nothing to tick
     * until rows register again.
     */
    public void resetDownWatch() {
        callBacks.clear();
        needDownTimeItems.clear();
    }

    @Override
    public void setData(List<PendingPayItem> data) {
        super.setData(data);
        resetDownWatch();
    }

    /**
     * Tick listener implemented by row holders, which receive every ticking item and filter it
     * themselves.
     */
    interface PendingPayTimeDownCallBack {
        void callBack(PendingPayItem pendingPayItem);
    }

    private void unRegisterCallBackLister(PendingPayTimeDownCallBack callBack) {
        if (callBacks.contains(callBack)) {
            callBacks.remove(callBack);
        }
    }

    /**
     * Registers the holder and its item only when time remains and is at most 24 h plus 5 min
     * (86,400,000 + 300,000 = 86,700,000 ms). An item with 90,000,000 ms or an expired item
     * unregisters the holder instead, though an item already in the list stays there.
     */
    private void addToDownTimeLoop(PendingPayItem pendingPayItem, PendingPayTimeDownCallBack callBack) {
        if (pendingPayItem.leftPayTime > 0 && pendingPayItem.leftPayTime <= 24l * 60 * 60 * 1000 + 300_000l) {
            if (!callBacks.contains(callBack)) {
                callBacks.add(callBack);
            }
            if (!needDownTimeItems.contains(pendingPayItem)) {
                needDownTimeItems.add(pendingPayItem);
            }
            // Starts a new thread only when none exists or the previous one has ended, for example
            // after the activity stopped being active or the loop threw.
            if (downThread == null || !downThread.isAlive()) {
                downThread = null;
                downThread = new DownThread();
                downThread.start();
            }
        } else {
            unRegisterCallBackLister(callBack);
        }

    }

    /**
     * Shared one-second countdown loop. It sleeps before each pass, so the first tick arrives
     * about one second after it starts, and it ends once it is interrupted or the activity is no
     * longer active.
     */
    class DownThread extends Thread {
        @Override
        public void run() {
            try {
                while (!this.isInterrupted() && LifecycleUtils.isActive(mActivity)) {
                    Thread.sleep(1000);
                    // Each pass subtracts 1,000 ms from every item and sends every item to every
                    // holder. Example: 3,500 becomes 2,500, then 1,500, then 500; the holder then
                    // shows the overdue state and the item is removed.
                    for (PendingPayItem item : needDownTimeItems) {
                        item.leftPayTime -= 1000;
                        for (Iterator<PendingPayTimeDownCallBack> iterator = callBacks.iterator(); iterator.hasNext(); ) {
                            PendingPayTimeDownCallBack callback = iterator.next();
                            callback.callBack(item);
                        }
                        if (item.leftPayTime < 1000) {
                            needDownTimeItems.remove(item);
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }

}
