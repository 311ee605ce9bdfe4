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
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallbackV2;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.ResultCallBack;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.core.notice.push.OrderPushManager;
import com.mb.order.biz.common.core.notice.push.impl.MYDAuthAgreementDialog;
import com.mb.order.biz.common.core.notice.push.model.resp.MYDAuthAgreeInfo;
import com.mb.order.biz.common.order.list.common.adapter.OrderListTipsAdapter;
import com.mb.order.biz.common.order.list.common.component.CallDialog;
import com.mb.order.biz.common.order.list.common.component.OrderContactAvatarLayout;
import com.mb.order.biz.common.order.list.common.component.OrderImBadgeLayout;
import com.mb.order.biz.common.order.list.common.component.TimeLineContainer;
import com.mb.order.biz.common.order.list.common.component.TipsView;
import com.mb.order.biz.common.order.list.common.manager.GuideManager;
import com.mb.order.biz.common.order.list.common.manager.TrajectoryGuideHelper;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.CallInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.ExpandButtonData;
import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.mb.order.biz.common.order.list.common.model.response.LogoInfo;
import com.mb.order.biz.common.order.list.common.model.response.MergeProtocolBtnInfo;
import com.mb.order.biz.common.order.list.common.model.response.NewUserGuidTraceModel;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.mb.order.biz.common.order.list.common.model.response.ShareOrderInfo;
import com.mb.order.biz.common.order.list.common.model.response.UserLabelLogos;
import com.mb.order.biz.common.order.list.common.network.CalllogDataModel;
import com.mb.order.biz.common.order.list.common.ui.fragment.TabLeftFragment;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.ResponseUtils;
import com.mb.order.biz.common.order.list.common.utils.SpUtils;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperationManager;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ConSignorBuyOrderTransactionInsureOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ConfirmArriveOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ConfirmLoadingOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ReceiptReceivedOperation;
import com.mb.order.biz.common.order.list.shipper.component.CommandEnsureDialog;
import com.mb.order.biz.common.order.list.shipper.component.LtlTimeLineContainer;
import com.mb.order.biz.common.order.list.shipper.model.response.StockCheckingResponse;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.mb.order.biz.common.order.list.shipper.utils.ShareHelper;
import com.mb.order.common.component.decoration.SpaceItemDecoration;
import com.mb.order.common.component.drawable.SDWrapper;
import com.mb.order.common.util.BaseRouteUtil;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DialogEventTrackUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.TimeUtils;
import com.mb.order.common.util.TrackMonitorUtil;
import com.wlqq.phantom.communication.CommunicationServiceManager;
import com.wlqq.phantom.communication.IService;
import com.wlqq.phantom.communication.MethodNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * 货主专用列表
 *
 * Binds shipper-side order rows: the load timeline, cargo and trade logos, order sharing and the
 * trajectory guide.
 *
 * Order list adapter for the consignor side. It binds the logo area, the status text, the creation
 * time and the credit logo of each row.
 *
 * 货主订单列表适配器
 *
 *
 * 货主、配货版,订单列表适配器
 *
 * Shipper-side order list adapter that binds the per-order action buttons (pay back, change
 * freight, pay freight, loading) and the handling-image row. Button type 5 always means frozen,
 * and most buttons use type 2 to show a dialog.
 *
 * Order list adapter for consignor orders.
 *
 * Shipper order list adapter. It is the click listener for the merge, pay-freight and receipt
 * buttons and finds the row through the view's tag.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();
    public static final int WHITE_PAY_DEFAULT = 0;
    public static final int WHITE_PAY_YES = 1; //白名单用户
    public static final int WHITE_PAY_NO = 2; //不是白名单用户

    /**
     * Records which list positions have already logged the red-package view event. The key is the
     * position and the value is the token that was logged. confirmRedPackageFromStat(String, int)
     * checks it, so each position logs that event at most once while this adapter instance exists.
     * The record is keyed by list index, not by order id.
     */
    private SparseArray mStatSparseArray;
    /**
     * Passed to OrderListItem.buildContactsInfo each time a contact block is bound. Changing it
     * through setShowIm takes effect on the next bind of each row, not on rows already on screen.
     */
    private boolean isShowIm;
    /**
     * Row-level click listener that getView hands to the inherited getViewWithClick.
     */
    private OnContentViewClickListener onItemClickBack;
    /**
     * Presenter used by the online-pay, stock-check, trace-bubble and receipt flows.
     * receiveReceipt and executeBtnActionByType do nothing when it is null. The pay cases in
     * excuteNativeAction and the bubble update in goToOrderDetail call it without a null check, so
     * they need it set.
     */
    private ShipperOrderPresenter mFreightOperator;

    public OrderListAdapterConsignor(Context context, Fragment fragment, OrderListAdapter.TradeOrderCallback callBack, String orderTab, int orderType,
                                     boolean isShowIM, ShipperOrderPresenter moreOperatedPresent, OnContentViewClickListener listener) {
        // The base constructor stores the shared context, fragment, callback, tab and order type
        // first. The fields below hold only what this subclass adds, and mStatSparseArray starts
        // empty for each adapter instance.
        super(context, fragment, callBack, orderTab, orderType);
        this.isShowIm = isShowIM;
        this.onItemClickBack = listener;
        this.mFreightOperator = moreOperatedPresent;
        mStatSparseArray = new SparseArray();
    }

    @Override
    protected View createNativeView(OrderListItem item, View view, int position, ViewGroup parent) {
        // Recycled rows skip inflation. Every binder below must therefore set each view's
        // visibility and content explicitly, because a reused row still shows whatever the
        // previous order left in it.
        if (null == view) {
            view = getLayoutInflater().inflate(R.layout.carriage_order_item_tab, parent, false);
        }
        // Tags the row with its item under the R.id.ll_order_item key, so code that only holds the
        // view can get back to the bound order.
        view.setTag(R.id.ll_order_item, item);
        // The region/non-region switch runs first because several later binders (setUpTimeLine,
        // showDriverTraceEntrance) return early for region items and rely on the right blocks
        // already being visible or hidden.
        setMainInfoStatus(view, item);
        setRegionMainInfo(view, item);
        // Chooses between the clientTradeType 12 block and the common block and binds contacts,
        // cargo logos and operator info inside the chosen one.
        setUserInf(view, item, position);
        bindStatusHeader(view, position, item);
        setUpTimeLine(view, item);
        bindFreightView(view, item);
        showDriverTraceEntrance(view, item);
        bindImageList(view, item);
        bindHighQualityOrderLogo(view, item);
        bindShotDistance(view, item, position);
        bindBottomButtons(view, item, position);
        // Inherited refresh of the freight and operate areas runs after the buttons are built, so
        // it sees the final button row.
        refreshFreightAndOperateView(view, item);
        // Runs after setUserInf has bound the contact name, so the typeface it applies to
        // tv_shipper_name_common_order is the last one written for the row.
        dealWithLTLBatchCargo(item, view);
        // The first-version clock-in strip is bound last among the content binders. The second
        // version is handled inside showDriverTraceEntrance, which runs earlier.
        showClockInStatus(item, view);
        // The detail exposure event is logged on every bind, so scrolling a row back into view
        // logs it again.
        exposureTrack("exposure_shipper_check_orderdetail", "Contents", item);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All rows go through the base class's click-aware view builder, which in turn reaches
        // createNativeView for native rows.
        return getViewWithClick(position, convertView, parent, onItemClickBack);
    }

    @Override
    protected String getTemplateName(OrderListItem item) {
        // Reads moduleName from the item's daVinci JSON with the inherited getStrFromJsonObj. An
        // empty or missing value falls back to the fixed short-distance consignor template name,
        // so every item resolves to some template.
        String templateName = getStrFromJsonObj(item.daVinci, "moduleName");

        return TextUtils.isEmpty(templateName) ? "short_distance_consignor_order_list" : templateName;
    }


    /**
     * A single DrawableCreateHelper shared by every time line container this adapter binds: the
     * standard one, the clientTradeType 13 one and the region one.
     */
    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();

    //已关闭电话提示的订单id
    private List<String> clickedTipsCache = new ArrayList<>();

    /**
     * 支付完成后打开支付结果页，返回时刷新该订单
     */
    ShipperOrderPresenter.PayCallBackJump payCallBackJump = new ShipperOrderPresenter.PayCallBackJump() {
        // Given to the presenter's online-pay calls in excuteNativeAction and called back with the
        // raw pay result and the order being paid.
        @Override
        public void jump(Object o, OrderListItem item) {
            try {
                Gson gson = new Gson();
                Ymmlog.i(TAG, "data" + gson.toJson(o));
                // Serialising the unknown result object and parsing it again turns any map or bean
                // shape into PayResultBean. Fields missing from the JSON stay null, which the
                // check below handles before payResultScheme is used.
                PayResultBean payResultBean = gson.fromJson(gson.toJson(o), PayResultBean.class);
                Ymmlog.i(TAG, "payResultBean" + payResultBean);
                if (payResultBean != null && payResultBean.data != null && !TextUtils.isEmpty(payResultBean.data.payResultScheme)) {
                    Ymmlog.i(TAG, "payResultScheme" + payResultBean.data.payResultScheme);
                    // Opens the pay result page for result with request code 11001. onCallSuccess
                    // posts a refresh for the paid order only, not for the whole list.
                    openSchemeForResult(mFragment, payResultBean.data.payResultScheme, new OrderListAdapter.CallUserBack() {
                        @Override
                        public void onCallSuccess(Intent intent) {
                            EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                        }
                    }, 11001);
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON, is only logged. A failed parse
                // therefore neither opens the result page nor triggers a refresh.
                Ymmlog.i(TAG, "payCallBackJump" + e.getMessage());
            }
        }
    };

    /**
     * Side margin in dp that setLineLayoutPadding applies to rl_root_total, only for rows that
     * carry batch cargo data. Other rows get 0.
     */
    private static final int PADDING_DIP = 6;//ltl批量货源左右的间距

    /**
     * Three outcomes. A clientTradeType other than 14 resets the batch views and sets a
     * normal-weight name. Type 14 without batchCargo resets them but keeps the name bold. Type 14
     * with batchCargo shows the header, the optional footer and the sequence badge.
     */
    private void dealWithLTLBatchCargo(OrderListItem item, View view) {
        // A null item also takes the reset path, before any of its fields are read.
        if (null == item || 14 != item.clientTradeType) {
            //非批量货源订单
            notLTLBatchCargoReset(view, false);
            return;
        }
        if (null == item.batchCargo) {
            //无批量货源信息
            notLTLBatchCargoReset(view, true);
            return;
        }
        OrderListItem.BatchCargo ltlBatchCargo = item.batchCargo;
        // The header row is hidden when batchLogo is empty. setImage below then also hides the
        // image itself, because it hides on empty input.
        ViewHolder.getView(view, R.id.ll_ltl_batch_head).setVisibility(TextUtils.isEmpty(ltlBatchCargo.batchLogo) ? View.GONE : View.VISIBLE);
        setImage(ltlBatchCargo.batchLogo, (ImageView) ViewHolder.getView(view, R.id.img_batch_cargo));
        setText(ltlBatchCargo.batchTime, (TextView) ViewHolder.getView(view, R.id.tv_batch_time));
        View rlRootTotal = ViewHolder.getView(view, R.id.rl_root_total);
        // Batch rows are inset 6dp on each side; notLTLBatchCargoReset puts non-batch rows back to
        // 0 so recycled views return to full width.
        setLineLayoutPadding(rlRootTotal, PADDING_DIP, PADDING_DIP);
        // Only the order flagged isBatchEnd shows the footer divider, which closes the visual
        // group of one batch.
        ViewHolder.getView(view, R.id.v_ltl_batch_foot).setVisibility(ltlBatchCargo.isBatchEnd ? View.VISIBLE : View.GONE);

        TextView headerName = (TextView) ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        headerName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        TextView batchSequence = (TextView) ViewHolder.getView(view, R.id.tv_batch_sequence);
        setText(ltlBatchCargo.batchSequenceText, batchSequence);
        if (!TextUtils.isEmpty(ltlBatchCargo.batchSequenceTextColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the server must send a value such as #RRGGBB here.
            batchSequence.setTextColor(Color.parseColor(ltlBatchCargo.batchSequenceTextColor));
        }
        if (!TextUtils.isEmpty(ltlBatchCargo.batchSequenceTextBackground)) {
            // A new 3dp rounded drawable is built on each bind, so no two rows share one mutable
            // background object.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 3));
            drawable.setColor(Color.parseColor(ltlBatchCargo.batchSequenceTextBackground));
            batchSequence.setBackground(drawable);
        }
    }

    /**
     * Empty or null content hides the view. Otherwise the text is set and the view shown, so
     * callers need no separate visibility step.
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
     * Hides the header, footer and sequence badge and zeroes the side margins. isBold only
     * controls the name's typeface, letting type 14 rows without batch data stay bold.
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
     * Writes margins, not padding, into the view's existing layout params. The cast requires the
     * view's parent to be a LinearLayout. dip2px converts the dp values with the context's
     * density.
     */
    private void setLineLayoutPadding(View view, int paddingLeftDIP, int paddingRightDIP) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dip2px(mContext, paddingLeftDIP);
        layoutParams.rightMargin = DisplayUtils.dip2px(mContext, paddingRightDIP);
    }

    private void setUserInf(View view, OrderListItem item, int position) {
        // clientTradeType 12 uses the fl_userInfo block with its own binders; every other type
        // uses the common block. Both blocks are toggled every time because the row may have last
        // shown the other form.
        if (item.clientTradeType == 12) {
            ViewHolder.getView(view, R.id.fl_userInfo).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.include_common_order).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.GONE);
            // The bottom divider belongs only to this form; the common branch hides it.
            ViewHolder.getView(view, R.id.bottom_divider).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.ll_order_status_desc).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.short_distance_status).setVisibility(View.GONE);
            bindCargoView(view, item);
            bindContactsView(view, position, item);
            bindOperatorInfo(view, position, item);
            // The call tip lives in the common block, so it is hidden while this form is shown.
            setTipsViewGone(view);
        } else {
            ViewHolder.getView(view, R.id.fl_userInfo).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_common_order).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.bottom_divider).setVisibility(View.GONE);
            // include_user_logos is made visible here, but bindCargoViewForCommon hides it again
            // when the item has exactly one logo. That call must stay after this line.
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.VISIBLE);

            TextView tvShortStatus = (TextView) ViewHolder.getView(view, R.id.tv_short_status);
            // clientTradeType 11 replaces the status description line with the short-distance
            // status strip and its rich-text status, plus the handle-time row from
            // bindShortStatusUi.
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
            // The three common-block binders run for every non-12 type, including 11.
            bindCargoViewForCommon(view, item);
            bindContactsViewForCommon(view, position, item);
            bindOperatorInfoForCommon(view, position, item);
        }
    }

    /**
     * Views are looked up with findViewById rather than the ViewHolder cache. The strip shows only
     * for a model with non-empty text and first-version clockStatusVersion, otherwise it is hidden
     * and nothing else runs.
     */
    private void showClockInStatus(OrderListItem item, View view) {
        LinearLayout clockInLayout = view.findViewById(R.id.ll_clock_in_info);
        TextView clockInText = view.findViewById(R.id.tv_clock_in_text);
        ImageView clockInLogoIv = view.findViewById(R.id.iv_clock_in_logo);
        DriverClockInStatusViewModel clockInfo = item.driverClockInStatusViewModel;
        if (clockInfo == null || TextUtils.isEmpty(clockInfo.driverClockInStatusText)) {
            clockInLayout.setVisibility(View.GONE);
            return;
        }
        // The second version is rendered as tv_trace_clock_in by showClockInStatusVersionTwo, so a
        // model shows in at most one of the two places.
        if (clockInfo.clockStatusVersion != DriverClockInStatusViewModel.ClockStatusVersion.First.getVersion()) {
            clockInLayout.setVisibility(View.GONE);
            return;
        }
        // The exposure log fires on every bind of a visible strip that has a viewElementId, not
        // once per order.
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
        // The status text is HTML from the server and is parsed with Html.fromHtml.
        clockInText.setText(Html.fromHtml(clockInfo.driverClockInStatusText));
        if (!TextUtils.isEmpty(clockInfo.driverClockInStatusLogo)) {
            // TradeImageUtil.setImage receives a callback that loads the logo through ImageLoader.
            // The visibility on the next line is set right away, however long the load takes.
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
        // A new listener is set on every bind, so it always captures the current item and
        // clockInfo. A tap logs only when elementId is set, but always opens the order detail.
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
        // Made visible last, after text, logo and listener are in place.
        clockInLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from showDriverTraceEntrance when a trajectory URL exists. The text is hidden
     * when the model is missing, its text is empty, or the version is not Second.
     */
    private void showClockInStatusVersionTwo(OrderListItem item, View view) {
        TextView clockInText = (TextView) ViewHolder.getView(view, R.id.tv_trace_clock_in);
        final DriverClockInStatusViewModel driverClockInStatusViewModel = item.driverClockInStatusViewModel;
        if (driverClockInStatusViewModel == null ||
                TextUtils.isEmpty(driverClockInStatusViewModel.driverClockInStatusText)) {
            clockInText.setVisibility(View.GONE);
            return;
        }

        if (driverClockInStatusViewModel.clockStatusVersion != DriverClockInStatusViewModel.ClockStatusVersion.Second.getVersion()) {
            clockInText.setVisibility(View.GONE);
            return;
        }

        // HTML text from the server, rendered into the trace entrance's clock-in label.
        clockInText.setText(Html.fromHtml(driverClockInStatusViewModel.driverClockInStatusText));
        clockInText.setVisibility(View.VISIBLE);

    }

    /**
     * 短途特有的信息显示
     */
    protected void bindShortStatusUi(View view, OrderListItem item) {
        // Shows the current handle-time row only when currentHandleTimeDesc has text, rendered as
        // rich text; otherwise the whole row is hidden.
        RelativeLayout handleTimeLayout = (RelativeLayout) ViewHolder.getView(view, R.id.rl_short_handler_time);
        TextView title = (TextView) ViewHolder.getView(view, R.id.tv_handle_time);
        if (!TextUtils.isEmpty(item.currentHandleTimeDesc)) {
            handleTimeLayout.setVisibility(View.VISIBLE);
            title.setText(RichTextUtil.rich(item.currentHandleTimeDesc));
        } else {
            handleTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The order of the adds below is the order shown on screen. Buttons given a resId here are
     * later routed by that resId in processButtonAction; buttons without one are routed by
     * buttonType. The finished list goes to the inherited addButtonToLineLayout.
     */
    protected void bindBottomButtons(View convertView, OrderListItem orderListItem, int position) {
        LinearLayout lineLayout = ViewHolder.getView(convertView, R.id.operate_btn_holder);
        // Old buttons are removed first because the holder is reused across rows.
        lineLayout.removeAllViews();
        // isYMMApp is passed to each ButtonInfo this method builds itself.
        boolean isYMMApp = AppClientUtil.isYMMApp();
        List<ButtonInfo> buttonInfoList = new ArrayList<>();
        if (orderListItem.removeFromListButton != null) {
            buttonInfoList.add(orderListItem.removeFromListButton);
        }
        if (orderListItem.compensateFeeButton != null) {
            // resId is written onto the server's own ButtonInfo object, so the item keeps it when
            // the same item is bound again.
            orderListItem.compensateFeeButton.resId = R.id.button_compensate_fee;
            buttonInfoList.add(orderListItem.compensateFeeButton);
        }
        if (orderListItem.shipperCompleteOrderButton != null) {
            orderListItem.shipperCompleteOrderButton.resId = R.id.button_shipper_complete_order;
            buttonInfoList.add(orderListItem.shipperCompleteOrderButton);
        }
        if (orderListItem.etcInvoiceButton != null) {
            buttonInfoList.add(orderListItem.etcInvoiceButton);
        }
        if (orderListItem.closeOrderButton != null) {
            orderListItem.closeOrderButton.resId = R.id.button_close_order;
            buttonInfoList.add(orderListItem.closeOrderButton);
        }
        if (orderListItem.orderTransactionButtonButton != null) {
            buttonInfoList.add(orderListItem.orderTransactionButtonButton);
        }
        if (orderListItem.checkIDButton != null) {
            buttonInfoList.add(orderListItem.checkIDButton);
        }
        if (orderListItem.collectionVoucherButton != null) {
            buttonInfoList.add(orderListItem.collectionVoucherButton);
        }

        // The find-worker button needs both a schema to open and a notice text. If either is empty
        // the button is left out.
        boolean showClupOrderBtn = !TextUtils.isEmpty(orderListItem.clupOrdersSchema) && !TextUtils.isEmpty(orderListItem.clupOrderNotice); //是否展示找装卸工按钮
        if (showClupOrderBtn) {
            ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true, "找装卸工", "", "", 3, "", "", false, "", null);
            btnInfo.resId = R.id.tv_find_worker_opt;
            buttonInfoList.add(btnInfo);
        }
        // Type, data and element id are copied into a new ButtonInfo instead of tagging the server
        // object, so only this wrapper carries R.id.tv_waybill.
        if (orderListItem.waybillLoanOrderBtn != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_waybill;
            btnInfo.buttonType = orderListItem.waybillLoanOrderBtn.buttonType;
            btnInfo.buttonData = orderListItem.waybillLoanOrderBtn.buttonData;
            btnInfo.buttonElementId = orderListItem.waybillLoanOrderBtn.buttonElementId;
            buttonInfoList.add(btnInfo);
        }
        // The comment button is added only when its buttonData exists, because processButtonState
        // reads that data to style and act.
        if (orderListItem.commentBtn != null && orderListItem.commentBtn.buttonData != null) {
            orderListItem.commentBtn.resId = R.id.tv_comment_order;
            buttonInfoList.add(orderListItem.commentBtn);
        }
        if (orderListItem.waybillSupplementButton != null && orderListItem.waybillSupplementButton.buttonData != null) {
            buttonInfoList.add(orderListItem.waybillSupplementButton);
            // resId is set after the add, which still works because the list holds a reference to
            // this same object and rendering happens after the method finishes.
            orderListItem.waybillSupplementButton.resId = R.id.tv_queryWaybillSupplement;
        }
        if (orderListItem.overdueHandleButton != null && orderListItem.overdueHandleButton.buttonData != null) {
            buttonInfoList.add(orderListItem.overdueHandleButton);
        }
        // modifyFreightButton is raw button data, so it is wrapped in a ButtonInfo with empty type
        // and element id and the row's viewElementId. Routing then goes through resId to
        // bindChangeFreightBtn.
        if (orderListItem.modifyFreightButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_change_freight;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "";
            btnInfo.buttonData = orderListItem.modifyFreightButton;
            btnInfo.viewElementId = orderListItem.modifyFreightButton.viewElementId;
            buttonInfoList.add(btnInfo);
        }

        // The view-receipt button is built locally whenever isShowFinishBtn is set; its tap is
        // handled by this adapter's onClick through a position tag.
        if (orderListItem.isShowFinishBtn) {
            ButtonInfo btnInfo = new ButtonInfo(isYMMApp, false, "查看回单", "", "", 3, "", "", false, "", null);
            btnInfo.resId = R.id.tv_view_receipt;
            buttonInfoList.add(btnInfo);
        }

        if (orderListItem.payBackBtn != null && orderListItem.payBackBtn.buttonData != null) {
            orderListItem.payBackBtn.resId = R.id.tv_payback;
            buttonInfoList.add(orderListItem.payBackBtn);
        }

        if (orderListItem.payTechServiceFeeButton != null) {
            buttonInfoList.add(orderListItem.payTechServiceFeeButton);
        }

        // The loading button is wrapped like the freight button, but with the fixed element id
        // loading_pay so the click log matches the one in bindLoadingBtn.
        if (orderListItem.loadingButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_loading;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "loading_pay";
            btnInfo.buttonData = orderListItem.loadingButton;
            btnInfo.viewElementId = orderListItem.loadingButton.viewElementId;
            buttonInfoList.add(btnInfo);
        }


        // mergeProtocolBtnInfo goes into one of two places: here, before the receipt, arrival and
        // pay-freight buttons, when its element id is mix_protocol, and further down otherwise.
        // Either way it is left out when isShow is false or isNormalOrderAndPendingConfirm holds.
        if (orderListItem.mergeProtocolBtnInfo != null &&
                "mix_protocol".equals(orderListItem.mergeProtocolBtnInfo.getElementId())) {
            if (orderListItem.mergeProtocolBtnInfo.isShow()) {
                if (!isNormalOrderAndPendingConfirm(orderListItem)) {
                    ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true,
                            orderListItem.mergeProtocolBtnInfo.getButtonDesc(), "", "", 3, "", "", false, orderListItem.mergeProtocolBtnInfo.getPopNoticeDesc(), null);
                    btnInfo.resId = R.id.tv_protocol_merge;
                    btnInfo.viewElementId = orderListItem.mergeProtocolBtnInfo.viewElementId;
                    btnInfo.buttonElementId = orderListItem.mergeProtocolBtnInfo.getElementId();
                    btnInfo.buttonData.bubbleElementId = orderListItem.mergeProtocolBtnInfo.getBubbleElementId();
                    buttonInfoList.add(btnInfo);
                }
            }
        }
        if (orderListItem.receiptButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_confirm_receipt;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "";
            btnInfo.buttonData = orderListItem.receiptButton;
            btnInfo.viewElementId = orderListItem.receiptButton.viewElementId;
            buttonInfoList.add(btnInfo);
        }
        // The arrival button also records the red-package view for this list position. Because
        // that record is kept per position, scrolling back to the row does not log it again.
        if (orderListItem.arriveButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_delivered;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "";
            btnInfo.viewElementId = orderListItem.arriveButton.viewElementId;
            btnInfo.buttonData = orderListItem.arriveButton;
            buttonInfoList.add(btnInfo);
            // 记录红包信息
            confirmRedPackageFromStat(orderListItem.arriveButton.getButtonIcon(), position);
        }
        // New pay-freight data is wrapped like the other raw buttons and routed to
        // bindPayFreightBtn through resId.
        if (orderListItem.newPayFreightButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_pay_freight;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "";
            btnInfo.viewElementId = orderListItem.newPayFreightButton.viewElementId;
            btnInfo.buttonData = orderListItem.newPayFreightButton;
            buttonInfoList.add(btnInfo);
        }

        // Second placement for any merge button whose element id is not mix_protocol. It uses the
        // longer constructor that also carries the above-button text and the market scene code.
        if (orderListItem.mergeProtocolBtnInfo != null &&
                !"mix_protocol".equals(orderListItem.mergeProtocolBtnInfo.getElementId())) {
            if (orderListItem.mergeProtocolBtnInfo.isShow()) {
                if (!isNormalOrderAndPendingConfirm(orderListItem)) {
                    ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true,
                            orderListItem.mergeProtocolBtnInfo.getButtonDesc(), "", "", 3, "", "", false, "", null, orderListItem.mergeProtocolBtnInfo.getButtonAboveText(), orderListItem.mergeProtocolBtnInfo.getMarketSceneCode());
                    btnInfo.resId = R.id.tv_protocol_merge;
                    btnInfo.viewElementId = orderListItem.mergeProtocolBtnInfo.viewElementId;
                    btnInfo.buttonElementId = orderListItem.mergeProtocolBtnInfo.getElementId();
                    btnInfo.buttonData.bubbleElementId = orderListItem.mergeProtocolBtnInfo.getBubbleElementId();
                    buttonInfoList.add(btnInfo);
                }
            }
        }
        if (orderListItem.riskManagementAppeal != null) {
            buttonInfoList.add(orderListItem.riskManagementAppeal);
        }

        // The pay-freight info button follows the same rule as the merge button, using
        // isNormalOrderAndPendingConfirmForPayFreight as its hide check.
        if (orderListItem.listPayFreightInfo != null) {
            if (orderListItem.listPayFreightInfo.isShow()) {
                if (!isNormalOrderAndPendingConfirmForPayFreight(orderListItem)) {
                    ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true,
                            orderListItem.listPayFreightInfo.getButtonDesc(), "", "", 3, "", "", false, "", null);
                    btnInfo.resId = R.id.tv_pay_freight_info;
                    btnInfo.viewElementId = orderListItem.listPayFreightInfo.viewElementId;
                    buttonInfoList.add(btnInfo);
                }
            }
        }

        // The pay-fee button is built locally with a fixed label whenever showExtraCosts is set.
        if (orderListItem.showExtraCosts) {
            ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true, "支付费用", "", "", 3, "", "", false, "", null);
            btnInfo.resId = R.id.tv_extra_freight;
            buttonInfoList.add(btnInfo);
        }

        // Server-defined generic buttons are added after all typed buttons. They get no resId here
        // and are routed by buttonType.
        if (CollectionUtil.isNotEmpty(orderListItem.orderButtonList)) {
            buttonInfoList.addAll(orderListItem.orderButtonList);
        }
        if (orderListItem.cancelRequisition != null) {
            buttonInfoList.add(orderListItem.cancelRequisition);
        }
        if (orderListItem.payCompensationButton != null) {
            buttonInfoList.add(orderListItem.payCompensationButton);
        }

        if (orderListItem.applyInvoiceButton != null) {
            buttonInfoList.add(orderListItem.applyInvoiceButton);
        }
        if (orderListItem.publishCargoButton != null) {
            buttonInfoList.add(orderListItem.publishCargoButton);
        }
        if (orderListItem.shipperStockCheckingButton != null) {
            buttonInfoList.add(orderListItem.shipperStockCheckingButton);
        }
        // The base class lays out the collected buttons; an empty list leaves the holder empty
        // because it was cleared above.
        addButtonToLineLayout(orderListItem, buttonInfoList, convertView, position);
    }

    @Override
    protected void processButtonAction(View convertView, OrderListItem orderListItem, int position, TextView tvButton,
                                       ButtonInfo buttonInfo, List<ButtonInfo> tagButtonList) {
        // A null buttonInfo leaves the TextView exactly as addButtonToLineLayout created it.
        if (buttonInfo == null) {
            return;
        }
        // A positive resId means this class built or tagged the button and picks a dedicated
        // binder. Otherwise buttonType decides between compensation payment, stock checking and
        // the inherited generic binder.
        if (buttonInfo.resId > 0) {
            // Opens clupOrdersSchema and then logs the tap. CustomFastClickUtil drops rapid repeat
            // taps before either happens.
            if (buttonInfo.resId == R.id.tv_find_worker_opt) { //找装卸工按钮
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        jumpSchemeUrl(orderListItem.clupOrdersSchema, orderListItem);

                        // 埋点
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("handling_order_publish")
                                .param("order_id", orderListItem.orderId)
                                .param("source_id", openSource)
                                .tap()
                                .enqueue();

                    }
                });

            } else if (buttonInfo.resId == R.id.tv_comment_order) {
                // The comment button is styled and wired by processButtonState, which handles its
                // frozen, dialog and action types.
                processButtonState(buttonInfo, tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_change_freight) {
                bindChangeFreightBtn(tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_view_receipt) {
                // onClick reads this position tag to look the item up again; the adapter itself
                // serves as the listener.
                tvButton.setTag(position);
                tvButton.setOnClickListener(this);

            } else if (buttonInfo.resId == R.id.tv_confirm_receipt) {
                bindConfirmReceiptBtn(tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_loading) {
                bindLoadingBtn(tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_payback) {
                bindPayBackBtn(tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_delivered) {
                bindDeliveredBtn(tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_pay_freight) {
                bindPayFreightBtn(tvButton, position, orderListItem);
            } else if (buttonInfo.resId == R.id.tv_protocol_merge) {
                bindProtocolMergeBtn(tvButton, position, orderListItem);
            } else if (buttonInfo.resId == R.id.tv_pay_freight_info) {
                bindPayFreightInfo(tvButton, position, orderListItem);
            } else if (buttonInfo.resId == R.id.tv_extra_freight) {
                bindExtraFreightBtn(tvButton, position, orderListItem);
            } else if (buttonInfo.resId == R.id.tv_waybill) {
                // tv_waybill, tv_queryWaybillSupplement and any other resId all fall through to
                // the inherited generic binder.
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            } else if (buttonInfo.resId == R.id.tv_queryWaybillSupplement) {
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            } else {
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            }
        } else {
            // Buttons without a resId are matched by buttonType string. An unmatched type also
            // goes to the generic binder.
            if ("payCompensationButton".equals(buttonInfo.buttonType)) {
                dealCompensationButton(tvButton, buttonInfo, orderListItem);
            } else if ("stockChecking".equals(buttonInfo.buttonType)) {
                bindShipperStockCheckingButton(tvButton, buttonInfo, orderListItem, position);
            } else {
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            }
        }
    }

    /**
     * On tap, logs the click and asks the native bridge to run method payFreight of module
     * transaction with orderId, freightType 14 and isDispatchResult true. The reply drives a toast
     * and a follow-up step, and the order is refreshed afterwards in every case.
     */
    private void dealCompensationButton(TextView tvButton, ButtonInfo buttonInfo, OrderListItem orderListItem) {
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId(buttonInfo.buttonElementId)
                        .tap()
                        .param("order_id", orderListItem.orderId)
                        .param("cargo_id", orderListItem.getCargoId())
                        .param("source_id", openSource)
                        .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), buttonInfo.buttonElementId))
                        .enqueue();
                // Outer map names the bridge module and method; the inner map holds the call's
                // parameters and goes under the params key.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("module", "transaction");
                paramMap.put("method", "payFreight");
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("orderId", orderListItem.orderId);
                paramsMap.put("freightType", 14);
                paramsMap.put("isDispatchResult", true);
                paramMap.put("params", paramsMap);
                // The bridge implementation comes from ApiManager and is invoked against
                // mActivity.
                INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
                bridgeService.invoke(mActivity, paramMap, new OnInvokeListener() {
                    @Override
                    public void onResult(boolean isSuccess, Map<String, String> result) {
                        if (result != null && isSuccess) {
                            // The reply is nested: result's data entry is a JSON string whose data
                            // object holds code and reason, and, for success, one more data object
                            // with payResultScheme.
                            String str = result.get("data");
                            try {
                                final JSONObject paramJson = new JSONObject(str).getJSONObject("data");
                                int amisCode = paramJson.getInt("code");
                                // Code 0 shows a success toast and jumps to payResultScheme. Code
                                // 1 shows a cancel toast and asks the base class to close the
                                // trade for the order. Any other code shows reason when it is
                                // non-empty.
                                switch (amisCode) {
                                    case 0: {
                                        String payResultScheme = paramJson.getJSONObject("data").getString("payResultScheme");
                                        OrderPluginToastUtil.showToast(mContext, "支付成功");
                                        BaseRouteUtil.jumpWithXRoute(mContext, payResultScheme, null);
                                        break;
                                    }
                                    case 1: {
                                        OrderPluginToastUtil.showToast(mContext, "取消支付");
                                        requestCloseTrade(orderListItem.orderId);
                                        break;
                                    }
                                    default: {
                                        String message = paramJson.getString("reason");
                                        if (!TextUtils.isEmpty(message)) {
                                            OrderPluginToastUtil.showToast(mContext, message);
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors, including a missing key or a null data string, are
                                // only logged; the refresh below still runs.
                                Ymmlog.e(TAG, "payFreight bridge error（catch exception） :" + e.toString());
                            }
                        }

                        // Posted even when the bridge reports failure or returns no result, so the
                        // row is always reloaded after the bridge call ends.
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderListItem.orderId));

                    }
                });
            }
        });
    }

    @Override
    protected void excuteNativeAction(TextView tvButton, ButtonInfo buttonInfo, OrderListItem orderListItem, int position) {
        // Handles button types that need native code. Both online-pay types go through the
        // presenter with payCallBackJump, insurance purchase runs as a native operation, and stock
        // checking asks the server first. Any other type does nothing.
        switch (buttonInfo.buttonType) {
            case "couponOnlinePayEntranceButton":
                mFreightOperator.executeOnlinePayWithCoupon(orderListItem, mContext, payCallBackJump);
                break;
            case "onlinePayEntranceButton":
                mFreightOperator.excuteOnlinePayEntranceButton(orderListItem, 0L, mContext, payCallBackJump);
                break;
            case "buyOrderTransactionInsure":
                ConSignorBuyOrderTransactionInsureOperation.DataBean dataBean = new ConSignorBuyOrderTransactionInsureOperation.DataBean(orderListItem);
                // Constructing NativeOperationManager with the operation is the whole call; no
                // reference to the manager is kept.
                new NativeOperationManager(new ConSignorBuyOrderTransactionInsureOperation(mActivity, dataBean));
                break;
            case "stockChecking":
                // Stock checking asks the presenter before any dialog appears; see
                // executeBtnActionByType.
                executeBtnActionByType(tvButton, buttonInfo, orderListItem, position);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the share, trajectory and navigator strip for non-region rows only; region rows get
     * share and trajectory entries from bindRegionOperation instead.
     */
    private void showDriverTraceEntrance(View view, OrderListItem item) {

        // 公共货源list
        if (isRegionItem(item)) {
            return;
        }
        ImageView ivDriverTraceShape = ViewHolder.getView(view, R.id.iv_driver_trace_shape);
        LinearLayout llDriverTraceSeek = ViewHolder.getView(view, R.id.ll_driver_trace_seek);
        View viewTraceGuide = ViewHolder.getView(view, R.id.view_trace_guide);
        ImageView ivTraceStyle = ViewHolder.getView(view, R.id.iv_trace_stytle);
        TextView tvTraceEntrance = ViewHolder.getView(view, R.id.tv_trace_entrance);
        LinearLayout llNavigator = ViewHolder.getView(view, R.id.ll_navigator);
        LinearLayout llShare = ViewHolder.getView(view, R.id.ll_share);
        View vLineShare = ViewHolder.getView(view, R.id.v_line_share);
        // The share entry shows whenever shareOrderInfo exists. Its tap logs the share element,
        // then shares with the current item's info.
        if (item.shareOrderInfo != null) {
            llShare.setVisibility(View.VISIBLE);
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("click_share_neofission")
                            .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "click_share_neofission", ""), "click_share_neofission"))
                            .param("order_id", item.orderId)
                            .param("source_id", openSource)
                            .tap()
                            .enqueue();
                    shareOrder(item.shareOrderInfo,item);
                }
            });
        } else {
            llShare.setVisibility(View.GONE);
        }
        // Under scaled display the trajectory button's width is set from
        // ScaleDisplayUtils.keepSize(72F) instead of the layout value.
        if (ScaleDisplayUtils.isScaled()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llDriverTraceSeek.getLayoutParams();
            layoutParams.width = ScaleDisplayUtils.keepSize(72F);
            llDriverTraceSeek.setLayoutParams(layoutParams);
        }

        // 冷链物流开关
        if (item.temperatureEnable) {
            // temperatureEnable swaps both the icon and the label, so a recycled row always gets
            // the pair that matches its item.
            ivTraceStyle.setBackgroundResource(R.drawable.cold_trace_temp);
            tvTraceEntrance.setText("轨迹和温度");
        } else {
            ivTraceStyle.setBackgroundResource(R.drawable.driver_trace_seek);
            tvTraceEntrance.setText("查看轨迹");
        }

        // 轨迹新坑位埋点
        exposureTrack("exposure_trajectory", "Contents", item);

        // The trajectory exposure above is logged for every non-region row, even when
        // trajectoryUrl is empty and the entrance is hidden. A non-empty URL shows the navigator,
        // trace icon, divider and guide anchor, then binds the second-version clock-in text and
        // the new-user guide.
        if (!TextUtils.isEmpty(item.trajectoryUrl)) {
            llNavigator.setVisibility(View.VISIBLE);
            ivDriverTraceShape.setVisibility(View.VISIBLE);
            llDriverTraceSeek.setVisibility(View.VISIBLE);
            //添加引导view
            viewTraceGuide.setVisibility(View.VISIBLE);
            vLineShare.setVisibility(View.VISIBLE);
            //立即打卡的 查看轨迹处理
            showClockInStatusVersionTwo(item, view);

            //引导操作
            showTrajectoryGuide(item.newUserGuidTraceModel, viewTraceGuide, item.orderId);
        } else {
            llNavigator.setVisibility(View.GONE);
            ivDriverTraceShape.setVisibility(View.GONE);
            llDriverTraceSeek.setVisibility(View.GONE);
            viewTraceGuide.setVisibility(View.GONE);
            vLineShare.setVisibility(View.GONE);
        }

        // The listener is set even when the entrance is hidden. The logged type is 1 when
        // isHitClockInVersionTwo is true and 0 otherwise, then the stored trajectoryUrl is opened.
        llDriverTraceSeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId("click_trajectory")
                        .param("order_id", item.orderId)
                        .param("source_id", openSource)
                        .param("type", isHitClockInVersionTwo(item) ? 1 : 0)
                        .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "click_trajectory"))
                        .tap()
                        .enqueue();

                jumpDriverTraceEntrance(item.trajectoryUrl);
            }
        });

    }

    /**
     * Two gates: GuideManager.isTurnToGuide at bind time, then tab visibility and canShowGuide
     * after an 800 ms delay. The second check runs after the delay because the tab or guide state
     * may have changed in between. Missing model or empty contentText shows nothing.
     */
    private void showTrajectoryGuide(NewUserGuidTraceModel newUserGuidTraceModel, View guideView, long orderId) {
        if (newUserGuidTraceModel == null || TextUtils.isEmpty(newUserGuidTraceModel.contentText)) {
            return;
        }
        if (!GuideManager.isTurnToGuide(mContext, GuideManager.GuideType.Trajectory_Guide)) {
            return;
        }
        guideView.postDelayed(() -> {
            // The delayed check reads state at run time, not bind time, so a tab left within 800
            // ms shows no guide.
            if (!isTabVisible() ||
                    !GuideManager.canShowGuide(mContext, GuideManager.GuideType.Trajectory_Guide)) {
                return;
            }
            String userId = ApiManager.getImpl(AccountService.class).getUserId();
            // Marks the guide as showing in the order store under trajectoryGuide_ plus the user
            // id; for user id 1001 the key is trajectoryGuide_1001.
            SpUtils.put(mContext, "order", "trajectoryGuide_" + userId, "showing");
            TrajectoryGuideHelper.showGuide(guideView, mContext, newUserGuidTraceModel, orderId);
        }, 800);
    }

    /**
     * Builds one ShareInfoBean from shareOrderInfo and calls shareWithInfoList on the
     * MbShareService communication service. Returns without doing anything when the info or the
     * service is missing.
     */
    private void shareOrder(ShareOrderInfo shareOrderInfo, OrderListItem item) {
        if (shareOrderInfo == null) {
            return;
        }
        IService mbShareService = CommunicationServiceManager.getService("MbShareService");
        if (mbShareService == null) {
            return;

        }
        List<ShareInfoBean> beans = new ArrayList<>();
        String pageUrl;
        // With a mini-program id, the short URL is the page URL and the default URL goes into the
        // mini-program option. Without one, the default URL serves both as the page URL and as the
        // route scheme.
        if (!TextUtils.isEmpty(shareOrderInfo.miniProgramId)) {
            pageUrl = shareOrderInfo.urlShort;
        } else {
            pageUrl = shareOrderInfo.defaultPageUrl;
        }

        String shareSubtitle = shareOrderInfo.subtitle;
        // Region items use subSecondTitle as the subtitle; the title is always
        // shareOrderInfo.subtitle.
        if (isRegionItem(item)) {
            shareSubtitle = shareOrderInfo.subSecondTitle;
        }

        ShareInfoBean infoBean = new ShareInfoBean(shareOrderInfo.subtitle, shareSubtitle, "", pageUrl);
        // Channel code 1 is set on every bean built here.
        infoBean.setChannelCode(1);
        if (!TextUtils.isEmpty(shareOrderInfo.miniProgramId)) {
            infoBean.setMiniProgramOption(
                    new ShareInfoBean.MiniProgramOption(
                            shareOrderInfo.defaultPageUrl,
                            shareOrderInfo.urlShort,
                            shareOrderInfo.miniProgramId,
                            ShareHelper.createShareOrderBitmap(mContext, shareOrderInfo)));
        } else {
            //非小程序回滚使用
            infoBean.setRouteScheme(shareOrderInfo.defaultPageUrl);
        }
        beans.add(infoBean);
        try {
            // shareScene stays 0 when the server string is null or not an integer;
            // Integer.parseInt throws in both cases and only a warning is logged.
            int shareScene = 0;
            try {
                shareScene = Integer.parseInt(shareOrderInfo.shareScene);
            } catch (Exception ignored) {
                Ymmlog.w(TAG, "shareScene is error :" + shareOrderInfo.shareScene);
            }
            // The share call carries the context, the single-bean list, the result callback, the
            // scene and the order id as a string, for example "123" for order 123.
            mbShareService.call("shareWithInfoList", mContext, beans, new ShareResultCallbackV2() {
                @Override
                public void result(int platform, int errCode, String errMsg) {
                    // Every result is logged. Only error code 104 from platform 1 or 2 adds a
                    // toast; other errors stay silent.
                    Ymmlog.i(TAG, "" + platform + "," + errCode + "," + errMsg);
                    // error 104 on platform 1 or 2 means WeChat is not installed
                    if (errCode == 104) {
                        if (platform == 1 || platform == 2) {
                            OrderPluginToastUtil.showToast(mContext, "请先安装微信");
                        }
                    }
                }

                @Override
                public void onShareFinish() {
                    Ymmlog.i(TAG, "onShareFinish");
                }

                @Override
                public void onShareFail() {
                    Ymmlog.i(TAG, "onShareFail");
                }
            }, shareScene, "" + item.orderId);
        } catch (MethodNotFoundException e) {
            // A missing shareWithInfoList method on the service is printed and otherwise ignored,
            // so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    public void jumpDriverTraceEntrance(String url) {
        // The page's PV SPM is added to the URL before routing, so the target page can attribute
        // the visit.
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Uri uri;
        // URLUtil.isNetworkUrl accepts http and https URLs; those open as a web page through
        // UriFactory.web, and anything else is parsed as an app scheme.
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        // Router may find no target for the Uri; then no activity is started.
        Intent intent = Router.route(mContext, uri);
        ReferUtil.referPVSpm(intent, getCurrentPageName());
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    private void setUpTimeLine(View convertView, OrderListItem item) {
        // Region rows return at once because setRegionMainInfo binds their own time line.
        if (isRegionItem(item)) {
            return;
        }

        LtlTimeLineContainer ltlTimeLineContainer = ViewHolder.getView(convertView, R.id.ltl_time_line_container);
        TimeLineContainer timeLineContainer = ViewHolder.getView(convertView, R.id.time_line_container);
        // clientTradeType 13 uses the LTL container with separate loading, unloading and via-count
        // data; every other type uses the standard container fed by getTotalLoadInfoList. The
        // unused container is hidden so a recycled row never shows both.
        if (13 == item.clientTradeType) {
            ltlTimeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setVisibility(View.GONE);
            // Both containers get a 75dp placeholder width converted with ScreenUtils.dp2px, and
            // both share mTimeLineDrawableHelper.
            ltlTimeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(ltlTimeLineContainer.getContext(), 75));
            ltlTimeLineContainer.setHelper(mTimeLineDrawableHelper);
            ltlTimeLineContainer.setLoadInfoList(item.loadingInfos, item.unLoadingInfos, item.viaCountInfo)
                    .start();
        } else {
            ltlTimeLineContainer.setVisibility(View.GONE);
            timeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(timeLineContainer.getContext(), 75));
            // The load tag is hidden only for type 11; the explicit false in the else branch
            // resets recycled rows that last showed a type 11 order.
            if (11 == item.clientTradeType) {
                timeLineContainer.setHideLoadTag(true);
            } else {
                timeLineContainer.setHideLoadTag(false);
            }
            timeLineContainer.setClientTradeType(item.clientTradeType);
            timeLineContainer.setHelper(mTimeLineDrawableHelper);
            timeLineContainer.setLoadInfoList(item.getTotalLoadInfoList())
                    .start();
        }

        // Without a promise time the text is cleared as well as hidden, so a recycled row cannot
        // keep an old value.
        boolean more = !TextUtils.isEmpty(item.promiseArriveTime);
        TextView promiseArriveTime = ViewHolder.getView(convertView, R.id.tv_promise_arrive_time);
        promiseArriveTime.setVisibility(more ? View.VISIBLE : View.GONE);
        promiseArriveTime.setText(more ? RichTextUtil.rich(item.promiseArriveTime) : "");

        TextView shipperInf = ViewHolder.getView(convertView, R.id.tv_shipper_inf);
        // Shipper name text is rich text from the server and is hidden when empty.
        if (!TextUtils.isEmpty(item.shipperNameText)) {
            shipperInf.setVisibility(View.VISIBLE);
            shipperInf.setText(RichTextUtil.rich(item.shipperNameText));
        } else {
            shipperInf.setVisibility(View.GONE);
        }

        //零担订单底部平台交易提示文案
        TextView ltlPlatformBottomTextView = ViewHolder.getView(convertView, R.id.tv_ltl_platform_bottom_text);
        // Platform bottom text is HTML and is rendered with Html.fromHtml.
        if (!TextUtils.isEmpty(item.platformBottomText)) {
            ltlPlatformBottomTextView.setVisibility(View.VISIBLE);
            ltlPlatformBottomTextView.setText(Html.fromHtml(item.platformBottomText));
        } else {
            ltlPlatformBottomTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Logo row and status text for the clientTradeType 12 form. Each logo shows only when its URL
     * is non-empty; images load through TradeImageUtil.setImage with an ImageLoader callback.
     */
    private void bindCargoView(View convertView, OrderListItem item) {
        ImageView ivLogoManyunbao = ViewHolder.getView(convertView, R.id.iv_logo_manyunbao);
        ImageView ivLogoAnxin = ViewHolder.getView(convertView, R.id.iv_logo_anxin);
        ImageView ivLogoRisk = ViewHolder.getView(convertView, R.id.iv_logo_risk);
        ImageView ivLogoOverdue = ViewHolder.getView(convertView, R.id.iv_logo_overdue);
        ImageView iv_logo_special_car = ViewHolder.getView(convertView, R.id.iv_logo_special_car);
        ImageView ivLogoSmartPrice = ViewHolder.getView(convertView, R.id.iv_logo_smart_price);
        ImageView iv_logo_ltl_bus = ViewHolder.getView(convertView, R.id.iv_logo_ltl_bus);
        ImageView ivLogoLineException = ViewHolder.getView(convertView, R.id.iv_logo_line_exception);

        // The quan-yi slot goes through the inherited setImageViewWithScale, which gets the view
        // id and the URL.
        setImageViewWithScale(convertView, R.id.iv_logo_quan_yi, item.optimalSecurityLogo);

        boolean isPay = !StringUtil.isEmpty(item.iconLogoUrl);
        // Hidden before the load and set again right after, so the final visibility depends only
        // on whether iconLogoUrl is empty.
        ivLogoManyunbao.setVisibility(View.GONE);
        if (isPay) {
            TradeImageUtil.setImage(ivLogoManyunbao, item.iconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.iconLogoUrl).into(ivLogoManyunbao);
                }
            });
        }
        ivLogoManyunbao.setVisibility(isPay ? View.VISIBLE : View.GONE);

        setImageViewWithScale(convertView, R.id.iv_logo_share_truck, item.shareTruckLogo);
        setImageViewWithScale(convertView, R.id.iv_logo_blue_bridge, item.blueBridgeLogo);

        boolean isAn = !StringUtil.isEmpty(item.anotherIconLogoUrl);
        if (isAn) {
            TradeImageUtil.setImage(ivLogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivLogoAnxin);
                }
            });
        }
        ivLogoAnxin.setVisibility(isAn ? View.VISIBLE : View.GONE);
        ivLogoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
        // The risk image is requested only while the ImageView has no drawable, so a rebind does
        // not reload a risk logo already shown in this view.
        if (item.ifVentured() && ivLogoRisk.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(ivLogoRisk);
                }
            });
        }

        ivLogoOverdue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
        // The overdue logo uses the same rule: it loads only into an empty ImageView.
        if (!TextUtils.isEmpty(item.overdueLogoUrl) && ivLogoOverdue.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoOverdue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(ivLogoOverdue);
                }
            });
        }

        iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
            TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                }
            });
        }

        // The smart-price logo is loaded before its visibility is set; both steps use the same
        // emptiness check.
        boolean isSmartPrice = !StringUtil.isEmpty(item.auctionBargainLogo);
        if (isSmartPrice) {
            TradeImageUtil.setImage(ivLogoSmartPrice, item.auctionBargainLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.auctionBargainLogo).into(ivLogoSmartPrice);
                }
            });
        }
        ivLogoSmartPrice.setVisibility(isSmartPrice ? View.VISIBLE : View.GONE);

        boolean pres = !StringUtil.isEmpty(item.ltlBusLogo);
        if (pres) {
            TradeImageUtil.setImage(iv_logo_ltl_bus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.ltlBusLogo).into(iv_logo_ltl_bus);
                }
            });
        }
        iv_logo_ltl_bus.setVisibility(pres ? View.VISIBLE : View.GONE);

        setImageViewWithScale(convertView, R.id.iv_logo_line_exception, item.ltlLineExceptionLogo);

        TextView tvOrderStatus = ViewHolder.getView(convertView, R.id.tv_order_status);
        // Status text is written only when tv_order_status is found in this layout; getStatus
        // supplies the fallback labels.
        if (tvOrderStatus != null) {
            tvOrderStatus.setText(getStatus(item));
        }
    }

    /**
     * 绑定货源logo、状态和时间数据
     */
    private void bindCargoViewForCommon(View viewById, OrderListItem item) {
        // -------------绑定logo-------------
        if (!TextUtils.isEmpty(getSingleLogo(item)) && item.clientTradeType != 11) { //只有单个logo
            //隐藏多个logo的部分
            ViewHolder.getView(viewById, R.id.include_user_logos).setVisibility(View.GONE);
            // Single-logo mode: when getSingleLogo finds exactly one logo and clientTradeType is
            // not 11, only iv_single_logo is shown and the multi-logo strip is hidden. Otherwise
            // the single view is hidden and every slot in the strip is bound on its own.
            ViewHolder.getView(viewById, R.id.iv_single_logo).setVisibility(View.VISIBLE);
            ImageView singleImageView = ViewHolder.getView(viewById, R.id.iv_single_logo);
            TradeImageUtil.setImage(singleImageView, getSingleLogo(item), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    // Under scaled display the single logo is center-cropped before it loads.
                    if (ScaleDisplayUtils.isScaled()) {
                        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ImageLoader.with(getContext())
                            .load(getSingleLogo(item))
                            .into(singleImageView);
                }
            });
        } else {
            //隐藏单个logo
            ViewHolder.getView(viewById, R.id.iv_single_logo).setVisibility(View.GONE);
            //短途logo
            ImageView ivCommonShortDistanceLogo = ViewHolder.getView(viewById, R.id.iv_common_short_distance_logo);
            // The strip's views are fetched up front; each is then shown or hidden by its own
            // field below, so every slot is reset on each bind.
            TextView tvShortDistanceLogo = ViewHolder.getView(viewById, R.id.tv_short_distance_logo);
            //保险logo
            ImageView ivCommonInsuranceLogo = ViewHolder.getView(viewById, R.id.iv_common_insurance_logo);
            //满运宝logo
            ImageView logoManYunBao = ViewHolder.getView(viewById, R.id.iv_logo_manyunbao_common_order);
            //违约金logo
            ImageView ivPenalSumOrderLogo = ViewHolder.getView(viewById, R.id.iv_logo_penal_sum_order);
            //安心logo
            ImageView ivlogoAnxin = ViewHolder.getView(viewById, R.id.iv_logo_anxin_common_order);
            //风险图标
            ImageView logoRisk = ViewHolder.getView(viewById, R.id.iv_logo_risk_common_order);
            //逾期图标
            ImageView logoOverDue = ViewHolder.getView(viewById, R.id.iv_logo_overdue_common_order);
            //特惠车logo
            ImageView iv_logo_special_car = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_logo_special_car_common_order);
            // 竞价砍价logo
            ImageView ivSmartPriceCommonOrder = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_logo_smart_price_common_order);
            //零担线路保障logo
            ImageView ivLtlGuaranteeLogo = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_ltl_guarantee_logo_common_order);
            // 零担班车logo
            ImageView ivLogoLtlBus = (ImageView) ViewHolder.getView(viewById, R.id.iv_logo_ltl_bus_common_order);
            //零担线路保险logo
            ImageView ivLogoLineCommonInsurance = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_logo_line_common_insurance);
            //冻结订单
            ImageView iv_freeze_order = (ImageView) ViewHolder.getView(viewById, R.id.iv_freeze_order);
            // 货物险
            ImageView iv_cargo_damage_insurance_Logo = ViewHolder.getViewById(viewById,
                R.id.iv_cargo_damage_insurance_Logo);
            //权益logo
            setImageViewWithScale(viewById, R.id.iv_logo_quan_yi_common_order, item.optimalSecurityLogo);
            //显示多个logo的部分
            ViewHolder.getView(viewById, R.id.include_user_logos).setVisibility(View.VISIBLE);
            // Each slot follows the same pattern: a non-empty URL shows the view and starts the
            // load, and an empty one hides it.
            if (!TextUtils.isEmpty(item.shortDistanceLogo)) {
                ivCommonShortDistanceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonShortDistanceLogo, item.shortDistanceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.shortDistanceLogo).into(ivCommonShortDistanceLogo);
                    }
                });
            } else {
                ivCommonShortDistanceLogo.setVisibility(View.GONE);
            }
            // The short-distance rich logo is an HTML label on a rounded drawable with radius 8px.
            // The fill is set only when background is non-empty; otherwise the drawable stays
            // unfilled.
            if (item.shortDistanceRichLogo != null && !TextUtils.isEmpty(item.shortDistanceRichLogo.text)) {
                tvShortDistanceLogo.setText(Html.fromHtml(item.shortDistanceRichLogo.text));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(8);
                if (!TextUtils.isEmpty(item.shortDistanceRichLogo.background)) {
                    gradientDrawable.setColor(Color.parseColor(item.shortDistanceRichLogo.background));
                }
                tvShortDistanceLogo.setBackground(gradientDrawable);
                tvShortDistanceLogo.setVisibility(View.VISIBLE);
            } else {
                tvShortDistanceLogo.setVisibility(View.GONE);
            }
            // The cargo damage insurance view is fetched with ViewHolder.getViewById rather than
            // getView.
            if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
                iv_cargo_damage_insurance_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_cargo_damage_insurance_Logo, item.cargoDamageInsuranceLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.cargoDamageInsuranceLogo)
                                .into(iv_cargo_damage_insurance_Logo);
                        }
                    });
            } else {
                iv_cargo_damage_insurance_Logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.insuranceLogo)) {
                ivCommonInsuranceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonInsuranceLogo, item.insuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.insuranceLogo).into(ivCommonInsuranceLogo);
                    }
                });
            } else {
                ivCommonInsuranceLogo.setVisibility(View.GONE);
            }
            //单独处理满运宝
            final boolean iconLogoVisible = !StringUtil.isEmpty(item.iconLogoUrl);
            // Hidden first and shown again after the load starts, so the result depends only on
            // whether iconLogoUrl is empty.
            logoManYunBao.setVisibility(View.GONE);
            if (iconLogoVisible) {
                TradeImageUtil.setImage(logoManYunBao, item.iconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.iconLogoUrl).into(logoManYunBao);
                    }
                });
            }
            logoManYunBao.setVisibility(iconLogoVisible ? View.VISIBLE : View.GONE);
            //单独处理拼车
            setImageViewWithScale(viewById, R.id.iv_logo_share_truck_common_order, item.shareTruckLogo);

            //单独处理蓝桥
            setImageViewWithScale(viewById, R.id.iv_logo_blue_bridge_common_order, item.blueBridgeLogo);

            //单独处理安心logo
            final boolean logoAnxinVisible = !StringUtil.isEmpty(item.anotherIconLogoUrl);
            // The anxin logo in the strip is bound the same way as in bindCargoView.
            if (logoAnxinVisible) {
                TradeImageUtil.setImage(ivlogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivlogoAnxin);
                    }
                });
            }
            ivlogoAnxin.setVisibility(logoAnxinVisible ? View.VISIBLE : View.GONE);
            //单独处理违约金logo
            setImage(item.penalSumOrderLogo, ivPenalSumOrderLogo);
            //单独处理一价logo
            setImageViewWithScale(viewById, R.id.iv_logo_ltl_bus_logo_yi_jia, item.logo);
            //风险订单icon处理
            logoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
            // The risk logo loads only into an empty ImageView, as in bindCargoView.
            if (item.ifVentured() && logoRisk.getDrawable() == null) {
                TradeImageUtil.setImage(logoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(logoRisk);
                    }
                });
            }
            logoOverDue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
            // The overdue logo also loads only into an empty ImageView.
            if (!TextUtils.isEmpty(item.overdueLogoUrl)&&logoOverDue.getDrawable() == null) {
                TradeImageUtil.setImage(logoOverDue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(logoOverDue);
                    }
                });
            }
            // 冻结订单
            iv_freeze_order.setVisibility(!TextUtils.isEmpty(item.freezeOrderLogo) ? View.VISIBLE : View.GONE);
            // The freeze logo is requested on every bind when present.
            if (!TextUtils.isEmpty(item.freezeOrderLogo)) {
                TradeImageUtil.setImage(iv_freeze_order, item.freezeOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.freezeOrderLogo).into(iv_freeze_order);
                    }
                });
            }

            //特惠车
            iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
                TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                    }
                });
            }
            //竞价砍价
            final boolean logoBargainVisible = !StringUtil.isEmpty(item.auctionBargainLogo);
            // The bargain, guarantee, bus and bus-insurance logos below each use a visibility flag
            // computed once and applied after the load starts.
            if (logoBargainVisible) {
                TradeImageUtil.setImage(ivSmartPriceCommonOrder,
                    item.auctionBargainLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.auctionBargainLogo)
                                .into(ivSmartPriceCommonOrder);
                        }
                    });
            }
            ivSmartPriceCommonOrder.setVisibility(logoBargainVisible ? View.VISIBLE : View.GONE);
            //零担线路保障
            final boolean logoLtlLineGuaranteeVisible = !StringUtil.isEmpty(item.ltlLineGuaranteeLogo);
            if (logoLtlLineGuaranteeVisible) {
                TradeImageUtil.setImage(ivLtlGuaranteeLogo,
                    item.ltlLineGuaranteeLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.ltlLineGuaranteeLogo)
                                .into(ivLtlGuaranteeLogo);
                        }
                    });
            }
            ivLtlGuaranteeLogo.setVisibility(logoLtlLineGuaranteeVisible ? View.VISIBLE : View.GONE);

            final boolean logoLtlBusVisible = !StringUtil.isEmpty(item.ltlBusLogo);
            if (logoLtlBusVisible) {
                TradeImageUtil.setImage(ivLogoLtlBus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.ltlBusLogo).into(ivLogoLtlBus);
                    }
                });
            }
            ivLogoLtlBus.setVisibility(logoLtlBusVisible ? View.VISIBLE : View.GONE);
            //线路异常
            setImageViewWithScale(viewById, R.id.iv_logo_line_exception_common_order, item.ltlLineExceptionLogo);
            //零担线路保险
            final boolean logoLineInsuranceVisible = !StringUtil.isEmpty(item.ltlBusInsuranceIcon);
            if (logoLineInsuranceVisible) {
                TradeImageUtil.setImage(ivLogoLineCommonInsurance,
                    item.ltlBusInsuranceIcon,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext())
                                .load(item.ltlBusInsuranceIcon)
                                .into(ivLogoLineCommonInsurance);
                        }
                    });
            }
            ivLogoLineCommonInsurance.setVisibility(logoLineInsuranceVisible ? View.VISIBLE : View.GONE);
            // 分销订单
            ImageView iv_distribution_Logo = ViewHolder.getView(viewById, R.id.iv_distribution_Logo);
            // The distribution, high-quality, modified and ybd logos each show and load, or hide
            // when their URL is empty.
            if (!TextUtils.isEmpty(item.distributionOrderLogo)) {
                iv_distribution_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_distribution_Logo, item.distributionOrderLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.distributionOrderLogo)
                                .into(iv_distribution_Logo);
                        }
                    });
            } else {
                iv_distribution_Logo.setVisibility(View.GONE);
            }
            // 优质订单
            ImageView iv_high_quality = ViewHolder.getView(viewById, R.id.iv_high_quality_new);
            if (!TextUtils.isEmpty(item.newHighQualityOrderLogo)) {
                iv_high_quality.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_high_quality, item.newHighQualityOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.newHighQualityOrderLogo).into(iv_high_quality);
                    }
                });
            } else {
                iv_high_quality.setVisibility(View.GONE);
            }
            // 订单已修改
            ImageView iv_order_modified = ViewHolder.getView(viewById, R.id.iv_order_modified);
            if (!TextUtils.isEmpty(item.orderModifiedLogo)) {
                iv_order_modified.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_order_modified, item.orderModifiedLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.orderModifiedLogo).into(iv_order_modified);
                    }
                });
            } else {
                iv_order_modified.setVisibility(View.GONE);
            }
            ImageView iv_ybdLogo = ViewHolder.getViewById(viewById, R.id.iv_ybdLogo);
            if (!TextUtils.isEmpty(item.ybdLogo)) {
                iv_ybdLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_ybdLogo, item.ybdLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.ybdLogo).into(iv_ybdLogo);
                    }
                });
            } else {
                iv_ybdLogo.setVisibility(View.GONE);
            }
            // logo列表中类型为tytDriverOrder的logo
            ImageView iv_tytLogo = ViewHolder.getViewById(viewById, R.id.iv_tytLogo);
            // Walks logoInfoList and shows the first entry whose type is tytDriverOrder and whose
            // URL is non-empty, then stops. Entries before it set the view GONE, which the match
            // then overrides; with no match the view stays hidden.
            if (!item.logoListEmpty()) {
                for (LogoInfo logoInfo : item.logoInfoList) {
                    if (logoInfo != null && !TextUtils.isEmpty(logoInfo.logoUrl)
                            && "tytDriverOrder".equals(logoInfo.type)) {
                        iv_tytLogo.setVisibility(View.VISIBLE);
                        TradeImageUtil.setImage(iv_tytLogo, logoInfo.logoUrl, new TradeImageUtil.Callback() {
                            @Override
                            public void action() {
                                ImageLoader.with(getContext()).load(logoInfo.logoUrl).into(iv_tytLogo);
                            }
                        });
                        break;
                    } else {
                        iv_tytLogo.setVisibility(View.GONE);
                    }
                }
            } else {
                iv_tytLogo.setVisibility(View.GONE);
            }

        }
        // -------------绑定状态-------------
        TextView tvOrderStatusDesc = ViewHolder.getView(viewById, R.id.tv_order_status_desc);
        // Type 11 hides this line because setUserInf already shows orderStatusText in the
        // short-status strip.
        if (TextUtils.isEmpty(getStatus(item)) || item.clientTradeType == 11) {
            tvOrderStatusDesc.setVisibility(View.GONE);
        } else {
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setText(getStatus(item));
        }

        // -------------绑定时间-------------
        TextView tvShipperCreateTime = ViewHolder.getView(viewById, R.id.tv_shipper_create_time);
        // The creation time shows only for clientTradeType 14 rows with a positive createTime and
        // no batchCargo. createTime is read as epoch milliseconds and formatted as yyyy-MM-dd
        // HH:mm:ss in the device's default time zone.
        if (item.clientTradeType != 14 || item.createTime <= 0 || item.batchCargo != null) {
            tvShipperCreateTime.setVisibility(View.GONE);
        } else {
            tvShipperCreateTime.setVisibility(View.VISIBLE);
            tvShipperCreateTime.setText(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(
                            item.createTime)));
        }

        // -----------------绑定货主信用logo
        ImageView imgCreditGradeLogo = ViewHolder.getView(viewById, R.id.img_credit_grade_logo);
        //按控件原高度设置
        setImageViewWithScale(imgCreditGradeLogo, item.userCreditGradeLogo, imgCreditGradeLogo.getLayoutParams().height);

        //运力预约标识
        setImageViewWithScale(viewById, R.id.iv_operator_truck_book_logo, item.operatorTruckBookLogo);
    }

    /**
     * Shows the view and starts the load for a non-empty URL, and hides the view for an empty one,
     * so a recycled view never keeps an old logo visible.
     */
    private void setImage(final String url, final ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(imageView, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(url).into(imageView);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects every non-empty logo URL the strip could show, plus the risk logo and each
     * non-empty logoInfoList URL, and returns one only when exactly one was found. Example: only
     * freezeOrderLogo set gives that URL; freezeOrderLogo plus one logoInfoList entry gives an
     * empty string.
     */
    private String getSingleLogo(final OrderListItem item) {
        List<String> logoList = new ArrayList<>();
        addDataToList(logoList, item.cargoDamageInsuranceLogo, item.iconLogoUrl, item.anotherIconLogoUrl,
                item.overdueLogoUrl, item.mbSpecialCarLogo, item.auctionBargainLogo,
                item.ltlBusLogo, item.distributionOrderLogo, item.newHighQualityOrderLogo,
                item.freezeOrderLogo, item.ltlLineExceptionLogo, item.ltlBusInsuranceIcon, item.orderModifiedLogo,
                item.penalSumOrderLogo, item.operatorTruckBookLogo, item.blueBridgeLogo, item.logo,
                item.shareTruckLogo, item.optimalSecurityLogo, item.ybdLogo, item.ltlLineGuaranteeLogo);
        // The risk logo counts only when ifVentured is true, matching when the strip shows it.
        if (item.ifVentured()) {
            logoList.add(item.getRiskLogoUrl());
        }
        if (!item.logoListEmpty()) {
            for (LogoInfo logoInfo : item.logoInfoList) {
                if (logoInfo != null && !TextUtils.isEmpty(logoInfo.logoUrl)) {
                    logoList.add(logoInfo.logoUrl);
                }
            }
        }
        // A count of zero also returns an empty string, which keeps the caller in multi-logo mode
        // with every slot hidden.
        if (logoList.size() == 1) {
            return logoList.get(0);
        }
        return "";
    }

    /**
     * Adds the non-empty strings in argument order; a null varargs array adds nothing.
     */
    private void addDataToList(List<String> logoList, String... logo) {
        if (logo == null) {
            return;
        }
        for (String l : logo) {
            if (!TextUtils.isEmpty(l)) {
                logoList.add(l);
            }
        }
    }

    /**
     * Priority: orderStatusText when non-empty, then curStatusDes for node orders, then a fixed
     * label chosen by the adapter's mOrderType. Example: mOrderType 2 with no server text gives
     * 已完成, while 5 or any other unlisted value gives an empty string. A null item also gives an
     * empty string.
     */
    private String getStatus(OrderListItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.orderStatusText)) {
                return item.orderStatusText;
            }
            if (item.nodeOrder) {
                return item.curStatusDes;
            }
            switch (mOrderType) {
                case 8:
                    return "待签协议";
                case 1:
                    return "运输中";
                case 2:
                    return "已完成";
                case 3:
                    return "已取消";
                case 4:
                    return "运输中";
                default:
                    return "";
            }
        }
        return "";
    }

    private void bindContactsView(View convertView, int position, final OrderListItem item) {
        // Contact block for the clientTradeType 12 form. Type 3 hides it and returns; otherwise it
        // binds avatar, name, IM and call icons, label logos and the car and truck info chips.
        if (item.clientTradeType == 3) {
            ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.VISIBLE);
        final OrderContactAvatarLayout avatarLayout = (OrderContactAvatarLayout) ViewHolder.getView(convertView, R.id.order_list_iv_avatar);
        final ImageView iv_avatar_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_logo);
        TextView nameView = (TextView) ViewHolder.getView(convertView, R.id.tv_shipper_name);
        // buildContactsInfo runs on every bind with the current isShowIm, so it must give the same
        // result when repeated on one item.
        item.buildContactsInfo(isShowIm);
        // The shown contact is the driver when buildContactsInfo produced one, otherwise the
        // enterprise contact.
        final ContactInfo displayContact = null != item.driverInfo ? item.driverInfo : item.enterpriseInfo;
        if (null != displayContact) {
            if (!TextUtils.isEmpty(displayContact.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(displayContact.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(displayContact.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(displayContact.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, displayContact.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext())
                                .load(displayContact.getUserAvatarLogo())
                                .into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }

        // With no contact at all the name falls back to driverName, the role type to 2 and the
        // detail URL to an empty string.
        nameView.setText(displayContact != null ? displayContact.getName() : item.driverName);
        final int roleType = displayContact != null ? displayContact.getType() : 2;
        final String contactUrl = displayContact != null ? displayContact.getContactDetailUrl() : "";
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }

                // Opens the contact's detail through UserProfileClickListener, then logs the
                // avatar tap with the order and source ids.
                new UserProfileClickListener(displayContact).viewUserDetail(contactUrl, roleType);
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId("shipper_check_driver")
                        .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "shipper_check_driver", ""), "shipper_check_driver"))
                        .param("order_id", item.orderId)
                        .param("source_id", openSource)
                        .tap()
                        .enqueue();
            }
        });

        long message_id = item.messageId;
        String privacy_phone_scheme = item.privacyPhoneScheme;
        // IM and call icons are bound with the same contact chosen above and the item's message id
        // and privacy phone scheme.
        setContactImPhoneRelated(convertView, displayContact, message_id, privacy_phone_scheme, item);
        ContactInfo driverInfo = item.driverInfo;
        // Label logos always come from driverInfo, even when the shown contact is the enterprise.
        showUserLabelLogos(convertView, driverInfo, item);

        final TextView otherDesc = (TextView) ViewHolder.getView(convertView, R.id.tv_carinfo_logo);
        final TextView carDesc = (TextView) ViewHolder.getView(convertView, R.id.tv_cargoinfo_logo);
        boolean showCarNumber = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
        boolean showCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        otherDesc.setVisibility((showCarNumber) ? View.VISIBLE : View.GONE);
        carDesc.setVisibility((showCargoInfo) ? View.VISIBLE : View.GONE);
        if (showCarNumber) {
            otherDesc.setText(driverInfo.driverCarNumber);
            // The car number chip gets a light grey background with a 5 corner from SDWrapper.
            otherDesc.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        if (showCargoInfo) {
            carDesc.setText(item.requiredTruckInfo);
            // After 300 ms, the truck info chip is hidden if its measured width is under
            // dp2px(25). The delay gives the row time to be measured, since measured width is 0
            // before layout.
            carDesc.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 车型文本被挤压得过窄时隐藏
                    if (carDesc.getMeasuredWidth() < dp2px(25)) {
                        carDesc.setVisibility(View.GONE);
                    }
                }
            }, 300);
            carDesc.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        // In scaled display, each visible chip is hidden when its text's measured width is at
        // least the view width. For example, text measuring 120px in a 100px view is hidden.
        if (ScaleDisplayUtils.isScaled()) {
            carDesc.post(new Runnable() {
                @Override
                public void run() {
                    if (otherDesc.getVisibility() == View.VISIBLE) {
                        // 解决大字体模式下显示车型文本过长的问题
                        Paint carInfoPaint = otherDesc.getPaint();
                        // The width is measured from the chip's own Paint, so the check reflects
                        // the current font scale.
                        float carInfoTextWidth = carInfoPaint.measureText(otherDesc.getText().toString());
                        if (carInfoTextWidth >= otherDesc.getWidth()) {
                            otherDesc.setVisibility(View.GONE);
                        } else {
                            otherDesc.setVisibility(View.VISIBLE);
                        }
                    }
                    if (carDesc.getVisibility() == View.VISIBLE) {
                        // 解决大字体模式下显示车型文本过长的问题
                        Paint cargoInfoPaint = carDesc.getPaint();
                        float cargoInfoTextWidth = cargoInfoPaint.measureText(carDesc.getText().toString());
                        if (cargoInfoTextWidth >= carDesc.getWidth()) {
                            carDesc.setVisibility(View.GONE);
                        } else {
                            carDesc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 通用订单列表 - 联系人信息
     *
     * @param convertView
     * @param position
     * @param item
     */
    private void bindContactsViewForCommon(View convertView, int position, OrderListItem item) {
        if (item.clientTradeType == 3) {
            // Type 3 hides the whole common contact block and also the call tip that points at it.
            ViewHolder.getView(convertView, R.id.userinfo_common_order).setVisibility(View.GONE);
            setTipsViewGone(convertView);
            return;
        }
        ViewHolder.getView(convertView, R.id.userinfo_common_order).setVisibility(View.VISIBLE);
        final OrderContactAvatarLayout avatarLayout = (OrderContactAvatarLayout) ViewHolder.getView(convertView, R.id.order_list_avatar_common_order);
        final ImageView iv_avatar_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_logo_common_order);
        final ImageView iv_avatar_above_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_above_logo_common_order);
        final ImageView iv_avatar_frame = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_frame);
        TextView nameView = (TextView) ViewHolder.getView(convertView, R.id.tv_shipper_name_common_order);
        final TextView ltlArriveTime = (TextView) ViewHolder.getView(convertView, R.id.tv_ltl_arrive_time);
        final TextView ltlArriveTimeNextLine = (TextView) ViewHolder.getView(convertView, R.id.tv_ltl_arrive_time_next_line);

        final ImageView iv_ltl_deposit_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_ltl_deposit_logo);


        // Contact info is rebuilt on every bind with the current isShowIm, as in bindContactsView.
        item.buildContactsInfo(isShowIm);
        final ContactInfo displayContact = null != item.driverInfo ? item.driverInfo : item.enterpriseInfo;
        if (null != displayContact) {
            if (!TextUtils.isEmpty(displayContact.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(displayContact.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(displayContact.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
                // The driver exposure is logged only when the avatar picture exists and is shown.
                exposureTrack("exposure_shipper_check_driver", "Contents", item);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            // Three image layers sit around the avatar: an above-logo, a corner logo and a frame.
            // Each shows only when its URL is non-empty.
            if (!TextUtils.isEmpty(displayContact.getUserAvatarAboveLogo())) {
                iv_avatar_above_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_above_logo, displayContact.getUserAvatarAboveLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext())
                                .load(displayContact.getUserAvatarAboveLogo())
                                .into(iv_avatar_above_logo);
                    }
                });
            } else {
                iv_avatar_above_logo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(displayContact.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, displayContact.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext())
                                .load(displayContact.getUserAvatarLogo())
                                .into(iv_avatar_logo);
                    }
                });


            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
            // The frame also requires mContext, which its loader uses.
            if (!TextUtils.isEmpty(displayContact.getDecennialAvatarFrame()) && mContext != null) {
                iv_avatar_frame.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_frame, displayContact.getDecennialAvatarFrame(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(mContext)
                                .load(displayContact.getDecennialAvatarFrame())
                                .into(iv_avatar_frame);
                    }
                });


            } else {
                iv_avatar_frame.setVisibility(View.GONE);
            }
        }
        String s = displayContact != null ? displayContact.getName() : item.driverName;
        // A null name becomes an empty string, so the length check further down cannot fail.
        String name = s == null ? "" : s;
        nameView.setText(name);
        final int roleType = displayContact != null ? displayContact.getType() : 2;
        final String contactUrl = displayContact != null ? displayContact.getContactDetailUrl() : "";
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                new UserProfileClickListener(displayContact).viewUserDetail(contactUrl, roleType);
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId("shipper_check_driver")
                        .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "shipper_check_driver", ""), "shipper_check_driver"))
                        .param("order_id", item.orderId)
                        .param("source_id", openSource)
                        .tap()
                        .enqueue();
            }
        });
        // The LTL deposit logo needs both a URL and a context; otherwise it is hidden.
        if (!TextUtils.isEmpty(item.ltlLineDepositLogo) && getContext() != null) {
            iv_ltl_deposit_logo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_ltl_deposit_logo, item.ltlLineDepositLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext())
                            .load(item.ltlLineDepositLogo)
                            .into(iv_ltl_deposit_logo);
                }
            });
        } else {
            iv_ltl_deposit_logo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.arrivalText)) {
            // INVISIBLE keeps the label in layout so it gets a width and position, without being
            // seen before the check below decides where it goes.
            ltlArriveTime.setVisibility(View.INVISIBLE);
            ltlArriveTime.setText(Html.fromHtml(item.arrivalText));
            ltlArriveTime.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout. The label stays inline only if the space from its x to
                    // the parent's right edge is wider than the label. Example: parent 300, x 200,
                    // width 120 gives 100 remaining, which is less than 120, so the text moves to
                    // the next-line label.
                    int width = ltlArriveTime.getWidth();
                    float x = ltlArriveTime.getX();
                    int parentWidth = ((View) ltlArriveTime.getParent()).getWidth();
                    float remainWidth = parentWidth - x;
                    if (remainWidth > width) {
                        //如果此textview 在单行完全显示则使用该textview
                        ltlArriveTime.setVisibility(View.VISIBLE);
                        ltlArriveTimeNextLine.setVisibility(View.GONE);
                    } else {
                        ltlArriveTimeNextLine.setText(Html.fromHtml(item.arrivalText));
                        ltlArriveTimeNextLine.setVisibility(View.VISIBLE);
                        ltlArriveTime.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            ltlArriveTime.setVisibility(View.GONE);
            ltlArriveTimeNextLine.setVisibility(View.GONE);
        }

        long message_id = item.messageId;
        String privacy_phone_scheme = item.privacyPhoneScheme;
        setContactImPhoneRelatedForCommon(convertView, displayContact, message_id, privacy_phone_scheme, item);
        ContactInfo driverInfo = item.driverInfo;
        // Label logos come from driverInfo.userLabelLogos. The decennial logo is a separate view
        // that shows only with a context.
        boolean isHasLogos = driverInfo != null && driverInfo.userLabelLogos != null && driverInfo.userLabelLogos.size() > 0;
        boolean isHasDecennialLogo = driverInfo != null && !TextUtils.isEmpty(driverInfo.getDecennialLogo());
        final ImageView iv_decennial_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_decennial_logo);
        LinearLayout ll_logos_list = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_logos_list_common_order);
        final ImageView logo1 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo1_common_order);
        final ImageView logo2 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo2_common_order);
        final ImageView logo3 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo3_common_order);
        if (isHasDecennialLogo && mContext != null) {
            iv_decennial_logo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_decennial_logo, driverInfo.getDecennialLogo(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(mContext)
                            .load(driverInfo.getDecennialLogo())
                            .into(iv_decennial_logo);
                }
            });
        } else {
            iv_decennial_logo.setVisibility(View.GONE);
        }
        if (isHasLogos) {
            // In scaled display with label logos present, names longer than three characters are
            // cut; ABCDE becomes ABC....
            if (ScaleDisplayUtils.isScaled() && name.length() > 3) { //大字体下姓名超过3字时截断
                String substringName = name.substring(0, 3) + "...";
                nameView.setText(substringName);
            }
            logo1.setVisibility(View.GONE);
            logo2.setVisibility(View.GONE);
            logo3.setVisibility(View.GONE);
            // Entries 0 to 2 fill the three slots in order, and a fourth entry ends the loop. A
            // null entry leaves its slot hidden, because all three were hidden just above.
            for (int i = 0; i < driverInfo.userLabelLogos.size(); i++) {
                final UserLabelLogos userLabelLogos = driverInfo.userLabelLogos.get(i);
                if (userLabelLogos != null) {
                    ImageView logo;
                    switch (i) {
                        case 0:
                            logo = logo1;
                            break;
                        case 1:
                            logo = logo2;
                            break;
                        case 2:
                            logo = logo3;
                            break;
                        default:
                            logo = null;
                    }
                    if (logo == null) {
                        break;
                    } else {
                        logo.setVisibility(View.VISIBLE);
                        final ImageView finalLogo = logo;
                        TradeImageUtil.setImage(logo, userLabelLogos.url, new TradeImageUtil.Callback() {
                            @Override
                            public void action() {
                                ImageLoader.with(getContext())
                                        .load(userLabelLogos.url)
                                        .into(finalLogo);
                            }
                        });
                        // Only logos with a schema get a tap handler, which opens that schema for
                        // this item.
                        if (!StringUtil.isEmpty(userLabelLogos.schema)) {
                            logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jumpSchemeUrl(userLabelLogos.schema, item);
                                }
                            });
                        }
                    }
                }
            }
            // When the decennial logo is shown, the third label slot is hidden even if it was
            // filled.
            if (isHasDecennialLogo) {
                logo3.setVisibility(View.GONE);
            }
            ll_logos_list.setVisibility(View.VISIBLE);
        } else {
            ll_logos_list.setVisibility(View.GONE);
        }
        boolean isHasDriverInfo = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverInfoText);
        LinearLayout ll_driver_cargo_desc = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_driver_cargo_desc);
        TextView tv_driver_inf_desc = (TextView) ViewHolder.getView(convertView, R.id.tv_driver_inf_desc);
        // driverInfoText, when present, replaces the car and truck chip row entirely.
        if (isHasDriverInfo) {
            ll_driver_cargo_desc.setVisibility(View.GONE);
            tv_driver_inf_desc.setVisibility(View.VISIBLE);
            tv_driver_inf_desc.setText(driverInfo.driverInfoText);
        } else {
            ll_driver_cargo_desc.setVisibility(View.VISIBLE);
            tv_driver_inf_desc.setVisibility(View.GONE);
            final TextView tv_carinfo_logo = (TextView) ViewHolder.getView(convertView, R.id.tv_carinfo_logo_common_order);
            final TextView tv_cargo_info_logo = (TextView) ViewHolder.getView(convertView, R.id.tv_cargoinfo_logo_common_order);
            boolean showCarNumber = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
            boolean showCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
            tv_carinfo_logo.setVisibility((showCarNumber) ? View.VISIBLE : View.GONE);
            tv_cargo_info_logo.setVisibility((showCargoInfo) ? View.VISIBLE : View.GONE);
            if (showCarNumber) {
                tv_carinfo_logo.setText(driverInfo.driverCarNumber);
            }
            if (showCargoInfo) {
                tv_cargo_info_logo.setText(item.requiredTruckInfo);
            }
            // The divider between the two chips shows only when both chips are visible.
            if (showCarNumber && showCargoInfo) {
                View view_car_inf_divide = ViewHolder.getView(convertView, R.id.view_car_inf_divide);
                view_car_inf_divide.setVisibility(View.VISIBLE);
            } else {
                View view_car_inf_divide = ViewHolder.getView(convertView, R.id.view_car_inf_divide);
                view_car_inf_divide.setVisibility(View.GONE);
            }

            // Vehicle count shows only in the chip branch and only when vehicleNum is non-empty.
            if (!TextUtils.isEmpty(item.vehicleNum)) {
                ViewHolder.getView(convertView, R.id.ll_vehicle_num).setVisibility(View.VISIBLE);
                TextView tv_vehicleNum = (TextView) ViewHolder.getView(convertView, R.id.tv_vehicle_num);
                tv_vehicleNum.setText(item.vehicleNum);
            } else {
                ViewHolder.getView(convertView, R.id.ll_vehicle_num).setVisibility(View.GONE);
            }
        }
    }

    private void setTipsViewGone(View convertView) {
        // Tolerates a missing tips view; used wherever the call icon the tip points at is absent.
        TipsView tipsView = (TipsView) ViewHolder.getView(convertView, R.id.tips_call);
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 货主列表的电话 和IM
     *
     * @param convertView
     * @param contactInfo
     * @param messageId
     * @param privacyPhoneScheme
     * @param item
     */
    private void setContactImPhoneRelated(View convertView, final ContactInfo contactInfo, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {
        // IM badge and call icon for the clientTradeType 12 form. A null contact hides the whole
        // user info block and returns.
        final OrderImBadgeLayout mSingleImIv = (OrderImBadgeLayout) ViewHolder.getView(convertView, R.id.order_single_contact_im);
        ImageView mSingleCallIv = (ImageView) ViewHolder.getView(convertView, R.id.order_single_contact_call);
        if (contactInfo == null) {
            ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.VISIBLE);
        // IM shows only when the contact allows it and has IM info. The badge starts from the chat
        // service's current unread count, or 0 when the service is missing.
        if (contactInfo.isCanShowIm() && contactInfo.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService iChatHelpService = ApiManager.getImpl(IChatHelpService.class);
            int cargoUnreadCount = 0;
            if (iChatHelpService != null) {
                cargoUnreadCount = iChatHelpService.getCargoUnreadCount(contactInfo.getImInfo().getUserId(), item.messageId);
            }
            mSingleImIv.setUnReadImMessage(cargoUnreadCount);
            // If the IM plugin is not loaded yet, a one-shot listener registers the unread
            // listener when that plugin finishes loading and then removes itself, and an async
            // load is started. Otherwise the unread listener is registered at once.
            if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.wlqq.phantom.plugin.ymm.im")) {
                ApiManager.getImpl(IPluginController.class).addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginId) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(contactInfo, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginId, String errorCode) {
                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.wlqq.phantom.plugin.ymm.im", null);
            } else {
                listenerImMessage(contactInfo, mSingleImIv, item);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContactImListener != null) {
                        // isFastDoubleClick is keyed by the view id, so quick repeat taps on the
                        // same icon are dropped.
                        if (!FastClickUtil.isFastDoubleClick(view.getId())) {
                            mContactImListener.contactIm(contactInfo, contactInfo.getImInfo(), messageId, privacyPhoneScheme, item);
                        }
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }

        // The call icon shows only when call info exists and phoneIconControl is 0.
        if (contactInfo.getCallInfo() != null && contactInfo.getCallInfo().phoneIconControl == 0) {
            mSingleCallIv.setVisibility(View.VISIBLE);
            mSingleCallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callHim(view, contactInfo, item, mCallListener, privacyPhoneScheme, messageId);
                }
            });
        } else {
            mSingleCallIv.setVisibility(View.GONE);
        }

    }

    /**
     * Common-block IM badge, call icon and call tip. A null contact hides the user info block and
     * the tip. The tip is bound only when the call icon is shown.
     */
    private void setContactImPhoneRelatedForCommon(View view, final ContactInfo contact, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {

        final OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im_common_order);
        final ImageView callIcon = (ImageView) ViewHolder.getView(view, R.id.order_single_contact_call_common_order);//电话图标
        final RelativeLayout callIconLayout = (RelativeLayout) ViewHolder.getView(view, R.id.rl_order_single_contact_call_common_order);//电话图标容器

        if (contact == null) {
            View userInfoLayout = ViewHolder.getView(view, R.id.userinfo_common_order);

            userInfoLayout.setVisibility(View.GONE);
            setTipsViewGone(view);
            return;
        }

        // In scaled display the call container is sized from keepSize(22) and the icon from
        // keepSize(18), written into their existing layout params.
        if (ScaleDisplayUtils.isScaled()) {
            //通话icon区域缩放
            ViewGroup.LayoutParams callIconContainerP = callIconLayout.getLayoutParams();
            callIconContainerP.width = ScaleDisplayUtils.keepSize(22);
            callIconContainerP.height = ScaleDisplayUtils.keepSize(22);

            ViewGroup.LayoutParams callIconP = callIcon.getLayoutParams();
            callIconP.width = ScaleDisplayUtils.keepSize(18);
            callIconP.height = ScaleDisplayUtils.keepSize(18);

        }


        View mUserInfoLayout = ViewHolder.getView(view, R.id.userinfo_common_order);
        mUserInfoLayout.setVisibility(View.VISIBLE);

        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            exposureTrack("exposure_im_chat", "Contents", item);

            //监听IM消息
            IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);


            // The badge starts from the chat service's current count for this IM user and message
            // id, or 0 without the service.
            mSingleImIv.setUnReadImMessage(chatHelpService != null ? chatHelpService.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId) : 0);

            // The plugin check is the same as in setContactImPhoneRelated: register now if the IM
            // plugin is loaded, otherwise register once it finishes loading.
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            //监听IM插件，防止时间太长，插件未加载,未被添加进listenerImMessage
            if (pluginController.hasLoadedPlugin("com.wlqq.phantom.plugin.ymm.im")) {
                listenerImMessage(contact, mSingleImIv, item);
            } else {
                pluginController.addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginId) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(contact, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginId, String errorCode) {

                    }
                });

                pluginController.loadPluginAsync("com.wlqq.phantom.plugin.ymm.im", null);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContactImListener != null && !FastClickUtil.isFastDoubleClick(v.getId())) {
                        mContactImListener.contactIm(contact, contact.getImInfo(), messageId, privacyPhoneScheme, item);
                    }

                    // Region items also log an IM tap; the region is Contents on the tab_confirm
                    // page and contact_driver everywhere else.
                    if (isRegionItem(item)) {
                        tapTrack("click_IM_mbyc", "tab_confirm".equals(getCurrentPageName()) ? "Contents" : "contact_driver", item);
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }

        // The order id is kept as a string because that is the form clickedTipsCache stores.
        final String orderId = String.valueOf(item.orderId);

        final TipsView callTipsView = (TipsView) ViewHolder.getView(view, R.id.tips_call);//电话提示view
        // No call info, or a control value other than 0, hides the icon, clears its listener and
        // hides the tip, then returns before any call exposure is logged.
        if (contact.getCallInfo() == null || contact.getCallInfo().phoneIconControl != 0) {
            callIcon.setVisibility(View.GONE);
            callIconLayout.setVisibility(View.GONE);
            callIconLayout.setOnClickListener(null);

            setTipsViewGone(view);
            return;
        }
        callIcon.setVisibility(View.VISIBLE);
        callIconLayout.setVisibility((View.VISIBLE));

        exposureTrack("exposure_call", OrderTrackUtil.getRegionId(getCurrentPageName(), "exposure_call", ""), item);

        callIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHim(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
            }
        });

        // clickedTipsCache holds the string order ids whose call tip the user closed, for as long
        // as this adapter exists. A tip already closed for this order is cleared here, so
        // bindCallData receives null and the tip stays hidden.
        if (!TextUtils.isEmpty(contact.callTip) && clickedTipsCache.contains(orderId)) {
            contact.callTip = null;
        }

        // The tip is anchored to the call icon with a 4dp offset from ScreenUtils.dp2px. The view
        // log below runs only when bindCallData returns true.
        if (callTipsView.bindCallData(callIcon, contact.callTip, ScreenUtils.dp2px(mContext, 4f),
                true, new TipsView.OnEventListener() {
                    @Override
                    public void onCLoseClick() {
                        // Closing caches the order id and clears the tip on the contact. It
                        // reports the close only when callTipCloseMode is set, and always logs the
                        // tap with the current time.
                        clickedTipsCache.add(orderId);
                        contact.callTip = null;

                        if (contact.callTipCloseMode) {
                            tipCLoseClickReport(orderId);
                        }

                        YmmLogger
                                .commonLog()
                                .tap().elementId("the_shipper_contacts_the_driver")
                                .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "the_shipper_contacts_the_driver"))
                                .param("cargo_id", item.getCargoId())
                                .param("order_id", item.orderId)
                                .param("reminder_time", System.currentTimeMillis())
                                .page(getCurrentPageName())
                                .enqueue();
                    }

                    @Override
                    public boolean onItemClick() {
                        // Returns true only when a dialog schema exists and was opened for result
                        // with request code 11008; a successful return refreshes this order.
                        boolean result = false;
                        if (!TextUtils.isEmpty(contact.callTipDialogSchema)) {
                            openSchemeForResult(mFragment, contact.callTipDialogSchema, new CallUserBack() {

                                @Override
                                public void onCallSuccess(Intent data) {
                                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                                }
                            }, 11008);
                            result = true;
                        }


                        return result;
                    }
                })) {


            // nativeHaveTipLog lives on the contact object, so the tip view log fires once per
            // contact instance rather than once per bind.
            if (contact.nativeHaveTipLog == false) {
                YmmLogger
                        .commonLog()
                        .view().elementId("the_shipper_contacts_the_driver")
                        .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "the_shipper_contacts_the_driver"))
                        .param("cargo_id", item.getCargoId())
                        .param("order_id", item.orderId)
                        .param("reminder_time", System.currentTimeMillis())
                        .page(getCurrentPageName())
                        .enqueue();

                contact.nativeHaveTipLog = true;
            }
        }
    }

    public void listenerImMessage(final ContactInfo contact, final OrderImBadgeLayout mSingleImIv, final OrderListItem item) {
        // Registers nothing when the contact, its IM info, the item or the chat service is
        // missing.
        if (null == contact || null == contact.getImInfo() || null == item) {
            return;
        }
        IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
        if (chatHelpService == null) {
            return;
        }
        //注册
        String viewId = contact.getImInfo().getUserId() + "&" + item.messageId;
        // The callback updates the badge only when both the IM user id and the message id match
        // this row's pair.
        OnCargoMsgUnreadCountChangeListener listener = new OnCargoMsgUnreadCountChangeListener() {
            @Override
            public void onMsgUnreadCountChange(long toUserId, long cargoId, int unReadCount) {
                if (null != contact && null != contact.getImInfo() &&
                        toUserId == contact.getImInfo().getUserId() && item.messageId == cargoId) {
                    mSingleImIv.setUnReadImMessage(unReadCount);
                }
            }
        };
        // Kept in imMap under the IM user id and messageId joined by &; user 42 and message 7 give
        // the key 42&7. A later registration for the same pair replaces the map entry.
        imMap.put(viewId, listener);
        chatHelpService.registerCargoMsgUnreadCountListener(contact.getImInfo().getUserId(), item.messageId, listener);
    }

    /**
     * 绑定状态栏，仅 clientTradeType 为 3 时展示
     */
    private void bindStatusHeader(View v, int position, OrderListItem item) {
        try {
            // The status header shows only for clientTradeType 3. Other types hide it, give the
            // time line a 12dp top margin and return; type 3 sets that margin to 0 because the
            // header sits above it.
            if (item.clientTradeType != 3) {
                ViewHolder.getView(v, R.id.rl_statusHeader).setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ViewHolder.getView(v, R.id.ll_timeLine).getLayoutParams();
                // The margin is written straight into the existing layout params object rather
                // than set through setLayoutParams.
                params.topMargin = dp2px(12);
                return;
            } else {
                ViewHolder.getView(v, R.id.rl_statusHeader).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ViewHolder.getView(v, R.id.ll_timeLine).getLayoutParams();
                params.topMargin = 0;
            }

        } catch (Exception e) {
            // Any exception, for example from the layout params cast, is printed and skips the
            // status and time text.
            e.printStackTrace();
            return;
        }

        TextView statusView = ViewHolder.getView(v, R.id.tv_status);
        TextView timeView = ViewHolder.getView(v, R.id.tv_header_time);
        // Status colour follows isYMMApp; the time comes from TimeUtils.getTimeDisTincYear on
        // createTime.
        statusView.setTextColor(mContext.getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_list_item_button_text_primary_ymm : R.color.order_list_item_button_text_primary_hcb));
        statusView.setText(getStatus(item));

        timeView.setText(TimeUtils.getTimeDisTincYear(item.createTime));
    }

    /**
     * 绑定运营信息
     */
    private void bindOperatorInfo(View v, int position, OrderListItem item) {
        // Operator row only for clientTradeType 3 with operatorsInfo; otherwise it is hidden.
        if (item.clientTradeType != 3 || item.operatorsInfo == null) {
            ViewHolder.getView(v, R.id.rl_operator).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(v, R.id.rl_operator).setVisibility(View.VISIBLE);
        final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
        TextView mCompanyView = ViewHolder.getView(v, R.id.tv_operator_company);
        TextView mOwnerView = ViewHolder.getView(v, R.id.tv_operator_owner);
        ImageView mCallView = ViewHolder.getView(v, R.id.order_operator_call);
        mCompanyView.setText(orderOperatorInfo.operatorCompany);
        mOwnerView.setText(orderOperatorInfo.operatorOwner);

        mCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                // Records the call through the call log model before the dialog opens, using the
                // message id as a string and the driver user id.
                CalllogDataModel.getSpecialLineCalllogDataResp(mContext,
                        String.valueOf(item.messageId), item.driverUserId);
                CallInfo info = new CallInfo(item.orderId, item.userId, -1,
                        false, orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);
                // The operator phone goes into both phone fields of CallInfo. The cast requires
                // mContext to be an Activity.
                CallDialog.show((Activity) mContext, info);

                YmmLogger
                        .commonLog()
                        .page(getCurrentPageName())
                        .elementId("lcl_orderlist_call_btn")
                        .param("order_id", item.orderId)
                        .param("shipper_id", item.shipperUserId)
                        .param("order_source", item.clientTradeType)
                        .param("order_list", "1")
                        .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                        .tap()
                        .enqueue();

            }
        });
    }

    /**
     * 绑定运营信息
     */
    private void bindOperatorInfoForCommon(View v, int position, OrderListItem item) {
        // Same as bindOperatorInfo but for the common block's view ids.
        if (item.clientTradeType != 3 || item.operatorsInfo == null) {
            ViewHolder.getView(v, R.id.rl_operator_common_order).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(v, R.id.rl_operator_common_order).setVisibility(View.VISIBLE);
        final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
        TextView mCompanyView = ViewHolder.getView(v, R.id.tv_operator_company_common_order);
        TextView mOwnerView = ViewHolder.getView(v, R.id.tv_operator_owner_common_order);
        ImageView mCallView = ViewHolder.getView(v, R.id.order_operator_call_common_order);
        mCompanyView.setText(orderOperatorInfo.operatorCompany);
        mOwnerView.setText(orderOperatorInfo.operatorOwner);

        mCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                // Records the call, shows CallDialog and logs the tap, in the same order as the 12
                // form.
                CalllogDataModel.getSpecialLineCalllogDataResp(mContext,
                        String.valueOf(item.messageId), item.driverUserId);
                CallInfo info = new CallInfo(item.orderId, item.userId, -1,
                        false, orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);
                // The cast requires mContext to be an Activity.
                CallDialog.show((Activity) mContext, info);

                YmmLogger
                        .commonLog()
                        .page(getCurrentPageName())
                        .elementId("lcl_orderlist_call_btn")
                        .param("order_id", item.orderId)
                        .param("shipper_id", item.shipperUserId)
                        .param("order_source", item.clientTradeType)
                        .param("order_list", "1")
                        .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                        .tap()
                        .enqueue();
            }
        });
    }

    /**
     * 绑定运费相关View：依次取 assignOrderUnpaidFreightTip、freightStatusColorMsg、freightStatusMsg 中第一个非空的展示，
     * 全部为空则隐藏；运费倒计时无内容则隐藏
     */
    private void bindFreightView(View v, OrderListItem item) {
        // Binds the freight text and countdown, the tips list, the row background and the fee
        // summary.
        TextView actualAmountView = ViewHolder.getView(v, R.id.tv_actual_freight_amount_tag);
        TextView countDownView = ViewHolder.getView(v, R.id.tv_count_down_tips);
        LinearLayout mRootLayout = (LinearLayout) ViewHolder.getView(v, R.id.ll_root);
        //1、待支付运费
        if (!TextUtils.isEmpty(item.assignOrderUnpaidFreightTip)) {
            actualAmountView.setVisibility(View.VISIBLE);
            actualAmountView.setText(RichTextUtil.rich(item.assignOrderUnpaidFreightTip));
        } else if (!TextUtils.isEmpty(item.freightStatusColorMsg)) {
            actualAmountView.setVisibility(View.VISIBLE);
            actualAmountView.setText(RichTextUtil.rich(item.freightStatusColorMsg));
        } else if (!TextUtils.isEmpty(item.freightStatusMsg)) {
            actualAmountView.setVisibility(View.VISIBLE);
            actualAmountView.setText(RichTextUtil.rich(item.freightStatusMsg));
        } else {
            actualAmountView.setVisibility(View.GONE);
        }

        // The countdown line is rich text and is hidden when empty.
        if (!TextUtils.isEmpty(item.freightCountDownColorMsg)) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setText(RichTextUtil.rich(item.freightCountDownColorMsg));
        } else {
            countDownView.setVisibility(View.GONE);
        }

        //banner状态栏
        RecyclerView tipsRecycler = ViewHolder.getView(v, R.id.driver_item_rl_tips);
        if (item.orderListExtraTips == null || item.orderListExtraTips.isEmpty()) {
            tipsRecycler.setVisibility(View.GONE);
        } else {
            tipsRecycler.setVisibility(View.VISIBLE);
            OrderListTipsAdapter adapter = (OrderListTipsAdapter) tipsRecycler.getAdapter();

            // Layout manager, decoration and adapter are created only once per recycled
            // RecyclerView. Creating them on every bind would stack another 10dp
            // SpaceItemDecoration each time. Later binds only swap the data list.
            if (adapter == null) {
                tipsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new OrderListTipsAdapter(mContext, item.orderListExtraTips);
                tipsRecycler.setNestedScrollingEnabled(false);
                tipsRecycler.setHasFixedSize(true);
                //设置item的间距
                tipsRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(mContext, 10)));
                tipsRecycler.setAdapter(adapter);
            }
            adapter.setDataList(item.orderListExtraTips);
        }

        // clientTradeType 14 rows with agencyFeeText get the #FFF7EF background; every other row
        // is reset to white.
        if (item.clientTradeType == 14
                && !TextUtils.isEmpty(item.agencyFeeText)) {
            mRootLayout.setBackgroundColor(Color.parseColor("#FFF7EF"));
        } else {
            mRootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        showFee(v, item);
    }


    /**
     * 拼接各项费用文案作为合计费用展示，去掉末尾的分隔空格
     */
    private void showFee(View v, OrderListItem item) {
        // Joins the fee texts into one HTML line, each followed by a separator, and trims the
        // final separator. Shows the compensation line and its dialog icon when there is data.
        TextView totalView = ViewHolder.getView(v, R.id.tv_fee_total);
        String depositStr = "";

        if (!TextUtils.isEmpty(item.depositText)) {
            // Money inside depositText is coloured by findMoneyAndSetHtmlColor. The separator is
            // four &nbsp; entities, 24 characters in all.
            depositStr = findMoneyAndSetHtmlColor(item.depositText) + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        // The agency fee joins the line only for clientTradeType 14.
        if(item.clientTradeType == 14){
            if (!TextUtils.isEmpty(item.agencyFeeText)){
                depositStr = depositStr + item.agencyFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
        }

        // freightItem wins over freightText; only one of them is added.
        if(!StringUtil.isEmpty(item.freightItem)){
            depositStr = depositStr + item.freightItem + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }else {
            if (!StringUtil.isEmpty(item.freightText)) {
                // freightTextSpannal caches the coloured freight text on the item, and it is
                // reused once it holds non-empty text.
                item.freightTextSpannal = TextUtils.isEmpty(item.freightTextSpannal) ? findMoneyAndSetHtmlColor(item.freightText) : item.freightTextSpannal;
                depositStr = depositStr + item.freightTextSpannal + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
        }

        if (!TextUtils.isEmpty(item.shipperCommissionText)) {
            depositStr = depositStr + item.shipperCommissionText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        if (!TextUtils.isEmpty(item.cashbackText)) {
            depositStr = depositStr + item.cashbackText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        if (!TextUtils.isEmpty(item.techServiceFeeText)) {
            depositStr = depositStr + item.techServiceFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        TextView mCompenSationToDriver = ViewHolder.getView(v, R.id.tv_cancel_fee);
        // With no fee text at all, both the total and the compensation line are hidden, even when
        // shipperCompensationText is set.
        if (TextUtils.isEmpty(depositStr)) {
            mCompenSationToDriver.setVisibility(View.GONE);
            totalView.setVisibility(View.GONE);
            return;
        }

        totalView.setVisibility(View.VISIBLE);
        // Cuts the trailing 24-character separator. Example: A plus one separator is 25
        // characters, so tempIndex is 1 and A remains. If the string is exactly one separator,
        // tempIndex is 0 and nothing is cut.
        int tempIndex = depositStr.length() - 24;
        if (tempIndex > 0) {
            depositStr = depositStr.substring(0, tempIndex);
        }
        totalView.setText(Html.fromHtml(depositStr));

        if (!TextUtils.isEmpty(item.shipperCompensationText)) {
            mCompenSationToDriver.setVisibility(View.VISIBLE);
            mCompenSationToDriver.setText(Html.fromHtml(item.shipperCompensationText));
        } else {
            mCompenSationToDriver.setVisibility(View.GONE);
        }

        // A 10dp question-mark icon marks the compensation line as tappable, and the tap shows the
        // notice dialog. Without dialog data both the icon and the listener are cleared, which
        // resets recycled rows.
        if (item.shipperCompensationDialog != null) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_question_mark_pending);
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 10));
            mCompenSationToDriver.setCompoundDrawables(null, null, drawable, null);
            mCompenSationToDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    CommonUiOperation.showNoticeDialog(item.shipperCompensationDialog, mContext);
                }
            });
        } else {
            mCompenSationToDriver.setCompoundDrawables(null, null, null, null);
            mCompenSationToDriver.setOnClickListener(null);
        }
    }

    /**
     * Builds a 6dp rounded rectangle, filled and stroked 1px in the given colour, or #ff7000 when
     * the colour is empty. An unparsable colour throws from Color.parseColor.
     */
    private void setBtnColor(TextView tv, String btnBgColor) {
        GradientDrawable drawable = new GradientDrawable();//实例化一个shape
        drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 6));//设置圆角
        drawable.setStroke(1, Color.parseColor(!TextUtils.isEmpty(btnBgColor) ? btnBgColor : "#ff7000"));
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(btnBgColor) ? "#ff7000" : btnBgColor));
        tv.setBackground(drawable);
    }

    private void bindPayBackBtn(TextView tv_payback, final int position, final OrderListItem item) {
        // The button is hidden unless both payBackBtn and its buttonData exist.
        if (item.payBackBtn == null || item.payBackBtn.buttonData == null) {
            tv_payback.setVisibility(View.GONE);
            return;
        } else {
            tv_payback.setVisibility(View.VISIBLE);
        }
        final OrderListButtonData payBackBtnInfo = item.payBackBtn.buttonData;
        if (payBackBtnInfo != null) {
            if (!TextUtils.isEmpty(payBackBtnInfo.getText())) {
                tv_payback.setText(RichTextUtil.rich(payBackBtnInfo.getText()));
            } else {
                // Fallback label when the server text is empty; the wording depends on isYMMApp.
                if (AppClientUtil.isYMMApp()) {
                    tv_payback.setText("退还订金");
                } else {
                    tv_payback.setText("退订金");
                }
            }
            // Type 5 renders grey on the frozen background and only shows the toast text on tap.
            if (payBackBtnInfo.getType() == 5) {
                tv_payback.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tv_payback.setBackgroundResource(R.drawable.orderlist_frozen);
                tv_payback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderPluginToastUtil.showToast(mContext, payBackBtnInfo.toastText, Toast.LENGTH_SHORT);
                    }
                });
            } else {
                tv_payback.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
                tv_payback.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                tv_payback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        //---------------------------------统计退还订金 UT 点击 埋点 start-------------------------------------------------//
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId(item.payBackBtn.buttonElementId)
                                .tap()
                                .param("order_id", item.orderId)
                                .param("source_id", openSource)
                                .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", item.payBackBtn.buttonElementId))
                                .param("order_status", item.orderStatus)
                                .param("invoice_type", item.invoiceType)
                                .param("business_line", item.businessLine)
                                .enqueue();
                        //---------------------------------统计退还订金 UT 点击 埋点 end-------------------------------------------------//
                        if (item.payBackBtn.buttonData.getType() == 2) {
                            //弹框
                            excuteDialogAction(tv_payback, item.payBackBtn, item, position);
                        } else {
                            //跳转
                            if (!LifecycleUtils.isActive(getContext())) {
                                // No jump happens once the context's lifecycle is no longer
                                // active.
                                return;
                            }
                            // jumpLogicX gets the first try at the action; when it returns true it
                            // has handled the tap and nothing else runs.
                            if (jumpLogicX(payBackBtnInfo.getAction(), null)) {
                                return;
                            }
                            // Adds the click refer SPM for this page, region and element before
                            // the scheme jump.
                            String url = ConfigUtil.addClickReferSPM(payBackBtnInfo.getAction(), getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), item.payBackBtn.buttonElementId);

                            jumpSchemeUrl(url, item);
                        }
                    }
                });
            }
        }
    }

    private void bindChangeFreightBtn(TextView tv_change_freight, final int position, final OrderListItem item) {
        // Hidden without modifyFreightButton. Type 5 is frozen with a toast, type 2 wraps the data
        // in a ButtonInfo for the dialog action, and other types log and jump to the action.
        if (item.modifyFreightButton == null) {
            tv_change_freight.setVisibility(View.GONE);
            return;
        }
        tv_change_freight.setVisibility(View.VISIBLE);
        if (item.modifyFreightButton.getType() == 5) {
            // Re-setting the current text as a plain string drops spans left by an earlier
            // rich-text bind.
            tv_change_freight.setText(tv_change_freight.getText().toString());
            tv_change_freight.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_change_freight.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_change_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderPluginToastUtil.showToast(mContext, item.modifyFreightButton.toastText, Toast.LENGTH_SHORT);
                }
            });
        } else {
            tv_change_freight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.modifyFreightButton.getText())) {
                tv_change_freight.setText(RichTextUtil.rich(item.modifyFreightButton.getText()));
            } else if (tv_change_freight.getText() != null) {
                tv_change_freight.setText(tv_change_freight.getText().toString());
            }
            // A server background colour goes through setBtnColor; without one the row uses the
            // shared stroke style.
            if (!StringUtil.isEmpty(item.modifyFreightButton.getBackgroundColor())) {
                setBtnColor(tv_change_freight, item.modifyFreightButton.getBackgroundColor());
            } else {
                tv_change_freight.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }

            tv_change_freight.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());

            tv_change_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // The type is read at tap time from the item, so it reflects the data bound
                    // last.
                    if ((item.modifyFreightButton.getType() == 2)) {
                        ButtonInfo buttonInfo = new ButtonInfo();
                        buttonInfo.buttonData = item.modifyFreightButton;
                        excuteDialogAction(tv_change_freight, buttonInfo, item, position);
                    } else {
                        //---------------------------------统计修改运价 UT 点击 埋点 start-------------------------------------------------//
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("modifyFreight")
                                .param("source_id", openSource)
                                .tap()
                                .param("order_id", item.orderId)
                                .enqueue();
                        //---------------------------------统计修改运价 UT 点击 埋点 end-------------------------------------------------//
                        if (!LifecycleUtils.isActive(getContext())) {
                            // Skips the jump when the context is no longer active.
                            return;
                        }
                        jumpSchemeUrl(item.modifyFreightButton.getAction(), item);
                    }
                }
            });
        }
    }

    private void bindPayFreightBtn(TextView tv_view, final int position, final OrderListItem item) {
        // Three styles by type: 5 is frozen with a long toast, 2 shows the local dialog from
        // getDialogData, and other types log and jump to the action.
        if (item.newPayFreightButton == null) {
            tv_view.setVisibility(View.GONE);
            return;
        }
        tv_view.setVisibility(View.VISIBLE);
        if (item.newPayFreightButton.getType() == 5) {
            tv_view.setText(tv_view.getText().toString());
            tv_view.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_view.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderPluginToastUtil.showToast(mContext, item.newPayFreightButton.toastText, Toast.LENGTH_LONG);
                }
            });
        } else if (item.newPayFreightButton.getType() == 2) {
            // Text falls back to the current label, stripped to plain text, when the server sends
            // none.
            if (!TextUtils.isEmpty(item.newPayFreightButton.getText())) {
                tv_view.setText(RichTextUtil.rich(item.newPayFreightButton.getText()));
            } else if (tv_view.getText() != null) {
                tv_view.setText(tv_view.getText().toString());
            }
            if (!StringUtil.isEmpty(item.newPayFreightButton.getBackgroundColor())) {
                setBtnColor(tv_view, item.newPayFreightButton.getBackgroundColor());
            } else {
                tv_view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }

            tv_view.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());

            tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // A null dialog data makes showDialog return without showing anything.
                    showDialog(item.newPayFreightButton.getDialogData());
                }
            });
        } else {
            if (!TextUtils.isEmpty(item.newPayFreightButton.getText())) {
                tv_view.setText(RichTextUtil.rich(item.newPayFreightButton.getText()));
            } else if (tv_view.getText() != null) {
                tv_view.setText(tv_view.getText().toString());
            }
            if (!StringUtil.isEmpty(item.newPayFreightButton.getBackgroundColor())) {
                setBtnColor(tv_view, item.newPayFreightButton.getBackgroundColor());
            } else {
                tv_view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }
            tv_view.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    //---------------------------------统计支付运费 UT 点击 埋点 start-------------------------------------------------//
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("pay_freight")
                            .tap()
                            .param("order_id", item.orderId)
                            .param("source_id", openSource)
                            .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "pay_freight"))
                            .param("order_status", item.orderStatus)
                            .param("invoice_type", item.invoiceType)
                            .param("business_line", item.businessLine)
                            .enqueue();
                    //---------------------------------统计支付运费 UT 点击 埋点 end-------------------------------------------------//
                    if (!LifecycleUtils.isActive(getContext())) {
                        return;
                    }
                    jumpSchemeUrl(item.newPayFreightButton.getAction(), item);
                }
            });
        }
    }

    private void showDialog(ExpandDlgData dialogData) {
        if (dialogData == null) {
            return;
        }
        // The dialog is cancelable unless getCancelable returns 1; then both back and outside taps
        // are blocked.
        final boolean cancelable = dialogData.getCancelable() != 1;

        // buttons[0] labels the negative button and buttons[1] the positive one. Missing entries,
        // null buttons and null texts all become empty labels.
        List<ExpandButtonData> buttons = dialogData.getButtons();
        String tempNegativeTxt = "";
        String tempPositiveTxt = "";
        if (buttons != null) {
            if (buttons.size() > 0) {
                ExpandButtonData negButton = buttons.get(0);
                if (negButton != null) {
                    tempNegativeTxt = negButton.getText();
                }
            }
            if (buttons.size() > 1) {
                ExpandButtonData posButton = buttons.get(1);
                if (posButton != null) {
                    tempPositiveTxt = posButton.getText();
                }
            }
        }
        final String finalNegativeTxt = CommonUiOperation.changeNullStringToEmpty(tempNegativeTxt);
        final String finalPositiveTxt = CommonUiOperation.changeNullStringToEmpty(tempPositiveTxt);
        MBCommonDialogHelper.info()
                .setTitle(CommonUiOperation.changeNullStringToEmpty(dialogData.getTitle()))
                .setContent(CommonUiOperation.changeNullStringToEmpty(dialogData.getMessage()))
                .setMaxLines(10)
                .setCancelable(cancelable)
                .setCancelableOnTouchOutside(cancelable)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return finalNegativeTxt;
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return finalPositiveTxt;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The positive button only dismisses; the negative button keeps the dialog
                        // library's default behaviour.
                        dialog.dismiss();
                    }
                })
                .build(mContext)
                .show();
    }

    private void executeBtnActionByType(TextView tvButton, ButtonInfo buttonInfo, OrderListItem data, int position) {
        // Asks the presenter whether to create a to-do task for the order; nothing happens without
        // a presenter.
        if (mFreightOperator != null) {
            mFreightOperator.checkIfCreateToDoTask(String.valueOf(data.orderId), new ResultCallBack<StockCheckingResponse>() {
                @Override
                public void onBizSuccess(StockCheckingResponse response) {
                    // A null reply is ignored. Any other reply refreshes that order before its
                    // type is checked.
                    if (response == null) {
                        return;
                    } else {
                        // 刷新订单列表
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(data.orderId));
                    }
                    // Type 2 with dialog data opens the untitled dialog flow for this button.
                    if (response.type == 2 && response.dialogData != null) {
                        executeDialogActionWithoutTitle(tvButton, buttonInfo, response.dialogData, data, position);
                    }
                }
            });
        }
    }

    private void bindImageList(View convertView, OrderListItem data) {
        final LinearLayout ll_image_group = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_group);
        LinearLayout ll_image_list = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_list);

        // Shows a row of circular 25dp thumbnails with a 4dp left margin, one per path in
        // orderHandleImages, each resolved through ConfigUtil.getFileServerUrl.
        boolean showImageList = data.orderHandleImages != null && (data.orderHandleImages.size() > 0);

        ll_image_group.setVisibility(showImageList ? View.VISIBLE : View.GONE);
        if (showImageList) {
            // Old thumbnails are removed first because the row is reused.
            ll_image_list.removeAllViews();

            for (int i = 0; i < data.orderHandleImages.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 25), DisplayUtils.dip2px(mContext, 25));
                params.setMargins(DisplayUtils.dip2px(mContext, 4), 0, 0, 0);
                imageView.setLayoutParams(params);

                ImageLoader.with(getContext())
                        .load(ConfigUtil.getFileServerUrl(data.orderHandleImages.get(i)))
                        .circle()
                        .into(imageView);
                ll_image_list.addView(imageView);
            }
        }

        // showImageList is captured at bind time. A tap on an empty group does nothing; otherwise
        // it logs and opens the upload-picture page.
        ll_image_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showImageList) {
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("vehicle_picture")
                            .param("order_id", data.orderId)
                            .tap()
                            .enqueue();
                    // The page route carries the cargo id, waybill id and order id as query
                    // parameters.
                    String url = "ymm://flutter.dynamic/dynamic-page?page=uploadPicPage&biz=trade&cargoId="
                            + data.getCargoId()
                            + "&waybillId=" + data.waybillId + "&orderId=" + data.orderId;
                    jumpSchemeUrl(url, data);
                }
            }
        });
    }

    private void bindLoadingBtn(TextView tv_view, final int position, final OrderListItem item) {
        if (item.loadingButton == null) {
            tv_view.setVisibility(View.GONE);
            return;
        }
        tv_view.setVisibility(View.VISIBLE);
        // Type 5 is frozen with a toast; other types show rich text on a primary or
        // server-coloured background with white text.
        if (item.loadingButton.getType() == 5) {
            tv_view.setText(tv_view.getText().toString());
            tv_view.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_view.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderPluginToastUtil.showToast(mContext, item.loadingButton.toastText, Toast.LENGTH_SHORT);
                }
            });
        } else {
            tv_view.setText(RichTextUtil.rich(item.loadingButton.getText()));
            if (!StringUtil.isEmpty(item.loadingButton.getBackgroundColor())) {
                setBtnColor(tv_view, item.loadingButton.getBackgroundColor());
            } else {
                tv_view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }
            // The loading tap log includes the row position as index.
            tv_view.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    //---------------------------------统计装货按钮 UT 点击 埋点 start-------------------------------------------------//
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("loading_pay")
                            .tap()
                            .param("order_id", item.orderId)
                            .param("index", position + "")
                            .param("order_status", item.orderStatus)
                            .param("invoice_type", item.invoiceType)
                            .param("business_line", item.businessLine)
                            .param("spm", SpmUtil.spm(getCurrentPageName(), "Contents", "loading_pay"))
                            .enqueue();
                    //---------------------------------统计装货按钮 UT 点击 埋点 end-------------------------------------------------//
                    if (!LifecycleUtils.isActive(getContext())) {
                        return;
                    }
                    // The confirm-loading operation runs through NativeOperationManager against
                    // mActivity.
                    ConfirmLoadingOperation.DataBean dataBean = new ConfirmLoadingOperation.DataBean(item);
                    new NativeOperationManager(new ConfirmLoadingOperation(mActivity, dataBean));
                }
            });
        }
    }

    private void bindDeliveredBtn(TextView tvDelivered, int position, OrderListItem item) {

        if (item.arriveButton == null) {
            tvDelivered.setVisibility(View.GONE);
        } else {
            tvDelivered.setVisibility(View.VISIBLE);
            if (item.arriveButton.getType() == 5) {
                tvDelivered.setText(tvDelivered.getText().toString());
                tvDelivered.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tvDelivered.setBackgroundResource(R.drawable.orderlist_frozen);
                tvDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderPluginToastUtil.showToast(mContext, item.arriveButton.toastText, Toast.LENGTH_SHORT);
                    }
                });
            } else {
                // The button icon is drawn before the text is set; the text is then set again as a
                // plain string, which drops its spans.
                showButtonIcon(item.arriveButton.getButtonIcon(), tvDelivered, 12f, 16f);
                tvDelivered.setText(RichTextUtil.rich(item.arriveButton.getText()));
                if (!StringUtil.isEmpty(item.arriveButton.getBackgroundColor())) {
                    setBtnColor(tvDelivered, item.arriveButton.getBackgroundColor());
                } else {
                    tvDelivered.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                }
                if (tvDelivered.getText() != null) {
                    tvDelivered.setText(tvDelivered.getText().toString());
                }
                tvDelivered.setTextColor(getContext().getResources().getColor(R.color.white));

                tvDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!CustomFastClickUtil.isCanClick()) return;
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("arrived")
                                .tap()
                                .param("order_id", item.orderId)
                                .param("cargo_id", item.getCargoId())
                                .param("source_id", openSource)
                                .param("order_status", item.orderStatus)
                                .param("invoice_type", item.invoiceType)
                                .param("business_line", item.businessLine)
                                .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "arrived", ""), "arrived"))
                                .enqueue();
                        // The single-argument variant logs the red-package tap on the three tab
                        // pages only.
                        confirmRedPackageFromStat(item.arriveButton.getButtonIcon());

                        // clientTradeType 3 also logs the LCL arrive-button event.
                        if (item.clientTradeType == 3) {
                            YmmLogger.commonLog()
                                    .page(getCurrentPageName())
                                    .elementId("lcl_orderlist_arrive_btn")
                                    .param("order_id", item.orderId)
                                    .param("shipper_id", item.shipperUserId)
                                    .param("order_source", item.clientTradeType)
                                    .param("order_list", "1")
                                    .param("source_id", openSource)
                                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                                    .tap()
                                    .enqueue();

                        }

                        // The arrival flow starts only while the context is active.
                        if (LifecycleUtils.isActive(getContext()))
                            confirmArrive(item, position);
                    }
                });
            }
        }
    }

    /**
     * 支付费用按钮
     */
    private void bindExtraFreightBtn(TextView tvExtendFreight, int listPosition, OrderListItem item) {
        // Shown with a fixed label in primary style only while showExtraCosts is true; otherwise
        // hidden.
        if (item.showExtraCosts) {
            tvExtendFreight.setVisibility(View.VISIBLE);
            tvExtendFreight.setText("支付费用");
            tvExtendFreight.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            tvExtendFreight.setTextColor(getContext().getResources().getColor(R.color.white));
            tvExtendFreight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CustomFastClickUtil.isCanClick()) return;
                }
            });
        } else {
            tvExtendFreight.setVisibility(View.GONE);
        }
    }

    /**
     * 确认到达，弹窗或者直接操作
     */
    private void confirmArrive(OrderListItem item, final int position) {
        // Arrival actions are tried in order: scheme jump, server dialog, agreement dialog through
        // btDialogData, then a direct operation for type 3. An arriveButton that matches none of
        // these does nothing.
        if (item.arriveButton != null) {
            if (isScheme(item.arriveButton)) {
                jumpSchemeUrl(item.arriveButton.getAction(), item);
            } else if (isShowDialog(item.arriveButton)) {
                CommandEnsureDialog dialog;
                // A single-button dialog gets an empty second label.
                if (item.arriveButton.getDialogData().getButtons().size() == 1) {
                    dialog = new CommandEnsureDialog(getContext(), item.arriveButton.getDialogData().getTitle(), item.arriveButton.getDialogData().getMessage(),
                            item.arriveButton.getDialogData().getButtons().get(0).getText(), "",
                            item.arriveButton.getDialogData().getCheckBoxMessage(), item.arriveButton.getDialogData().getCheckBoxChecked(),
                            item.arriveButton.getDialogData().isShowClose());
                } else {
                    dialog = new CommandEnsureDialog(getContext(), item.arriveButton.getDialogData().getTitle(), item.arriveButton.getDialogData().getMessage(),
                            item.arriveButton.getDialogData().getButtons().get(0).getText(), item.arriveButton.getDialogData().getButtons().get(1).getText(),
                            item.arriveButton.getDialogData().getCheckBoxMessage(), item.arriveButton.getDialogData().getCheckBoxChecked(),
                            item.arriveButton.getDialogData().isShowClose());
                }


                // Ensure maps to buttons[1] and cancel to buttons[0]. Each logs its button type
                // and popupCode before acting through operateDialogButton.
                dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
                    @Override
                    public void onEnsureClick() {
                        if (item.arriveButton.getDialogData() != null && item.arriveButton.getDialogData().getButtons().get(1) != null) {
                            DialogEventTrackUtils.dialogButtonClickEventUpload(item.arriveButton.getDialogData().getButtons().get(1).type, item.arriveButton.getDialogData().popupCode);
                        }
                        if (item.clientTradeType == 3) {
                            YmmLogger.commonLog()
                                    .page(getCurrentPageName())
                                    .elementId("lcl_order_list_arirve_confirm_btn")
                                    .param("order_id", item.orderId)
                                    .param("shipper_id", item.shipperUserId)
                                    .param("order_source", item.clientTradeType)
                                    .param("order_list", "1")
                                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                                    .tap()
                                    .enqueue();

                        }
                        operateDialogButton(item, item.arriveButton.getDialogData().getButtons().get(1), position, "arriveButton");

                    }

                    @Override
                    public void onCancleClick() {
                        if (item.arriveButton.getDialogData() != null && item.arriveButton.getDialogData().getButtons().get(0) != null) {
                            DialogEventTrackUtils.dialogButtonClickEventUpload(item.arriveButton.getDialogData().getButtons().get(0).type, item.arriveButton.getDialogData().popupCode);
                        }
                        operateDialogButton(item, item.arriveButton.getDialogData().getButtons().get(0), position, "arriveButton");
                    }
                });
                dialog.show();
                if (item.arriveButton.getDialogData() != null) {
                    // The dialog PV is logged after show, when dialog data exists.
                    DialogEventTrackUtils.pv(item.arriveButton.getDialogData().popupCode);
                }
            } else if (null != item.arriveButton.btDialogData) {
                // btDialogData routes through the agreement dialog before the operation runs.
                checkArriveBtDialogThenAction(item, position);
            } else if (isExeAction(item.arriveButton)) {
                makeArriveAction(position, item, 0, item.arriveButton.getBackOperation());
            }
        }
    }

    /**
     * Type 3 runs the arrival operation. A scheme button with a non-empty action jumps and reports
     * success to TrackMonitorUtil under btType.
     */
    private void operateDialogButton(OrderListItem item, ExpandButtonData expandButtonData, int position, String btType) {
        if (isExeAction(expandButtonData)) {
            Ymmlog.i(TAG, "makeArriveAction");
            makeArriveAction(position, item, 0, item.arriveButton.getBackOperation(), btType);
        } else if (isScheme(expandButtonData)) {
            // isScheme already needs a non-empty action, so a button that reaches this check has
            // one.
            if (!TextUtils.isEmpty(expandButtonData.getAction())) {
                Ymmlog.i(TAG, "jumpSchemeUrl");
                jumpSchemeUrl(expandButtonData.getAction(), item);
                // 对话框方式路由跳转成功上报
                TrackMonitorUtil.orderSuccessMonitor(mContext, btType);
            } else {
                // 对话框方式路由跳转失败上报
                TrackMonitorUtil.orderFailMonitor(mContext, btType, 201, "路由跳转失败，前置条件不符", "button 携带的Url为空");
            }
        }
        Ymmlog.i(TAG, "end operateDialogButton");
    }

    // 运单列表，确认到达成功URL弹框
    private void checkArriveBtDialogThenAction(OrderListItem item, int position) {
        // Shows the agreement dialog through OrderPushManager. Once the user answers, the arrival
        // runs with mydAuthResult 1 when the box was checked and 2 when it was not.
        if (null != item.arriveButton.btDialogData) {
            Ymmlog.i("ConsignorLog", "checkArriveBtDialogThenAction");
            OrderPushManager.getInstance().launchMydPushDialog(
                    getContext(), new MYDAuthAgreeInfo(item.arriveButton.btDialogData),
                    2,
                    2,
                    new MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback() {
                        @Override
                        public void onResult(boolean checked) {
                            Ymmlog.i("ConsignorLog", "onResult:" + checked);
                            makeArriveAction(
                                    position, item,
                                    checked ? 1 : 2,
                                    item.arriveButton.getBackOperation());
                        }
                    });
        }
    }

    /**
     * Short form with no button type.
     */
    private void makeArriveAction(int position, OrderListItem item, int mydAuthResult, Integer backOperation) {
        makeArriveAction(position, item, mydAuthResult, backOperation, null);
    }

    /**
     * Tells the base listener that tv_delivered was tapped, then runs ConfirmArriveOperation with
     * the page name and the auth result. Callers pass 0 when no agreement dialog was shown.
     */
    private void makeArriveAction(int position, OrderListItem item, int mydAuthResult, Integer backOperation, String btType) {
        notifyBtnClick(R.id.tv_delivered, position, item);

        ConfirmArriveOperation.DataBean dataBean = new ConfirmArriveOperation.DataBean(item,
                getCurrentPageName(), mydAuthResult);
        new NativeOperationManager(new ConfirmArriveOperation(mActivity, dataBean));
    }

    private void bindConfirmReceiptBtn(TextView tvConfirmReceipt, int position, OrderListItem item) {
        if (item.receiptButton == null) {
            tvConfirmReceipt.setVisibility(View.GONE);
        } else {
            tvConfirmReceipt.setVisibility(View.VISIBLE);
            // Type 5 is frozen with a toast; other types get white text on a primary or server
            // colour.
            if (item.receiptButton.getType() == 5) {
                tvConfirmReceipt.setText(tvConfirmReceipt.getText().toString());
                tvConfirmReceipt.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tvConfirmReceipt.setBackgroundResource(R.drawable.orderlist_frozen);
                tvConfirmReceipt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderPluginToastUtil.showToast(mContext, item.receiptButton.toastText, Toast.LENGTH_SHORT);
                    }
                });
            } else {
                tvConfirmReceipt.setTextColor(Color.parseColor("#FFFFFF"));
                if (!StringUtil.isEmpty(item.receiptButton.getBackgroundColor())) {
                    setBtnColor(tvConfirmReceipt, item.receiptButton.getBackgroundColor());
                } else {
                    tvConfirmReceipt.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                }
                if (TextUtils.isEmpty(item.receiptButton.getText())) {
                    if (tvConfirmReceipt.getText() != null) {
                        tvConfirmReceipt.setText(tvConfirmReceipt.getText().toString());
                    }
                } else {
                    tvConfirmReceipt.setText(RichTextUtil.rich(item.receiptButton.getText()));
                }

                tvConfirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!CustomFastClickUtil.isCanClick()) return;
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("confirmed_receipt")
                                .tap()
                                .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "confirmed_receipt"))
                                .param("source_id", openSource)
                                .param("order_status", item.orderStatus)
                                .param("invoice_type", item.invoiceType)
                                .param("business_line", item.businessLine)
                                .param("order_id", item.orderId)
                                .enqueue();
                        // Two tap events are logged for each receipt click, confirmed_receipt and
                        // receipt_pay, each with its own region in the SPM.
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("receipt_pay")
                                .tap()
                                .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "receipt_pay", ""), "receipt_pay"))
                                .param("source_id", openSource)
                                .param("order_status", item.orderStatus)
                                .param("invoice_type", item.invoiceType)
                                .param("business_line", item.businessLine)
                                .param("order_id", item.orderId)
                                .enqueue();
                        // The receipt flow starts only while the context is active.
                        if (LifecycleUtils.isActive(getContext()))
                            confirmReceipt(position, item);
                    }
                });
            }
        }
    }

    /**
     * 确认到货，弹窗或直接操作
     */
    private void confirmReceipt(final int position, final OrderListItem item) {
        // Same order as confirmArrive: scheme, dialog, agreement dialog, then direct action. A
        // null receiptButton skips all of these and goes straight to receiveReceipt.
        if (null != item.receiptButton) {
            if (isScheme(item.receiptButton)) {
                jumpSchemeUrl(item.receiptButton.getAction(), item);
            } else if (isShowDialog(item.receiptButton)) {
                CommandEnsureDialog dialog;
                // A single-button dialog gets an empty second label.
                if (item.receiptButton.getDialogData().getButtons().size() == 1) {
                    dialog = new CommandEnsureDialog(getContext(), item.receiptButton.getDialogData().getTitle(), item.receiptButton.getDialogData().getMessage(),
                            item.receiptButton.getDialogData().getButtons().get(0).getText(), "",
                            item.receiptButton.getDialogData().getCheckBoxMessage(), item.receiptButton.getDialogData().getCheckBoxChecked(),
                            item.receiptButton.getDialogData().isShowClose());
                } else {
                    dialog = new CommandEnsureDialog(getContext(), item.receiptButton.getDialogData().getTitle(), item.receiptButton.getDialogData().getMessage(),
                            item.receiptButton.getDialogData().getButtons().get(0).getText(), item.receiptButton.getDialogData().getButtons().get(1).getText(),
                            item.receiptButton.getDialogData().getCheckBoxMessage(), item.receiptButton.getDialogData().getCheckBoxChecked(),
                            item.receiptButton.getDialogData().isShowClose());
                }
                dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
                    @Override
                    public void onEnsureClick() {
                        // Ensure maps to buttons[1]. Type 3 confirms receipt with mydAuthResult 0;
                        // a scheme with an action jumps.
                        if (isExeAction(item.receiptButton.getDialogData().getButtons().get(1))) {
                            receiveReceipt(position, item, 0);
                        } else if (isScheme(item.receiptButton.getDialogData().getButtons().get(1)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(1).getAction())) {
                            jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(1).getAction(), item);
                        }
                    }

                    @Override
                    public void onCancleClick() {
                        // Cancel maps to buttons[0] under the same rules.
                        if (isExeAction(item.receiptButton.getDialogData().getButtons().get(0))) {
                            receiveReceipt(position, item, 0);
                        } else if (isScheme(item.receiptButton.getDialogData().getButtons().get(0)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(0).getAction())) {
                            jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(0).getAction(), item);
                        }
                    }
                });
                dialog.show();
            } else if (null != item.receiptButton.btDialogData) {
                checkReceiveBtDialogThenAction(position, item);
            } else if (isExeAction(item.receiptButton)) {
                receiveReceipt(position, item, 0);
            }
        } else {
            receiveReceipt(position, item, 0);
        }
    }

    // 运单列表，确认收货成功URL弹框
    public void checkReceiveBtDialogThenAction(int position, OrderListItem item) {
        if (null != item.receiptButton.btDialogData) {
            Ymmlog.i("ConsignorLog", "checkReceiveBtDialogThenAction");
            // The agreement dialog result becomes mydAuthResult 1 when checked and 2 when not, as
            // in the arrival flow.
            OrderPushManager.getInstance().launchMydPushDialog(getContext(),
                    new MYDAuthAgreeInfo(item.receiptButton.btDialogData),
                    2,
                    3,
                    new MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback() {
                        @Override
                        public void onResult(boolean checked) {
                            Ymmlog.i("ConsignorLog", "onResult:" + checked);
                            // 执行确认收货原有逻辑
                            receiveReceipt(position,
                                    item,
                                    checked ? 1 : 2);
                        }
                    });
        }
    }

    private void receiveReceipt(int position, OrderListItem item, int mydAuthResult) {
        // Nothing runs without the presenter, not even the click notification.
        if (null != mFreightOperator) {
            Ymmlog.i("ConsignorLog", "receiveReceipt");
            notifyBtnClick(R.id.tv_confirm_receipt, position, item);

            // The auth result goes into the operation's data as is.
            ReceiptReceivedOperation.DataBean dataBean = new ReceiptReceivedOperation.DataBean(item,
                    // 透传MYD授权结果到业务Data Class 根据自身情况是否使用此字段
                    mydAuthResult);
            new NativeOperationManager(new ReceiptReceivedOperation(mActivity, dataBean));
        }
    }

    /**
     * Types 0 and 1 with a non-empty action are scheme jumps; type 1 with an empty action gives
     * false. OrderListButtonData is passed in as well, so this serves both kinds of button data.
     */
    private static boolean isScheme(ExpandButtonData expandButtonData) {
        if (null == expandButtonData) return false;
        int type = expandButtonData.getType();
        return (type == 0 || type == 1) && !StringUtil.isEmpty(expandButtonData.getAction());
    }

    /**
     * Type 2 counts as a dialog only when dialog data is present.
     */
    private static boolean isShowDialog(ExpandButtonData expandButtonData) {
        if (null == expandButtonData) return false;
        return expandButtonData.getType() == 2
                && expandButtonData.getDialogData() != null;
    }

    /**
     * Type 3 means run the native action; no other field is checked.
     */
    private static boolean isExeAction(ExpandButtonData expandButtonData) {
        if (null == expandButtonData) return false;
        return expandButtonData.getType() == 3;
    }

    /**
     * The tap does nothing unless buttonData has type 2 with dialog data; both checks run at tap
     * time.
     */
    private void bindShipperStockCheckingButton(final TextView tvButton, final ButtonInfo buttonInfo, final OrderListItem listItem,
                                                final int listPosition) {
        tvButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (buttonInfo.buttonData == null) return;
                if (!CustomFastClickUtil.isCanClick()) return;
                OrderListButtonData data = buttonInfo.buttonData;
                if (data.getType() == 2 && data.getDialogData() != null) {
                    executeDialogActionWithoutTitle(tvButton, buttonInfo, data.getDialogData(), listItem,
                            listPosition);
                }
            }
        });
    }

    /**
     * True when getOrderTypeMYB is 0 and the merge button's type is 1; the callers then hide the
     * merge button.
     */
    private boolean isNormalOrderAndPendingConfirm(OrderListItem item) {
        return item != null && item.getOrderTypeMYB() == 0
                && item.mergeProtocolBtnInfo != null
                && item.mergeProtocolBtnInfo.getType() == 1;
    }

    /**
     * Same rule for the pay-freight info button.
     */
    private boolean isNormalOrderAndPendingConfirmForPayFreight(OrderListItem item) {
        return item != null && item.getOrderTypeMYB() == 0
                && item.listPayFreightInfo != null
                && item.listPayFreightInfo.getType() == 1;
    }

    /**
     * Types other than 1 get the filled primary style with white text; type 1 gets no background
     * and the primary text colour. The tap is handled by onClick through the position tag.
     */
    private void bindProtocolMergeBtn(TextView btn, final int position, final OrderListItem item) {
        MergeProtocolBtnInfo mergeProtocolBtnInfo = item.mergeProtocolBtnInfo;
        if (mergeProtocolBtnInfo != null && mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(mergeProtocolBtnInfo.getButtonDesc());
            if (mergeProtocolBtnInfo.getType() != 1) {
                btn.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                btn.setBackground(null);
                btn.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            }
            btn.setTag(position);
            btn.setOnClickListener(this);
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Styled and tagged the same way as the merge button; onClick forwards its tap to
     * notifyBtnClick.
     */
    private void bindPayFreightInfo(TextView btn, final int position, final OrderListItem item) {
        MergeProtocolBtnInfo listPayFreightInfo = item.listPayFreightInfo;
        if (listPayFreightInfo != null && listPayFreightInfo.isShow() && !isNormalOrderAndPendingConfirmForPayFreight(item)) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(listPayFreightInfo.getButtonDesc());
            if (listPayFreightInfo.getType() != 1) {
                btn.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                btn.setBackground(null);
                btn.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            }
            btn.setTag(position);
            btn.setOnClickListener(this);
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag is the list position set by the binders that register this adapter as listener.
        int position = (int) v.getTag();
        // A position with no item is ignored, so a stale tag after a data change does nothing.
        if (getItem(position) == null) return;
        if (id == R.id.tv_protocol_merge) {
            notifyBtnClick(R.id.tv_protocol_merge, position, getItem(position));
        } else if (id == R.id.tv_pay_freight_info) {
            notifyBtnClick(R.id.tv_pay_freight_info, position, getItem(position));
        } else if (id == R.id.tv_view_receipt) {
            // Only view-receipt has a fast-click guard here.
            if (!FastClickUtil.isCanClick()) {
                return;
            }
            viewReceipt(position);
        }
    }

    private void processButtonState(final ButtonInfo buttonInfo, final TextView btn, final int position, final OrderListItem item) {
        OrderListButtonData buttonData = buttonInfo.buttonData;
        if (buttonData == null) {
            btn.setVisibility(View.GONE);
            return;
        }
        btn.setVisibility(View.VISIBLE);
        btn.setText(RichTextUtil.rich(buttonData.getText()));
        // Type 5 gets the frozen background at bind time and a toast at tap time.
        if (buttonData.getType() == 5) {
            btn.setBackgroundResource(R.drawable.orderlist_frozen);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                if (buttonData.getType() == 5) {
                    OrderPluginToastUtil.showToast(getContext(), buttonData.toastText, Toast.LENGTH_SHORT);
                    return;
                }
                // Type 2 opens the dialog action. Other types notify the base listener and then
                // run operatorButtonAction.
                if (buttonData.getType() == 2) {
                    //选择弹框
                    excuteDialogAction(btn, buttonInfo, item, position);
                } else {
                    notifyBtnClick(btn.getId(), position, item);
                    operatorButtonAction(buttonData, btn, item);
                }
            }
        });
    }

    private void operatorButtonAction(OrderListButtonData buttonData, View btn, OrderListItem item) {
        if (isScheme(buttonData)) {
            // Scheme buttons jump to their action.
            jumpSchemeUrl(buttonData.action, item);
        } else {
            // Non-scheme data is converted to ButtonData and run by RemoteActionHelper with
            // request code 274 and an empty listener. The cast requires the context to be an
            // Activity.
            RemoteActionHelper.exeBtnAction((Activity) getContext(), ResponseUtils.changeExpandButtonDataToButtonData(buttonData), new ExeActionListener() {
                @Override
                public void exeAction(ButtonData buttonData) {
                }
            }, 274);
        }
    }

    private void viewReceipt(int position) {
        reportClickReceipt(getItem(position).orderId);
        // Fills the order id into a static receipt page path, then expands it to a full static URL
        // and adds the page's PV SPM.
        String url = String.format("/dealWaybill/index.html?orderId=%s#!/receipt", getItem(position).orderId);
        url = ApiManager.getImpl(IEnvironmentService.class).getFullStaticUrl(url);
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Intent intent = Router.route(getContext(), UriFactory.web(url, ""));
        if (intent == null) {
            return;
        }
        ReferUtil.referPVSpm(intent, getCurrentPageName());
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Takes effect on the next bind, because buildContactsInfo reads the flag there.
     */
    public void setShowIm(boolean showIm) {
        this.isShowIm = showIm;
    }

    private void reportClickReceipt(long orderId) {
        YmmLogger.commonLog()
                .page(getCurrentPageName())
                .tap()
                .elementId("view_receipt")
                .param("order_id", orderId)
                .param("source_id", openSource)
                .enqueue();
    }

    public void confirmRedPackageFromStat(String consignorHongBaoToken) {
        if (TextUtils.isEmpty(consignorHongBaoToken)) {
            return;
        }
        // Logs only on tab_total, tab_intransit or tab_confirm; an empty token or any other page
        // logs nothing.
        if ("tab_total".equals(getCurrentPageName())) {
            YmmLogger.commonLog()
                    .page("tab_total")
                    .elementId("h_arrived_click")
                    .tap()
                    .enqueue();
        } else if ("tab_intransit".equals(getCurrentPageName())) {
            YmmLogger.commonLog()
                    .page("tab_intransit")
                    .elementId("h_arrived_click")
                    .tap()
                    .enqueue();
        } else if ("tab_confirm".equals(getCurrentPageName())) {
            YmmLogger.commonLog()
                    .page("tab_confirm")
                    .elementId("h_arrived_click")
                    .tap()
                    .enqueue();
        }
    }

    public void confirmRedPackageFromStat(String consignorHongBaoToken, int position) {
        if (TextUtils.isEmpty(consignorHongBaoToken)) {
            return;
        }
        // A position that already logged returns here; the first non-empty token stored for a
        // position blocks later calls for it.
        if (mStatSparseArray.get(position) != null) {
            return;
        }
        mStatSparseArray.put(position, consignorHongBaoToken);
        if ("tab_total".equals(getCurrentPageName())) {
            YmmLogger.commonLog()
                    .page("tab_total")
                    .elementId("h_arrived_view")
                    .view()
                    .enqueue();
        } else if ("tab_intransit".equals(getCurrentPageName())) {
            YmmLogger.commonLog()
                    .page("tab_intransit")
                    .elementId("h_arrived_view")
                    .view()
                    .enqueue();
        } else if ("tab_confirm".equals(getCurrentPageName())) {
            YmmLogger.commonLog()
                    .page("tab_confirm")
                    .elementId("h_arrived_view")
                    .view()
                    .enqueue();
        }
    }

    private void setMainInfoStatus(View convertView, OrderListItem item) {
        if (isRegionItem(item)) {
            // Region rows swap the main info block and divider for the region block; other rows
            // get the reverse, so a recycled row ends up with one of the two.
            ViewHolder.<View>getView(convertView, R.id.ll_order_item_main_info).setVisibility(View.GONE);
            ViewHolder.<View>getView(convertView, R.id.view_divide_user_info).setVisibility(View.GONE);
            ViewHolder.<View>getView(convertView, R.id.include_region_main_info).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.<View>getView(convertView, R.id.ll_order_item_main_info).setVisibility(View.VISIBLE);
            ViewHolder.<View>getView(convertView, R.id.view_divide_user_info).setVisibility(View.VISIBLE);
            ViewHolder.<View>getView(convertView, R.id.include_region_main_info).setVisibility(View.GONE);
        }
    }

    private void setRegionMainInfo(View convertView, OrderListItem item) {
        // Binds region rows only: the status line, up to two logos, the region time line and the
        // operation row.
        if (!isRegionItem(item)) {
            return;
        }
        TextView mDriverLocInfo = ViewHolder.getView(convertView, R.id.tv_region_driver_loc_info);
        if (!TextUtils.isEmpty(item.orderStatusText)) {
            mDriverLocInfo.setText(item.orderStatusText);
            mDriverLocInfo.setVisibility(View.VISIBLE);
        } else {
            mDriverLocInfo.setVisibility(View.GONE);
        }

        LinearLayout mUserLogos = ViewHolder.getView(convertView, R.id.ll_region_user_logos);
        List<String> logos = getRegionLogos(item);
        if (!logos.isEmpty()) {
            mUserLogos.removeAllViews();
            for (int i = 0; i < logos.size(); i++) {
                // Logos past the second are dropped. With risk, icon and insurance logos, the
                // first two added by getRegionLogos are shown.
                if (i >= 2) {
                    break;
                }
                mUserLogos.addView(createRegionLogo(logos.get(i)));
            }
            mUserLogos.setVisibility(View.VISIBLE);
        } else {
            mUserLogos.setVisibility(View.GONE);
        }
        // The region time line uses the same 75dp placeholder and shared drawable helper as the
        // standard one.
        TimeLineContainer timeLine = ViewHolder.getView(convertView, R.id.include_region_time_line);
        timeLine.setPlaceHolderWidth(ScreenUtils.dp2px(timeLine.getContext(), 75.0F));
        timeLine.setClientTradeType(item.clientTradeType);
        timeLine.setHelper(mTimeLineDrawableHelper);
        timeLine.setLoadInfoList(item.getTotalLoadInfoList()).start();

        // The divider shows only when bindRegionOperation reports at least one visible operation.
        boolean hasOperation = bindRegionOperation(convertView, item);
        ViewHolder.<View>getView(convertView, R.id.region_divide_line).setVisibility(hasOperation ? View.VISIBLE : View.GONE);
        // The region is Contents on tab_confirm and Order_list elsewhere.
        exposureTrack("exposure_order_list_mbyc", "tab_confirm".equals(getCurrentPageName()) ? "Contents" : "Order_list", item);
    }

    private boolean bindRegionOperation(View convertView, OrderListItem item) {
        View mNewTrajectory = ViewHolder.getView(convertView, R.id.rl_region_new_trajectory);
        View mOldTrajectory = ViewHolder.getView(convertView, R.id.ll_region_navigator);
        // The one-element array holds the flag; bindRegionOperation returns it.
        final boolean[] hasOperation = {true};
        // With driverTraceViewModel the new trajectory row is shown and the result stays true.
        // Without it, the old navigator shows share and view-detail entries, and the result is
        // true only when at least one of them is visible.
        if (item.driverTraceViewModel != null) {
            mNewTrajectory.setVisibility(View.VISIBLE);
            mOldTrajectory.setVisibility(View.GONE);
            TextView mTrajectoryContent = ViewHolder.getView(convertView, R.id.tv_region_trajectory_content);
            LinearLayout mTrajectory = ViewHolder.getView(convertView, R.id.ll_region_trajectory);
            TextView mTrajectoryButton = ViewHolder.getView(convertView, R.id.tv_region_trajectory_button);
            if (item.driverTraceViewModel.driverTraceDesc != null) {
                mTrajectoryContent.setText(item.driverTraceViewModel.driverTraceDesc);
                mTrajectoryContent.setVisibility(View.VISIBLE);
            } else {
                mTrajectoryContent.setVisibility(View.GONE);
            }

            if (item.driverTraceViewModel.viewTraceButtonText != null) {
                mTrajectoryButton.setText(item.driverTraceViewModel.viewTraceButtonText);
                mTrajectory.setVisibility(View.VISIBLE);
                mTrajectory.setOnClickListener(v -> {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    goToOrderDetail(item);
                });
            } else {
                mTrajectory.setVisibility(View.GONE);
            }
        } else {
            // The flag starts false here and is set true by each entry that becomes visible.
            hasOperation[0] = false;
            mNewTrajectory.setVisibility(View.GONE);
            mOldTrajectory.setVisibility(View.VISIBLE);
            View mShareDivide = ViewHolder.getView(convertView, R.id.line_share);
            LinearLayout mShare = ViewHolder.getView(convertView, R.id.ll_region_share);
            // The share entry logs its tap with a region chosen by page, then shares with the
            // item's info.
            if (item.shareOrderInfo != null) {
                mShare.setVisibility(View.VISIBLE);
                mShareDivide.setVisibility(View.VISIBLE);
                hasOperation[0] = true;
                TextView mShareText = ViewHolder.getView(convertView, R.id.tv_region_share);
                mShareText.setText(item.shareText);
                mShare.setOnClickListener(v -> {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    tapTrack("click_share_mbyc", "tab_confirm".equals(getCurrentPageName()) ? "Contents" : "Button_area", item);
                    shareOrder(item.shareOrderInfo, item);
                });
            } else {
                mShare.setVisibility(View.GONE);
                mShareDivide.setVisibility(View.GONE);
            }

            View mOrderDetailLayout = ViewHolder.getView(convertView, R.id.rl_region_order_detail);
            TextView mOrderDetailText = ViewHolder.getView(convertView, R.id.tv_region_order_detail);
            View mTraDivide = ViewHolder.getView(convertView, R.id.line_trajectory);
            // The view-detail entry also shows the bubble text when present.
            if (!TextUtils.isEmpty(item.traceText)) {
                hasOperation[0] = true;
                mOrderDetailLayout.setVisibility(View.VISIBLE);
                mTraDivide.setVisibility(View.VISIBLE);
                mOrderDetailText.setText(item.traceText);
                ViewHolder.<View>getView(convertView, R.id.rl_region_order_detail).setOnClickListener(v -> {
                    tapTrack("click_view_detail_mbyc", "Button_area", item);
                    goToOrderDetail(item);
                });

                TextView mTraceTip = ViewHolder.getView(convertView, R.id.tv_look_trace_tip);
                //展示气泡文字
                if (!TextUtils.isEmpty(item.shipperTraceBubbleText)) {
                    mTraceTip.setVisibility(View.VISIBLE);
                    mTraceTip.setText(item.shipperTraceBubbleText);
                } else {
                    mTraceTip.setVisibility(View.GONE);
                }
            } else {
                mOrderDetailLayout.setVisibility(View.GONE);
                mTraDivide.setVisibility(View.GONE);
            }
        }
        return hasOperation[0];
    }

    private List<String> getRegionLogos(OrderListItem item) {
        List<String> logos = new ArrayList<>();
        // The risk logo comes first, then the other non-empty logos in fixed order.
        // setRegionMainInfo shows only the first two.
        if (item.ifVentured()) {
            logos.add(item.getRiskLogoUrl()); // 风险标签
        }
        addDataToList(
                logos,
                item.iconLogoUrl,
                item.optimalTruckLogo,
                item.optimalSecurityLogo,
                item.anotherIconLogoUrl,
                item.shortDistanceLogo,
                item.insuranceLogo,
                item.overdueLogoUrl,
                item.freezeOrderLogo,
                item.shareTruckLogo,
                item.blueBridgeLogo,
                item.penalSumOrderLogo,
                item.mbSpecialCarLogo,
                item.auctionBargainLogo,
                item.ltlBusLogo,
                item.logo,
                item.ltlLineExceptionLogo,
                item.ltlBusInsuranceIcon,
                item.distributionOrderLogo,
                item.newHighQualityOrderLogo,
                item.orderModifiedLogo,
                item.cargoDamageInsuranceLogo,
                item.operatorTruckBookLogo);
        return logos;
    }

    private ImageView createRegionLogo(final String url) {
        ImageView mImage = new ImageView(mContext);
        // Each region logo is 18dp high with content width and a 4dp right margin, center-cropped.
        LinearLayout.LayoutParams mImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(mContext, 18));
        mImageParams.setMargins(0, 0, DisplayUtils.dip2px(mContext, 4), 0);
        mImage.setLayoutParams(mImageParams);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(mContext).load(url).into(mImage);
        return mImage;
    }

    private void goToOrderDetail(OrderListItem item) {
        // The element id is driver_check_orderdetail on order_search_list and
        // shipper_check_orderdetail elsewhere. The same choice is made again for the click refer
        // SPM below.
        String clickElementId = PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail";
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(clickElementId)
                .tap()
                .param("order_id", item.orderId)
                .param("source_id", openSource)
                .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, clickElementId, "Contents"), clickElementId))
                .enqueue();
        // The clicked order id is recorded on the consignor fragment when the fragment is of that
        // type.
        if (getConsignorFrag() != null) {
            getConsignorFrag().setLastClickPosition(item.orderId);
        }
        Intent intent;
        // Without orderDetailUrl, a default order-view scheme URL built from the order id is
        // resolved with XRouter. Otherwise the server URL gets click SPM and traceFrom=orderlist
        // appended and goes through Router.
        if (StringUtil.isEmpty(item.orderDetailUrl)) {
            String url = "ymm://view/order?id=" + item.orderId + "&traceFrom=orderlist";
            intent = XRouter.resolve(mActivity, url).route();
        } else {
            String clickReferElementId = PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail";
            String orderDetailUrl = ConfigUtil.addClickReferSPM(item.getOrderDetailUrl(), PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME
                    , clickReferElementId, "Contents"), clickReferElementId);
            Uri newOrderDetailUrl = Uri.parse(orderDetailUrl).buildUpon().appendQueryParameter("traceFrom", "orderlist").build();
            intent = Router.route(mActivity, newOrderDetailUrl);
        }
        // A non-empty bubble text makes the presenter record a bubble click for this order.
        if (!TextUtils.isEmpty(item.shipperTraceBubbleText)) {
            mFreightOperator.updateOrderListTraceBubbleClick(item.orderId);
        }
        // The detail page is started for result with request code 274 through the plugin
        // controller from mFragment.
        ApiManager.getImpl(IPluginController.class).startActivityForResult(mFragment, intent,
                274);
    }

    private OrderListFragmentConsignor getConsignorFrag() {
        // Returns the fragment only when it is an OrderListFragmentConsignor; otherwise it returns
        // null.
        if (mFragment instanceof OrderListFragmentConsignor) {
            return (OrderListFragmentConsignor) mFragment;
        }
        return null;
    }

}
