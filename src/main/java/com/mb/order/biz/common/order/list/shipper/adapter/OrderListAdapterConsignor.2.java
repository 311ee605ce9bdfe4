package com.mb.order.biz.common.order.list.shipper.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperationManager;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ConSignorBuyOrderTransactionInsureOperation;
import com.mb.order.biz.common.order.list.shipper.presenter.ShipperOrderPresenter;
import com.mb.order.common.util.BaseRouteUtil;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {
    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();

    private ShipperOrderPresenter mFreightOperator;

    /**
     * Builds the bottom button row for one order. The order of the add calls is the order the
     * buttons are handed to addButtonToLineLayout. Buttons without an assigned resId are later
     * routed by buttonType rather than by id.
     */
    protected void bindBottomButtons(View convertView, OrderListItem orderListItem, int position) {
        LinearLayout lineLayout = ViewHolder.getView(convertView, R.id.operate_btn_holder);
        // Rows are recycled, so the previous item's buttons must be cleared before this item's are
        // added.
        lineLayout.removeAllViews();
        boolean isYMMApp = AppClientUtil.isYMMApp();
        List<ButtonInfo> buttonInfoList = new ArrayList<>();
        if (orderListItem.removeFromListButton != null) {
            buttonInfoList.add(orderListItem.removeFromListButton);
        }
        if (orderListItem.compensateFeeButton != null) {
            // This sets resId on the item's own ButtonInfo, not a copy, so the value stays on the
            // model. Each rebind writes the same value again.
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

        // Both the schema and the notice must be non-empty. A schema alone does not show the
        // button.
        boolean showClupOrderBtn = !TextUtils.isEmpty(orderListItem.clupOrdersSchema) && !TextUtils.isEmpty(orderListItem.clupOrderNotice); //是否展示找装卸工按钮
        if (showClupOrderBtn) {
            ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true, "找装卸工", "", "", 3, "", "", false, "", null);
            btnInfo.resId = R.id.tv_find_worker_opt;
            buttonInfoList.add(btnInfo);
        }
        if (orderListItem.waybillLoanOrderBtn != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_waybill;
            btnInfo.buttonType = orderListItem.waybillLoanOrderBtn.buttonType;
            btnInfo.buttonData = orderListItem.waybillLoanOrderBtn.buttonData;
            btnInfo.buttonElementId = orderListItem.waybillLoanOrderBtn.buttonElementId;
            buttonInfoList.add(btnInfo);
        }
        // Comment, supplement, overdue and payback buttons are skipped when buttonData is null,
        // even if the button itself is present.
        if (orderListItem.commentBtn != null && orderListItem.commentBtn.buttonData != null) {
            orderListItem.commentBtn.resId = R.id.tv_comment_order;
            buttonInfoList.add(orderListItem.commentBtn);
        }
        if (orderListItem.waybillSupplementButton != null && orderListItem.waybillSupplementButton.buttonData != null) {
            buttonInfoList.add(orderListItem.waybillSupplementButton);
            // Setting resId after add still takes effect, because the list holds the same object.
            orderListItem.waybillSupplementButton.resId = R.id.tv_queryWaybillSupplement;
        }
        if (orderListItem.overdueHandleButton != null && orderListItem.overdueHandleButton.buttonData != null) {
            buttonInfoList.add(orderListItem.overdueHandleButton);
        }
        if (orderListItem.modifyFreightButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_change_freight;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "";
            btnInfo.buttonData = orderListItem.modifyFreightButton;
            btnInfo.viewElementId = orderListItem.modifyFreightButton.viewElementId;
            buttonInfoList.add(btnInfo);
        }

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

        if (orderListItem.loadingButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_loading;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "loading_pay";
            btnInfo.buttonData = orderListItem.loadingButton;
            btnInfo.viewElementId = orderListItem.loadingButton.viewElementId;
            buttonInfoList.add(btnInfo);
        }


        // The merge-protocol button goes in one of two slots. With element id "mix_protocol" it
        // comes before receipt, arrive and pay-freight. Any other id puts it after
        // newPayFreightButton. The two conditions exclude each other, so at most one such button
        // is added per row.
        if (orderListItem.mergeProtocolBtnInfo != null &&
                "mix_protocol".equals(orderListItem.mergeProtocolBtnInfo.getElementId())) {
            if (orderListItem.mergeProtocolBtnInfo.isShow()) {
                // Merge-protocol is hidden for normal orders pending confirmation. Pay-freight
                // info uses its own check, isNormalOrderAndPendingConfirmForPayFreight.
                if (!isNormalOrderAndPendingConfirm(orderListItem)) {
                    ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true,
                            orderListItem.mergeProtocolBtnInfo.getButtonDesc(), "", "", 3, "", "", false, orderListItem.mergeProtocolBtnInfo.getPopNoticeDesc(), null);
                    btnInfo.resId = R.id.tv_protocol_merge;
                    btnInfo.viewElementId = orderListItem.mergeProtocolBtnInfo.viewElementId;
                    btnInfo.buttonElementId = orderListItem.mergeProtocolBtnInfo.getElementId();
                    // This writes through buttonData, so it depends on the ButtonInfo constructor
                    // above having filled buttonData. The same applies to the second
                    // merge-protocol branch.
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
        if (orderListItem.newPayFreightButton != null) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.resId = R.id.tv_pay_freight;
            btnInfo.buttonType = "";
            btnInfo.buttonElementId = "";
            btnInfo.viewElementId = orderListItem.newPayFreightButton.viewElementId;
            btnInfo.buttonData = orderListItem.newPayFreightButton;
            buttonInfoList.add(btnInfo);
        }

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

        if (orderListItem.showExtraCosts) {
            ButtonInfo btnInfo = new ButtonInfo(isYMMApp, true, "支付费用", "", "", 3, "", "", false, "", null);
            btnInfo.resId = R.id.tv_extra_freight;
            buttonInfoList.add(btnInfo);
        }

        // Server-provided buttons are appended in their own order, after all the fixed buttons
        // above.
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
        addButtonToLineLayout(orderListItem, buttonInfoList, convertView, position);
    }

    @Override
    protected void processButtonAction(View convertView, OrderListItem orderListItem, int position, TextView tvButton,
                                       ButtonInfo buttonInfo, List<ButtonInfo> tagButtonList) {
        if (buttonInfo == null) {
            return;
        }
        // A positive resId means the button was tagged in bindBottomButtons and is routed by id.
        // Otherwise it is routed by buttonType, and the fallback is bindShortDistanceButton.
        if (buttonInfo.resId > 0) {
            if (buttonInfo.resId == R.id.tv_find_worker_opt) { //找装卸工按钮
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounced. Rapid repeated taps are dropped before the jump and the log.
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
                processButtonState(buttonInfo, tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_change_freight) {
                bindChangeFreightBtn(tvButton, position, orderListItem);

            } else if (buttonInfo.resId == R.id.tv_view_receipt) {
                // The position is stored as the tag so the adapter's shared click listener can
                // find the item.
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
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            } else if (buttonInfo.resId == R.id.tv_queryWaybillSupplement) {
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            } else {
                bindShortDistanceButton(tvButton, buttonInfo, orderListItem, position);
            }
        } else {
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
     * Pays through the native bridge with the transaction module's payFreight method. The result
     * is handled in the listener below.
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
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("module", "transaction");
                paramMap.put("method", "payFreight");
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("orderId", orderListItem.orderId);
                paramsMap.put("freightType", 14);
                paramsMap.put("isDispatchResult", true);
                paramMap.put("params", paramsMap);
                INativeInvokeBridgeService serviceMap = ApiManager.getImpl(INativeInvokeBridgeService.class);
                // The callback may report isSuccess false or a null result. In both cases parsing
                // is skipped, but the refresh event is still posted.
                serviceMap.invoke(mActivity, paramMap, new OnInvokeListener() {
                    @Override
                    public void onResult(boolean isSuccess, Map<String, String> result) {
                        // The bridge result nests JSON twice: result "data" is a string whose
                        // "data" object holds "code". Code 0 also needs data.payResultScheme. A
                        // missing key makes the JSONObject getters throw, and the catch below only
                        // logs it.
                        if (result != null && isSuccess) {
                            String str = result.get("data");
                            try {
                                final JSONObject paramJson = new JSONObject(str).getJSONObject("data");
                                int amisCode = paramJson.getInt("code");
                                // Code 0 reports success and follows the returned scheme. Code 1
                                // is a user cancel and closes the trade. Any other code shows
                                // "reason" only when it is non-empty.
                                switch (amisCode) {
                                    case 0: {
                                        String payCallBackJekkol = paramJson.getJSONObject("data").getString("payResultScheme");
                                        OrderPluginToastUtil.showToast(mContext, "支付成功");
                                        BaseRouteUtil.jumpWithXRoute(mContext, payCallBackJekkol, null);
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
                                Ymmlog.e(TAG, "payFreight bridge error（catch exception） :" + e.toString());
                            }
                        }

                        // Posted on every callback, including failure, a null result, cancel and
                        // parse errors, so the row is refreshed whatever the payment outcome.
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderListItem.orderId));

                    }
                });
            }
        });
    }

    @Override
    protected void excuteNativeAction(TextView tvButton, ButtonInfo buttonInfo, OrderListItem orderListItem, int position) {
        switch (buttonInfo.buttonType) {
            case "couponOnlinePayEntranceButton":
                mFreightOperator.executeOnlinePayWithCoupon(orderListItem, mContext, payCallBackJump);
                break;
            case "onlinePayEntranceButton":
                // The amount is passed as 0L here.
                mFreightOperator.excuteOnlinePayEntranceButton(orderListItem, 0L, mContext, payCallBackJump);
                break;
            case "buyOrderTransactionInsure":
                ConSignorBuyOrderTransactionInsureOperation.DataBean dataBean = new ConSignorBuyOrderTransactionInsureOperation.DataBean(orderListItem);
                // The manager instance is not kept. Only its construction with the operation
                // happens here.
                new NativeOperationManager(new ConSignorBuyOrderTransactionInsureOperation(mActivity, dataBean));
                break;
            case "stockChecking":
                // stockChecking also has its own binding in processButtonAction, through
                // bindShipperStockCheckingButton.
                executeBtnActionByType(tvButton, buttonInfo, orderListItem, position);
                break;
            default:
                break;
        }
    }

    /**
     * Region items return before any view here is touched. The trace, share and navigator views
     * then keep whatever state the recycled row last had.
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
        // Share visibility depends only on shareOrderInfo, independent of the trajectory URL
        // below.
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
        // On a scaled display the seek entry's width is pinned with keepSize(72F), so it keeps its
        // intended size.
        if (ScaleDisplayUtils.isScaled()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llDriverTraceSeek.getLayoutParams();
            layoutParams.width = ScaleDisplayUtils.keepSize(72F);
            llDriverTraceSeek.setLayoutParams(layoutParams);
        }

        // 冷链物流开关
        if (item.temperatureEnable) {
            ivTraceStyle.setBackgroundResource(R.drawable.cold_trace_temp);
            tvTraceEntrance.setText("轨迹和温度");
        } else {
            ivTraceStyle.setBackgroundResource(R.drawable.driver_trace_seek);
            tvTraceEntrance.setText("查看轨迹");
        }

        // 轨迹新坑位埋点
        exposureTrack("exposure_trajectory", "Contents", item);

        // An empty trajectoryUrl hides the navigator, trace shape, seek entry, guide and share
        // divider together. The share button itself is left as set above.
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

        // The listener is attached even when the entry is hidden. This one debounces with
        // FastClickUtil, not CustomFastClickUtil.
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


}
