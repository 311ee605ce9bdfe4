/*
 * Binds each row of a driver order list and wires its buttons to network and native flows.
 * createNativeView fills a new or recycled row through a fixed series of binders: contact, logos,
 * timeline, map and trace entries, freight text, prompts and a bottom button bar built from the
 * item's optional button fields. processButtonAction routes each button by resId, and
 * excuteNativeAction routes server-typed buttons by type string. Location steps run in order:
 * consent, permission, a location fix, an optional server check, then the waybill call. Shared
 * state is the presenter, the IM flag, a cache of closed call tips and the last unload removal
 * choice.
 */
package com.mb.order.biz.common.order.list.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.adapter.OrderListTipsAdapter;
import com.mb.order.biz.common.order.list.common.component.FreightTipsView;
import com.mb.order.biz.common.order.list.common.component.OrderContactAvatarLayout;
import com.mb.order.biz.common.order.list.common.component.OrderImBadgeLayout;
import com.mb.order.biz.common.order.list.common.component.TimeLineContainer;
import com.mb.order.biz.common.order.list.common.component.TipsView;
import com.mb.order.biz.common.order.list.common.component.helper.DrawableCreateHelper;
import com.mb.order.biz.common.order.list.common.interfaces.IGetCurrentPageName;
import com.mb.order.biz.common.order.list.common.interfaces.OnContentViewClickListener;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.MergeProtocolBtnInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.PickAvatarResp;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.ResponseUtils;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperationManager;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.AwardNativeOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.CompleteOrderNativeOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.DriverBuyOrderTransactionInsureOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.LoadNativeOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.PayDepositToShipperOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.PostedReceiptNativeOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.UnloadNativeOperation;
import com.mb.order.biz.common.order.list.driver.interfaces.IQrRenderCallback;
import com.mb.order.biz.common.order.list.driver.interfaces.TradeBizCallback;
import com.mb.order.biz.common.order.list.driver.model.request.RemoveFromTransportListRequest;
import com.mb.order.biz.common.order.list.driver.model.response.OcrFileBean;
import com.mb.order.biz.common.order.list.driver.model.response.ShotDistanceCheckLocationResponse;
import com.mb.order.biz.common.order.list.driver.model.response.ShotDistanceWaybillOperationResponse;
import com.mb.order.biz.common.order.list.driver.network.DriverOrderService;
import com.mb.order.biz.common.order.list.driver.presenter.DriverOrderDealPresenter;
import com.mb.order.biz.common.order.list.driver.utils.CommonLoggerUtils;
import com.mb.order.common.component.decoration.SpaceItemDecoration;
import com.mb.order.common.component.drawable.SDWrapper;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.GetLocationInfoUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.TradeLocationService;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

/**
 * The adapter is also its own click listener. The pay, next-status and merge-protocol buttons
 * store their list position as the view tag, and onClick reads that tag back to find the item. Any
 * other view given this listener must carry an Integer tag the same way.
 */
public class OrderListAdapterDriver extends OrderListAdapter implements View.OnClickListener {
    /**
     * Passed to hasPermission in checkShotDistanceLocation. When the permission is missing, the
     * location flow stops and the settings dialog opens instead of locating.
     */
    public static final String ANDROID_PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String TAG = OrderListAdapterDriver.class.getSimpleName();
    /**
     * Request code for the scheme opened by executeUnloadExtraAction. 0x99 is 153 in decimal. It
     * keeps that result apart from the 11001 and 11008 codes used by the other openSchemeForResult
     * calls in this class.
     */
    private static final int UNLOAD_EXTRA_PROCESS = 0x99;

    /**
     * Passed to buildConsignorContactsInfo on every bind. A change made through setShowIm only
     * reaches rows that are bound again after the change.
     */
    private boolean isShowIm;//是否显示im

    /**
     * Built in the constructor and given the fragment straight away. qrCodeRender and
     * refuseProtocol use it, and setIGetCurrentPageName forwards the page-name source to it, so
     * the adapter and presenter report the same page.
     */
    private DriverOrderDealPresenter presenter;
    /**
     * One helper instance is handed to every row's TimeLineContainer in setUpTimeLine, so all rows
     * share it instead of creating one per bind.
     */
    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();
    /**
     * Overwritten by every successful unload extra flow with the result's isSelected value. It
     * holds only the most recent choice, which is copied straight into the UnloadNativeOperation
     * data bean.
     */
    private boolean removeFromTransportListFlag = false;
    /**
     * Order ids, as strings, whose call tip the driver closed. It lives as long as the adapter.
     * setContactImPhoneRelatedForCommon checks it on each bind, so a closed tip stays hidden even
     * after the list refresh sends the tip text again. add does not check for duplicates, but
     * contains gives the same answer either way.
     */
    private List<String> clickedTipsCache = new ArrayList<>();

    private OnContentViewClickListener onItemClickBack;

    /**
     * The base class receives the shared arguments first. The presenter is then built with the
     * same context and fragment, so later presenter calls run against the page that owns this
     * adapter.
     */
    public OrderListAdapterDriver(Context context, Fragment fragment, TradeOrderCallback callback, String sourceType, int orderType, OnContentViewClickListener onClickListener) {
        super(context, fragment, callback, sourceType, orderType);
        onItemClickBack = onClickListener;
        presenter = new DriverOrderDealPresenter(context);
        presenter.setFragment(fragment);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Every row goes through the base class's getViewWithClick with the listener passed to the
        // constructor, so content clicks reach that listener.
        return getViewWithClick(position, convertView, parent, onItemClickBack);
    }

