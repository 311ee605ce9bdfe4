package com.mb.order.biz.common.order.list.shipper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.component.TimeLineContainer;
import com.mb.order.biz.common.order.list.common.component.helper.DrawableCreateHelper;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.MergeProtocolBtnInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.ResponseUtils;
import com.mb.order.biz.common.order.list.shipper.presenter.ShipperOrderPresenter;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;
import java.util.ArrayList;
import java.util.List;

/**
 * Shipper order list adapter. It is the click listener for the merge, pay-freight and receipt
 * buttons and finds the row through the view's tag.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();
    private ShipperOrderPresenter mFreightOperator;
    private SparseArray mStatSparseArray;
    private boolean isShowIm;

    /**
     * True only for an item with getOrderTypeMYB() of 0 whose merge info has type 1; a null item
     * or null info gives false.
     */
    private boolean isNormalOrderAndPendingConfirm(OrderListItem item) {
        return item != null && item.getOrderTypeMYB() == 0
                && item.mergeProtocolBtnInfo != null
                && item.mergeProtocolBtnInfo.getType() == 1;
    }

    /**
     * Same rule as above, applied to the pay-freight info.
     */
    private boolean isNormalOrderAndPendingConfirmForPayFreight(OrderListItem item) {
        return item != null && item.getOrderTypeMYB() == 0
                && item.listPayFreightInfo != null
                && item.listPayFreightInfo.getType() == 1;
    }

    private void bindProtocolMergeBtn(TextView btn, final int position, final OrderListItem item) {
        MergeProtocolBtnInfo mergeProtocolBtnInfo = item.mergeProtocolBtnInfo;
        // The merge button is shown only when the info exists, asks to be shown, and the item is
        // not the case where getOrderTypeMYB() is 0 and the type is 1; that case is left hidden.
        if (mergeProtocolBtnInfo != null && mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(mergeProtocolBtnInfo.getButtonDesc());
            // Both branches set the background and text colour, so a recycled row never keeps the
            // other style. Types other than 1 get the primary stroke shape with white text. Type 1
            // gets no background and the primary button text colour.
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
        // The tag is cast and unboxed to int, so every view given this listener must carry an
        // Integer position tag; the two bind methods set it before attaching the listener.
        int position = (int) v.getTag();
        // A position whose item is missing, for example after the data changed, is ignored.
        if (getItem(position) == null) return;
        if (id == R.id.tv_protocol_merge) {
            notifyBtnClick(R.id.tv_protocol_merge, position, getItem(position));
        } else if (id == R.id.tv_pay_freight_info) {
            notifyBtnClick(R.id.tv_pay_freight_info, position, getItem(position));
        } else if (id == R.id.tv_view_receipt) {
            // Of the three buttons, only the receipt path is throttled here.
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
        // Only type 5 changes the background here; the text is rendered as rich text for every
        // type.
        if (buttonData.getType() == 5) {
            btn.setBackgroundResource(R.drawable.orderlist_frozen);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle runs before the type checks, so the frozen toast and the dialog are
                // also limited by CustomFastClickUtil.
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                // A type 5 (frozen) button only shows its toastText; it neither notifies listeners
                // nor runs an action.
                if (buttonData.getType() == 5) {
                    OrderPluginToastUtil.showToast(getContext(), buttonData.toastText, Toast.LENGTH_SHORT);
                    return;
                }
                // Type 2 opens a choice dialog. Every other type notifies listeners first and then
                // runs its action, in that order.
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
            jumpSchemeUrl(buttonData.action, item);
        } else {
            // getContext() is cast to Activity, so this adapter must be built with an Activity
            // context on this path. The listener is empty, and 274 is the same request code that
            // goToOrderDetail uses.
            RemoteActionHelper.exeBtnAction((Activity) getContext(), ResponseUtils.changeExpandButtonDataToButtonData(buttonData), new ExeActionListener() {
                @Override
                public void exeAction(ButtonData buttonData) {
                }
            }, 274);
        }
    }

    private void viewReceipt(int position) {
        reportClickReceipt(getItem(position).orderId);
        // For orderId 123 this gives "/dealWaybill/index.html?orderId=123#!/receipt". The
        // environment service then makes it a full static URL, and the PV spm is added after that.
        String url = String.format("/dealWaybill/index.html?orderId=%s#!/receipt", getItem(position).orderId);
        url = ((IEnvironmentService) ApiManager.getImpl(IEnvironmentService.class)).getFullStaticUrl(url);
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Intent intent = Router.route(getContext(), UriFactory.web(url, ""));
        // If the router cannot resolve the web URI, the click ends silently; the tap was already
        // logged above.
        if (intent == null) {
            return;
        }
        ReferUtil.referPVSpm(intent, getCurrentPageName());
        // NEW_TASK lets startActivity run even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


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

    /**
     * The click is logged only on the three tab pages; an empty token or any other page logs
     * nothing.
     */
    public void confirmRedPackageFromStat(String consignorHongBaoToken) {
        if (TextUtils.isEmpty(consignorHongBaoToken)) {
            return;
        }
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

    /**
     * Exposure is deduplicated by list position, not by order: once a position has stored a token,
     * later binds of that row are not logged again, even with a different token or a different
     * order at that position.
     */
    public void confirmRedPackageFromStat(String consignorHongBaoToken, int position) {
        if (TextUtils.isEmpty(consignorHongBaoToken)) {
            return;
        }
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

    /**
     * Region items swap the normal main info and its divider for the region block, and other items
     * do the reverse.
     */
    private void setMainInfoStatus(View convertView, OrderListItem item) {
        if (isRegionItem(item)) {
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
            // Old logo views are removed before new ones are added because convertView is reused.
            // When the list is empty, the container is only hidden.
            mUserLogos.removeAllViews();
            for (int i = 0; i < logos.size(); i++) {
                // At most two logos are shown, in the order getRegionLogos builds them, so a risk
                // logo, when present, always takes the first slot.
                if (i >= 2) {
                    break;
                }
                mUserLogos.addView(createRegionLogo(logos.get(i)));
            }
            mUserLogos.setVisibility(View.VISIBLE);
        } else {
            mUserLogos.setVisibility(View.GONE);
        }
        TimeLineContainer timeLine = ViewHolder.getView(convertView, R.id.include_region_time_line);
        // The timeline keeps a 75dp placeholder width.
        timeLine.setPlaceHolderWidth(ScreenUtils.dp2px(timeLine.getContext(), 75.0F));
        timeLine.setClientTradeType(item.clientTradeType);
        timeLine.setHelper(mTimeLineDrawableHelper);
        // The width, trade type and helper are set before start(), which renders from them.
        timeLine.setLoadInfoList(item.getTotalLoadInfoList()).start();

        boolean hasOperation = bindRegionOperation(convertView, item);
        ViewHolder.<View>getView(convertView, R.id.region_divide_line).setVisibility(hasOperation ? View.VISIBLE : View.GONE);
        // This fires on every bind of a region row, with no deduplication. The region is
        // "Contents" on tab_confirm and "Order_list" elsewhere.
        exposureTrack("exposure_order_list_mbyc", "tab_confirm".equals(getCurrentPageName()) ? "Contents" : "Order_list", item);
    }

    private boolean bindRegionOperation(View convertView, OrderListItem item) {
        View mNewTrajectory = ViewHolder.getView(convertView, R.id.rl_region_new_trajectory);
        View mOldTrajectory = ViewHolder.getView(convertView, R.id.ll_region_navigator);
        final boolean[] hasOperation = {true};
        // The new trajectory layout always counts as an operation, even when both its text and its
        // button are hidden.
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
                // This path is throttled but sends no tap track, unlike the detail layout below.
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
            // In the old layout, an operation is reported only if the share entry or the detail
            // entry ends up visible.
            hasOperation[0] = false;
            mNewTrajectory.setVisibility(View.GONE);
            mOldTrajectory.setVisibility(View.VISIBLE);
            View mShareDivide = ViewHolder.getView(convertView, R.id.line_share);
            LinearLayout mShare = ViewHolder.getView(convertView, R.id.ll_region_share);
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
            if (!TextUtils.isEmpty(item.traceText)) {
                hasOperation[0] = true;
                mOrderDetailLayout.setVisibility(View.VISIBLE);
                mTraDivide.setVisibility(View.VISIBLE);
                mOrderDetailText.setText(item.traceText);
                // The detail click is tracked but not throttled by FastClickUtil.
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

    /**
     * The order of this list is the display priority: the risk logo comes first when the item is
     * ventured, then the fixed sequence below.
     */
    private List<String> getRegionLogos(OrderListItem item) {
        List<String> logos = new ArrayList<>();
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
        // Each logo is 18dp high with wrap-content width and a 4dp right margin.
        LinearLayout.LayoutParams mImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(mContext, 18));
        mImageParams.setMargins(0, 0, DisplayUtils.dip2px(mContext, 4), 0);
        mImage.setLayoutParams(mImageParams);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(mContext).load(url).into(mImage);
        return mImage;
    }

    private void goToOrderDetail(OrderListItem item) {
        // The order search page logs the driver element id; every other page logs the shipper one.
        String clickElementId = PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail";
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(clickElementId)
                .tap()
                .param("order_id", item.orderId)
                .param("source_id", openSource)
                .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, clickElementId, "Contents"), clickElementId))
                .enqueue();
        // The last clicked order id is stored only when the host is the consignor fragment.
        if (getConsignorFrag() != null) {
            getConsignorFrag().setLastClickPosition(item.orderId);
        }
        Intent intent;
        if (StringUtil.isEmpty(item.orderDetailUrl)) {
            String url = "ymm://view/order?id=" + item.orderId + "&traceFrom=orderlist";
            intent = XRouter.resolve(mActivity, url).route();
        } else {
            String clickReferElementId = PAGE_NAME.equals("order_search_list") ? "driver_check_orderdetail" : "shipper_check_orderdetail";
            String orderDetailUrl = ConfigUtil.addClickReferSPM(item.getOrderDetailUrl(), PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME
                    , clickReferElementId, "Contents"), clickReferElementId);
            // traceFrom is appended through the Uri builder, so query parameters already in the
            // server URL, including the spm just added, are kept.
            Uri newOrderDetailUrl = Uri.parse(orderDetailUrl).buildUpon().appendQueryParameter("traceFrom", "orderlist").build();
            intent = Router.route(mActivity, newOrderDetailUrl);
        }
        // The bubble click is reported only when a bubble was actually shown for this item.
        if (!TextUtils.isEmpty(item.shipperTraceBubbleText)) {
            mFreightOperator.updateOrderListTraceBubbleClick(item.orderId);
        }
        ((IPluginController) ApiManager.getImpl(IPluginController.class)).startActivityForResult(mFragment, intent,
                274);
    }

    /**
     * Returns null for any other host fragment, so callers must check the result.
     */
    private OrderListFragmentConsignor getConsignorFrag() {
        if (mFragment instanceof OrderListFragmentConsignor) {
            return (OrderListFragmentConsignor) mFragment;
        }
        return null;
    }
}
