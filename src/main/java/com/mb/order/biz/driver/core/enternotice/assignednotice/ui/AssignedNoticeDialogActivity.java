/*
 * Shows a dialog for an assigned order, built from an AssignedNoticeModel held in mData. initData
 * reads the popup code, and initView then fills in the title, route, cargo, phone, freight and
 * deposit, protocol, ad, button and tip sections; a countdown can keep the negative button
 * disabled. onClick sends each tap to a handler. Negative, positive and close taps may first
 * report the protocol agreement through appentEvent and then finish through executeAfter. The
 * negative tap may instead cancel the order. onDestroy stops the timer and closes the dialog,
 * passing the popup code and closeType.
 */
package com.mb.order.biz.driver.core.enternotice.assignednotice.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.req.AppendEventReq;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.req.CancelOrderReq;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.resp.AssignedNoticeButtonModel;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.resp.AssignedNoticeModel;
import com.mb.order.biz.driver.core.enternotice.assignednotice.network.AssignedNoticeService;
import com.mb.order.biz.common.order.list.common.network.CalllogDataModel;
import com.mb.order.biz.driver.core.enternotice.assignednotice.utils.TimeTaskUtil;
import com.mb.order.common.callback.MBDialogBizDataCallback;
import com.mb.order.common.helper.dialog.DialogManagerServiceConfig;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.mb.order.biz.shipper.enterprisecashier.view.MBUrlTextView;

import java.util.TimerTask;

/**
 * Dialog activity for an assigned order; it handles every click itself, and the back key is
 * disabled, so only the buttons and the close icon can dismiss it.
 */
