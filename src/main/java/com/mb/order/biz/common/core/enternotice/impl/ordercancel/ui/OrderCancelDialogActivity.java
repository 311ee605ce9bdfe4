package com.mb.order.biz.common.core.enternotice.impl.ordercancel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.AgreeCancelRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.OrderCancelSuccessRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.AgreeCancelResponse;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.AlertListResp;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.OrderCancelDataResp;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.RequisitionAlertVO;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.network.OrderCancelService;
import com.mb.order.common.helper.dialog.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.mb.order.common.util.IntentExtensionKt;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.xiwei.ymm.widget.CardLayout;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

/**
 * Shows order-cancel notices in one of two layouts. uiStyle 1 shows one entry of alertList per
 * activity instance, always index 0, with agree, refuse, view-order and close buttons. Any other
 * uiStyle shows a single card with a title, HTML content and one action button.
 */
public class OrderCancelDialogActivity extends MBDialogBaseActivity<RequisitionAlertVO> {
    public static final String PAGE_NAME = "";

    private boolean isShortConsignorDistance; //近距离

    private CardLayout mCardLayoutStyle0;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_deal;
    private LinearLayout llStyle0Close;

    private CardLayout mCardLayoutStyle1;
    private TextView mTVStyle1Title;
    private TextView mTVStyle1Msg;
    private TextView mTVLookOrder;
    private TextView mTVNotAgree;
    private LinearLayout mLLComplaint;
    private TextView mTVAgree;
    private TextView mTVIKnow;
    private LinearLayout mLlStyle1Close;
    private String popupCode;
    private int closeType = 1;//弹框关闭方式只区分是x关闭=1还是其他操作关闭=2