    @Override
    protected View createNativeView(final OrderListItem item, View convertView, final int position, final ViewGroup parent) {
        // Rows are recycled, so each binder below sets visibility, text and listeners for both the
        // shown and hidden case. Otherwise a recycled row would keep the last order's state.
        View view = convertView;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.driver_item_order_list_tab, parent, false);
        }
        // Stores the current item under the ll_order_item key, so code that only holds the row
        // view can find the order it currently shows.
        view.setTag(R.id.ll_order_item, item);
        // The binders run in this order on every bind. setUserInf chooses between the user-info
        // layout and the common layout before the other binders fill the shared parts.
        setUserInf(view, item, position);
        setUpTimeLine(view, item);
        goToAccountTips(view, item);
        initGaoDeEntrance(view, item);
        initDriverTrace(view, item);
        bindFreightView(view, item, position);
        bindHighQualityOrderLogo(view, item);
        bindShotDistance(view, item, position);
        // The button list is assembled and handed to the base layout before
        // refreshFreightAndOperateView runs for the same row.
        bindBottomButtons(view, item, position);
        refreshFreightAndOperateView(view, item);
        showAbnormalPrompts(view, item);
        // Called on every bind, so a row that scrolls back into view is reported again through
        // exposureTrack.
        exposureTrack("exposure_driver_check_orderdetail", "Contents", item);
        return view;
    }

    /**
     * 异常提示
     *
     * @param view 视图
     * @param item 订单
     */
    private void showAbnormalPrompts(View view, OrderListItem item) {
        // The RecyclerView's tag holds its AbnormalPromptsAdapter. The first bind creates the
        // adapter and layout manager and adds the spacing decoration once. Later binds reuse the
        // tagged adapter and only swap data, so decorations do not pile up.
        RecyclerView rcvAbnormalPrompts = ViewHolder.getView(view, R.id.rcv_abnormal_prompts);
        // Both null and an empty list hide the section and skip the adapter, so a recycled row
        // keeps its old adapter but shows nothing.
        if (item.abnormalPrompts == null || item.abnormalPrompts.isEmpty()) {
            rcvAbnormalPrompts.setVisibility(View.GONE);
            return;
        }
        rcvAbnormalPrompts.setVisibility(View.VISIBLE);

        AbnormalPromptsAdapter adapter;
        if (rcvAbnormalPrompts.getTag() == null) {
            rcvAbnormalPrompts.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            adapter = new AbnormalPromptsAdapter(mContext);
            rcvAbnormalPrompts.setAdapter(adapter);
            rcvAbnormalPrompts.setClickable(false);
            rcvAbnormalPrompts.setNestedScrollingEnabled(false);
            rcvAbnormalPrompts.setHasFixedSize(true);
            rcvAbnormalPrompts.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(mContext, 10)));
            rcvAbnormalPrompts.setTag(adapter);
        } else {
            adapter = (AbnormalPromptsAdapter) rcvAbnormalPrompts.getTag();
        }
        adapter.setData(item.abnormalPrompts);
    }

    /**
     * The rich-text tip and the divider never show together. With feeCollectionTip present the tip
     * row is visible and the divider is hidden, and without it the reverse.
     */
    private void goToAccountTips(View view, final OrderListItem item) {
        RelativeLayout llToAccount = ViewHolder.getView(view, R.id.rl_to_account);
        TextView tvAccount = ViewHolder.getView(view, R.id.tv_to_account_tip);
        View viewDivide = ViewHolder.getView(view, R.id.view_divide);
        if (!TextUtils.isEmpty(item.feeCollectionTip)) {
            llToAccount.setVisibility(View.VISIBLE);
            tvAccount.setText(RichTextUtil.rich(item.feeCollectionTip));
            viewDivide.setVisibility(View.GONE);
        } else {
            llToAccount.setVisibility(View.GONE);
            viewDivide.setVisibility(View.VISIBLE);
        }
    }

    private void setUserInf(View view, final OrderListItem item, int position) {
        // Trade types 11 to 14 use the user-info layout with the non-common binders, and every
        // other type uses the common layout. For example, type 13 shows userinfo, hides
        // include_common_order and the status row, and also hides the call tip.
        if (item.clientTradeType == 11 || item.clientTradeType == 12
                || item.clientTradeType == 13 || item.clientTradeType == 14) {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.include_common_order).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.bottom_divider).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.ll_status_desc).setVisibility(View.GONE);
            bindContactsView(view, position, item);
            setContactImPhoneRelated(view, item.clientTradeType, item.shipperInfo, item.messageId, item.privacyPhoneScheme, item);
            bindCargoView(view, item);
            //隐藏呼叫提示
            TipsView call = ViewHolder.getView(view, R.id.tips_call);
            // The call tip is looked up by id and hidden only when this row layout contains it.
            if (call != null) {
                call.setVisibility(View.GONE);
            }
        } else {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.include_common_order).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.VISIBLE);
            ViewHolder.getView(view, R.id.bottom_divider).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.ll_status_desc).setVisibility(View.VISIBLE);
            bindContactsViewForCommon(view, position, item);
            setContactImPhoneRelatedForCommon(view, item.clientTradeType, item.shipperInfo, item.messageId, item.privacyPhoneScheme, item);
            bindCargoViewForCommon(view, item);
        }
    }

    /**
     * Collects the item's optional buttons into one list in a fixed order and hands it to the base
     * addButtonToLineLayout. Some server button objects get a resId written on them directly.
     * Those writes stay on the item's objects across later binds. Others are copied into a new
     * ButtonInfo with a chosen resId, which leaves the originals untouched. processButtonAction
     * later routes each entry by that resId.
     */
    protected void bindBottomButtons(View view, OrderListItem item, int position) {
        boolean isYmm = AppClientUtil.isYMMApp();

        List<ButtonInfo> buttonList = new ArrayList<>();
        if (item.repayDepositButton != null) {
            buttonList.add(item.repayDepositButton);
        }
        // 司机侧主动退平台运费封装成一个按钮
        if (item.driverReturnPlatformFreightButton != null) {
            buttonList.add(item.driverReturnPlatformFreightButton);
        }
        if (item.removeFromListButton != null) {
            buttonList.add(item.removeFromListButton);
        }
        if (item.obtainYmmPointButton != null) {
            buttonList.add(item.obtainYmmPointButton);
        }
        if (item.orderTransactionButtonButton != null) {
            buttonList.add(item.orderTransactionButtonButton);
        }
        // 保险理赔按钮
        if (item.insuranceClaimButton != null && item.insuranceClaimButton.buttonData != null) {
            // Buttons guarded with buttonData != null are added only when they carry data. Those
            // added without that check may reach processButtonState with null data, which hides
            // them.
            item.insuranceClaimButton.resId = R.id.driver_insurance_claim;
            buttonList.add(item.insuranceClaimButton);
        }
        if (item.driverRemoveFinishButton != null) {
            item.driverRemoveFinishButton.resId = R.id.driver_remove_finish;
            buttonList.add(item.driverRemoveFinishButton);
        }
        // 完成订单按钮
        if (item.driverCompleteOrderButton != null && item.driverCompleteOrderButton.buttonData != null) {
            item.driverCompleteOrderButton.resId = R.id.driver_complete_order;
            buttonList.add(item.driverCompleteOrderButton);
        }
        if (item.distributionOrderBtn != null && item.distributionOrderBtn.buttonData != null) {
            item.distributionOrderBtn.resId = R.id.tv_distribution_order;
            buttonList.add(item.distributionOrderBtn);
        }
        //"领奖"按钮资源特殊处理
        if (item.awardClickBtn != null) {
            // The award button is copied rather than reused. The copy carries R.id.tv_activity,
            // which excuteNativeAction checks to start the award operation with the trigger id
            // from its action data.
            ButtonInfo awardButton = new ButtonInfo();
            awardButton.resId = R.id.tv_activity;
            awardButton.buttonType = item.awardClickBtn.buttonType;
            awardButton.buttonData = item.awardClickBtn.buttonData;
            awardButton.buttonElementId = item.awardClickBtn.buttonElementId;
            buttonList.add(awardButton);
        }
        //获取接口增加 找装卸按钮
        boolean isShowFindWorker = !TextUtils.isEmpty(item.clupOrdersSchema) && !TextUtils.isEmpty(item.clupOrderNotice);
        if (isShowFindWorker) {
            // A purely local button. Its click opens clupOrdersSchema in processButtonAction
            // rather than running a server action.
            ButtonInfo button = new ButtonInfo(isYmm, true, "找装卸工", "", "", 3, "", "", false, "", null);
            button.resId = R.id.tv_find_worker_opt;
            buttonList.add(button);
        }
        //回单按钮
        if (item.receiptMailBtn != null) {
            ButtonInfo receiptMailButton = new ButtonInfo();
            receiptMailButton.resId = R.id.tv_receipt;
            receiptMailButton.buttonType = item.receiptMailBtn.buttonType;
            receiptMailButton.buttonData = item.receiptMailBtn.buttonData;
            receiptMailButton.buttonElementId = item.receiptMailBtn.buttonElementId;
            receiptMailButton.viewElementId = item.receiptMailBtn.viewElementId;
            buttonList.add(receiptMailButton);
        }

        // 评价按钮
        if (item.commentBtn != null && item.commentBtn.buttonData != null) {
            item.commentBtn.resId = R.id.tv_cmt;
            buttonList.add(item.commentBtn);
        }
        if (item.waybillLoanOrderBtn != null) {
            ButtonInfo waybillLoanOrderBtn = new ButtonInfo();
            waybillLoanOrderBtn.resId = R.id.tv_waybill;
            waybillLoanOrderBtn.buttonType = item.waybillLoanOrderBtn.buttonType;
            waybillLoanOrderBtn.buttonData = item.waybillLoanOrderBtn.buttonData;
            waybillLoanOrderBtn.buttonElementId = item.waybillLoanOrderBtn.buttonElementId;
            buttonList.add(waybillLoanOrderBtn);
        }

        //风控申诉按钮
        if (item.riskManagementAppeal != null) {
            buttonList.add(item.riskManagementAppeal);
        }

        if (item.shareIDBtn != null) {
            buttonList.add(item.shareIDBtn);
        }

        if (item.reserveCityPassCodeButton != null) {
            buttonList.add(item.reserveCityPassCodeButton);
        }

        if (item.refuseButton != null) {
            item.refuseButton.resId = R.id.tv_refuse;
            buttonList.add(item.refuseButton);
        }
        if (item.modifyFreightButton != null) {
            // Wraps the raw modifyFreightButton data. Empty type and element strings keep it out
            // of every case in excuteNativeAction's type switch. bindChangeFreightBtn reads
            // item.modifyFreightButton directly.
            ButtonInfo modifyFreightButton = new ButtonInfo();
            modifyFreightButton.resId = R.id.tv_change_freight;
            modifyFreightButton.buttonType = "";
            modifyFreightButton.buttonElementId = "";
            modifyFreightButton.buttonData = item.modifyFreightButton;
            buttonList.add(modifyFreightButton);
        }

        if (item.openNavigation != null && item.openNavigation.buttonData != null) {
            item.openNavigation.resId = R.id.tv_navigation;
            buttonList.add(item.openNavigation);
        }
        //下一步按钮
        if (item.nodeOrder && mOrderType != 3 && !TextUtils.isEmpty(item.curStatusDes)
                && !TextUtils.isEmpty(item.nextStatusDes)) {
            //code==60时,后台返回showUpload才展示, code==90,后台返回showReceipt才展示
            if ((item.curStatusCode != 60 || item.showUpload)
                    && (item.curStatusCode != 90 || item.showReceipt)) {
                ButtonInfo next = new ButtonInfo(isYmm, false, item.nextStatusDes, "", "", 3, "", "", false, "", null);
                next.resId = R.id.tv_nextStatus;
                buttonList.add(next);
            }
        }
        if (item.sureReceiptButton != null) {
            ButtonInfo sureReceiptButton = new ButtonInfo();
            sureReceiptButton.resId = R.id.tv_posted_receipt;
            sureReceiptButton.buttonType = "";
            sureReceiptButton.buttonElementId = "";
            sureReceiptButton.viewElementId = item.sureReceiptButton.viewElementId;
            sureReceiptButton.buttonData = item.sureReceiptButton;
            buttonList.add(sureReceiptButton);
        }
        if (item.uploadReceiptButton != null) {
            buttonList.add(item.uploadReceiptButton);
        }
        if (item.driverNewRefundDeposit != null) {
            buttonList.add(item.driverNewRefundDeposit);
        }
        if (item.driverCancelOrderNewButton != null) {
            buttonList.add(item.driverCancelOrderNewButton);
        }

        if (item.driverUrgeFeeButton != null) {
            item.driverUrgeFeeButton.resId = R.id.driver_urge_fee_button;
            buttonList.add(item.driverUrgeFeeButton);
        }
        if (item.remindPayFreightButton != null) {
            item.remindPayFreightButton.resId = R.id.driver_remind_pay_freight;
            buttonList.add(item.remindPayFreightButton);
        }

        // 空驶快赔按钮
        if (item.driverEmptyRapidClaimButton != null) {
            buttonList.add(item.driverEmptyRapidClaimButton);
        }
        if (item.mybDriverUrgeFreightButton != null) {
            buttonList.add(item.mybDriverUrgeFreightButton);
        }
        if (item.sureArriveUnLoadAddress != null) {
            //isYmm 由native逻辑（setButtonStyle）判断
            if (item.clientTradeType == 7) {
                ButtonInfo sureArriveUnLoadAddress = new ButtonInfo();
                sureArriveUnLoadAddress.buttonType = "arrivalUnLoadPlaceButton";
                sureArriveUnLoadAddress.buttonElementId = "arriving_discharge";
                // Runs setButtonStyle on the item's own button data with isYmm, so the style
                // change stays on that object.
                item.sureArriveUnLoadAddress.setButtonStyle(isYmm, true);
                sureArriveUnLoadAddress.buttonData = item.sureArriveUnLoadAddress;
                buttonList.add(sureArriveUnLoadAddress);
            } else {
                ButtonInfo sureArriveUnLoadAddress = new ButtonInfo();
                sureArriveUnLoadAddress.resId = R.id.tv_reach_unloaded_place;
                sureArriveUnLoadAddress.buttonType = "";
                sureArriveUnLoadAddress.buttonElementId = "";
                sureArriveUnLoadAddress.buttonData = item.sureArriveUnLoadAddress;
                buttonList.add(sureArriveUnLoadAddress);
            }
        }
        if (item.sureUnloadingButton != null) {
            ButtonInfo sureUnloadingButton = new ButtonInfo();
            sureUnloadingButton.resId = R.id.tv_unloaded_cargo;
            sureUnloadingButton.buttonType = "";
            sureUnloadingButton.buttonElementId = "";
            sureUnloadingButton.viewElementId = item.sureUnloadingButton.viewElementId;
            sureUnloadingButton.buttonData = item.sureUnloadingButton;
            buttonList.add(sureUnloadingButton);
        }
        if (item.sureArriveLoadAddress != null) {
            //isYmm 由native逻辑（setButtonStyle）判断
            if (item.clientTradeType == 7) {
                ButtonInfo sureArriveLoadAddress = new ButtonInfo();
                sureArriveLoadAddress.buttonType = "arrivalLoadPlaceButton";
                sureArriveLoadAddress.buttonElementId = "stop_the_truck";
                item.sureArriveLoadAddress.setButtonStyle(isYmm, true);
                sureArriveLoadAddress.buttonData = item.sureArriveLoadAddress;
                buttonList.add(sureArriveLoadAddress);
            } else {
                ButtonInfo sureArriveLoadAddress = new ButtonInfo();
                sureArriveLoadAddress.resId = R.id.tv_reach_loaded_place;
                sureArriveLoadAddress.buttonType = "";
                sureArriveLoadAddress.buttonElementId = "";
                sureArriveLoadAddress.buttonData = item.sureArriveLoadAddress;
                buttonList.add(sureArriveLoadAddress);
            }
        }
        if (item.confirmLoadingButton != null) {
            ButtonInfo confirmLoadingButton = new ButtonInfo();
            confirmLoadingButton.resId = R.id.tv_loaded_cargo;
            confirmLoadingButton.buttonType = "";
            confirmLoadingButton.buttonElementId = "";
            confirmLoadingButton.viewElementId = item.confirmLoadingButton.viewElementId;
            confirmLoadingButton.buttonData = item.confirmLoadingButton;
            buttonList.add(confirmLoadingButton);
        }
        if (item.startOffButton != null) {
            // No resId is set, so the start-off button always takes processButtonAction's fallback
            // path.
            ButtonInfo startOffButton = new ButtonInfo();
            startOffButton.buttonType = "";
            startOffButton.buttonElementId = "";
            startOffButton.buttonData = item.startOffButton;
            buttonList.add(startOffButton);
        }
        if (item.goNowToLoadAddress != null) {
            buttonList.add(item.goNowToLoadAddress);
        }
        // The merge-protocol button is skipped when the server hides it or when
        // isNormalOrderAndPendingConfirm holds. bindProtocolMerge tests the same condition again
        // at bind time.
        if (item.mergeProtocolBtnInfo != null && item.mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            String buttonDesc = item.mergeProtocolBtnInfo.getButtonDesc();
            String popNoticeDesc = item.mergeProtocolBtnInfo.getPopNoticeDesc();
            ButtonInfo button = new ButtonInfo(isYmm, true, buttonDesc, "", "", 3, "", "", false, popNoticeDesc, null);
            button.resId = R.id.tv_protocol_merge;
            button.viewElementId = item.mergeProtocolBtnInfo.viewElementId;
            button.buttonElementId = item.mergeProtocolBtnInfo.getElementId();
            // The bubble element id is written onto the buttonData created by the ButtonInfo
            // constructor above.
            button.buttonData.bubbleElementId = item.mergeProtocolBtnInfo.getBubbleElementId();
            buttonList.add(button);
        }
        // A pay button is added when showPay is positive or the order is a node order. The pay
        // click is handled in this class's onClick, which also stores the pay-deposit preference
        // flag.
        if (item.showPay > 0 || item.nodeOrder) {
            AppClientUtil.isHCBApp();
            ButtonInfo payButton = new ButtonInfo(isYmm, true, "支付订金", "", "", 3, "", "", false, "", null);
            payButton.resId = R.id.tv_pay;
            payButton.viewElementId = "exposure_pay_deposit";
            buttonList.add(payButton);
        }
        if (item.driverFlyOrderAppealBtn != null) {
            buttonList.add(item.driverFlyOrderAppealBtn);
        }
        //司机订单技术服务费支付按钮封装
        if (null != item.repayTechServiceFeeBtn) {
            item.repayTechServiceFeeBtn.resId = R.id.button_repay_tech_service_fee;
            buttonList.add(item.repayTechServiceFeeBtn);
        }


        //扫码收运单按钮
        if (item.codeReceitButton != null) {
            ButtonInfo codeReceiptButton = new ButtonInfo();
            codeReceiptButton.resId = R.id.tv_codeReceiptButton;
            codeReceiptButton.buttonType = "";
            codeReceiptButton.buttonElementId = item.codeReceitButton.elementId;
            codeReceiptButton.viewElementId = item.codeReceitButton.viewElementId;
            codeReceiptButton.buttonData = item.codeReceitButton;
            buttonList.add(codeReceiptButton);
        }

        if (item.payDepositToShipper != null) {
            ButtonInfo payDepositToShipper = new ButtonInfo();
            payDepositToShipper.resId = R.id.pay_deposit_to_shipper;
            payDepositToShipper.buttonType = "";
            payDepositToShipper.buttonElementId = "";
            payDepositToShipper.buttonData = item.payDepositToShipper.buttonData;
            buttonList.add(payDepositToShipper);
        }

        // Server-defined extra buttons are appended as a block, after the fixed buttons and before
        // the performance buttons.
        if (CollectionUtil.isNotEmpty(item.orderButtonList)) {
            buttonList.addAll(item.orderButtonList);
        }
        if (item.applyRefundDepositButton != null) {
            buttonList.add(item.applyRefundDepositButton);
        }
        if (item.confirmTakeOrderButton != null) {
            buttonList.add(item.confirmTakeOrderButton);
        }
        if (item.driverPerformanceArrivedUnloadButton != null) {
            item.driverPerformanceArrivedUnloadButton.resId = R.id.driver_arrived_unload_button;
            buttonList.add(item.driverPerformanceArrivedUnloadButton);
        }
        if (item.driverPerformanceArrivedLoadButton != null) {
            item.driverPerformanceArrivedLoadButton.resId = R.id.driver_arrived_load_button;
            buttonList.add(item.driverPerformanceArrivedLoadButton);
        }
        if (item.driverPerformanceGoButton != null) {
            item.driverPerformanceGoButton.resId = R.id.driver_performance_go_button;
            buttonList.add(item.driverPerformanceGoButton);
        }
        if (item.driverNeedRePayDepositButton != null) {
            item.driverNeedRePayDepositButton.resId = R.id.driver_need_rePay_deposit_Button;
            buttonList.add(item.driverNeedRePayDepositButton);
        }
        addButtonToLineLayout(item, buttonList, view, position);
    }

    @Override
    protected void processButtonAction(View view, final OrderListItem item, final int position, final TextView button, final ButtonInfo buttonInfo, List<ButtonInfo> buttons) {
        // A null entry is skipped and leaves its TextView exactly as the base layout produced it.
        if (buttonInfo == null) return;
        // 调用各个方法处理
        if (buttonInfo.resId > 0) {
            if (buttonInfo.resId == R.id.tv_find_worker_opt) {
                //找装卸工
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-click guard comes first, so a repeated tap neither opens the
                        // worker scheme twice nor logs twice.
                        if (!CustomFastClickUtil.isCanClick()) return;
                        jumpSchemeUrl(item.clupOrdersSchema, item);
                        String pageName = mIGetCurrentPageName.getCurrentPageName();
                        YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("handling_order_publish")
                                .param("order_id", item.orderId)
                                .param("source_id", openSource)
                                .tap().enqueue();
                    }
                });
            } else if (buttonInfo.resId == R.id.tv_cmt) {
                //评价
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_refuse) {
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_change_freight) {
                //changefreight
                bindChangeFreightBtn(button, position, item);
            } else if (buttonInfo.resId == R.id.tv_navigation) {
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_distribution_order) {
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_nextStatus) {
                bindNextStatus(button, position, item);
            } else if (buttonInfo.resId == R.id.tv_posted_receipt) {
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_reach_unloaded_place) {   //arrivalUnLoadAddress--专线
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_unloaded_cargo) {  //unloadSureButtton --专线
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_reach_loaded_place) { //arrivalLoadAddress--专线
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_loaded_cargo) {   //loadSureButtton  --专线
                processButtonState(buttonInfo, button, position, item);
                //默认显示图标的按钮
                showButtonIcon(item.confirmLoadingButton.getButtonIcon(), button, 14, 16);
            } else if (buttonInfo.resId == R.id.tv_protocol_merge) {
                bindProtocolMerge(button, position, item);
            } else if (buttonInfo.resId == R.id.tv_pay) {
                // The position tag lets onClick call getItem(pos) for the pay button.
                button.setTag(position);
                button.setOnClickListener(this);
            } else if (buttonInfo.resId == R.id.tv_codeReceiptButton) {
                //扫码收运单
                button.setTextColor(getContext().getResources().getColor(R.color.white));
                button.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                bindShortDistanceButton(button, buttonInfo, item, position);
            } else if (buttonInfo.resId == R.id.pay_deposit_to_shipper) {
                //支付订金给货主
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.tv_waybill) {
                //运单
                bindShortDistanceButton(button, buttonInfo, item, position);
            } else if (buttonInfo.resId == R.id.tv_receipt) {
                //回单邮寄
                bindShortDistanceButton(button, buttonInfo, item, position);
                // The icon is drawn only when the mail button and its data are both present.
                if (item.receiptMailBtn != null && item.receiptMailBtn.buttonData != null) {
                    showButtonIcon(item.receiptMailBtn.buttonData.getButtonIcon(), button, 29, 29);
                }
            } else if (buttonInfo.resId == R.id.tv_activity) {
                //集卡领奖
                bindShortDistanceButton(button, buttonInfo, item, position);
            } else if (buttonInfo.resId == R.id.driver_complete_order) {
                //完成按钮
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.driver_insurance_claim) {
                //保险理赔按钮
                processButtonState(buttonInfo, button, position, item);
            } else if (buttonInfo.resId == R.id.driver_remind_pay_freight) {
                //提醒支付运费
                bindShortDistanceButton(button, buttonInfo, item, position);
            } else if (buttonInfo.resId == R.id.driver_remove_finish) {
                //移除已完成订单
                bindShortDistanceButton(button, buttonInfo, item, position);
            } else {    //skip detail mode
                bindShortDistanceButton(button, buttonInfo, item, position);
            }
        } else {    //skip detail mode
            bindShortDistanceButton(button, buttonInfo, item, position);
        }
    }

    @Override
    protected String getTemplateName(OrderListItem item) {
        // Uses the daVinci moduleName when it is present. For example, an item whose daVinci
        // object has no moduleName, or an empty one, gets the short-distance driver template.
        String moduleName = getStrFromJsonObj(item.daVinci, "moduleName");
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = "short_distance_driver_order_list";
        }
        return moduleName;
    }

    /**
     * Reads a boolean from the JSON string stored under the "params" extra. A null intent, no
     * extras, empty params, a missing key, a non-boolean value or malformed JSON all end in false.
     * A parse exception is logged, not thrown. For example, params
     * {"keepRequestWaybillOperation":true} gives true for that key.
     */
    private boolean getIntentBooleanValue(Intent data, String key) {
        if (data == null) {
            return false;
        }
        try {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return false;
            }
            String params = bundle.getString("params");
            if (TextUtils.isEmpty(params)) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(params);
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            Ymmlog.w(TAG, "error : " + e.toString());
        }
        return false;
    }

    /**
     * The string version of getIntentBooleanValue. It returns "" in every failure case. getString
     * accepts a non-string JSON value by converting it to text.
     */
    private String getIntentStringValue(Intent data, String key) {
        if (data == null) {
            return "";
        }
        try {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return "";
            }
            String params = bundle.getString("params");
            if (TextUtils.isEmpty(params)) {
                return "";
            }
            JSONObject jsonObject = new JSONObject(params);
            return jsonObject.getString(key);
        } catch (Exception e) {
            Ymmlog.w(TAG, "error : " + e);
        }
        return "";
    }

    @Override
    protected void excuteNativeAction(TextView v, final ButtonInfo buttonInfo, final OrderListItem item, final int position) {
        // The type string must be non-null, because a switch on a null String throws
        // NullPointerException. The resId checks after the switch run as well, so one button can
        // match both a type case and a resId case.
        switch (buttonInfo.buttonType) {
            case "goNowToLoadPlaceButton":
            case "arrivalLoadPlaceButton":
            case "startLoadingButton":
            case "loadingCompletedButton":
            case "arrivalUnLoadPlaceButton":
            case "unloadingCompletedButton":
            case "confirmTakeOrder":
                // The compliance dialog takes over the click when it shows. Its agree button
                // resumes the same location check later, and the early return also skips the resId
                // checks below.
                if (showComplianceDialog(v, buttonInfo, item, position)) {
                    return;
                }
                checkShotDistanceLocation(v, buttonInfo, item, position);
                break;
            case "cashReceivedButton":
                // Cash received skips location entirely and calls the waybill operation with no
                // images, no location and no OCR data.
                changeShotDistanceNotesStatus(item, buttonInfo, "", null, null, null);
                break;
            case "payServiceFeeButton":
                excutePayServiceFeeButton(item, buttonInfo);
                break;
            case "buyOrderTransactionInsure":
                DriverBuyOrderTransactionInsureOperation.DataBean dataBean = new DriverBuyOrderTransactionInsureOperation.DataBean(item);
                // The operation manager is built and not stored. Building it is the only step this
                // class takes to start the insurance operation.
                new NativeOperationManager(new DriverBuyOrderTransactionInsureOperation(mActivity, dataBean));
                break;
            case "removeFinishOrder":
                executeRemoveFinishOrder(item);
                break;
            default:
                break;
        }

        if (buttonInfo.resId == R.id.tv_activity) {//集卡领奖
            // The award path needs the trigger id from the action data, so a missing presenter,
            // button data or action data returns without starting anything.
            if (presenter == null || buttonInfo.buttonData == null || buttonInfo.buttonData.actionData == null) {
                return;
            }
            AwardNativeOperation.DataBean data = new AwardNativeOperation.DataBean(buttonInfo.buttonData.actionData.triggerId, item.orderId);
            new NativeOperationManager(new AwardNativeOperation(mActivity, data));
        } else if (buttonInfo.resId == R.id.tv_codeReceiptButton) {
            //扫码收运单
            presenter.qrCodeRender(item.orderId, buttonInfo.buttonData.domain, new IQrRenderCallback() {
                @Override
                public void onSuccess(String redirectUrl) {
                    openSchemeForResult(mFragment, redirectUrl, new CallUserBack() {
                        @Override
                        public void onCallSuccess(Intent intent) {
                            EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                        }
                    }, 11001);
                }
            });
        }
    }

    private boolean showComplianceDialog(TextView v, ButtonInfo buttonInfo, OrderListItem item, final int position) {
        // Only trade type 13 is gated. Every other type goes straight on to the location check.
        if (item.clientTradeType != 13) {
            return false;
        }
        // 这里从历史中获取，如果小于当前版本表示需要显示
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        // The consent version this code needs. The stored version is kept per user id in the
        // "ltl_compliance" preference file. For example, a user who never agreed reads the default
        // 0, and 0 < 1 shows the dialog. After agreeing, 1 is stored, 1 < 1 is false, and the
        // dialog no longer appears.
        final Integer userChoiceVersion = 1;
        Integer localVersion = SharedPreferenceUtil.get(mContext, "ltl_compliance", "ltl_compliance_" + userId, 0);
        if (localVersion < userChoiceVersion) {
            // Each builder call returns a base builder type, so the nested casts bring the chain
            // back to InfoDialogBuilder until build.
            InfoDialogBuilder builder = (InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder)
                    MBCommonDialogHelper.info()
                            .setTitle("收集使用个人敏感信息提示"))
                    .setContent("我们将收集您的定位信息，用于判断确认接单，如果您拒绝该项授权，前述功能将无法使用"))
                    .setMaxLines(10)).setCancelable(true)).setCancelableOnTouchOutside(false))
                    .addButton(new NegativeButton() {
                        @Override
                        public String buttonText() {
                            return "不同意";
                        }
                    }))
                    .addButton(new PositiveButton() {
                        @Override
                        public void onClick(MBDialog dialog) {
                            // Consent is stored before the dialog closes and the check resumes, so
                            // a second tap on any type-13 button skips the dialog.
                            SharedPreferenceUtil.put(mContext, "ltl_compliance", "ltl_compliance_" + userId, userChoiceVersion);
                            dialog.dismiss();
                            checkShotDistanceLocation(v, buttonInfo, item, position);
                        }

                        @Override
                        public String buttonText() {
                            return "同意";
                        }
                    });
            builder.build(mContext).show();
            return true;
        }
        return false;
    }

    private void checkShotDistanceLocation(TextView v, ButtonInfo buttonInfo, OrderListItem item, int position) {
        // Without fine location permission the settings dialog opens and no location is taken. The
        // BtnClickAction passed in carries the button data, view and item that the dialog uses to
        // choose its texts.
        if (!hasPermission(ANDROID_PERMISSION_ACCESS_FINE_LOCATION)) {
            requestLocationDialog(new BtnClickAction(buttonInfo.buttonData, v, position, item));
            return;
        }
        TradeLocationService.locateOnce(mContext, new GetLocationInfoUtils.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo info) {
                // A null fix or a failed one is handled the same way as a missing permission and
                // opens the settings dialog.
                if (info == null || !info.isSuccess()) {
                    Ymmlog.i(TAG, "checkShotDistanceLocation() >>>> onGetLocation() info is empty.");
                    requestLocationDialog(new BtnClickAction(buttonInfo.buttonData, v, position, item));
                    return;
                }
                //单例立即上传定位
                TradeLocationService.immediatelyUpload();
                // Go-now, start-loading, unloading-completed and confirm-take-order call the
                // waybill operation at once with the fix. Arrival at load, arrival at unload and
                // loading-completed first ask the server whether the location matches.
                switch (buttonInfo.buttonType) {
                    case "goNowToLoadPlaceButton":
                    case "startLoadingButton":
                    case "unloadingCompletedButton":
                    case "confirmTakeOrder":
                        changeShotDistanceNotesStatus(item, buttonInfo, "", null, info, null);
                        break;
                    case "arrivalUnLoadPlaceButton":
                    case "arrivalLoadPlaceButton":
                    case "loadingCompletedButton":
                        getLocationMatchOrNot(info, item, buttonInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getLocationMatchOrNot(final LocationInfo locationInfo, final OrderListItem item, final ButtonInfo buttonInfo) {
        // Sends the fix, button type, order id and current unload number to the server check. Only
        // a non-null result with preProcessType 1 or 2 leads to further action.
        DriverOrderDealPresenter.getShortDistanceCheckLocationData(item.clientTradeType, mContext, locationInfo, buttonInfo.buttonType, item.orderId, item.currentUnloadNum, new TradeBizCallback<ShotDistanceCheckLocationResponse>() {
            @Override
            public void onBizSuccess(ShotDistanceCheckLocationResponse data) {
                if (data == null) {
                    return;
                }
                // Type 1 continues straight to the waybill operation with the same location. Type
                // 2 opens the server's scheme first. Any other value does nothing.
                if (data.preProcessType == 1) { //执行换单操作
                    changeShotDistanceNotesStatus(item, buttonInfo, "", null, locationInfo, null);
                } else if (data.preProcessType == 2) {//前置流程跳转scheme
                    openSchemeForResult(mFragment, data.schemeUrl, new CallUserBack() {
                        @Override
                        public void onCallSuccess(Intent intent) {
                            // The opened page decides how to continue. keepRequestWaybillOperation
                            // set to true continues the operation, and anything else, including a
                            // missing flag, only refreshes this order.
                            if (getIntentBooleanValue(intent, "keepRequestWaybillOperation")) {
                                //继续执行换单操作
                                changeShotDistanceNotesStatus(item, buttonInfo, "", null, locationInfo, null);
                            } else {
                                //刷新列表
                                EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                            }
                        }
                    }, 11001);
                }
            }
        });
    }

    private void changeShotDistanceNotesStatus(OrderListItem item, ButtonInfo buttonInfo, String receiptNo, List<FileBean> images, LocationInfo locationInfo, OcrFileBean ocrFileBean) {
        // The shared endpoint for typed waybill buttons. Images, receipt number, location and OCR
        // data may each be null or empty depending on the caller; the face-verification retry adds
        // OCR data.
        DriverOrderDealPresenter.getShortDistanceWaybillOperationData(item.clientTradeType, mContext, item.orderId, locationInfo, buttonInfo.buttonType, images, receiptNo, item.currentUnloadNum, ocrFileBean, new TradeBizCallback<ShotDistanceWaybillOperationResponse>() {
            @Override
            public void onBizSuccess(ShotDistanceWaybillOperationResponse data) {
                // A server tip replaces the default success toast. With no data or an empty tip,
                // the default text is shown.
                if (data != null && data.toastData != null && !TextUtils.isEmpty(data.toastData.tips)) {
                    OrderPluginToastUtil.showToast(mContext, data.toastData.tips, Toast.LENGTH_SHORT);
                } else {
                    OrderPluginToastUtil.showToast(mContext, "操作成功", Toast.LENGTH_SHORT);
                }
                if (data != null && data.jumpData != null && !TextUtils.isEmpty(data.jumpData.scheme)) {
                    jumpSchemeUrl(data.jumpData.scheme, item);
                }
                // Dialog data either jumps to its customUrl or is written into the button's data
                // and shown through excuteDialogAction. That write stays on the button object. The
                // call passes a null view and position 0 because no row view is involved here.
                if (data != null && data.dialogData != null) {
                    if (!TextUtils.isEmpty(data.dialogData.customUrl)) {
                        jumpSchemeUrl(data.dialogData.customUrl, item);
                    } else {
                        buttonInfo.buttonData.setDialogData(data.dialogData);
                        excuteDialogAction(null, buttonInfo, item, 0);
                    }
                }
                // Posted after every successful response, whatever the toast, jump or dialog did,
                // so the row is reloaded.
                EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
            }

            @Override
            public void onError(ErrorInfo error) {
                // Error code 513 asks for face verification. Any other code only gets the base
                // callback's handling.
                super.onError(error);
                if (error != null && 513 == error.getErrorCode()) {
                    //开启人脸识别
                    faceVerify(error, item, buttonInfo, receiptNo, images, locationInfo);
                }
            }
        });
    }

    /**
     * Shows the server's error message with a verify button. Verifying asks the native bridge for
     * the user module's pickAvatar with OCR turned on, then repeats the waybill call with the same
     * arguments plus an OcrFileBean made from the returned token and URL.
     */
    public void faceVerify(ErrorInfo error, final OrderListItem item, final ButtonInfo buttonInfo, final String receiptNo, final List<FileBean> images, final LocationInfo locationInfo) {
        // The message stays empty when there is no business response.
        IResponse response = error.bizResponse();
        String msg = "";
        if (response != null) {
            msg = response.getErrorMsg();
        }

        InfoDialogBuilder builder = (InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) MBCommonDialogHelper.info()
                .setContent(msg))
                .setCancelable(true))
                .setMaxLines(10))
                .setCancelableOnTouchOutside(true))
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "暂不认证";
                    }
                }))
                .addButton(new PositiveButton() {
                    @Override
                    public int textColorRes() {
                        return CommonUiOperation.getDialogPositiveTextColor();
                    }

                    @Override
                    public String buttonText() {
                        return "去认证";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The fast-click guard stops a double tap from starting two capture flows.
                        if (!FastClickUtil.isCanClick()) {
                            return;
                        }
                        dialog.dismiss();

                        Map<String, Object> rawMap = new HashMap<>();
                        rawMap.put("module", "user");
                        rawMap.put("method", "pickAvatar");
                        Map<String, Object> params = new HashMap<>();
                        params.put("isOcr", 1);
                        rawMap.put("params", params);

                        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(mActivity, rawMap, new OnInvokeListener() {
                            @Override
                            public void onResult(boolean isSuccess, Map<String, String> data) {
                                try {
                                    // A failed invoke gives a null string. Gson returns null for
                                    // null input, so that case reaches the error toast below.
                                    // Exceptions, for example from a null data map, are caught and
                                    // end at the same toast.
                                    String rsp = isSuccess ? data.get("data") : null;
                                    Gson gson = new Gson();
                                    PickAvatarResp resp = gson.fromJson(rsp, PickAvatarResp.class);
                                    if (resp != null) {
                                        PickAvatarResp.Data respData = resp.getData();
                                        if (respData != null) {
                                            OcrFileBean ocrFileBean = new OcrFileBean(respData.getBizToken(), respData.getDeltaUrl());
                                            changeShotDistanceNotesStatus(item, buttonInfo, receiptNo, images, locationInfo, ocrFileBean);
                                            // Returning here is the only way to skip the failure
                                            // toast. That needs both a parsed response and its
                                            // inner data.
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    Ymmlog.w(TAG, "faceVerify error : " + e);
                                }
                                OrderPluginToastUtil.showToast(mContext, error.getMessage(), Toast.LENGTH_SHORT);
                            }
                        });
                    }
                });
        builder.build(mContext).show();
    }

    private void requestLocationDialog(final BtnClickAction btnClickAction) {
        //页面不可见时不显示弹窗
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }
        int clientTradeType = btnClickAction.getClientTradeType();
        String msg = getLocRequestMessage(btnClickAction.mOperateView.getId(), btnClickAction);
        String cancel = "取消";
        // The cancel label has its own order: cold chain or an all-car invoice order first, then
        // type 7. The confirm label checks type 11 first, then the invoice case, then type 7. For
        // example, a type-11 cold-chain order gets the alternate cancel label and the type-11
        // confirm label.
        if (btnClickAction.item.isColdChain() || isAllCarNeedInvoce(btnClickAction.getOrderListItem())) {
            cancel = "暂不开启";
        } else if (clientTradeType == 7) {
            cancel = "暂不开启";
        }
        String buttonText = "设置";
        if (clientTradeType == 11) {
            buttonText = "去开启";
        } else if (isAllCarNeedInvoce(btnClickAction.getOrderListItem())) {
            buttonText = "去设置";
        } else if (clientTradeType == 7) {
            buttonText = "去设置";
        }
        final String finalCancelTip = cancel;
        final String finalConfirmMsg = buttonText;
        InfoDialogBuilder infoDialogBuilder = MBCommonDialogHelper.info();
        // Only all-car invoice orders get a title; others show content and buttons only.
        if (isAllCarNeedInvoce(btnClickAction.getOrderListItem())) {
            infoDialogBuilder.setTitle("请开启定位服务");
        }
        infoDialogBuilder
                .setMaxLines(10)
                .setContent(msg).addButton(new NegativeButton() {
            @Override
            public String buttonText() {
                return finalCancelTip;
            }

            @Override
            public void onClick(MBDialog dialog) {
                super.onClick(dialog);
                isAllCarNeedInvoce(btnClickAction.getOrderListItem());
            }
        }).addButton(new PositiveButton() {
            @Override
            public String buttonText() {
                return finalConfirmMsg;
            }

            @Override
            public void onClick(MBDialog dialog) {
                dialog.dismiss();
                // Opens the system location settings. The request code 10086 reaches the host
                // fragment's result handling, and nothing is started when there is no fragment.
                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (mFragment != null) {
                    ApiManager.getImpl(IPluginController.class).startActivityForResult(mFragment, gpsIntent, 10086);
                }
            }
        }).setCancelable(true).setCancelableOnTouchOutside(true).build(mContext).show();
    }

    private String getLocRequestMessage(int viewId, BtnClickAction btnClickAction) {
        // Text sent by the server always wins. Otherwise the message depends first on the order's
        // type and, for generic types, on the id of the tapped view.
        OrderListButtonData data = btnClickAction.mButtonData;
        if (data != null && !TextUtils.isEmpty(data.remindEnableGPSText)) {
            return data.remindEnableGPSText;
        }
        int clientTradeType = btnClickAction.getClientTradeType();
        if (isAllCarNeedInvoce(btnClickAction.getOrderListItem())) {
            return "示例物流申请获取您的位置信息确保定位、地图等相关功能正常使用，并便于查看当前禁区";
        } else if (clientTradeType == 9) {
            // For type 9 the element id picks the load or unload wording. Any other element id,
            // including a missing one, gets the general type-9 warning. For example,
            // "unloaded_cargo" returns the unload-place message.
            String type = data != null ? data.getElementId() : null;
            if (!TextUtils.isEmpty(type)) {
                if ("loaded_cargo".equals(type)) {
                    return "您当前未开启定位，无法确认您是否到达装货地，请打开定位服务后再操作";
                } else if ("unloaded_cargo".equals(type)) {
                    return "您当前未开启定位，无法确认您是否到达卸货地，请打开定位服务后再操作";
                }
            }

            return "您当前未开启定位，打卡将视为无效并扣行为分，请打开定位服务后再操作";
        } else if (clientTradeType == 7) {
            return "示例集团申请获取您的位置信息确保定位、地图等相关功能正常使用，如不能正常获取位置信息可能影响运费结算。";
        } else if (clientTradeType == 11) {
            return "您当前未开启GPS定位，操作失败";
        }
        // Only types other than 5-with-invoice, 9, 7 and 11 reach this id check. A view id outside
        // the four known buttons gets the generic message.
        int viewID = viewId;
        if (viewID == R.id.tv_loaded_cargo) {
            return "操作装货需要获取您当前的位置，请打开手机定位";
        } else if (viewID == R.id.tv_unloaded_cargo) {
            return "操作卸货需要获取您当前的位置，请打开手机定位";
        } else if (viewID == R.id.tv_reach_loaded_place) {
            return "操作已到装货地需要获取您当前的位置，请打开手机定位";
        } else if (viewID == R.id.tv_reach_unloaded_place) {
            return "操作已到卸货地需要获取您当前的位置，请打开手机定位";
        }
        return "需要获取您当前的位置，请打开手机定位";
    }

    private void excutePayServiceFeeButton(final OrderListItem item, final ButtonInfo buttonInfo) {
        IMBPayServive payServive = ApiManager.getImpl(IMBPayServive.class);
        // The payment service gets a plugin context made by createKeepScaledPluginContext for the
        // order's package.
        Context pluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(mActivity, PluginUtil.getPackageName());
        payServive.payBizFreight(pluginContext, String.valueOf(item.orderId), 8, 0, null, new PayFreightCallback() {
            @Override
            public void onResult(int resultCode, String msg, Object data) {
                Ymmlog.i(TAG, "excutePayServiceFeeButton() >>> code = " + resultCode + "; msg = " + msg);
                // Only result code 0 refreshes the order. Other codes are logged and leave the row
                // as it is.
                if (resultCode == 0) {
                    //刷新订单
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                }
            }

            @Override
            public boolean dispatchResult() {
                return false;
            }
        });
    }

    private void executeRemoveFinishOrder(final OrderListItem item) {
        String pageName = mIGetCurrentPageName.getCurrentPageName();
        // The tap is logged before the request is sent, so it is counted even when the request
        // fails.
        YmmLogger.commonLog()
                .page(pageName)
                .elementId("rh_remove_todo")
                .param("order_id", item.orderId)
                .param("spm", SpmUtil.spm(pageName, "Popup", "rh_remove_todo"))
                .tap().enqueue();

        RemoveFromTransportListRequest requestBody = new RemoveFromTransportListRequest();
        requestBody.setOrderId(String.valueOf(item.orderId));
        DriverOrderService.get().removeOrderFromTransportList(requestBody).enqueue(mContext, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null response or body returns without a toast or refresh.
                if (response == null) {
                    return;
                }
                BaseResponse body = response.body();
                if (body == null) {
                    return;
                }
                // Result 1 shows success. Any other result shows the server message when there is
                // one. Either way the order is refreshed afterwards.
                if (body.getResult() == 1) {
                    OrderPluginToastUtil.showToast(mContext, "操作成功。");
                } else if (!TextUtils.isEmpty(body.getErrorMsg())) {
                    OrderPluginToastUtil.showToast(mContext, body.getErrorMsg());
                }
                //刷新订单
                EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
            }

            // A transport failure is dropped: no toast and no refresh.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    private void setUpTimeLine(View view, final OrderListItem item) {
        TimeLineContainer timeLineContainer = ViewHolder.getView(view, R.id.time_line_container);

        try {
            // The placeholder leaves 86dp for the map entry when a map URL exists, using the same
            // condition as initGaoDeEntrance. Otherwise it is 1 pixel.
            boolean hasMapUrl = item.mapCorrelationInfos != null && !TextUtils.isEmpty(item.mapCorrelationInfos.urlSchema);
            timeLineContainer.setHelper(mTimeLineDrawableHelper);
            timeLineContainer.setPlaceHolderWidth(hasMapUrl ? ScreenUtils.dp2px(timeLineContainer.getContext(), 86) : 1);
            timeLineContainer
                    .setLoadInfoList(item.getTotalLoadInfoList())
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
            YmmLogger.monitorLog()
                    .model("order")
                    .scenario("npe")
                    .info()
                    .param("path", "setUpTimeLine:" + e.getMessage())
                    .enqueue();
        }
    }

    private void initDriverTrace(View view, final OrderListItem orderListItem) {
        if (view == null) {
            return;
        }
        final LinearLayout driverTraceLayout = ViewHolder.getView(view, R.id.ll_driver_trace_seek);
        final ImageView driverTraceShape = ViewHolder.getView(view, R.id.iv_driver_trace_seek_shape);
        // A null item hides both trace views. A non-null item without a URL does the same in the
        // else branch.
        if (orderListItem == null) {
            driverTraceLayout.setVisibility(View.GONE);
            driverTraceShape.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(orderListItem.trajectoryUrl)) {
            driverTraceLayout.setVisibility(View.VISIBLE);
            driverTraceShape.setVisibility(View.VISIBLE);
            driverTraceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonLoggerUtils.tapLogger(getCurrentPageName(), "driver_box_tracks",
                            "Contents", new CommonLoggerUtils.CommonLoggerParams("order_id", String.valueOf(orderListItem.orderId)));
                    jumpSchemeUrl(orderListItem.trajectoryUrl, orderListItem);
                }
            });
            // The item's nativeTrajectoryUrlViewed flag makes the view log fire once per item
            // object, however often the row is bound again.
            if (!orderListItem.nativeTrajectoryUrlViewed) {
                CommonLoggerUtils.viewLogger(getCurrentPageName(), "driver_box_tracks",
                        "Contents", new CommonLoggerUtils.CommonLoggerParams("order_id", String.valueOf(orderListItem.orderId)));
                orderListItem.nativeTrajectoryUrlViewed = true;
            }
        } else {
            driverTraceLayout.setVisibility(View.GONE);
            driverTraceShape.setVisibility(View.GONE);
        }

    }

    private void initGaoDeEntrance(View view, final OrderListItem orderListItem) {
        final ImageView gaoDeNavigatorIv = ViewHolder.getView(view, R.id.iv_navigator);
        final ImageView driverTraceShape = ViewHolder.getView(view, R.id.iv_driver_trace_shape);
        // Layouts without the navigator icon skip the whole map entry.
        if (gaoDeNavigatorIv == null) return;
        boolean isGaodeEntranceNeedShow = orderListItem.mapCorrelationInfos != null && !TextUtils.isEmpty(orderListItem.mapCorrelationInfos.urlSchema);
        gaoDeNavigatorIv.setVisibility(isGaodeEntranceNeedShow ? View.VISIBLE : View.GONE);
        driverTraceShape.setVisibility(isGaodeEntranceNeedShow ? View.VISIBLE : View.GONE);
        LinearLayout llNavigator = ViewHolder.getView(view, R.id.ll_navigator);
        // In scaled display mode the navigator column gets a fixed width of 72 through keepSize.
        if (ScaleDisplayUtils.isScaled()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llNavigator.getLayoutParams();
            layoutParams.width = ScaleDisplayUtils.keepSize(72f);
            llNavigator.setLayoutParams(layoutParams);
        }
        if (isGaodeEntranceNeedShow) {
            llNavigator.setVisibility(View.VISIBLE);
            // The exposure is sent on every bind where the entry shows.
            exposureTrack("exposure_gaode_map", "Contents", orderListItem);
            TradeImageUtil.setImage(gaoDeNavigatorIv, orderListItem.mapCorrelationInfos.imgUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(orderListItem.mapCorrelationInfos.imgUrl).into(gaoDeNavigatorIv);
                }
            });
            gaoDeNavigatorIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    String pageName = mIGetCurrentPageName.getCurrentPageName();
                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("gaode_map")
                            .param("order_id", orderListItem.orderId)
                            .param("spm", SpmUtil.spm(pageName, ConfigUtil.getRegionByPageName(pageName), "gaode_map"))
                            .tap().enqueue();
                    // The URL gets click-refer SPM data for the page, the Contents region and the
                    // gaode_map element before it is routed.
                    XRouter.resolve(getContext(), ConfigUtil.addClickReferSPM(orderListItem.mapCorrelationInfos.urlSchema, pageName, "Contents", "gaode_map")).start(getContext());
                }
            });
        } else {
            llNavigator.setVisibility(View.GONE);
        }

    }

    private void processButtonState(final ButtonInfo buttonInfo, final TextView btn, final int position, final OrderListItem item) {

        // Null data hides the button and sets no listener.
        OrderListButtonData data = buttonInfo.buttonData;
        if (data == null) {
            btn.setVisibility(View.GONE);
            return;
        }
        btn.setVisibility(View.VISIBLE);
        // A frozen item shows the button disabled and, at the end of this method, with no click
        // listener.
        btn.setEnabled(!item.isFrozen());
        btn.setText(RichTextUtil.rich(data.getText()));

        // Type 5 means disabled: grey text and the frozen background. Otherwise a server
        // background color is drawn through setBtnColor.
        if (data.getType() == 5) {  //按钮禁用状态
            btn.setBackgroundResource(R.drawable.orderlist_frozen);
        } else if (!StringUtil.isEmpty(data.getBackgroundColor())) {
            setBtnColor(btn, data.getBackgroundColor(), data.borderColor);
        }
        if (data.getType() == 5) {  //按钮禁用状态
            btn.setTextColor(getContext().getResources().getColor(R.color.text_999999));
        } else if (btn.getId() == R.id.tv_codeReceiptButton || btn.getId() == R.id.tv_reach_unloaded_place || btn.getId() == R.id.tv_reach_loaded_place || btn.getId() == R.id.tv_posted_receipt
                || btn.getId() == R.id.tv_unloaded_cargo || btn.getId() == R.id.tv_loaded_cargo || btn.getId() == R.id.tv_refuse || btn.getId() == R.id.tv_distribution_order) {
            btn.setTextColor(getContext().getResources().getColor(R.color.white));
            btn.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
        } else {
            btn.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
        }
        btn.invalidate();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                // Each known id logs its own element id first. The driver_complete_order branch
                // reads driverCompleteOrderButton, which is non-null because its wrapper is only
                // built when that button exists.
                if (btn.getId() == R.id.tv_loaded_cargo) {
                    reportClickInOrderList("loaded_cargo", "Contents", item.orderId, item.clientTradeType, position);
                } else if (btn.getId() == R.id.tv_unloaded_cargo) {
                    reportClickInOrderList("unloaded_cargo", "Contents", item.orderId, item.clientTradeType, position);
                } else if (btn.getId() == R.id.tv_posted_receipt) {
                    reportClickInOrderList("sent_receipt", "Contents", item.orderId, item.clientTradeType, position);
                } else if (btn.getId() == R.id.tv_cmt) {
                    reportClickInOrderList("evaluate", "Contents", item.orderId, item.clientTradeType, position);
                } else if (btn.getId() == R.id.tv_codeReceiptButton) {
                    reportClickInOrderList("code_receipt", "", item.orderId, item.clientTradeType, position);
                } else if (btn.getId() == R.id.tv_distribution_order) {
                    reportClickInOrderList("distribution_bill", "Contents", item.orderId, item.clientTradeType, position);
                } else if (btn.getId() == R.id.driver_complete_order) {
                    String elementId = item.driverCompleteOrderButton.buttonElementId;
                    String pageName = mIGetCurrentPageName.getCurrentPageName();
                    YmmLogger.commonLog()
                            .page(pageName)
                            .tap()
                            .elementId(elementId)
                            .param("spm", SpmUtil.spm(pageName, ConfigUtil.getRegionByPageName(pageName), elementId))
                            .param("source_id", openSource)
                            .param("order_id", item.orderId)
                            .enqueue();
                } else if (btn.getId() == R.id.driver_insurance_claim) {
                    reportClickInOrderList(buttonInfo.buttonElementId, "", item.orderId, item.clientTradeType, position);
                }
                //按钮的禁用状态
                if (data.getType() == 5) {
                    OrderPluginToastUtil.showToast(getContext(), data.toastText, Toast.LENGTH_SHORT);
                    return;
                }
                // Type 1 with an action opens the scheme, except the unloaded-cargo button, which
                // first runs the extra unload flow. Type 2 opens the dialog only when frozenStatus
                // is 0 or the button is load or unload. Every other case goes to
                // willBillOperation.
                if (data.getType() == 1 && !TextUtils.isEmpty(data.getAction())) { //如果是scheme跳转，则直接跳转
                    //卸货按钮先走额外流程
                    if (btn.getId() == R.id.tv_unloaded_cargo) {
                        executeUnloadExtraAction(data, buttonInfo, btn, position, item);
                    } else {
                        jumpSchemeUrl(data.getAction(), item);
                    }
                } else if (data.getType() == 2 && (item.frozenStatus == 0 || isLoadOrUnload(btn.getId()))) { //弹窗操作
                    excuteDialogAction(btn, buttonInfo, item, position);
                } else {
                    willBillOperation(buttonInfo, btn, position, item);
                }
            }
        };
        btn.setOnClickListener(item.isFrozen() ? null : listener);
    }

    private boolean isLoadOrUnload(int id) {
        // Lets load and unload buttons open their dialog even when frozenStatus is not 0.
        return (id == R.id.tv_loaded_cargo) || (id == R.id.tv_unloaded_cargo);
    }

    /**
     * 处理发送回单、装、卸货
     */
    private void willBillOperation(ButtonInfo buttonInfo, TextView btn, int position, OrderListItem item) {
        // Receipt, and load or unload for rebuilt trade types, start native operations. Everything
        // else records the click and runs the server action through operatorButtonAction.
        if (btn.getId() == R.id.tv_posted_receipt) {
            // 发送回单
            OrderListButtonData buttonData = buttonInfo.buttonData;
            PostedReceiptNativeOperation.DataBean dataBean = new PostedReceiptNativeOperation.DataBean(item.orderId, item.clientTradeType, item.orderTypeMYB, buttonData.remindEnableGPSText, buttonData.domain);
            new NativeOperationManager(new PostedReceiptNativeOperation(mActivity, dataBean));
        } else if (btn.getId() == R.id.tv_unloaded_cargo && isRebuildBusiness(item)) {
            UnloadNativeOperation.DataBean dataBean = new UnloadNativeOperation.DataBean(item, buttonInfo, false, getCurrentPageName());
            new NativeOperationManager(new UnloadNativeOperation(mActivity, dataBean));
        } else if (btn.getId() == R.id.tv_loaded_cargo && isRebuildBusiness(item)) {
            LoadNativeOperation.DataBean dataBean = new LoadNativeOperation.DataBean(item, buttonInfo, mIGetCurrentPageName.getCurrentPageName());
            new NativeOperationManager(new LoadNativeOperation(mActivity, dataBean));
        } else {
            notifyBtnClick(btn.getId(), position, item);//按钮的点击事件记录
            operatorButtonAction(buttonInfo.buttonData, btn, item, position);
        }
    }

    private boolean isRebuildBusiness(OrderListItem item) {
        // Trade types 1, 2 and 4 use the generic path. Every other value, including 0, uses the
        // native load and unload operations. For example, type 3 unloading starts
        // UnloadNativeOperation.
        return item.clientTradeType != 1 && item.clientTradeType != 2 && item.clientTradeType != 4;
    }

    private void reportClickInOrderList(final String elementId, final String regionId,
                                        final long orderId, final int tradeType, final int position) {
        // Types 1 to 7 and 9 map to their description. Any other type, such as 8, reports
        // "common".
        String tradeTypeDesc = "";
        switch (tradeType) {
            case 1:
                tradeTypeDesc = "short_distance";
                break;
            case 2:
                tradeTypeDesc = "long_distance";
                break;
            case 3:
                tradeTypeDesc = "special_line";
                break;
            case 4:
                tradeTypeDesc = "roam_car";
                break;
            case 5:
                tradeTypeDesc = "sign_car";
                break;
            case 6:
                tradeTypeDesc = "provision_price";
                break;
            case 7:
                tradeTypeDesc = "new_quote_price";
                break;
            case 9:
                tradeTypeDesc = "cold_truck";
                break;
            default:
                tradeTypeDesc = "common";
                break;
        }
        final String finalTradeTypeDesc = tradeTypeDesc;
        final String pageName = mIGetCurrentPageName.getCurrentPageName();
        final String region;
        // An empty region id falls back to the region for the current page.
        if (TextUtils.isEmpty(regionId)) {
            region = ConfigUtil.getRegionByPageName(pageName);
        } else {
            region = regionId;
        }
        // Load and unload taps wait for a location fix and log its coordinates, or 0 and 0 when
        // the fix is null. So these logs are sent after the fix arrives, not at tap time.
        if (!TextUtils.isEmpty(elementId) && ("loaded_cargo".equals(elementId) || "unloaded_cargo".equals(elementId))) {
            TradeLocationService.locateOnce(mContext, new GetLocationInfoUtils.OnGetLocationInfo() {
                @Override
                public void onGetLocation(LocationInfo info) {
                    double latitude = 0;
                    double longitude = 0;
                    if (info != null) {
                        latitude = info.getLatitude();
                        longitude = info.getLongitude();
                    }
                    YmmLogger.commonLog()
                            .page(pageName)
                            .tap()
                            .elementId(elementId)
                            .param("order_id", "" + orderId)
                            .param("index", "" + position)
                            .param("tradeType", tradeType)
                            .param("tradeTypeDesc", finalTradeTypeDesc)
                            .param("spm", SpmUtil.spm(pageName, region, elementId))
                            .param("poi_lat", String.valueOf(latitude))
                            .param("poi_lng", String.valueOf(longitude))
                            .param("source_id", openSource)
                            .enqueue();
                }
            });
        } else {
            YmmLogger.commonLog()
                    .page(pageName)
                    .tap()
                    .elementId(elementId)
                    .param("order_id", "" + orderId)
                    .param("index", "" + position)
                    .param("tradeType", tradeType)
                    .param("tradeTypeDesc", finalTradeTypeDesc)
                    .param("spm", SpmUtil.spm(pageName, region, elementId))
                    .param("source_id", openSource)
                    .enqueue();
        }
    }

    private boolean isAllCarNeedInvoce(OrderListItem item) {
        // Trade type 5 with needInvoice 1. This changes the texts in the location dialog.
        return item.clientTradeType == 5 && item.needInvoice == 1;
    }

    /**
     * True only for trade type 10 on a load, unload or receipt button.
     */
    private boolean isClientType10WithReceptBtn(OrderListItem item, TextView btn) {
        return item.clientTradeType == 10 && isKeyPointNode(btn);
    }

    /**
     * True for trade types 1, 2, 4, 9 and 10.
     */
    private boolean isCheckLocClientType(OrderListItem item) {
        return item.clientTradeType == 1 || item.clientTradeType == 2
                || item.clientTradeType == 4 || item.clientTradeType == 9
                || item.clientTradeType == 10;
    }

    private boolean isKeyPointNodeAllNeedType(OrderListItem item) {

        return item.isEnterpriseMYB();
    }


    /**
     * Covers the four load and unload buttons. The narrower isLoadOrUnload above covers only the
     * two cargo buttons.
     */
    private boolean isLoadOrUnLoad(TextView btn) {
        int id = btn.getId();
        return id == R.id.tv_loaded_cargo || id == R.id.tv_unloaded_cargo || id == R.id.tv_reach_loaded_place || id == R.id.tv_reach_unloaded_place;
    }

    public boolean isKeyPointNode(TextView btn) {
        return isLoadOrUnLoad(btn) || btn.getId() == R.id.tv_posted_receipt;
    }

    /**
     * Runs the server button action through RemoteActionHelper. getContext() must be an Activity
     * or the cast throws. The callback then starts extra native work for the refuse, pay-deposit
     * and complete-order ids. Other ids get no extra step.
     */
    private void operatorButtonAction(final OrderListButtonData data, final View btn, final OrderListItem item, int position) {
        RemoteActionHelper.exeBtnAction((Activity) getContext(), ResponseUtils.changeExpandButtonDataToButtonData(data), new ExeActionListener() {
            @Override
            public void exeAction(ButtonData buttonData) {
                if (btn.getId() == R.id.tv_refuse) {
                    presenter.refuseProtocol(item.orderId);
                } else if (btn.getId() == R.id.pay_deposit_to_shipper) {
                    PayDepositToShipperOperation.DataBean dataBean = new PayDepositToShipperOperation.DataBean(item);
                    new NativeOperationManager(new PayDepositToShipperOperation(mActivity, dataBean));
                } else if (btn.getId() == R.id.driver_complete_order) {
                    CompleteOrderNativeOperation.DataBean dataBean = new CompleteOrderNativeOperation.DataBean(item.orderId);
                    new NativeOperationManager(new CompleteOrderNativeOperation(mActivity, dataBean));
                }
            }
        }, 274);
    }

    private void executeUnloadExtraAction(final OrderListButtonData data, final ButtonInfo buttonInfo, final TextView btn, final int position, final OrderListItem item) {
        // The scheme opens for result under UNLOAD_EXTRA_PROCESS. Only a result whose "key" is
        // "removeFinishOrder" continues, and any other result does nothing.
        openSchemeForResult(mFragment, data.getAction(), new CallUserBack() {
            @Override
            public void onCallSuccess(Intent intent) {
                String jumpKey = getIntentStringValue(intent, "key");
                if (!TextUtils.isEmpty(jumpKey) && jumpKey.equals("removeFinishOrder")) {
                    // Changing the type to 3 on the shared button data means later taps skip the
                    // type-1 scheme branch in processButtonState and go through willBillOperation.
                    data.setType(3);
                    // The user's removal choice is stored in the adapter field and passed to the
                    // unload operation.
                    removeFromTransportListFlag = getIntentBooleanValue(intent, "isSelected");
                    UnloadNativeOperation.DataBean dataBean = new UnloadNativeOperation.DataBean(item, buttonInfo, removeFromTransportListFlag, getCurrentPageName());
                    new NativeOperationManager(new UnloadNativeOperation(mActivity, dataBean));
                }
            }
        }, UNLOAD_EXTRA_PROCESS);
    }

    private void bindCargoView(View view, final OrderListItem item) {
        ImageView ivlogo = ViewHolder.getView(view, R.id.iv_logo_manyunbao);
        final ImageView ivlogoAnxin = ViewHolder.getView(view, R.id.iv_logo_anxin);
        final ImageView ivlogoRisk = ViewHolder.getView(view, R.id.iv_logo_risk);
        final ImageView ivlogoSpecialCar = ViewHolder.getView(view, R.id.iv_logo_special_car);
        final ImageView ivLogoCargoDamageInsurance = ViewHolder.getViewById(view, R.id.iv_logo_cargo_damage_insurance);
        ImageView ivLogoOptimalSelection = ViewHolder.getViewById(view, R.id.iv_logo_optimal_selection_logo);
        // The visibility is reset to GONE before the image is requested, then set from the flag.
        // This clears the state a recycled row had from its last order.
        boolean isHasLogManyunbao = !StringUtil.isEmpty(item.iconLogoUrl);
        ivlogo.setVisibility(View.GONE);
        if (isHasLogManyunbao) {
            TradeImageUtil.setImage(ivlogo, item.iconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.iconLogoUrl).into(ivlogo);
                }
            });
        }
        ivlogo.setVisibility(isHasLogManyunbao ? View.VISIBLE : View.GONE);
        setImageViewWithScale(view, R.id.iv_logo_share_truck, item.shareTruckLogo);
        setImageViewWithScale(view, R.id.iv_logo_blue_bridge, item.blueBridgeLogo);
        boolean isHasLogAnxin = !StringUtil.isEmpty(item.anotherIconLogoUrl);
        if (isHasLogAnxin) {
            TradeImageUtil.setImage(ivlogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivlogoAnxin);
                }
            });
        }
        ivlogoAnxin.setVisibility(isHasLogAnxin ? View.VISIBLE : View.GONE);
        ivlogoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
        // The risk logo is requested only when the view has no drawable yet.
        if (item.ifVentured() && ivlogoRisk.getDrawable() == null) {
            TradeImageUtil.setImage(ivlogoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(ivlogoRisk);
                }
            });
        }
        ivlogoSpecialCar.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
            TradeImageUtil.setImage(ivlogoSpecialCar, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(ivlogoSpecialCar);
                }
            });
        }
        ivLogoCargoDamageInsurance.setVisibility(!TextUtils.isEmpty(item.cargoDamageInsuranceLogo) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
            TradeImageUtil.setImage(ivLogoCargoDamageInsurance, item.cargoDamageInsuranceLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.cargoDamageInsuranceLogo).into(ivLogoCargoDamageInsurance);
                }
            });
        }
        ivLogoOptimalSelection.setVisibility(TextUtils.isEmpty(item.optimalSelectionLogo) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.optimalSelectionLogo)) {
            TradeImageUtil.setImage(ivLogoOptimalSelection, item.optimalSelectionLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.optimalSelectionLogo).into(ivLogoOptimalSelection);
                }
            });
        }
        setImageViewWithScale(view, R.id.iv_operator_truck_book_logo_user_common, item.operatorTruckBookLogo);
        TextView tvOrderStatus = ViewHolder.getView(view, R.id.tv_order_status);
        String strOrderText = item.orderStatusText;
        // Server status text wins. Otherwise order types 1, 2, 3 and 8 give a fixed label, and
        // other types keep whatever text the view had. A node order outside type 3 with both
        // status texts then shows curStatusDes. For example, type 3 shows the cancelled label.
        if (!TextUtils.isEmpty(strOrderText)) {
            tvOrderStatus.setText(strOrderText);
        } else {
            switch (mOrderType) {
                case 1:
                    tvOrderStatus.setText("运输中");
                    break;
                case 2:
                    tvOrderStatus.setText("已完成");
                    break;
                case 3:
                    tvOrderStatus.setText("已取消");
                    break;
                case 8:
                    tvOrderStatus.setText("待签协议");
                    break;
                default:
                    break;
            }
            if (item.nodeOrder && mOrderType != 3 && !TextUtils.isEmpty(item.curStatusDes)
                    && !TextUtils.isEmpty(item.nextStatusDes)) {
                tvOrderStatus.setText(item.curStatusDes);
            }
        }
    }

    private void bindCargoViewForCommon(View view, OrderListItem item) {
        // Exactly one logo uses the single-logo view and hides the logo row. Zero or several logos
        // use the row of separate logo views.
        if (!TextUtils.isEmpty(getSingleLogo(item))) {//单个logo
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.iv_single_logo).setVisibility(View.VISIBLE);
            final ImageView singleImageView = ViewHolder.getView(view, R.id.iv_single_logo);
            TradeImageUtil.setImage(singleImageView, getSingleLogo(item), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    // CENTER_CROP is applied only in scaled mode and only when the image callback
                    // runs.
                    if (ScaleDisplayUtils.isScaled()) {
                        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ImageLoader.with(getContext()).load(getSingleLogo(item)).into(singleImageView);
                }
            });
        } else {//多个logo
            ViewHolder.getView(view, R.id.iv_single_logo).setVisibility(View.GONE);
            final ImageView ivlogo = ViewHolder.getView(view, R.id.iv_logo_manyunbao_common_order);
            final ImageView ivlogoAnxin = ViewHolder.getView(view, R.id.iv_logo_anxin_common_order);
            final ImageView ivlogoRisk = ViewHolder.getView(view, R.id.iv_logo_risk_common_order);
            final ImageView ivlogoSpecialCar = ViewHolder.getView(view, R.id.iv_logo_special_car_common_order);
            final ImageView ivLogoFreeze = ViewHolder.getView(view, R.id.iv_freeze_order);
            final ImageView ivLogoCargoDamageInsurance = ViewHolder.getView(view, R.id.iv_logo_cargo_damage_insurance_common_order);
            final ImageView ivlogoHighQuality = ViewHolder.getView(view, R.id.iv_high_quality_new);
            final ImageView iv_distribution_Logo = ViewHolder.getView(view, R.id.iv_distribution_Logo);
            final ImageView iv_place_Logo = ViewHolder.getView(view, R.id.iv_place_logo);
            ImageView ivLogoOptimalSelection = ViewHolder.getViewById(view, R.id.iv_logo_optimal_selection_logo_common_order);
            final ImageView iv_logo_steels = ViewHolder.getView(view, R.id.iv_logo_steels);
            // Scaled mode crops most logo views so they fit the smaller slots.
            if (ScaleDisplayUtils.isScaled()) {
                ivlogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivlogoAnxin.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivlogoRisk.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivlogoSpecialCar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivLogoFreeze.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivLogoCargoDamageInsurance.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_logo_steels.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_distribution_Logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.steelLogo)) {
                iv_logo_steels.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_logo_steels, item.steelLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.steelLogo).into(iv_logo_steels);
                    }
                });
            } else {
                iv_logo_steels.setVisibility(View.GONE);
            }

            boolean isHasLogManyunbao = !StringUtil.isEmpty(item.iconLogoUrl);
            ivlogo.setVisibility(View.GONE);
            if (isHasLogManyunbao) {
                TradeImageUtil.setImage(ivlogo, item.iconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.iconLogoUrl).into(ivlogo);
                    }
                });
            }
            ivlogo.setVisibility(isHasLogManyunbao ? View.VISIBLE : View.GONE);

            setImageViewWithScale(view, R.id.iv_logo_share_truck_common_order, item.shareTruckLogo);
            setImageViewWithScale(view, R.id.iv_logo_blue_bridge_common_order, item.blueBridgeLogo);

            boolean isHasLogAnxin = !StringUtil.isEmpty(item.anotherIconLogoUrl);
            if (isHasLogAnxin) {
                TradeImageUtil.setImage(ivlogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivlogoAnxin);
                    }
                });
            }
            ivlogoAnxin.setVisibility(isHasLogAnxin ? View.VISIBLE : View.GONE);
            ivlogoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
            if (item.ifVentured() && ivlogoRisk.getDrawable() == null) {
                TradeImageUtil.setImage(ivlogoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(ivlogoRisk);
                    }
                });
            }
            ivLogoFreeze.setVisibility(!TextUtils.isEmpty(item.freezeOrderLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.freezeOrderLogo)) {
                TradeImageUtil.setImage(ivLogoFreeze, item.freezeOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.freezeOrderLogo).into(ivLogoFreeze);
                    }
                });
            }
            ivlogoSpecialCar.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
                TradeImageUtil.setImage(ivlogoSpecialCar, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(ivlogoSpecialCar);
                    }
                });
            }
            ivLogoOptimalSelection.setVisibility(TextUtils.isEmpty(item.optimalSelectionLogo) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(item.optimalSelectionLogo)) {
                TradeImageUtil.setImage(ivLogoOptimalSelection, item.optimalSelectionLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.optimalSelectionLogo).into(ivLogoOptimalSelection);
                    }
                });
            }
            ivLogoCargoDamageInsurance.setVisibility(!TextUtils.isEmpty(item.cargoDamageInsuranceLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
                TradeImageUtil.setImage(ivLogoCargoDamageInsurance, item.cargoDamageInsuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.cargoDamageInsuranceLogo).into(ivLogoCargoDamageInsurance);
                    }
                });
            }
            if (!TextUtils.isEmpty(item.distributionOrderLogo)) {
                iv_distribution_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_distribution_Logo, item.distributionOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.distributionOrderLogo).into(iv_distribution_Logo);
                    }
                });
            } else {
                iv_distribution_Logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.placeOrderLogo)) {
                iv_place_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_place_Logo, item.placeOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.placeOrderLogo).into(iv_place_Logo);
                    }
                });
            } else {
                iv_place_Logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.newHighQualityOrderLogo)) {
                ivlogoHighQuality.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivlogoHighQuality, item.newHighQualityOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.newHighQualityOrderLogo).into(ivlogoHighQuality);
                    }
                });
            } else {
                ivlogoHighQuality.setVisibility(View.GONE);
            }
            ImageView iv_business_cargo_logo = ViewHolder.getView(view, R.id.iv_logo_business_cargo_logo);
            setImageView(iv_business_cargo_logo, item.businessCargoLogo);
        }

        TextView tvWaitPay = ViewHolder.getView(view, R.id.tv_wait_pay);
        if (!TextUtils.isEmpty(item.remainTimeTip)) {
            tvWaitPay.setVisibility(View.VISIBLE);
            tvWaitPay.setText(RichTextUtil.rich(item.remainTimeTip));
        } else {
            tvWaitPay.setVisibility(View.GONE);
        }

        TextView tvOrderStatusDesc = ViewHolder.getView(view, R.id.tv_order_status_desc);
        tvOrderStatusDesc.setVisibility(View.GONE);
        // The status row and text follow orderStatusText on each bind. The desc text is hidden
        // first so a recycled row never shows stale text.
        if (!TextUtils.isEmpty(item.orderStatusText)) {
            ViewHolder.getView(view, R.id.ll_status_desc).setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setText(item.orderStatusText);
        } else {
            ViewHolder.getView(view, R.id.ll_status_desc).setVisibility(View.GONE);
        }
        setImageViewWithScale(view, R.id.iv_operator_truck_book_logo, item.operatorTruckBookLogo);
    }

    private String getSingleLogo(OrderListItem item) {
        // Counts every logo the item would show. Only an exact count of one returns that URL, and
        // any other count returns "". For example, iconLogoUrl plus shareTruckLogo makes two and
        // returns "". The risk logo counts whenever ifVentured is true.
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.iconLogoUrl)) {
            urlList.add(item.iconLogoUrl);
        }
        if (!TextUtils.isEmpty(item.anotherIconLogoUrl)) {
            urlList.add(item.anotherIconLogoUrl);
        }
        if (item.ifVentured()) {
            urlList.add(item.getRiskLogoUrl());
        }
        if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
            urlList.add(item.mbSpecialCarLogo);
        }
        if (!TextUtils.isEmpty(item.distributionOrderLogo)) {
            urlList.add(item.distributionOrderLogo);
        }
        if (!TextUtils.isEmpty(item.placeOrderLogo)) {
            urlList.add(item.placeOrderLogo);
        }
        if (!TextUtils.isEmpty(item.newHighQualityOrderLogo)) {
            urlList.add(item.newHighQualityOrderLogo);
        }
        if (!TextUtils.isEmpty(item.freezeOrderLogo)) {
            urlList.add(item.freezeOrderLogo);
        }
        if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
            urlList.add(item.cargoDamageInsuranceLogo);
        }
        if (!TextUtils.isEmpty(item.steelLogo)) {
            urlList.add(item.steelLogo);
        }
        if (!TextUtils.isEmpty(item.optimalSelectionLogo)) {
            urlList.add(item.optimalSelectionLogo);
        }
        addUrl(urlList, item.businessCargoLogo, item.operatorTruckBookLogo, item.blueBridgeLogo, item.shareTruckLogo);
        if (urlList.size() == 1) {
            return urlList.get(0);
        }
        return "";
    }

    /**
     * Appends each non-empty URL. A null list or null array adds nothing.
     */
    private void addUrl(List<String> urlList, String... shareTruckLogoUrl) {
        if (shareTruckLogoUrl != null && urlList != null) {
            for (String iconUrl : shareTruckLogoUrl) {
                if (!TextUtils.isEmpty(iconUrl)) {
                    urlList.add(iconUrl);
                }
            }
        }
    }

    private void bindContactsView(View view, final int position, final OrderListItem item) {
        final OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_contact_avatar);
        if (avatarLayout == null) {
            Ymmlog.i(TAG, "bindContactsView() >>> avatarLayout == null");
            return;
        }

        final ImageView iv_avatar_logo = ViewHolder.getView(view, R.id.iv_avatar_logo);
        // Contact info must be built before shipperInfo is read, using the current isShowIm value.
        item.buildConsignorContactsInfo(isShowIm);
        final ContactInfo contact = item.shipperInfo;
        // User labels are shown even when the contact is null, before the null check below.
        showUserLabelLogos(view, contact, item);
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(contact.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contact.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(contact.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, contact.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(contact.getUserAvatarLogo()).into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }
        // The click handler reads contact when tapped, so it expects shipperInfo to be set.
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                new UserProfileClickListener(contact).viewUserDetail(contact.getContactDetailUrl(), contact.getType());
                String pageName = mIGetCurrentPageName.getCurrentPageName();
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("driver_check_shipper")
                        .param("spm",
                                SpmUtil.spm(pageName, "Contents", "driver_check_shipper"))
                        .param("order_id", item.orderId)
                        .tap()
                        .enqueue();
            }
        });

        TextView tv_shipper_name = ViewHolder.getView(view, R.id.tv_shipper_name);
        tv_shipper_name.setText(item.shipperInfo == null ? "" : item.shipperInfo.getName());

        TextView tvCarInfo = ViewHolder.getView(view, R.id.tv_carinfo_logo);
        TextView tvCargoInfo = ViewHolder.getView(view, R.id.tv_cargoinfo_logo);

        boolean hasCarInfo = !TextUtils.isEmpty(item.goodsNameDesc);
        boolean hasCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        tvCarInfo.setVisibility(hasCarInfo ? View.VISIBLE : View.GONE);
        tvCargoInfo.setVisibility(hasCargoInfo ? View.VISIBLE : View.GONE);
        if (hasCarInfo) {
            tvCarInfo.setText(item.goodsNameDesc);
            tvCarInfo.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        if (hasCargoInfo) {
            tvCargoInfo.setText(item.requiredTruckInfo);
            tvCargoInfo.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        // In scaled mode, the check runs after layout, when widths are known. A label whose text
        // is at least as wide as its view is hidden. For example, text measuring 120 pixels in a
        // 100-pixel view is hidden.
        if (ScaleDisplayUtils.isScaled()) {
            // 缩放模式下文字放不下时隐藏标签
            tvCargoInfo.post(new Runnable() {
                @Override
                public void run() {
                    if (tvCarInfo.getVisibility() == View.VISIBLE) {
                        double textLength = tvCarInfo.getPaint().measureText(tvCarInfo.getText().toString());
                        if (textLength >= tvCarInfo.getWidth()) {
                            tvCarInfo.setVisibility(View.GONE);
                        } else {
                            tvCarInfo.setVisibility(View.VISIBLE);
                        }
                    }
                    if (tvCargoInfo.getVisibility() == View.VISIBLE) {
                        double textLength = tvCargoInfo.getPaint().measureText(tvCargoInfo.getText().toString());
                        if (textLength >= tvCargoInfo.getWidth()) {
                            tvCargoInfo.setVisibility(View.GONE);
                        } else {
                            tvCargoInfo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }

    private void bindContactsViewForCommon(View view, final int position, final OrderListItem item) {
        final OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_contact_avatar_common_order);
        if (avatarLayout == null) {
            Ymmlog.i(TAG, "bindContactsView() >>> avatarLayout == null");
            return;
        }

        final ImageView iv_avatar_logo = ViewHolder.getView(view, R.id.iv_avatar_logo_common_order);
        final ImageView iv_avatar_frame = ViewHolder.getView(view, R.id.iv_avatar_frame);
        item.buildConsignorContactsInfo(isShowIm);
        final ContactInfo contact = item.shipperInfo;
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(contact.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contact.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
                // The shipper exposure is sent only when an avatar picture exists.
                exposureTrack("exposure_driver_check_shipper", "Contents", item);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(contact.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, contact.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(contact.getUserAvatarLogo()).into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }

            // The avatar frame and the decennial logo are loaded only when mContext is non-null.
            if (!TextUtils.isEmpty(contact.getDecennialAvatarFrame()) && mContext != null) {
                iv_avatar_frame.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_frame, contact.getDecennialAvatarFrame(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(mContext).load(contact.getDecennialAvatarFrame()).into(iv_avatar_frame);
                    }
                });
            } else {
                iv_avatar_frame.setVisibility(View.GONE);
            }
        }
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                new UserProfileClickListener(contact).viewUserDetail(contact.getContactDetailUrl(), contact.getType());
                String pageName = mIGetCurrentPageName.getCurrentPageName();
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("driver_check_shipper")
                        .param("spm",
                                SpmUtil.spm(pageName, "Contents", "driver_check_shipper"))
                        .param("order_id", item.orderId)
                        .tap()
                        .enqueue();
            }
        });

        boolean isHasLogDecennial = contact != null && !TextUtils.isEmpty(contact.getDecennialLogo());
        final ImageView iv_decennial_logo = ViewHolder.getView(view, R.id.iv_decennial_logo);
        if (isHasLogDecennial && mContext != null) {
            iv_decennial_logo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_decennial_logo, contact.getDecennialLogo(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(mContext).load(contact.getDecennialLogo()).into(iv_decennial_logo);
                }
            });
        } else {
            iv_decennial_logo.setVisibility(View.GONE);
        }

        TextView tvShipperName = ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        tvShipperName.setText(item.shipperInfo == null ? "" : item.shipperInfo.getName());

        TextView tvCarInfo = ViewHolder.getView(view, R.id.tv_carinfo_logo_common_order);
        TextView tvCargoInfo = ViewHolder.getView(view, R.id.tv_cargoinfo_logo_common_order);

        boolean hasCarInfo = !TextUtils.isEmpty(item.goodsNameDesc);
        // Joins vehicle count and truck info with "/" only when both exist. For example, "A1" and
        // "B" give "A1/B", while "A1" alone gives "A1".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(item.vehicleNum)) {
            stringBuilder.append(item.vehicleNum).append(TextUtils.isEmpty(item.requiredTruckInfo) ? "" : "/");
        }
        if (!TextUtils.isEmpty(item.requiredTruckInfo)) {
            stringBuilder.append(item.requiredTruckInfo);
        }
        boolean hasCargoInfo = !TextUtils.isEmpty(stringBuilder.toString());
        tvCarInfo.setVisibility(hasCarInfo ? View.VISIBLE : View.GONE);
        tvCargoInfo.setVisibility(hasCargoInfo ? View.VISIBLE : View.GONE);
        if (hasCarInfo) {
            tvCarInfo.setText(item.goodsNameDesc);
        }
        if (hasCargoInfo) {
            tvCargoInfo.setText(stringBuilder);
        }
        // The divider appears only when both labels show.
        if (hasCarInfo && hasCargoInfo) {
            ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.GONE);
        }

        ImageView img_credit_grade = ViewHolder.getView(view, R.id.img_credit_grade_logo);
        // The credit logo is scaled to the height set in the view's layout params.
        setImageViewWithScale(img_credit_grade, item.userCreditGradeLogo, img_credit_grade.getLayoutParams().height);
    }

    private void setContactImPhoneRelated(View view, final int clientTradeType, final ContactInfo contact, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {
        RelativeLayout rlUserInfo = ViewHolder.getView(view, R.id.userinfo);
        if (rlUserInfo == null) {
            Ymmlog.i(TAG, "setContactImPhoneRelated() >>> rlUserInfo == null");
            return;
        }

        // A null contact hides the user-info block, so none of the IM or call views below are
        // touched.
        if (contact == null) {
            rlUserInfo.setVisibility(View.GONE);
            return;
        }

        rlUserInfo.setVisibility(View.VISIBLE);
        OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im);//im分单联系人IM图标
        ImageView mSingleCallIv = ViewHolder.getView(view, R.id.order_single_contact_call);//im分单联系人电话图标
        ImageView mSingleCallCopyIv = ViewHolder.getView(view, R.id.order_single_contact_call_copy);//im分单联系人电话图标

        // The badge starts with the unread count for this shipper and message id. It is 0 when no
        // chat service is available.
        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService impl = ApiManager.getImpl(IChatHelpService.class);
            int cargoUnreadCount = 0;
            if (impl != null) {
                cargoUnreadCount = impl.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId);
            }

            mSingleImIv.setUnReadImMessage(cargoUnreadCount);
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            // When the IM plugin is already loaded, live counts are registered at once. Otherwise
            // they are registered after the async load.
            if (pluginController.hasLoadedPlugin("com.wlqq.phantom.plugin.ymm.im")) {
                listenerImMessage(contact, mSingleImIv, item);
            } else {
                IPluginController pluginControllerImpl = ApiManager.getImpl(IPluginController.class);
                // The listener removes itself once the IM plugin load finishes or fails; on success
                // it then registers for unread counts. A failed load leaves the count at its first value.
                pluginControllerImpl.addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginId) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            IPluginController pluginControllerImpl = ApiManager.getImpl(IPluginController.class);
                            pluginControllerImpl.removeOnPluginLoadListener(this);
                            listenerImMessage(contact, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginId, String errorCode) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                        }
                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.wlqq.phantom.plugin.ymm.im", null);
            }
            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens without a contact listener, or on a fast second tap of the
                    // same view id.
                    if (mContactImListener == null || FastClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    mContactImListener.contactIm(contact, contact.getImInfo(), messageId, privacyPhoneScheme, item);
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }
        // phoneIconControl 0 shows a call entry. Type 5 uses the text-style copy icon and other
        // types use the phone icon, and both open CallTipsDialog. A missing call info or another
        // control value hides both.
        if (contact.getCallInfo() != null && contact.getCallInfo().phoneIconControl == 0) {
            if (clientTradeType == 5) {
                mSingleCallIv.setVisibility(View.GONE);
                mSingleCallCopyIv.setVisibility(View.VISIBLE);
                mSingleCallCopyIv.setBackgroundResource(R.drawable.call_text_ymm);

                mSingleCallCopyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallTipsDialog(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
                    }
                });

            } else {
                mSingleCallCopyIv.setVisibility(View.GONE);
                mSingleCallIv.setVisibility(View.VISIBLE);
                mSingleCallIv.setBackgroundResource(R.drawable.phone_all);

                mSingleCallIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallTipsDialog(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
                    }
                });
            }
        } else {
            mSingleCallIv.setVisibility(View.GONE);
            mSingleCallCopyIv.setVisibility(View.GONE);
        }
    }

    private void setContactImPhoneRelatedForCommon(View view, final int clientTradeType, final ContactInfo contact, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {
        RelativeLayout rlUserInfo = ViewHolder.getView(view, R.id.userinfo_common_order);
        if (rlUserInfo == null) {
            Ymmlog.i(TAG, "setContactImPhoneRelated() >>> rlUserInfo == null");
            return;
        }

        if (contact == null) {
            rlUserInfo.setVisibility(View.GONE);
            return;
        }

        rlUserInfo.setVisibility(View.VISIBLE);
        OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im_common_order);//im分单联系人IM图标
        ImageView mSingleCallIv = ViewHolder.getView(view, R.id.order_single_contact_call_common_order);//im分单联系人电话图标
        RelativeLayout rlMSingleCallIv = ViewHolder.getView(view, R.id.rl_order_single_contact_call_common_order);//im分单联系人电话图标点击布局默认
        ImageView mSingleCallCopyIv = ViewHolder.getView(view, R.id.order_single_contact_call_copy_common_order);//im分单联系人电话图标

        // In scaled mode the call click area and both icons get fixed keepSize sizes.
        if (ScaleDisplayUtils.isScaled()) {
            ViewGroup.LayoutParams layoutParams = rlMSingleCallIv.getLayoutParams();
            layoutParams.width = ScaleDisplayUtils.keepSize(22);
            layoutParams.height = ScaleDisplayUtils.keepSize(22);
            ViewGroup.LayoutParams copyLayoutParams = mSingleCallCopyIv.getLayoutParams();
            copyLayoutParams.width = ScaleDisplayUtils.keepSize(44);
            copyLayoutParams.height = ScaleDisplayUtils.keepSize(36);
            ViewGroup.LayoutParams callLayoutParams = mSingleCallIv.getLayoutParams();
            callLayoutParams.width = ScaleDisplayUtils.keepSize(18);
            callLayoutParams.height = ScaleDisplayUtils.keepSize(18);
        }

        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            // The IM exposure is sent on every bind where the IM icon shows.
            exposureTrack("exposure_im_chat", "Contents", item);
            IChatHelpService impl = ApiManager.getImpl(IChatHelpService.class);
            int cargoUnreadCount = 0;
            if (impl != null) {
                cargoUnreadCount = impl.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId);
            }

            mSingleImIv.setUnReadImMessage(cargoUnreadCount);
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            if (pluginController.hasLoadedPlugin("com.wlqq.phantom.plugin.ymm.im")) {
                listenerImMessage(contact, mSingleImIv, item);
            } else {
                IPluginController pluginControllerImpl = ApiManager.getImpl(IPluginController.class);
                pluginControllerImpl.addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginId) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            IPluginController pluginControllerImpl = ApiManager.getImpl(IPluginController.class);
                            pluginControllerImpl.removeOnPluginLoadListener(this);
                            listenerImMessage(contact, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginId, String errorCode) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                        }
                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.wlqq.phantom.plugin.ymm.im", null);
            }
            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContactImListener == null || FastClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    mContactImListener.contactIm(contact, contact.getImInfo(), messageId, privacyPhoneScheme, item);
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }
        if (contact.getCallInfo() != null && contact.getCallInfo().phoneIconControl == 0) {
            // For type 5 the call tip is hidden too, because only the copy icon shows.
            if (clientTradeType == 5) {
                mSingleCallIv.setVisibility(View.GONE);
                rlMSingleCallIv.setVisibility(View.GONE);
                mSingleCallCopyIv.setVisibility(View.VISIBLE);
                mSingleCallCopyIv.setBackgroundResource(R.drawable.call_text_ymm);
                TipsView call = ViewHolder.getView(view, R.id.tips_call);
                if (call != null) {
                    call.setVisibility(View.GONE);
                }
                mSingleCallCopyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallTipsDialog(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
                    }
                });

            } else {
                mSingleCallCopyIv.setVisibility(View.GONE);
                mSingleCallIv.setVisibility(View.VISIBLE);
                rlMSingleCallIv.setVisibility(View.VISIBLE);
                mSingleCallIv.setBackgroundResource(R.drawable.phone_all);

                rlMSingleCallIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallTipsDialog(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
                    }
                });
                //给可以语音呼通客户添加文字提示
                final TipsView mSingleCallTips = ViewHolder.getView(view, R.id.tips_call);
                final String orderId = String.valueOf(item.orderId);
                // A tip closed earlier for this order stays cleared. For example, if order 42 was
                // closed, "42" is in the cache and the refreshed tip text is dropped.
                if (!TextUtils.isEmpty(contact.callTip) && clickedTipsCache.contains(orderId)) {
                    contact.callTip = null; //如果已经点过关闭，此张单便不显示
                }
                // The tip is anchored to the call icon with a 4dp offset. Closing it records the
                // order id, clears the text, and reports the close when callTipCloseMode is set.
                if (mSingleCallTips.bindCallData(mSingleCallIv, contact.callTip, ScreenUtils.dp2px(mContext, 4), false, new TipsView.OnEventListener() {
                    @Override
                    public void onCLoseClick() {
                        clickedTipsCache.add(orderId);
                        contact.callTip = null;
                        if (contact.callTipCloseMode) {
                            tipCLoseClickReport(orderId);
                        }
                        YmmLogger.commonLog()
                                .tap()
                                .elementId("close_contact_the_shipper")
                                .param("spm",
                                        SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "close_contact_the_shipper", ""), "close_contact_the_shipper"))
                                .param("cargo_id", item.getCargoId())
                                .param("order_id", item.orderId)
                                .param("time_to_contact_the_shipper", System.currentTimeMillis())
                                .page(getCurrentPageName())
                                .enqueue();
                    }

                    @Override
                    public boolean onItemClick() {
                        // A tip with a dialog schema opens it, with pageFrom added, under request
                        // code 11008 and returns true. A successful result refreshes the order.
                        // Without a schema it returns false.
                        if (!TextUtils.isEmpty(contact.callTipDialogSchema)) {
                            String tempUrl = contact.callTipDialogSchema + "&pageFrom=" + getCurrentPageName();
                            openSchemeForResult(mFragment, tempUrl, new CallUserBack() {
                                @Override
                                public void onCallSuccess(Intent intent) {
                                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                                }

                            }, 11008);
                            YmmLogger.commonLog()
                                    .tap()
                                    .elementId("contact_the_shipper")
                                    .param("spm",
                                            SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "contact_the_shipper", ""), "contact_the_shipper"))
                                    .param("cargo_id", item.getCargoId())
                                    .param("order_id", item.orderId)
                                    .param("time_to_contact_the_shipper", System.currentTimeMillis())
                                    .page(getCurrentPageName())
                                    .enqueue();
                            return true;
                        }
                        return false;
                    }
                })) {
                    // View logs for the tip and its close button go out once per contact object,
                    // tracked by nativeHaveTipLog.
                    if (!contact.nativeHaveTipLog) {
                        YmmLogger.commonLog()
                                .view()
                                .elementId("contact_the_shipper")
                                .param("spm",
                                        SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "contact_the_shipper", ""), "contact_the_shipper"))
                                .param("cargo_id", item.getCargoId())
                                .param("order_id", item.orderId)
                                .param("time_to_contact_the_shipper", System.currentTimeMillis())
                                .page(getCurrentPageName())
                                .enqueue();
                        YmmLogger.commonLog()
                                .view()
                                .elementId("close_contact_the_shipper")
                                .param("spm",
                                        SpmUtil.spm(getCurrentPageName(), "Contents", "close_contact_the_shipper"))
                                .param("cargo_id", item.getCargoId())
                                .param("order_id", item.orderId)
                                .page(getCurrentPageName())
                                .param("time_to_contact_the_shipper", System.currentTimeMillis())
                                .enqueue();
                        contact.nativeHaveTipLog = true;
                    }
                }
            }
            // The call exposure is sent on every bind where a call entry shows.
            exposureTrack("exposure_call", OrderTrackUtil.getRegionId(getCurrentPageName(), "exposure_call", ""), item);
        } else { //列表item 回收之后可以把语音通话控件重置
            // Resets all call views so a recycled row does not keep the previous order's call
            // entry or tip.
            TipsView mSingleCallTips = ViewHolder.getView(view, R.id.tips_call);
            if (mSingleCallTips != null) {
                mSingleCallTips.setVisibility(View.GONE);
            }
            mSingleCallIv.setVisibility(View.GONE);
            rlMSingleCallIv.setVisibility(View.GONE);
            mSingleCallCopyIv.setVisibility(View.GONE);
        }
    }


    public void listenerImMessage(ContactInfo contact, OrderImBadgeLayout mSingleImIv, OrderListItem item) {
        // Needs a contact with IM info, an item and a chat service. Missing any of them registers
        // nothing.
        if (contact == null || contact.getImInfo() == null) {
            return;
        }
        if (item == null) {
            return;
        }
        IChatHelpService impl = ApiManager.getImpl(IChatHelpService.class);
        if (impl == null) {
            return;
        }
        // The key joins the IM user id and message id, for example 1001 and 55 give "1001&55". A
        // later bind with the same pair replaces the stored listener in imMap.
        String key = contact.getImInfo().getUserId() + "&" + item.messageId;
        OnCargoMsgUnreadCountChangeListener onCargoMsgUnreadCountChangeListener = new OnCargoMsgUnreadCountChangeListener() {
            @Override
            public void onMsgUnreadCountChange(long userId, long relateId, int count) {
                // The listener updates the badge only for events matching this contact and message
                // id.
                if (contact != null && contact.getImInfo() != null
                        && userId == contact.getImInfo().getUserId()
                        && item.messageId == relateId) {
                    mSingleImIv.setUnReadImMessage(count);
                }
            }
        };
        imMap.put(key, onCargoMsgUnreadCountChangeListener);

        impl.registerCargoMsgUnreadCountListener(contact.getImInfo().getUserId(), item.messageId, onCargoMsgUnreadCountChangeListener);
    }


    private void bindFreightView(View view, final OrderListItem item, final int position) {
        TextView freightStatus = ViewHolder.getView(view, R.id.tv_actual_freight_amount_tag);
        TextView countDown = ViewHolder.getView(view, R.id.tv_count_down_tips);

        // The colored message takes priority over the plain status message.
        if (!TextUtils.isEmpty(item.freightStatusColorMsg)) {
            freightStatus.setVisibility(View.VISIBLE);
            freightStatus.setText(RichTextUtil.rich(item.freightStatusColorMsg));
        } else if (!TextUtils.isEmpty(item.freightStatusMsg)) {
            freightStatus.setVisibility(View.VISIBLE);
            freightStatus.setText(RichTextUtil.rich(item.freightStatusMsg));
        } else {
            freightStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.freightCountDownColorMsg)) {
            countDown.setVisibility(View.VISIBLE);
            countDown.setText(RichTextUtil.rich(item.freightCountDownColorMsg));
        } else {
            countDown.setVisibility(View.GONE);
        }


        RecyclerView rlTips = ViewHolder.getView(view, R.id.driver_item_rl_tips);
        if (item.orderListExtraTips != null && !item.orderListExtraTips.isEmpty()) {
            rlTips.setVisibility(View.VISIBLE);
            // The tips list reuses the adapter already attached. Only the first bind adds the
            // layout manager and decoration, so spacing does not stack.
            OrderListTipsAdapter tipsAdapter = (OrderListTipsAdapter) rlTips.getAdapter();
            if (tipsAdapter == null) {
                rlTips.setLayoutManager(new LinearLayoutManager(mContext));
                tipsAdapter = new OrderListTipsAdapter(mContext, item.orderListExtraTips);
                rlTips.setNestedScrollingEnabled(false);
                rlTips.setHasFixedSize(true);
                rlTips.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(mContext, 10)));
                rlTips.setAdapter(tipsAdapter);
            }
            // The callback is set on every bind, so it reports the current view and position.
            tipsAdapter.setOnTipsClickListener(() -> {
                if (null != onItemClickBack) {
                    onItemClickBack.onClick(view, position, view.getId());
                }
            });
            tipsAdapter.setDataList(item.orderListExtraTips);
        } else {
            rlTips.setVisibility(View.GONE);
        }


        // Scaled mode stacks the freight texts vertically.
        if (ScaleDisplayUtils.isScaled()) {
            LinearLayout ll_freight_group = ViewHolder.getView(view, R.id.freight_text_group);
            ll_freight_group.setOrientation(LinearLayout.VERTICAL);
        }

        showPayIcon(view, item);
        showFee(view, item);
    }


    private void showPayIcon(View view, OrderListItem item) {
        TextView icon = ViewHolder.getView(view, R.id.tv_outline_pay_icon);
        if (!TextUtils.isEmpty(item.ltlLineOffLinePayText)) {
            icon.setVisibility(View.VISIBLE);
            icon.setText(item.ltlLineOffLinePayText);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置金钱 相关的内容
     */
    private void showFee(View view, OrderListItem item) {

        if (view == null || item == null) {
            return;
        }

        // Builds one HTML line from the first text entry and the freight item, joined by four
        // &nbsp; separators. Plain first text gets its money values colored, and rich text is kept
        // as it is. For example, freightItem "Base{0}Extra" adds "Base" here, the icon and "Extra"
        // are appended later, and the tip bubble binds to the icon.
        String freight = "";
        List<String> text = item.text;
        if (text != null && item.text.size() > 0) {
            if (isRichText(item.text.get(0))) {
                freight = item.text.get(0) + "&nbsp;&nbsp;&nbsp;&nbsp;";
            } else {
                freight = findMoneyAndSetHtmlColor(item.text.get(0)) + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
        }

        if (!TextUtils.isEmpty(item.freightItem)) {
            if (item.freightItem.contains("{0}")) {
                // With a {0} placeholder only the part before it is added here, with no separator.
                // The remaining part follows the inserted icon.
                freight += item.freightItem.substring(0, item.freightItem.indexOf("{0}"));
            } else {
                freight += item.freightItem + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
        } else if (!TextUtils.isEmpty(item.freightText)) {
            freight += findMoneyAndSetHtmlColor(item.freightText) + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        // Drops one trailing four-&nbsp; separator so the line does not end in blank space. For
        // example, "A" + sep + "B" + sep becomes "A" + sep + "B". Only the last occurrence is cut.
        if (freight.endsWith("&nbsp;&nbsp;&nbsp;&nbsp;")) {
            freight = freight.substring(0, freight.lastIndexOf("&nbsp;&nbsp;&nbsp;&nbsp;"));
        }
        TextView freightText = ViewHolder.getView(view, R.id.tv_total_fee);
        FreightTipsView tips = ViewHolder.getView(view, R.id.tips_freight);

        // With no freight text, only the extra fee is shown, if there is one. The tips view is
        // hidden in both cases.
        if (TextUtils.isEmpty(freight)) {
            if (!TextUtils.isEmpty(getExtraFee(item))) {
                freightText.setVisibility(View.VISIBLE);
                tips.setVisibility(View.GONE);
                freightText.setText(Html.fromHtml(getExtraFee(item)));
            } else {
                freightText.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
            }
            return;
        }
        // LinkMovementMethod lets the icon's ClickableSpan receive taps.
        freightText.setMovementMethod(LinkMovementMethod.getInstance());
        freightText.setVisibility(View.VISIBLE);
        freightText.setText(Html.fromHtml(freight));

        // The length is measured before the icon and suffix are appended, so the tips view gets
        // the offset of the icon position.
        int freightTextLength = freightText.getText().toString().length();
        if (!TextUtils.isEmpty(item.freightItem) && item.freightItem.contains("{0}")) {
            // The drawable resource id becomes the image source. imageGetter parses it back into
            // an id.
            String img = "<img src='" + R.drawable.icon_freight_text + "'/>";
            freightText.append(Html.fromHtml(img, imageGetter, new MTagHandle(mContext, tips)));
            String freightItem = item.freightItem.substring(item.freightItem.indexOf("{0}") + 3);
            freightItem += "&nbsp;&nbsp;&nbsp;&nbsp;";
            freightText.append(Html.fromHtml(freightItem));
            tips.bindFreightData(freightText, item.freightItemTip, item.foldFreightItemTip, item.bubbleRevisionSwitch, freightTextLength);
        } else {
            tips.setVisibility(View.GONE);
        }

        String extraFee = getExtraFee(item);
        if (!TextUtils.isEmpty(extraFee)) {
            // The extra fee is appended after all freight parts.
            freightText.append(Html.fromHtml(extraFee));
        }
    }

    public String getExtraFee(OrderListItem item) {
        String extraFee = "";
        if (!TextUtils.isEmpty(item.techServiceFeeText)) {
            extraFee = item.techServiceFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }
        // The separator is 24 characters (four "&nbsp;"). Worked example: "Fee 5" (5 chars) + 24 =
        // 29, the cut index is 5 > 0, and the result is "Fee 5". For empty text the index is -24
        // and nothing is cut. So the method returns techServiceFeeText or "".
        int technHtmlIndex = extraFee.length() - "&nbsp;&nbsp;&nbsp;&nbsp;".length();
        if (technHtmlIndex > 0) {
            extraFee = extraFee.substring(0, technHtmlIndex);
        }
        return extraFee;
    }

    public boolean isRichText(String str) {
        // Matches "<", a letter, then a ">" later in the string. For example, "<b>5</b>" is rich,
        // while "5 < 6" and "a<b" are not.
        Pattern p = Pattern.compile("<[a-z][\\s\\S]*>", Pattern.CASE_INSENSITIVE);
        return p.matcher(str).find();
    }

    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The source must be a decimal resource id. A non-numeric source throws
            // NumberFormatException.
            int id = Integer.parseInt(source);
            Drawable d = getContext().getResources().getDrawable(id);
            // Intrinsic bounds draw the icon at its own size inside the text.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };

    /**
     * A new handler is created for each showFee call, so the start and end indexes belong to one
     * fromHtml parse. The constructor writes the context into the adapter's mContext. The shown
     * call passes mContext itself, so the value stays the same.
     */
    public class MTagHandle implements Html.TagHandler {
        private int sIndex = 0;
        private int eIndex = 0;
        private final FreightTipsView tipsView;

        public MTagHandle(Context context, FreightTipsView tipsView) {
            mContext = context;
            this.tipsView = tipsView;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The start offset is taken at the opening img tag and the end offset at the closing
            // one. The range between them gets a clickable span.
            if (tag.toLowerCase().equals("img")) {
                if (opening) {
                    sIndex = output.length();
                } else {
                    eIndex = output.length();
                    output.setSpan(new MSpan(), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Tapping the span shows the freight tips bubble when one was given.
         */
        private class MSpan extends ClickableSpan implements View.OnClickListener {
            @Override
            public void onClick(View widget) {
                if (tipsView != null)
                    tipsView.show();
            }
        }

    }

    private boolean isNormalOrderAndPendingConfirm(OrderListItem item) {
        // True for merge-protocol type 1 on non-type-7 orders with orderTypeMYB 0. Such orders get
        // no merge button. For example, a type-7 order returns false, so its merge button can
        // show.
        return item != null
                && item.mergeProtocolBtnInfo != null
                && item.clientTradeType != 7
                && item.getOrderTypeMYB() == 0
                && item.mergeProtocolBtnInfo.getType() == 1;
    }

    private void setBtnColor(TextView btn, String colorStr, String borderColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dip2px(mContext, 6));
        // Empty colors fall back to the default orange. A malformed color string makes
        // Color.parseColor throw IllegalArgumentException. The stroke is 1 pixel and the corners
        // are 6dp.
        gradientDrawable.setStroke(1, Color.parseColor(TextUtils.isEmpty(borderColor) ? "#ff7000" : borderColor));
        gradientDrawable.setColor(Color.parseColor(TextUtils.isEmpty(colorStr) ? "#ff7000" : colorStr));
        btn.setBackground(gradientDrawable);
    }

    private void bindProtocolMerge(TextView btn, int position, final OrderListItem item) {
        MergeProtocolBtnInfo mergeProtocolBtnInfo = item.mergeProtocolBtnInfo;
        // Repeats the build-time check, so a recycled view is hidden when the condition no longer
        // holds.
        if (mergeProtocolBtnInfo == null || !mergeProtocolBtnInfo.isShow() || isNormalOrderAndPendingConfirm(item)) {
            btn.setVisibility(View.GONE);
            return;
        }
        btn.setVisibility(View.VISIBLE);
        btn.setText(mergeProtocolBtnInfo.getButtonDesc());

        int type = mergeProtocolBtnInfo.getType();
        // Type 1 shows as plain text with no background. Any other type shows a filled primary
        // button with white text.
        if (type != 1) {
            btn.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            btn.setBackground(null);
            btn.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
        }

        btn.setTag(position);
        btn.setOnClickListener(this);
    }

    private void bindNextStatus(TextView btn, int position, final OrderListItem item) {
        // Position tag and adapter listener, so onClick can find the item. The server's
        // next-status text replaces the label when it is present.
        btn.setTag(position);
        btn.setOnClickListener(this);
        if (!TextUtils.isEmpty(item.nextStatusDes)) {
            btn.setText(item.nextStatusDes);
        }
    }

    private void bindChangeFreightBtn(final TextView btnChangeFreight, final int position, final OrderListItem item) {
        if (item.modifyFreightButton == null) {
            btnChangeFreight.setVisibility(View.GONE);
            return;
        }

        btnChangeFreight.setVisibility(View.VISIBLE);
        // Type 5 shows the disabled style, and a tap only shows the toast text.
        if (item.modifyFreightButton.getType() == 5) {
            //按钮不可用
            btnChangeFreight.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            btnChangeFreight.setBackgroundResource(R.drawable.orderlist_frozen);

            btnChangeFreight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderPluginToastUtil.showToast(mContext, item.modifyFreightButton.toastText, Toast.LENGTH_SHORT);
                }
            });
        } else {
            if (!TextUtils.isEmpty(item.modifyFreightButton.getText())) {
                btnChangeFreight.setText(RichTextUtil.rich(item.modifyFreightButton.getText()));
            }

            // A server background color goes through setBtnColor. Otherwise the default stroke
            // shape is used.
            if (!StringUtil.isEmpty(item.modifyFreightButton.getBackgroundColor())) {
                setBtnColor(btnChangeFreight, item.modifyFreightButton.getBackgroundColor(), item.modifyFreightButton.borderColor);

            } else {
                btnChangeFreight.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }
            btnChangeFreight.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());

            btnChangeFreight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // Type 2 opens the dialog through a temporary ButtonInfo holding the freight
                    // data. Other types log the tap and open the action only while the page is
                    // active.
                    if (item.modifyFreightButton.getType() == 2) {
                        ButtonInfo buttonInfo = new ButtonInfo();
                        buttonInfo.buttonData = item.modifyFreightButton;
                        excuteDialogAction(btnChangeFreight, buttonInfo, item, position);
                    } else {
                        String pageName = mIGetCurrentPageName.getCurrentPageName();
                        YmmLogger.commonLog().page(pageName)
                                .elementId("modifyFreight")
                                .param("source_id", openSource)
                                .tap()
                                .param("order_id", item.orderId)
                                .enqueue();

                        if (LifecycleUtils.isActive(getContext())) {
                            //可以改价
                            jumpSchemeUrl(item.modifyFreightButton.getAction(), item);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // The tag must be an Integer position, as set by the pay, next-status and merge binders.
        // notifyBtnClick runs before the pay flag is stored.
        int pos = (int) v.getTag();
        int viewId = v.getId();
        OrderListItem item = getItem(pos);
        notifyBtnClick(viewId, pos, item);
        if (viewId == R.id.tv_pay) {
            // Stores 1 under the pay-deposit preference key when the pay button is tapped.
            SharedPreferenceUtil.put(mContext, "PayDepositStatus", "PayDepositStatusTag", 1);
        }
    }

    public void setShowIm(boolean showIm) {
        // Only rows bound after this call use the new value.
        isShowIm = showIm;
    }

    /**
     * Carries a tapped button's data, view, position and item through the location-permission
     * dialog. run repeats the generic click path: it records the click, then runs the server
     * action. It returns early without data or a view.
     */
    class BtnClickAction implements Runnable {

        OrderListButtonData mButtonData;
        View mOperateView;
        OrderListItem item;
        int mPosition;
        boolean forceUpload;
        boolean hasUploadPic;

        public BtnClickAction(OrderListButtonData mButtonData, View mOperateView, int mPosition, OrderListItem item) {
            this.mButtonData = mButtonData;
            this.mOperateView = mOperateView;
            this.mPosition = mPosition;
            this.item = item;
        }

        @Override
        public void run() {

            if (mButtonData == null || mOperateView == null) {
                return;
            }
            notifyBtnClick(mOperateView.getId(), mPosition, item);
            operatorButtonAction(mButtonData, mOperateView, item, mPosition);
        }

        public void notifyButtonClick() {
            notifyBtnClick(mOperateView.getId(), mPosition, item);
        }

        /**
         * The view id and order id getters return 0 when their source is null.
         */
        public int getOperatViewId() {
            if (mOperateView == null) {
                return 0;
            }
            return mOperateView.getId();
        }

        public long getOrderId() {
            if (item == null) {
                return 0;
            }
            return item.orderId;
        }

        public int getClientTradeType() {
            if (item == null) {
                return 0;
            }
            return item.clientTradeType;
        }

        public OrderListItem getOrderListItem() {
            return item;
        }

        public View getOperateView() {
            return mOperateView;
        }
    }

    @Override
    public void setIGetCurrentPageName(IGetCurrentPageName iGetCurrentPageName) {
        // The base adapter and the presenter get the same page-name source, so both report the
        // same page.
        super.setIGetCurrentPageName(iGetCurrentPageName);
        presenter.setIGetCurrentPageName(iGetCurrentPageName);
    }


}
