package com.mb.order.biz.common.order.list.shipper.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.notice.push.OrderPushManager;
import com.mb.order.biz.common.core.notice.push.impl.MYDAuthAgreementDialog;
import com.mb.order.biz.common.core.notice.push.model.resp.MYDAuthAgreeInfo;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.ExpandButtonData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.ui.fragment.TabLeftFragment;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperationManager;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ConfirmArriveOperation;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ReceiptReceivedOperation;
import com.mb.order.biz.common.order.list.shipper.component.CommandEnsureDialog;
import com.mb.order.biz.common.order.list.shipper.presenter.ShipperOrderPresenter;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DialogEventTrackUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * Order list adapter for consignor orders.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();
    private ShipperOrderPresenter mFreightOperator;

    /**
     * Binds the arrive button. Both branches set visibility explicitly, because the adapter may
     * reuse this view for another item and would otherwise keep the old state.
     */
    private void bindDeliveredBtn(TextView tvDelivered, int position, OrderListItem item) {

        if (item.arriveButton == null) {
            tvDelivered.setVisibility(View.GONE);
        } else {
            tvDelivered.setVisibility(View.VISIBLE);
            // Type 5 draws the button greyed out with the frozen background. A tap only shows the
            // item's toastText and never reaches confirmArrive.
            if (item.arriveButton.getType() == 5) {
                // Keeps whatever label the view already holds, re-set as a plain string. It
                // ignores arriveButton.getText().
                tvDelivered.setText(((TextView) tvDelivered).getText().toString());
                tvDelivered.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tvDelivered.setBackgroundResource(R.drawable.orderlist_frozen);
                tvDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderPluginToastUtil.showToast(mContext, item.arriveButton.toastText, Toast.LENGTH_SHORT);
                    }
                });
            } else {
                showButtonIcon(item.arriveButton.getButtonIcon(), tvDelivered, 12f, 16f);
                ((TextView) tvDelivered).setText(RichTextUtil.rich(item.arriveButton.getText()));
                // A non-empty server colour wins. Otherwise the default primary stroke shape is
                // used.
                if (!StringUtil.isEmpty(item.arriveButton.getBackgroundColor())) {
                    setBtnColor(tvDelivered, item.arriveButton.getBackgroundColor());
                } else {
                    tvDelivered.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                }
                // Re-sets the label as a plain String, which drops any spans from
                // RichTextUtil.rich. The white text colour set next then applies to the whole
                // label.
                if (((TextView) tvDelivered).getText() != null) {
                    ((TextView) tvDelivered).setText(((TextView) tvDelivered).getText().toString());
                }
                tvDelivered.setTextColor(getContext().getResources().getColor(R.color.white));

                tvDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Drops rapid repeat taps before any tracking is sent, so a double tap
                        // logs one event and starts one confirm flow.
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
                        confirmRedPackageFromStat(item.arriveButton.getButtonIcon());

                        // Orders with clientTradeType 3 send one extra tap event on top of the
                        // generic "arrived" event.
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

                        // Skips the confirm flow when getContext() is reported inactive, so no
                        // dialog or operation starts for a page that is going away. The tracking
                        // above is still sent.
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
        // The button shows only when showExtraCosts is set. Its label and colours are fixed here,
        // not taken from server data.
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
        // Only the first matching rule runs: scheme (type 0/1 with an action), then dialog (type 2
        // with dialog data), then the btDialogData agreement dialog, then a direct action (type
        // 3). A null arriveButton does nothing, unlike confirmReceipt.
        if (item.arriveButton != null) {
            if (isScheme(item.arriveButton)) {
                jumpSchemeUrl(item.arriveButton.getAction(), item);
            } else if (isShowDialog(item.arriveButton)) {
                CommandEnsureDialog dialog;
                // With exactly one dialog button, the second label is passed as "". Otherwise only
                // buttons 0 and 1 are used and any further buttons are ignored.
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


                // The ensure click reads button index 1 and the cancel click reads index 0. Keep
                // this mapping in line with the order of labels passed to the constructor above.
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
                        // "arriveButton" is passed as btType so the route success or fail monitors
                        // in operateDialogButton are reported under this button.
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
                // The page view for the popup is reported only after show(), and only when dialog
                // data exists.
                if (item.arriveButton.getDialogData() != null) {
                    DialogEventTrackUtils.pv(item.arriveButton.getDialogData().popupCode);
                }
            } else if (null != item.arriveButton.btDialogData) {
                // This is reached only when arriveButton is neither a scheme nor a dialog button.
                // A type 3 button that also carries btDialogData goes through the agreement dialog
                // instead of acting directly.
                checkArriveBtDialogThenAction(item, position);
            } else if (isExeAction(item.arriveButton)) {
                makeArriveAction(position, item, 0, item.arriveButton.getBackOperation());
            }
        }
    }

    /**
     * Handles a tapped dialog button. A type 3 button runs the arrive operation with auth result
     * 0. A scheme button routes to its action and reports success under btType. Other types only
     * log.
     */
    private void operateDialogButton(OrderListItem item, ExpandButtonData expandButtonData, int position, String btType) {
        if (isExeAction(expandButtonData)) {
            Ymmlog.i(TAG, "makeArriveAction");
            makeArriveAction(position, item, 0, item.arriveButton.getBackOperation(), btType);
        } else if (isScheme(expandButtonData)) {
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
        if (null != item.arriveButton.btDialogData) {
            Ymmlog.i("ConsignorLog", "checkArriveBtDialogThenAction");
            // The agreement callback maps the checkbox to an auth result: checked gives 1,
            // unchecked gives 2. The direct path in confirmArrive passes 0, meaning no agreement
            // dialog was shown.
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
     * Overload for callers without a dialog button type. It forwards btType as null.
     */
    private void makeArriveAction(int position, OrderListItem item, int mydAuthResult, Integer backOperation) {
        makeArriveAction(position, item, mydAuthResult, backOperation, null);
    }

    private void makeArriveAction(int position, OrderListItem item, int mydAuthResult, Integer backOperation, String btType) {
        // The list is notified with the tv_delivered id before the confirm operation starts.
        notifyBtnClick(R.id.tv_delivered, position, item);

        ConfirmArriveOperation.DataBean dataBean = new ConfirmArriveOperation.DataBean(item,
                getCurrentPageName());
        // The manager is only constructed here and no reference is kept, so the operation must do
        // its work from the constructor.
        new NativeOperationManager(new ConfirmArriveOperation(mActivity, dataBean));
    }

    /**
     * Binds the receipt button with the same pattern as bindDeliveredBtn: type 5 shows the frozen
     * state and a toast, and other types are live.
     */
    private void bindConfirmReceiptBtn(TextView tvConfirmReceipt, int position, OrderListItem item) {
        if (item.receiptButton == null) {
            tvConfirmReceipt.setVisibility(View.GONE);
        } else {
            tvConfirmReceipt.setVisibility(View.VISIBLE);
            if (item.receiptButton.getType() == 5) {
                ((TextView) tvConfirmReceipt).setText(((TextView) tvConfirmReceipt).getText().toString());
                tvConfirmReceipt.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tvConfirmReceipt.setBackgroundResource(R.drawable.orderlist_frozen);
                tvConfirmReceipt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OrderPluginToastUtil.showToast(mContext, item.receiptButton.toastText, Toast.LENGTH_SHORT);
                    }
                });
            } else {
                // Text colour is set before the label. The rich text set below keeps its own spans
                // here, because it is not re-set as a plain string as it is for the arrive button.
                tvConfirmReceipt.setTextColor(Color.parseColor("#FFFFFF"));
                if (!StringUtil.isEmpty(item.receiptButton.getBackgroundColor())) {
                    setBtnColor(tvConfirmReceipt, item.receiptButton.getBackgroundColor());
                } else {
                    tvConfirmReceipt.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                }
                // An empty server text keeps the label the view already has, re-set as a plain
                // string.
                if (TextUtils.isEmpty(item.receiptButton.getText())) {
                    if (((TextView) tvConfirmReceipt).getText() != null) {
                        ((TextView) tvConfirmReceipt).setText(((TextView) tvConfirmReceipt).getText().toString());
                    }
                } else {
                    ((TextView) tvConfirmReceipt).setText(RichTextUtil.rich(item.receiptButton.getText()));
                }

                tvConfirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeat taps are dropped before either of the two tap events below is
                        // sent.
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
        // Uses the same dispatch order as confirmArrive. A null receiptButton still triggers
        // receiveReceipt with auth result 0.
        if (null != item.receiptButton) {
            if (isScheme(item.receiptButton)) {
                jumpSchemeUrl(item.receiptButton.getAction(), item);
            } else if (isShowDialog(item.receiptButton)) {
                CommandEnsureDialog dialog;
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
                        // A type 3 button confirms receipt with auth result 0. A scheme button
                        // routes only when its action is non-empty. Any other type closes the
                        // dialog with no effect.
                        if (isExeAction(item.receiptButton.getDialogData().getButtons().get(1))) {
                            receiveReceipt(position, item, 0);
                        } else if (isScheme(item.receiptButton.getDialogData().getButtons().get(1)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(1).getAction())) {
                            jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(1).getAction(), item);
                        }
                    }

                    @Override
                    public void onCancleClick() {
                        if (isExeAction(item.receiptButton.getDialogData().getButtons().get(0))) {
                            receiveReceipt(position, item, 0);
                        } else if (isScheme(item.receiptButton.getDialogData().getButtons().get(0)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(0).getAction())) {
                            jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(0).getAction(), item);
                        }
                    }
                });
                dialog.show();
            } else if (null != item.receiptButton.btDialogData) {
                // This is the agreement dialog path. Its callback passes 1 when the box is checked
                // and 2 when it is not, instead of the default 0.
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
        // Does nothing when receiptButton has no btDialogData. The caller must ensure
        // receiptButton itself is non-null.
        if (null != item.receiptButton.btDialogData) {
            Ymmlog.i("ConsignorLog", "checkReceiveBtDialogThenAction");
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

    /**
     * Runs only when mFreightOperator is set. The list is notified with the tv_confirm_receipt id
     * before the operation starts.
     */
    private void receiveReceipt(int position, OrderListItem item, int mydAuthResult) {
        if (null != mFreightOperator) {
            Ymmlog.i("ConsignorLog", "receiveReceipt");
            notifyBtnClick(R.id.tv_confirm_receipt, position, item);

            // The auth result goes into the data bean unchanged: 0 means no agreement dialog, 1
            // means checked, 2 means unchecked.
            ReceiptReceivedOperation.DataBean dataBean = new ReceiptReceivedOperation.DataBean(item,
                    // 透传MYD授权结果到业务Data Class 根据自身情况是否使用此字段
                    mydAuthResult);
            new NativeOperationManager(new ReceiptReceivedOperation(mActivity, dataBean));
        }
    }

    /**
     * Type 0 or 1 counts as a scheme only when the action is non-empty. For example, type 1 with
     * an empty action returns false, and the callers then try the other rules.
     */
    private static boolean isScheme(ExpandButtonData expandButtonData) {
        if (null == expandButtonData) return false;
        int type = expandButtonData.getType();
        return (type == 0 || type == 1) && !StringUtil.isEmpty(expandButtonData.getAction());
    }

    /**
     * Type 2 without dialog data is not treated as a dialog. Callers then fall through to the
     * btDialogData and type 3 checks.
     */
    private static boolean isShowDialog(ExpandButtonData expandButtonData) {
        if (null == expandButtonData) return false;
        return expandButtonData.getType() == 2
                && expandButtonData.getDialogData() != null;
    }

    /**
     * A null button is never treated as an action.
     */
    private static boolean isExeAction(ExpandButtonData expandButtonData) {
        if (null == expandButtonData) return false;
        return expandButtonData.getType() == 3;
    }

    /**
     * A tap acts only for type 2 buttons that carry dialog data. Other types and a null buttonData
     * are ignored.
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
}