    private List<AlertListResp> mAlertList;//业务定义的弹框类型 listData
    private boolean isHandling;//同意/不同意已提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog theme is applied before super.onCreate so the window is created with it.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_cancel_dialog;
    }

    @Override
    protected void initView() {
        mCardLayoutStyle0 = findViewById(R.id.card_layout_style_0);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_deal = findViewById(R.id.tv_deal);
        llStyle0Close = findViewById(R.id.ll_style_0_close);
        mCardLayoutStyle1 = findViewById(R.id.card_layout_style_1);
        mTVStyle1Title = findViewById(R.id.tv_style_1_title);
        mTVStyle1Msg = findViewById(R.id.tv_style_1_msg);
        mTVLookOrder = findViewById(R.id.tv_look_order);
        mTVNotAgree = findViewById(R.id.tv_not_agree);
        mLLComplaint = findViewById(R.id.ll_complaint);
        mTVAgree = findViewById(R.id.tv_agree);
        mTVIKnow = findViewById(R.id.tv_i_know);
        mLlStyle1Close = findViewById(R.id.ll_style_1_close);
        // When needSelfRequest is 1 on the consignor client, the data from the intent is not
        // rendered. Fresh data is fetched first, and the short-distance colours are selected.
        if (mData != null) {
            if (1 == mData.needSelfRequest && ClientUtil.isConsignorClient()) {
                isShortConsignorDistance = true;
                requestOrderCancelQuest();
            } else {
                rendUI();
            }
        }
        //pv 埋点
        if (mData != null) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementPageView()
                    .view()
                    .param("orderId",
                            mData.orderId).enqueue();
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        if (intent == null) {
            return;
        }
        // popupCode drives both the one-time tap track and the close report in onDestroy. Without
        // it, neither is sent.
        popupCode = intent.getStringExtra("intent_key_popup_code");
    }

    private void requestOrderCancelQuest() {
        OrderCancelSuccessRequest orderCancelSuccessRequest = new OrderCancelSuccessRequest(2);
        orderCancelSuccessRequest.setOrderId(mData.orderId);
        ServiceManager.getService(OrderCancelService.class)
                .getOrderCancelSuccessData(orderCancelSuccessRequest)
                .enqueue(this, new YmmBizCallback<OrderCancelDataResp>(this) {
                    @Override
                    public void onBizSuccess(OrderCancelDataResp response) {
                        if (response != null) {
                            // The intent data is replaced by the server data. If response.data is
                            // null, rendUI closes the dialog.
                            OrderCancelDialogActivity.this.mData = response.data;
                            rendUI();
                        }
                    }

                    @Override
                    public void onError(Call<OrderCancelDataResp> call, ErrorInfo error) {
                        // On failure there is nothing to show, so the dialog closes.
                        OrderCancelDialogActivity.this.finish();
                    }
                });
    }

    private void rendUI() {
        if (mData == null) {
            finish();
            return;
        }
        // A requestType of 2 on the consignor client also selects the short-distance colours.
        if (2 == mData.requestType) {
            if (ClientUtil.isConsignorClient()) {
                isShortConsignorDistance = true;
            }
        }
        if (1 == mData.uiStyle) {
            mCardLayoutStyle0.setVisibility(View.GONE);
            mCardLayoutStyle1.setVisibility(View.VISIBLE);
            mAlertList = mData.alertList;
            // finish() does not stop this method. renderDialogUi returns early on a null list, so
            // nothing is bound.
            if (mAlertList == null) {
                finish();
            }
            renderDialogUi(0);

        } else {
            mCardLayoutStyle0.setVisibility(View.VISIBLE);
            mCardLayoutStyle1.setVisibility(View.GONE);
            tv_title.setText(mData.alertTitle);
            tv_msg.setText(Html.fromHtml(mData.alertContent));
            if (1 == mData.showCloseBtn) {
                llStyle0Close.setVisibility(View.VISIBLE);
            } else {
                llStyle0Close.setVisibility(View.GONE);
            }
            llStyle0Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeType = 1;
                    finish();
                }
            });
            tv_deal.setText(mData.operateText);
            tv_deal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty jumpUrl the tap does nothing and the dialog stays open.
                    if (!TextUtils.isEmpty(mData.jumpUrl)) {
                        tapPV();
                        jumpSchemeUrl(OrderCancelDialogActivity.this, mData.jumpUrl);
                        closeType = 2;
                        finish();
                    }
                }
            });
        }
    }

    //业务文档样式 dialog UI
    public void renderDialogUi(int index) {
        // Only index 0 is rendered. Later entries are shown by dealActionList, which restarts this
        // activity with the head of the list removed.
        if (mAlertList == null || index >= mAlertList.size()) {
            return;
        }
        final AlertListResp alertListResp = mAlertList.get(index);
        if (alertListResp == null) {
            return;
        }
        mTVStyle1Title.setText(alertListResp.title);
        mTVStyle1Msg.setText(Html.fromHtml(alertListResp.newContent));
        //查看订单详情
        mTVLookOrder.setOnClickListener(v -> {
            tapPV();
            closeType = 2;
            if (!TextUtils.isEmpty(alertListResp.detailUrl)) {
                jumpSchemeUrl(OrderCancelDialogActivity.this, alertListResp.detailUrl);
            }
        });
        // A non-empty bottomButtonText shows a single button that moves to the next entry without
        // submitting anything. Otherwise the complaint row with agree and refuse is shown.
        if (!TextUtils.isEmpty(alertListResp.bottomButtonText)) {
            mLLComplaint.setVisibility(View.GONE);
            mTVIKnow.setVisibility(View.VISIBLE);
            mTVIKnow.setOnClickListener(v -> {
                tapPV();
                closeType = 2;
                dealActionList();
            });
        } else {
            mLLComplaint.setVisibility(View.VISIBLE);
            mTVIKnow.setVisibility(View.GONE);
        }
        //不同意取消
        mTVNotAgree.setText(alertListResp.leftButtonText);
        mTVNotAgree.setOnClickListener(v -> {
            tapPV();
            closeType = 2;
            // handleType 2 with a fixed reason submits a refusal. The agree paths below send 1
            // with an empty reason.
            dealDriverHandle(alertListResp.orderIdStr, alertListResp.requisitionId,
                    2, "货主拒绝判责");
        });
        //同意取消
        mTVAgree.setText(alertListResp.rightButtonText);
        mTVAgree.setOnClickListener(v -> {
            if (alertListResp == null) {
                return;
            }
            tapPV();
            closeType = 2;
            // A deposit URL takes priority. The user is sent to pay, and nothing is submitted.
            // This instance closes without moving on to the remaining entries.
            if (!TextUtils.isEmpty(alertListResp.payAdvanceDepositJumpUrl)) {
                jumpSchemeUrl(OrderCancelDialogActivity.this, alertListResp.payAdvanceDepositJumpUrl);
                finish();
            } else {
                // secondRightButtonText holds a nested entry used as a confirm step. Only its
                // positive button submits the agreement. The negative button leaves this entry on
                // screen.
                AlertListResp secondRightButtonText = alertListResp.secondRightButtonText;
                if (secondRightButtonText != null) {
                    MBCommonDialogHelper.info()
                            .setTitle(secondRightButtonText.title)
                            .setContent(secondRightButtonText.newContent)
                            .setCancelable(true)
                            .setMaxLines(10)
                            .setCancelableOnTouchOutside(true)
                            .isNeedShowX(secondRightButtonText.showCloseBtn == 1)
                            .addButton(new NegativeButton() {
                                @Override
                                public String buttonText() {
                                    return secondRightButtonText.leftButtonText;
                                }
                            })
                            .addButton(new PositiveButton() {
                                @Override
                                public String buttonText() {
                                    return secondRightButtonText.rightButtonText;
                                }

                                @Override
                                public void onClick(MBDialog dialog) {
                                    dialog.dismiss();
                                    dealDriverHandle(alertListResp.orderIdStr, alertListResp.requisitionId,
                                            1, "");
                                }
                            })
                            .build(OrderCancelDialogActivity.this)
                            .show();

                } else {
                    dealDriverHandle(alertListResp.orderIdStr, alertListResp.requisitionId,
                            1, "");
                }

            }


        });
        //关闭按钮
        if (1 == alertListResp.showCloseBtn || 1 == mData.showCloseBtn) {
            mLlStyle1Close.setVisibility(View.VISIBLE);
        } else {
            mLlStyle1Close.setVisibility(View.GONE);
        }
        // Closing moves on to the next entry instead of ending the whole queue.
        mLlStyle1Close.setOnClickListener(v -> {
            closeType = 1;
            dealActionList();
        });
        // Short-distance consignor notices use a different button palette.
        if (isShortConsignorDistance) {
            mTVAgree.setTextColor(Color.parseColor("#0154FE"));
            mTVLookOrder.setTextColor(Color.parseColor("#5878B4"));
            mTVNotAgree.setTextColor(Color.parseColor("#666F83"));
        } else {
            mTVAgree.setTextColor(Color.parseColor("#FA871E"));
            mTVLookOrder.setTextColor(Color.parseColor("#666666"));
            mTVNotAgree.setTextColor(Color.parseColor("#333333"));
        }

    }


    //提交同意/不同意取消，完成后处理下一个弹框
    public void dealDriverHandle(String orderIdStr, long requisitionId, final int handleType, String mReason) {
        // One answer per notice: a repeated tap, or a tap after the notice has moved on, sends
        // nothing more.
        if (isHandling || isFinishing()) {
            return;
        }
        isHandling = true;
        ServiceManager.getService(OrderCancelService.class)
                .getAgreeCancelResp(new AgreeCancelRequest(orderIdStr, requisitionId, handleType, mReason))
                .enqueue(this, new YmmBizCallback<AgreeCancelResponse>(this) {
                    // The next entry is opened from onComplete, not from the success or error
                    // branch.
                    @Override
                    public void onComplete(Call<AgreeCancelResponse> call) {
                        super.onComplete(call);
                        dealActionList();
                    }

                    @Override
                    public void onBizSuccess(AgreeCancelResponse response) {
                        if (response != null) {
                            OrderPluginToastUtil.showToast(OrderCancelDialogActivity.this, response.getErrorMsg(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onError(Call<AgreeCancelResponse> call, ErrorInfo error) {
                        if (error != null) {
                            OrderPluginToastUtil.showToast(OrderCancelDialogActivity.this, error.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                });
    }


    /**
     * This advances the queue. mAlertList is the same list object as mData.alertList, so removing
     * the head shrinks both. For example, 3 entries: the first is removed and a new instance
     * starts with 2 while this one finishes. The last entry just finishes.
     */
    public void dealActionList() {
        // Once this notice has moved on, a second tap or a late answer must not drop the next entry.
        if (isFinishing()) {
            return;
        }
        if (mAlertList == null || mAlertList.isEmpty()) {
            finish();
            return;
        }
        if (1 == mAlertList.size()) {
            finish();
        } else {
            try {
                if (mData != null && mData.alertList != null && mData.alertList.size() > 1) {
                    mData.alertList.remove(0);
                    Intent intent = buildIntent(OrderCancelDialogActivity.this, OrderCancelDialogActivity.class, mData);
                    if (intent != null) {
                        startActivity(IntentExtensionKt.replacePackage(intent));
                    }
                }
                finish();
            } catch (Exception e) {
                // Any failure while rebuilding or starting the next instance still closes this
                // one.
                finish();
            }
        }
    }

    /**
     * schemeUrl must be non-null, and every caller checks for empty first. http and https links
     * open in the web container. Anything else is routed as a scheme URI.
     */
    public void jumpSchemeUrl(Activity act, String schemeUrl) {
        if (schemeUrl.startsWith("http:")
                || schemeUrl.startsWith("https:")) {
            Intent intent = Router.route(act, UriFactory.web(schemeUrl, ""));
            if (intent != null) {
                act.startActivity(intent);
            }
            return;
        }
        Intent intent = Router.route(act, Uri.parse(schemeUrl));
        if (intent != null) {
            act.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports how this instance was closed: 1 for the close button, 2 for other actions.
        if (!TextUtils.isEmpty(popupCode)) {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
    }

    private boolean haveTapPv = false;
    /**
     * Tracks a tap at most once per instance, however many buttons are pressed.
     */
    private void tapPV() {
        if (!haveTapPv && !TextUtils.isEmpty(popupCode)) {
            haveTapPv = true;
            DialogManagerServiceConfig.tapTrack(popupCode);
        }
    }

}
