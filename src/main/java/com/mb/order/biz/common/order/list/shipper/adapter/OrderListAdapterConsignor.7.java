package com.mb.order.biz.common.order.list.shipper.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.ExpandButtonData;
import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperationManager;
import com.mb.order.biz.common.order.list.common.utils.logic.impl.ConfirmLoadingOperation;
import com.mb.order.biz.common.order.list.shipper.model.response.StockCheckingResponse;
import com.mb.order.biz.common.order.list.shipper.presenter.ShipperOrderPresenter;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.ResultCallBack;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shipper-side order list adapter that binds the per-order action buttons (pay back, change
 * freight, pay freight, loading) and the handling-image row. Button type 5 always means frozen,
 * and most buttons use type 2 to show a dialog.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private ShipperOrderPresenter mFreightOperator;

    private void setBtnColor(TextView tv, String btnBgColor) {
        GradientDrawable drawable = new GradientDrawable();//实例化一个shape
        drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 6));//设置圆角
        // Stroke and fill use the same color, so the button is a solid block. An empty value falls
        // back to #ff7000. Color.parseColor throws IllegalArgumentException on a malformed string,
        // and this would escape the bind. The stroke is 1 raw pixel, while the corner radius is
        // converted from 6dp.
        drawable.setStroke(1, Color.parseColor(!TextUtils.isEmpty(btnBgColor) ? btnBgColor : "#ff7000"));
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(btnBgColor) ? "#ff7000" : btnBgColor));
        tv.setBackground(drawable);
    }

    private void bindPayBackBtn(TextView tv_payback, final int position, final OrderListItem item) {
        // The button is hidden unless both it and its buttonData are present.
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
                // Without server text, the label falls back to a default that depends on the app
                // client.
                if (AppClientUtil.isYMMApp()) {
                    tv_payback.setText("退还订金");
                } else {
                    tv_payback.setText("退订金");
                }
            }
            // Type 5 is the frozen state: grey text and a frozen background. A tap only shows the
            // server's toast text, with no throttle or log.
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
                                // No navigation starts from a context that is no longer active.
                                return;
                            }
                            // When jumpLogicX reports the action as handled, the generic URL jump
                            // is skipped.
                            if (jumpLogicX(payBackBtnInfo.getAction(), null)) {
                                return;
                            }
                            // The referral SPM built from page, region and element id is added to
                            // the action URL before jumping.
                            String url = ConfigUtil.addClickReferSPM(payBackBtnInfo.getAction(), getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), item.payBackBtn.buttonElementId);

                            jumpSchemeUrl(url, item);
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the same frozen, dialog and jump modes as the pay-back button, but the data sits
     * directly on modifyFreightButton rather than inside a ButtonInfo.
     */
    private void bindChangeFreightBtn(TextView tv_change_freight, final int position, final OrderListItem item) {
        if (item.modifyFreightButton == null) {
            tv_change_freight.setVisibility(View.GONE);
            return;
        }
        tv_change_freight.setVisibility(View.VISIBLE);
        if (item.modifyFreightButton.getType() == 5) {
            // Converting the current text to a plain String drops any rich-text spans a reused row
            // view kept from an earlier bind, while keeping the label already shown.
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
                    // excuteDialogAction takes a ButtonInfo, so the bare button data is wrapped.
                    // Only the jump path below sends a tap log.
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
                            return;
                        }
                        jumpSchemeUrl(item.modifyFreightButton.getAction(), item);
                    }
                }
            });
        }
    }

    /**
     * There are three modes keyed on type. Type 5 is frozen with a long toast. Type 2 opens a
     * local dialog from the button's own dialog data. Any other type is a tracked jump to the
     * action URL.
     */
    private void bindPayFreightBtn(TextView tv_view, final int position, final OrderListItem item) {
        if (item.newPayFreightButton == null) {
            tv_view.setVisibility(View.GONE);
            return;
        }
        tv_view.setVisibility(View.VISIBLE);
        if (item.newPayFreightButton.getType() == 5) {
            // Same plain-text reset as the frozen freight button, so spans from a previous item do
            // not carry over.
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
                    // The dialog is built locally by showDialog. Null dialog data makes the tap do
                    // nothing.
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
                    // This path throttles with FastClickUtil rather than the CustomFastClickUtil
                    // used by the other buttons.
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

    /**
     * Shows a two-button info dialog from server data. A null title or message becomes an empty
     * string, and the message is capped at 10 lines.
     */
    private void showDialog(ExpandDlgData dialogData) {
        if (dialogData == null) {
            return;
        }
        // A cancelable value of 1 makes the dialog modal, so neither back nor an outside touch
        // closes it. Any other value, including 0, allows both.
        final boolean cancelable = dialogData.getCancelable() != 1;

        // Only the first two entries are read. Index 0 labels the negative button and index 1 the
        // positive one. A null list, a short list or a null entry leaves that label empty.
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

                    // The positive button only closes the dialog and triggers no order action.
                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(mContext)
                .show();
    }

    /**
     * Asks the presenter whether a to-do task is needed for this order. It then refreshes the list
     * and may show an untitled dialog from the response.
     */
    private void executeBtnActionByType(TextView tvButton, ButtonInfo buttonInfo, OrderListItem data, int position) {
        // Without a presenter the click does nothing and no request is sent.
        if (mFreightOperator != null) {
            mFreightOperator.checkIfCreateToDoTask(String.valueOf(data.orderId), new ResultCallBack<StockCheckingResponse>() {
                @Override
                public void onBizSuccess(StockCheckingResponse response) {
                    // A null response ends here without a refresh. Any non-null response posts a
                    // refresh for this order first, whether or not a dialog follows.
                    if (response == null) {
                        return;
                    } else {
                        // 刷新订单列表
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(data.orderId));
                    }
                    // The dialog appears only for response type 2 with dialog data. Other types
                    // stop after the refresh.
                    if (response.type == 2 && response.dialogData != null) {
                        executeDialogActionWithoutTitle(tvButton, buttonInfo, response.dialogData, data, position);
                    }
                }
            });
        }
    }

    /**
     * Shows a row of circular handling-image thumbnails. Tapping the group opens the image upload
     * page for this cargo, waybill and order.
     */
    private void bindImageList(View convertView, OrderListItem data) {
        final LinearLayout ll_image_group = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_group);
        LinearLayout ll_image_list = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_list);

        // A null or empty image list hides the group.
        boolean showImageList = data.orderHandleImages != null && (data.orderHandleImages.size() > 0);

        ll_image_group.setVisibility(showImageList ? View.VISIBLE : View.GONE);
        if (showImageList) {
            // Rows are reused, so the previous item's images are cleared first. Without this,
            // thumbnails would pile up on every bind.
            ll_image_list.removeAllViews();

            for (int i = 0; i < data.orderHandleImages.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                // Each thumbnail is 25dp square with a 4dp left gap. It is loaded as a circle from
                // the file server address of the stored path.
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

        // The listener is set on every bind, so a reused row never keeps the previous item's
        // handler. It acts only when this item has images.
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
                    // The ids are concatenated as they are, without URL encoding.
                    String url = "ymm://flutter.dynamic/dynamic-page?page=uploadPicPage&biz=trade&cargoId="
                            + data.getCargoId()
                            + "&waybillId=" + data.waybillId + "&orderId=" + data.orderId;
                    jumpSchemeUrl(url, data);
                }
            }
        });
    }

    /**
     * Type 5 is frozen, as with the other buttons. Otherwise the label comes straight from the
     * server text, in white on the given color or on the primary background.
     */
    private void bindLoadingBtn(TextView tv_view, final int position, final OrderListItem item) {
        if (item.loadingButton == null) {
            tv_view.setVisibility(View.GONE);
            return;
        }
        tv_view.setVisibility(View.VISIBLE);
        if (item.loadingButton.getType() == 5) {
            // Same plain-text reset as the other frozen buttons.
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
                    ConfirmLoadingOperation.DataBean dataBean = new ConfirmLoadingOperation.DataBean(item);
                    // The confirm-loading flow is handed to NativeOperationManager with this
                    // item's data. The adapter keeps no reference to it.
                    new NativeOperationManager(new ConfirmLoadingOperation(mActivity, dataBean));
                }
            });
        }
    }

}