public class AssignedNoticeDialogActivity extends MBDialogBaseActivity<AssignedNoticeModel> implements View.OnClickListener {
    /**
     * Stays null unless the protocol section is shown, so onClick treats a missing checkbox the
     * same as an unchecked one.
     */
    private CheckBox cbReadProtocol = null;
    /**
     * Reported to DialogManagerServiceConfig.closeDialog in onDestroy. It starts at 1 and becomes
     * 2 only when a button launches a schema, so closing, cancelling the order or a toast-only tap
     * all report 1.
     */
    private int closeType = 1;
    /**
     * Static and reassigned in initView from bottomBtnFlag; every log event and spm value in this
     * class reads it at the time the event is sent.
     */
    public static String PAGE_NAME = "virtual_cargo_assigned_dialog";
    private String negativeText;
    private TimeTaskUtil mTimeTaskUtil;
    private TextView tvNegative;
    /**
     * Seconds left before the negative button is enabled. It is decremented on the timer thread
     * and read by mCountDownTimerRunnable on the UI thread.
     */
    private int countDownTime;
    private String popupCode;
    /**
     * Runs on the UI thread, posted once per timer tick. While time remains it shows the dimmed
     * style with the seconds appended; at zero or below it shows the active style and plain text.
     * For example, with negativeText "Reject" and 2 seconds left, the label reads "Reject (2S)".
     */
    private Runnable mCountDownTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can be posted before or after the view field is set, so it does nothing
            // without a view.
            if (tvNegative == null) {
                return;
            }
            // Enabling follows the same test as the style branch, so the button becomes clickable
            // on the same tick it changes to the active look.
            tvNegative.setEnabled(countDownTime <= 0);
            if (countDownTime <= 0) {
                tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn_light);
                tvNegative.setTextColor(Color.parseColor("#FA871E"));
                tvNegative.setText(RichTextUtil.rich(negativeText));
            } else {
                tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn);
                tvNegative.setTextColor(Color.parseColor("#999999"));
                tvNegative.setText(RichTextUtil.rich(negativeText + " (" + countDownTime + "S)"));
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assignednotice_push_dialog;
    }

    @Override
    protected void initData(Intent intent) {
        // The superclass runs first, before this class reads its own extra.
        super.initData(intent);
        if (intent == null) {
            return;
        }
        // Left null when the extra is absent; onDestroy then closes the dialog through
        // MBDialogBizDataCallback instead of DialogManagerServiceConfig.
        popupCode = intent.getStringExtra("intent_key_popup_code");
    }

    @Override
    protected void initView() {
        // The page name must be chosen before any logging below, since the protocol view event and
        // the page view event both read it.
        if (mData.bottomBtnFlag == 2) {
            PAGE_NAME = "virtual_cargo_assigned_dialog_ordinary";
        } else {
            PAGE_NAME = "virtual_cargo_assigned_dialog";
        }

        ((TextView) findViewById(R.id.tv_title)).setText(mData.title);
        ((TextView) findViewById(R.id.tv_route_info)).setText(mData.routeInfo);
        ((TextView) findViewById(R.id.tv_cargo_info)).setText(mData.cargoInfo);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setVisibility(mData.showCloseButton ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(this);
        LinearLayout llTelephone = findViewById(R.id.ll_telephone);
        LinearLayout llRealPhone = findViewById(R.id.ll_real_telephone);
        // Three phone states are possible: a secure-call scheme shows only the secure row, a plain
        // telephone shows only the real-number row, and with neither both rows are hidden.
        if (TextUtils.isEmpty(mData.secCallScheme)) {
            llTelephone.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mData.telephone)) {
                llRealPhone.setVisibility(View.GONE);
            } else {
                llRealPhone.setVisibility(View.VISIBLE);
                TextView tvTelePhoneTitle = findViewById(R.id.tv_real_telephone_title);
                if (TextUtils.isEmpty(mData.telephoneTitle)) {
                    tvTelePhoneTitle.setVisibility(View.GONE);
                } else {
                    tvTelePhoneTitle.setVisibility(View.VISIBLE);
                    tvTelePhoneTitle.setText(RichTextUtil.rich(mData.telephoneTitle));
                }
                TextView tvRealTelePhone = findViewById(R.id.tv_real_telephone);
                tvRealTelePhone.setText(RichTextUtil.rich(mData.telephone));
                tvRealTelePhone.setOnClickListener(this);
                ImageView ivRealTelePhone = findViewById(R.id.iv_real_telephone);
                ivRealTelePhone.setOnClickListener(this);
            }
        } else {
            llTelephone.setVisibility(View.VISIBLE);
            llTelephone.setOnClickListener(this);
            llRealPhone.setVisibility(View.GONE);
            ImageView iconSecurityCall = findViewById(R.id.icon_security_call);
            // Icons are loaded only when a path is given; otherwise the layout's own image stays
            // in place.
            if (!TextUtils.isEmpty(mData.secCallIcon)) {
                ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(mData.secCallIcon)).into(iconSecurityCall);
            }
            TextView tvTelePhone = findViewById(R.id.tv_telephone);
            if (TextUtils.isEmpty(mData.secCallTitle)) {
                tvTelePhone.setVisibility(View.GONE);
            } else {
                tvTelePhone.setVisibility(View.VISIBLE);
                tvTelePhone.setText(RichTextUtil.rich(mData.secCallTitle));
            }
            ImageView iconSecurityCallMore = findViewById(R.id.icon_security_call_more);
            if (!TextUtils.isEmpty(mData.secCallRightArrow)) {
                ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(mData.secCallRightArrow)).into(iconSecurityCallMore);
            }
        }
        LinearLayout llFreightAndDeposit = findViewById(R.id.ll_freight_and_deposit);
        // The whole freight and deposit block is hidden only when both texts are empty; each inner
        // row is then shown or hidden by its own text.
        if (TextUtils.isEmpty(mData.freighTxt) && TextUtils.isEmpty(mData.depositTxt)) {
            llFreightAndDeposit.setVisibility(View.GONE);
        } else {
            llFreightAndDeposit.setVisibility(View.VISIBLE);
            // These stay null when their row is hidden, which is how the alignment step below
            // knows that both rows are shown.
            TextView tvFreightTitle = null;
            TextView tvDepositTitle = null;
            LinearLayout llFreight = findViewById(R.id.ll_freight_info);
            if (TextUtils.isEmpty(mData.freighTxt)) {
                llFreight.setVisibility(View.GONE);
            } else {
                llFreight.setVisibility(View.VISIBLE);
                tvFreightTitle = findViewById(R.id.tv_freight_title);
                tvFreightTitle.setText(mData.freightTitle);
                TextView tvFreightTxt = findViewById(R.id.tv_freight_txt);
                tvFreightTxt.setText(RichTextUtil.rich(mData.freighTxt));
            }
            LinearLayout llDeposit = findViewById(R.id.ll_deposit_info);
            if (TextUtils.isEmpty(mData.depositTxt)) {
                llDeposit.setVisibility(View.GONE);
            } else {
                llDeposit.setVisibility(View.VISIBLE);
                tvDepositTitle = findViewById(R.id.tv_deposit_title);
                tvDepositTitle.setText(mData.depositTitle);
                TextView tvDepositTxt = findViewById(R.id.tv_deposit_txt);
                tvDepositTxt.setText(RichTextUtil.rich(mData.depositTxt));
            }
            // Pad the shorter title so both titles line up
            if (tvDepositTitle != null && tvFreightTitle != null) {
                if (!TextUtils.isEmpty(mData.freightTitle) && !TextUtils.isEmpty(mData.depositTitle)) {
                    int freightTitleNum = mData.freightTitle.length();
                    int depositTitleNum = mData.depositTitle.length();
                    if (freightTitleNum != depositTitleNum) {
                        int charNum = Math.abs(freightTitleNum - depositTitleNum);
                        // The cast applies to the text size alone, before the multiplication, and
                        // the deposit title's size is used for either title. For example, freight
                        // title length 4, deposit title length 2 and a 40px text size give charNum
                        // 2 and a margin of 80px on the deposit title.
                        int marginRight = (int) tvDepositTitle.getTextSize() * charNum;
                        if (freightTitleNum > depositTitleNum) {
                            // The 50ms delay applies the margin after the view is attached. The
                            // view is looked up again by id inside the runnable.
                            tvDepositTitle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TextView tvDepositTitle = findViewById(R.id.tv_deposit_title);
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvDepositTitle.getLayoutParams();
                                    lp.setMargins(0, 0, marginRight, 0);
                                    tvDepositTitle.setLayoutParams(lp);
                                }
                            }, 50);
                        } else {
                            tvFreightTitle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TextView tvFreightTitle = findViewById(R.id.tv_freight_title);
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvFreightTitle.getLayoutParams();
                                    lp.setMargins(0, 0, marginRight, 0);
                                    tvFreightTitle.setLayoutParams(lp);
                                }
                            }, 50);
                        }
                    }
                }
            }
        }
        TextView tvDepositRefundTips = findViewById(R.id.tv_deposit_refund_tips);
        if (TextUtils.isEmpty(mData.depositRefundTips)) {
            tvDepositRefundTips.setVisibility(View.GONE);
        } else {
            tvDepositRefundTips.setVisibility(View.VISIBLE);
            tvDepositRefundTips.setText(RichTextUtil.rich(mData.depositRefundTips));
        }
        LinearLayout llProcal = findViewById(R.id.ll_protocal);
        // The protocol row, its checkbox and its view event exist only when etcTakeTipNew is set.
        // Otherwise cbReadProtocol stays null and no agreement event is ever sent.
        if (TextUtils.isEmpty(mData.etcTakeTipNew)) {
            llProcal.setVisibility(View.GONE);
        } else {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("view_etc").view()
                    .param("order_id", mData.orderId).param("entryType", mData.entryType).enqueue();
            llProcal.setVisibility(View.VISIBLE);
            cbReadProtocol = findViewById(R.id.cb_read_protocol);
            // The initial check state comes from the server. Whatever the state is at tap time
            // decides whether appentEvent runs.
            cbReadProtocol.setChecked(mData.etcTakeCheck);

            MBUrlTextView tvProcal = findViewById(R.id.tv_protocal);
            tvProcal.setText(mData.etcTakeTipNew, new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String clickString) {
                    if (!TextUtils.isEmpty(clickString)) {
                        // Network URLs are wrapped by UriFactory.web before routing; any other
                        // string is parsed as a URI directly. A null route is skipped, and launch
                        // failures are only printed.
                        Intent connectWithIntent = Router.route(tvProcal.getContext(), URLUtil.isNetworkUrl(clickString) ?
                                UriFactory.web(clickString, "") : Uri.parse(clickString));
                        if (connectWithIntent != null) {
                            try {
                                tvProcal.getContext().startActivity(connectWithIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        ImageView ivAdView = findViewById(R.id.iv_ad_view);
        // The ad image is shown and clickable only with a module and a picture URL; onClick checks
        // jumpUrl separately.
        if (mData.adModule == null || TextUtils.isEmpty(mData.adModule.adPicUrl)) {
            ivAdView.setVisibility(View.GONE);
        } else {
            ivAdView.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(mData.adModule.adPicUrl)).into(ivAdView);
            ivAdView.setOnClickListener(this);
        }
        tvNegative = findViewById(R.id.tv_negative);
        // Index 0 of buttons is the negative button and index 1 the positive one, so initView and
        // onClick need at least two entries.
        if (mData.buttons.get(0).hideBtn == 1) {
            tvNegative.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setOnClickListener(this);
            negativeText = mData.buttons.get(0).text;
            countDownTime = mData.countDownTime;
            // A positive countdownTime starts disabled and counts down; zero or a negative value
            // shows the active button at once.
            if (countDownTime > 0) {
                tvNegative.setEnabled(false);
                tvNegative.setTextColor(Color.parseColor("#999999"));
                tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn);
                tvNegative.setText(RichTextUtil.rich(negativeText + " (" + countDownTime + "S)"));
                // The task runs once a second off the UI thread. It decrements the count, stops
                // the timer when the count reaches zero, and posts the UI update. For example,
                // starting at 3, the ticks produce 2, 1 and 0, and the third tick stops the timer
                // and enables the button.
                mTimeTaskUtil = new TimeTaskUtil(1000, new TimerTask() {
                    @Override
                    public void run() {
                        countDownTime = countDownTime - 1;
                        // The stop check uses equality, so it relies on the count starting
                        // positive and dropping by exactly one per tick.
                        if (countDownTime == 0) {
                            mTimeTaskUtil.stop();
                        }
                        if (tvNegative != null) {
                            tvNegative.post(mCountDownTimerRunnable);
                        }
                    }
                });
                mTimeTaskUtil.start();
            } else {
                tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn_light);
                tvNegative.setTextColor(Color.parseColor("#FA871E"));
                tvNegative.setText(RichTextUtil.rich(negativeText));
                tvNegative.setEnabled(true);
            }
        }
        boolean bothBtnDisplay = true;
        View bottomMarginView = findViewById(R.id.view_margin);
        // The spacer between the buttons is shown only when no entry has hideBtn set to 1. A
        // single hidden button removes it.
        if (CollectionUtil.isNotEmpty(mData.buttons)) {
            for (AssignedNoticeButtonModel button : mData.buttons) {
                if (button.hideBtn == 1) {
                    bothBtnDisplay = false;
                    break;
                }
            }
            bottomMarginView.setVisibility(bothBtnDisplay ? View.VISIBLE : View.GONE);
        }
        TextView tvPositive = findViewById(R.id.tv_positive);
        if (mData.buttons.get(1).hideBtn == 1) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(RichTextUtil.rich(mData.buttons.get(1).text));
            tvPositive.setOnClickListener(this);
        }
        View loTipsMarineView = findViewById(R.id.ll_btn_tips);
        if (TextUtils.isEmpty(mData.tips)) {
            loTipsMarineView.setVisibility(View.GONE);
        } else {
            loTipsMarineView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_btn_tips)).setText(RichTextUtil.rich(mData.tips));
            ImageView ivAssignedTri = findViewById(R.id.iv_assigned_tri);
            // Runs after 20ms, once the views are measured, because getWidth returns 0 before
            // layout. It sets the triangle's right margin to half the width difference; for
            // example, a 300px button and a 20px triangle give 140px. Only then is the triangle
            // made visible.
            ivAssignedTri.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivAssignedTri.getLayoutParams();
                    lp.setMargins(0, 0, (tvPositive.getWidth() - ivAssignedTri.getWidth()) / 2, 0);
                    ivAssignedTri.setLayoutParams(lp);
                    ivAssignedTri.setVisibility(View.VISIBLE);
                }
            }, 20);
        }
        // A page view event is logged once per initView, after PAGE_NAME has been settled.
        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view()
                .param("order_id", mData.orderId)
                .param("entryType", mData.entryType)
                .enqueue();
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the dialog manager before anything else, including the phone
        // and ad taps.
        DialogManagerServiceConfig.tapTrack(popupCode);
        int viewId = v.getId();
        // Becomes 1 only when the protocol checkbox exists and is checked. For the negative,
        // positive and close taps, this sends the action through appentEvent first.
        int isCheck = 0;
        if (cbReadProtocol != null && cbReadProtocol.isChecked()) {
            isCheck = 1;
        }
        if (viewId == R.id.tv_negative) {
            // A toast text takes priority: the toast is shown and the dialog finishes without
            // logging, cancelling or routing.
            if (!TextUtils.isEmpty(mData.buttons.get(0).toastText)) {
                OrderPluginToastUtil.showToast(this, mData.buttons.get(0).toastText);
                finish();
                return;
            }
            if (mData.bottomBtnFlag == 1) {
                reportTapClick("refuse");
            } else if (mData.bottomBtnFlag == 2) {
                reportTapClick("click_order");
            }
            String url = mData.buttons.get(0).url;
            // With no URL the negative tap cancels the order over the network and ignores the
            // checkbox. With a URL, the agreement event is reported first when the box is checked.
            if (TextUtils.isEmpty(url)) {
                cancelOrder();
            } else if (isCheck != 0) {
                appentEvent(viewId, url);
            } else {
                clickNegativeBtn(url);
            }
        } else if (viewId == R.id.tv_positive) {
            // directClose is checked before the toast and finishes with no tap log and no schema
            // launch.
            if (mData.directClose) {
                finish();
                return;
            }
            if (!TextUtils.isEmpty(mData.buttons.get(1).toastText)) {
                OrderPluginToastUtil.showToast(this, mData.buttons.get(1).toastText);
                finish();
                return;
            }
            if (isCheck != 0) {
                appentEvent(viewId, "");
            } else {
                clickPositiveBtn();
            }
        } else if (viewId == R.id.tv_real_telephone || viewId == R.id.iv_real_telephone) {
            if (!TextUtils.isEmpty(mData.telephone)) {
                try {
                    // The call log request is sent only with a cargo id; the tap is logged and the
                    // dialer opened either way.
                    if (!TextUtils.isEmpty(mData.cargoId)) {
                        CalllogDataModel.getDriverCalllogDataResp(this, mData.cargoId);
                    }
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("call_shipper").tap()
                            .param("cargo_id", mData.cargoId)
                            .param("entryType", mData.entryType)
                            .enqueue();
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Any failure, such as no dialer, is caught and printed.
                    Intent directCallIntent = new Intent(Intent.ACTION_DIAL);
                    directCallIntent.setData(Uri.parse("tel:" + mData.telephone));
                    startActivity(directCallIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (viewId == R.id.ll_telephone) {
            if (!TextUtils.isEmpty(mData.secCallScheme)) {
                try {
                    if (!TextUtils.isEmpty(mData.cargoId)) {
                        CalllogDataModel.getDriverCalllogDataResp(this, mData.cargoId);
                    }
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("call_shipper").tap()
                            .param("cargo_id", mData.cargoId)
                            .param("entryType", mData.entryType)
                            .enqueue();
                    // The secure call goes through the router scheme instead of a tel: URI; a null
                    // route launches nothing.
                    Intent callPhoneIntent = Router.route(this, Uri.parse(mData.secCallScheme));
                    if (callPhoneIntent != null) {
                        startActivity(callPhoneIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (viewId == R.id.iv_close) {
            if (isCheck != 0) {
                appentEvent(viewId, "");
            } else {
                clickCloseBtn();
            }
        } else if (viewId == R.id.iv_ad_view) {
            if (mData.adModule != null && !TextUtils.isEmpty(mData.adModule.jumpUrl)) {
                Intent adIntent = Router.route(this, Uri.parse(mData.adModule.jumpUrl));
                if (adIntent != null) {
                    try {
                        startActivity(adIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Continues a tap after the agreement event completes, using the original view id. Ids other
     * than these three do nothing.
     */
    private void executeAfter(int viewId, String url) {
        if (viewId == R.id.tv_negative) {
            clickNegativeBtn(url);
        } else if (viewId == R.id.tv_positive) {
            clickPositiveBtn();
        } else if (viewId == R.id.iv_close) {
            clickCloseBtn();
        }
    }

    /**
     * Marks the close as schema-launched before routing, so onDestroy reports closeType 2.
     */
    private void clickNegativeBtn(String url) {
        closeType = 2;
        startBySchema(url);
        finish();
    }

    private void clickPositiveBtn() {
        if (mData.bottomBtnFlag == 1) {
            reportTapClick("confirm");
        } else if (mData.bottomBtnFlag == 2) {
            reportTapClick("pay_deposit");
        }
        // The positive button's target is its orderSchema field, not url. Without one, the dialog
        // finishes with closeType still 1.
        String positiveUrl = mData.buttons.get(1).orderSchema;
        if (!TextUtils.isEmpty(positiveUrl)) {
            closeType = 2;
            startBySchema(positiveUrl);
        }
        finish();
    }

    private void clickCloseBtn() {
        reportTapClick("close");
        finish();
    }

    /**
     * Overridden without calling super, so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored
    }

    private void cancelOrder() {
        // Sends a cancel request with order id, 0 and a fixed reason text. The toast appears only
        // for a successful response, but the dialog finishes on success, on business failure and
        // on error.
        ServiceManager.getService(AssignedNoticeService.class)
                .cancalOrder(new CancelOrderReq(mData.orderId, 0, "指派订单司机拒绝承运"))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        if (response != null && response.isSuccess()) {
                            OrderPluginToastUtil.showToast(AssignedNoticeDialogActivity.this, "订单已取消");
                        }
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        showError(error);
                        finish();
                    }
                });
    }

    /**
     * Logs the agreement tap and reports the agreement for this order. executeAfter runs in both
     * the success and the error callbacks, so a failed report never blocks the tapped action; a
     * null error is simply not logged.
     */
    private void appentEvent(final int viewId, final String url) {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("agree_ect").tap()
                .param("order_id", mData.orderId)
                .param("entryType", mData.entryType)
                .enqueue();
        ServiceManager.getService(AssignedNoticeService.class)
                .appendEvent(new AppendEventReq(mData.orderId, 1, true))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        executeAfter(viewId, url);
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        if (error != null) {
                            Ymmlog.e("AssignedNoticeDialogActivity", "error = " + error.getMessage());
                        }
                        executeAfter(viewId, url);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps the task from posting updates to a destroyed view.
        if (mTimeTaskUtil != null) {
            mTimeTaskUtil.stop();
        }
        // Without a popup code, the close is reported under a fixed request path with no
        // closeType; otherwise the popup code and closeType are passed to the dialog manager.
        if (TextUtils.isEmpty(popupCode)) {
            MBDialogBizDataCallback.closeDialog("/trade-checkout-app/order/getVirtualConsignorDealPopWin");
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
    }

    /**
     * Logs a tap for the element id under the current PAGE_NAME with order id, entry type and an
     * spm value built from the page, its region and the element. The pay_deposit branch and the
     * other branch send the same fields.
     */
    private void reportTapClick(String eleId) {
        if (!TextUtils.isEmpty(eleId) && eleId.equals("pay_deposit")) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId(eleId).tap()
                    .param("order_id", mData.orderId)
                    .param("entryType", mData.entryType)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), eleId))
                    .enqueue();
        } else {
            YmmLogger.commonLog().page(PAGE_NAME).elementId(eleId).tap()
                    .param("order_id", mData.orderId)
                    .param("entryType", mData.entryType)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), eleId))
                    .enqueue();
        }

    }
}
