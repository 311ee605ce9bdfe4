package com.mb.order.biz.common.order.list.shipper.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.component.helper.DrawableCreateHelper;
import com.mb.order.biz.common.order.list.common.interfaces.OnContentViewClickListener;
import com.mb.order.biz.common.order.list.common.model.response.DriverClockInStatusViewModel;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.shipper.model.response.PayResultBean;
import com.mb.order.biz.common.order.list.shipper.presenter.ShipperOrderPresenter;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 货主专用列表
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();
    /**
     * These are the white-list payment states. 0 means the state has not been decided.
     */
    public static final int WHITE_PAY_DEFAULT = 0;
    public static final int WHITE_PAY_YES = 1; //白名单用户
    public static final int WHITE_PAY_NO = 2; //不是白名单用户

    private SparseArray mStatSparseArray;
    private boolean isShowIm;
    private OnContentViewClickListener onItemClickBack;
    private ShipperOrderPresenter mFreightOperator;

    public OrderListAdapterConsignor(Context context, Fragment fragment, OrderListAdapter.TradeOrderCallback callBack, String orderTab, int orderType,
                                     boolean isShowIM, ShipperOrderPresenter moreOperatedPresent, OnContentViewClickListener listener) {
        super(context, fragment, callBack, orderTab, orderType);
        this.isShowIm = isShowIM;
        this.onItemClickBack = listener;
        this.mFreightOperator = moreOperatedPresent;
        mStatSparseArray = new SparseArray();
    }

    @Override
    protected View createNativeView(OrderListItem item, View view, int position, ViewGroup parent) {
        if (null == view) {
            view = getLayoutInflater().inflate(R.layout.carriage_order_item_tab, parent, false);
        }
        // The item is stored on the row so click handling can read which order a recycled view
        // shows at the moment.
        view.setTag(R.id.ll_order_item, item);
        setMainInfoStatus(view, item);
        setRegionMainInfo(view, item);
        setUserInf(view, item, position);
        bindStatusHeader(view, position, item);
        setUpTimeLine(view, item);
        bindFreightView(view, item);
        showDriverTraceEntrance(view, item);
        bindImageList(view, item);
        bindHighQualityOrderLogo(view, item);
        bindShotDistance(view, item, position);
        bindBottomButtons(view, item, position);
        refreshFreightAndOperateView(view, item);
        // This runs after setUserInf and the other binders, so the header typeface it sets is the
        // one the row keeps.
        dealWithLTLBatchCargo(item, view);
        showClockInStatus(item, view);
        // The exposure event is sent on every bind of the row, including re-binds of recycled
        // views.
        exposureTrack("exposure_shipper_check_orderdetail", "Contents", item);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewWithClick(position, convertView, parent, onItemClickBack);
    }

    @Override
    protected String getTemplateName(OrderListItem item) {
        // An empty or missing moduleName in daVinci falls back to the short-distance consignor
        // template.
        String templateName = getStrFromJsonObj(item.daVinci, "moduleName");

        return TextUtils.isEmpty(templateName) ? "short_distance_consignor_order_list" : templateName;
    }


    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();

    private List<String> clickedTipsCache = new ArrayList<>();

    /**
     * 支付完成后打开支付结果页，返回时刷新该订单
     */
    ShipperOrderPresenter.PayCallBackJump payCallBackJump = new ShipperOrderPresenter.PayCallBackJump() {
        @Override
        public void jump(Object o, OrderListItem item) {
            // The payload is turned into JSON and back so that any object shape Gson can serialize
            // maps onto PayResultBean. Any failure is only logged, and no result page opens.
            try {
                Gson gson = new Gson();
                Ymmlog.i(TAG, "data" + gson.toJson(o));
                PayResultBean payResultBean = gson.fromJson(gson.toJson(o), PayResultBean.class);
                Ymmlog.i(TAG, "payResultBean" + payResultBean);
                if (payResultBean != null && payResultBean.data != null && !TextUtils.isEmpty(payResultBean.data.payResultScheme)) {
                    Ymmlog.i(TAG, "payResultScheme" + payResultBean.data.payResultScheme);
                    // The refresh event for this order is posted only when the result page reports
                    // success, using request code 11001.
                    openSchemeForResult(mFragment, payResultBean.data.payResultScheme, new OrderListAdapter.CallUserBack() {
                        @Override
                        public void onCallSuccess(Intent intent) {
                            EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                        }
                    }, 11001);
                }
            } catch (Exception e) {
                Ymmlog.i(TAG, "payCallBackJump" + e.getMessage());
            }
        }
    };

    private static final int PADDING_DIP = 6;//ltl批量货源左右的间距

    /**
     * Only clientTradeType 14 gets the batch header, footer and sequence badge. Every other path
     * resets them, because a recycled row may still show another item's batch layout.
     */
    private void dealWithLTLBatchCargo(OrderListItem item, View view) {
        if (null == item || 14 != item.clientTradeType) {
            //非批量货源订单
            notLTLBatchCargoReset(view, false);
            return;
        }
        // A type-14 item without batchCargo still gets a bold header name, unlike other types,
        // which are reset to normal.
        if (null == item.batchCargo) {
            //无批量货源信息
            notLTLBatchCargoReset(view, true);
            return;
        }
        OrderListItem.BatchCargo ltlBatchCargo = item.batchCargo;
        ViewHolder.getView(view, R.id.ll_ltl_batch_head).setVisibility(TextUtils.isEmpty(ltlBatchCargo.batchLogo) ? View.GONE : View.VISIBLE);
        setImage(ltlBatchCargo.batchLogo, (ImageView) ViewHolder.getView(view, R.id.img_batch_cargo));
        setText(ltlBatchCargo.batchTime, (TextView) ViewHolder.getView(view, R.id.tv_batch_time));
        View rlRootTotal = ViewHolder.getView(view, R.id.rl_root_total);
        // This indents the row by PADDING_DIP dp on each side. notLTLBatchCargoReset sets it back
        // to 0 so recycled rows don't keep the indent.
        setLineLayoutPadding(rlRootTotal, PADDING_DIP, PADDING_DIP);
        ViewHolder.getView(view, R.id.v_ltl_batch_foot).setVisibility(ltlBatchCargo.isBatchEnd ? View.VISIBLE : View.GONE);

        TextView headerName = (TextView) ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        headerName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        TextView batchSequence = (TextView) ViewHolder.getView(view, R.id.tv_batch_sequence);
        setText(ltlBatchCargo.batchSequenceText, batchSequence);
        // The color must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise it
        // throws IllegalArgumentException, and nothing in this method catches it.
        if (!TextUtils.isEmpty(ltlBatchCargo.batchSequenceTextColor)) {
            batchSequence.setTextColor(Color.parseColor(ltlBatchCargo.batchSequenceTextColor));
        }
        // The background is rebuilt on every bind with a 3dp corner radius. The same parseColor
        // rule applies to batchSequenceTextBackground.
        if (!TextUtils.isEmpty(ltlBatchCargo.batchSequenceTextBackground)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 3));
            drawable.setColor(Color.parseColor(ltlBatchCargo.batchSequenceTextBackground));
            batchSequence.setBackground(drawable);
        }
    }

    /**
     * Empty content hides the view instead of showing blank text, so callers don't toggle
     * visibility themselves.
     */
    private void setText(String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(content);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * isBold only controls the header typeface. The batch views and margins are always cleared.
     */
    private void notLTLBatchCargoReset(View view, boolean isBold) {
        ViewHolder.getView(view, R.id.ll_ltl_batch_head).setVisibility(View.GONE);
        ViewHolder.getView(view, R.id.v_ltl_batch_foot).setVisibility(View.GONE);
        ViewHolder.getView(view, R.id.tv_batch_sequence).setVisibility(View.GONE);
        View rlRootTotal = ViewHolder.getView(view, R.id.rl_root_total);
        setLineLayoutPadding(rlRootTotal, 0, 0);

        TextView headerName = (TextView) ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        headerName.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * This sets left and right margins, not padding. The view's parent must be a LinearLayout, or
     * the LayoutParams cast throws ClassCastException.
     */
    private void setLineLayoutPadding(View view, int paddingLeftDIP, int paddingRightDIP) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dip2px(mContext, paddingLeftDIP);
        layoutParams.rightMargin = DisplayUtils.dip2px(mContext, paddingRightDIP);
    }

    private void setUserInf(View view, OrderListItem item, int position) {
        // Type 12 uses the fl_userInfo block and hides the common block. Every view switched here
        // is set in both branches because rows are reused.
        if (item.clientTradeType == 12) {
            ViewHolder.getView(view, R.id.fl_userInfo).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.include_common_order).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.bottom_divider).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.ll_order_status_desc).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.short_distance_status).setVisibility(View.GONE);
            bindCargoView(view, item);
            bindContactsView(view, position, item);
            bindOperatorInfo(view, position, item);
            setTipsViewGone(view);
        } else {
            ViewHolder.getView(view, R.id.fl_userInfo).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_common_order).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.bottom_divider).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.VISIBLE);

            TextView tvShortStatus = (TextView) ViewHolder.getView(view, R.id.tv_short_status);
            // Only type 11 shows the short-distance status and its handle-time row, with the
            // general status description hidden. All other types show ll_order_status_desc
            // instead.
            if (item.clientTradeType == 11) {
                ViewHolder.getView(view, R.id.short_distance_status).setVisibility(View.VISIBLE);
                ViewHolder.getView(view, R.id.ll_order_status_desc).setVisibility(View.GONE);
                tvShortStatus.setVisibility(View.VISIBLE);
                tvShortStatus.setText(RichTextUtil.rich(item.orderStatusText));
                bindShortStatusUi(view, item);
            } else {
                tvShortStatus.setVisibility(View.GONE);
                ViewHolder.getView(view, R.id.short_distance_status).setVisibility(View.GONE);
                ViewHolder.getView(view, R.id.ll_order_status_desc).setVisibility(View.VISIBLE);
            }
            bindCargoViewForCommon(view, item);
            bindContactsViewForCommon(view, position, item);
            bindOperatorInfoForCommon(view, position, item);
        }
    }

    private void showClockInStatus(OrderListItem item, View view) {
        LinearLayout clockInLayout = view.findViewById(R.id.ll_clock_in_info);
        TextView clockInText = view.findViewById(R.id.tv_clock_in_text);
        ImageView clockInLogoIv = view.findViewById(R.id.iv_clock_in_logo);
        // Only ClockStatusVersion.First is shown here. Second is drawn by
        // showClockInStatusVersionTwo into a separate text view, so the two never show together.
        DriverClockInStatusViewModel clockInfo = item.driverClockInStatusViewModel;
        if (clockInfo == null || TextUtils.isEmpty(clockInfo.driverClockInStatusText)) {
            clockInLayout.setVisibility(View.GONE);
            return;
        }
        if (clockInfo.clockStatusVersion != DriverClockInStatusViewModel.ClockStatusVersion.First.getVersion()) {
            clockInLayout.setVisibility(View.GONE);
            return;
        }
        // The exposure log is sent on every bind, so scrolling a row back into view logs it again.
        if (!TextUtils.isEmpty(clockInfo.viewElementId)) {
            YmmLogger.commonLog()
                    .page(getCurrentPageName())
                    .elementId(clockInfo.viewElementId)
                    .param("order_id", item.orderId)
                    .param("order_status", clockInfo.orderStatus)
                    .param("waybill_status", clockInfo.waybillStatus)
                    .param("spm", SpmUtil.spm(getCurrentPageName(), clockInfo.regionId, clockInfo.viewElementId))
                    .view()
                    .enqueue();
        }
        // The status text is parsed as HTML, so markup in driverClockInStatusText is rendered, not
        // shown as plain text.
        clockInText.setText(Html.fromHtml(clockInfo.driverClockInStatusText));
        if (!TextUtils.isEmpty(clockInfo.driverClockInStatusLogo)) {
            TradeImageUtil.setImage(clockInLogoIv, clockInfo.driverClockInStatusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(OrderListAdapterConsignor.this.getContext()).
                            load(clockInfo.driverClockInStatusLogo).
                            into(clockInLogoIv);
                }
            });
            clockInLogoIv.setVisibility(View.VISIBLE);
        } else {
            clockInLogoIv.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so the lambda always holds the item currently
        // shown in this row. The tap log is sent only when elementId is set, but navigation always
        // happens.
        clockInLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(clockInfo.elementId)) {
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId(clockInfo.elementId)
                        .param("order_id", item.orderId)
                        .param("order_status", clockInfo.orderStatus)
                        .param("waybill_status", clockInfo.waybillStatus)
                        .param("spm", SpmUtil.spm(getCurrentPageName(), clockInfo.regionId, clockInfo.elementId))
                        .tap()
                        .enqueue();
            }
            goToOrderDetail(item);
        });
        // The layout is made visible only after all of its content is bound.
        clockInLayout.setVisibility(View.VISIBLE);
    }

    private void showClockInStatusVersionTwo(OrderListItem item, View view) {
        TextView clockInText = (TextView) ViewHolder.getView(view, R.id.tv_trace_clock_in);
        final DriverClockInStatusViewModel driverClockInStatusViewModel = item.driverClockInStatusViewModel;
        if (driverClockInStatusViewModel == null ||
                TextUtils.isEmpty(driverClockInStatusViewModel.driverClockInStatusText)) {
            clockInText.setVisibility(View.GONE);
            return;
        }

        // Any version other than Second hides this text. A missing model or empty text does the
        // same.
        if (driverClockInStatusViewModel.clockStatusVersion != DriverClockInStatusViewModel.ClockStatusVersion.Second.getVersion()) {
            clockInText.setVisibility(View.GONE);
            return;
        }

        clockInText.setText(Html.fromHtml(driverClockInStatusViewModel.driverClockInStatusText));
        clockInText.setVisibility(View.VISIBLE);

    }

    /**
     * 短途特有的信息显示
     */
    protected void bindShortStatusUi(View view, OrderListItem item) {
        RelativeLayout handleTimeLayout = (RelativeLayout) ViewHolder.getView(view, R.id.rl_short_handler_time);
        TextView title = (TextView) ViewHolder.getView(view, R.id.tv_handle_time);
        // An empty handle-time description hides the whole row. The text supports rich formatting
        // through RichTextUtil.
        if (!TextUtils.isEmpty(item.currentHandleTimeDesc)) {
            handleTimeLayout.setVisibility(View.VISIBLE);
            title.setText(RichTextUtil.rich(item.currentHandleTimeDesc));
        } else {
            handleTimeLayout.setVisibility(View.GONE);
        }
    }

}
