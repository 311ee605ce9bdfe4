/*
 * Shows a password entry screen anchored to the bottom of the window and submits the entered
 * password either as a withdrawal (dialog type 1) or as an order payment (any other type). Launch
 * parameters arrive in a Bundle stored under the "bundle" extra. process reads them into fields,
 * finds the views and wires the listeners, and it runs again for each new intent. When
 * PasswordView reports a complete password, one of the two submit methods posts a parameter map to
 * PayService while a progress dialog is shown. The outcome goes to the static ResultCallback, and
 * certain error codes swap in an error panel, a dialog or a toast.
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.enterprisecashier.model.response.CashierPayResponse;
import com.mb.order.biz.shipper.enterprisecashier.network.PayService;
import com.mb.order.biz.shipper.enterprisecashier.view.PasswordView;
import com.mb.order.common.component.drawable.SDWrapper;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.wlqq.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs as an activity, but the window is resized in onCreate so it looks like a bottom sheet. Its
 * state is filled from the intent bundle each time process runs.
 */
public class InputPassWordDialog extends PluginInterceptActivity {
    private PasswordView mPasswordLayout;
    private ViewStub mErrorTipViewStub;
    /**
     * Progress dialog created on the first showLoading call and reused for later submissions.
     */
    YmmProgressDialog ymmpd;
    private String mOrderId;
    private String mAccountId;
    private String walletAccountType;
    private TextView mForgetPassword;
    private String mFindPasswordScheme;
    private View mBack;
    private String mClickFromType;
    private String mApplyId;
    private long mSignSubjectId;
    private long mCouponId;
    private int mRemainPayTime;
    private int mPayProcess;
    private long mTradeAmount;
    private String mBankName;
    /**
     * Chooses the mode: 1 reads withdrawal keys and calls submitWithdraw, and any other value
     * reads payment keys and calls submitPasswordTopay.
     */
    private int mDialogType;
    private int mFreightCombination;
    /**
     * Read only in withdrawal mode. A value of 1 makes showErrorAlertDialog close this screen
     * after its button is tapped.
     */
    private int shouldDismissWhenFailed;
    /**
     * Static, so a caller must store it with setCallback before launching. Result codes used here
     * are 0 for success, 2 for a withdrawal error or a retry tap, -1 for leaving via find-password
     * or back on the error panel, and the server error code for -260 and 514.
     */
    public static ResultCallback mPayCallback;

    /**
     * Wraps the caller's Bundle under the "bundle" key. Both initData and submitPasswordTopay read
     * the parameters back from that key.
     */
    public static Intent buildIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, InputPassWordDialog.class);
        intent.putExtra("bundle", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_layout);
        if (getWindow() != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM, so
            // the content spans the full width at the bottom of the screen.
            getWindow().setLayout(-1, -2);
            getWindow().setGravity(80);
        }
        process(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because initData and submitPasswordTopay read getIntent() rather
        // than the intent passed in. Without it they would keep using the old parameters.
        setIntent(intent);
        process(intent);
    }

    /**
     * A null intent closes the screen. Otherwise the data, views and listeners are set up in this
     * order, because initView builds the forget-password link from mFindPasswordScheme, which
     * initData fills in.
     */
    private void process(Intent intent) {
        if (intent == null) {
            finish();
        } else {
            initData();
            initView();
            bindView();
            YmmLogger.commonLog()
                    .page("Long_tail_apply_Payment")
                    .elementId("Enter_Payment_Password_Bomb_View")
                    .view().enqueue();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static callback so that no result is delivered after the screen is gone.
        mPayCallback = null;
    }

    public static void setCallback(ResultCallback payCallback) {
        mPayCallback = payCallback;
    }

    /**
     * If the bundle is missing, every field keeps its previous value or its default of 0 or null.
     * Keys belonging to the other mode are not read, so for example a withdrawal never sets
     * mOrderId. Integer keys read without an explicit default fall back to 0.
     */
    private void initData() {
        Bundle data = getIntent().getBundleExtra("bundle");
        if (data != null) {
            mDialogType = data.getInt("dialog_type", 0);
            if (mDialogType == 1) {
                mTradeAmount = data.getLong("tradeAmount", 0L);
                mSignSubjectId = data.getLong("signSubjectId", 0L);
                mBankName = data.getString("bankName");
                mFindPasswordScheme = data.getString("find_url");
                walletAccountType = data.getString("walletAccountType");
                mRemainPayTime = data.getInt("remainPayTime");
                shouldDismissWhenFailed = data.getInt("shouldDismissWhenFailed");
            } else {
                mOrderId = data.getString("order_id");
                mAccountId = data.getString("accountId");
                walletAccountType = data.getString("walletAccountType");
                mFindPasswordScheme = data.getString("find_url");
                mClickFromType = data.getString("click_from_type");
                mApplyId = data.getString("applyId");
                mSignSubjectId = data.getLong("signSubjectId", 0L);
                mCouponId = data.getLong("couponid", 0L);
                mRemainPayTime = data.getInt("remainPayTime");
                mPayProcess = data.getInt("payProcess");
                mFreightCombination = data.getInt("freightCombination");
            }
        }
    }

    private void initView() {
        mPasswordLayout = findViewById(R.id.passwordlayout);
        mErrorTipViewStub = findViewById(R.id.tipViewStub);
        mForgetPassword = findViewById(R.id.forgetPassword);
        mBack = findViewById(R.id.back);
        // Rounded white top corners with a 9dp radius are applied only on API 23 and above. Older
        // devices keep the layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.inputLayout).setBackground(SDWrapper.getTop2Corner(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), DisplayUtils.dip2px(this, 9)));
        }
        // Builds an HTML anchor whose href is the find-password scheme. The visible text is set
        // here, but navigation is handled by the click listener in bindView.
        mForgetPassword.setText(Html.fromHtml(String.format("忘记密码？<a href=%s><font color='#280000'>点这里</font></a>", mFindPasswordScheme)));
    }

    /**
     * Wires close, password completion and forget-password. showInputFiveTimeErrorTip later
     * replaces the close listener with one that also reports a cancellation.
     */
    private void bindView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Close_password_entry_box")
                        .tap()
                        .enqueue();
                mPasswordLayout.hideSoftInputPanel();
                finish();
            }
        });
        mPasswordLayout.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordComplete() {
                // The submission starts before the soft keyboard is hidden. The request itself
                // runs asynchronously.
                if (mDialogType == 1) {
                    //余额提现密码输入
                    submitWithdraw();
                } else {
                    submitPasswordTopay();
                }
                // 隐藏软键盘
                mPasswordLayout.hideSoftInputPanel();
            }

            @Override
            public void keyEnterPress(String text, boolean statu) {

            }

            @Override
            public void passwordChange(String text) {

            }
        });
        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Click_Forget_Password")
                        .tap()
                        .enqueue();
                // The scheme is parsed directly here, whereas the error panel's find-password
                // button first wraps http or https URLs as a web page.
                Intent intent = Router.route(InputPassWordDialog.this, Uri.parse(mFindPasswordScheme));
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the password, amount, sign subject, bank name and wallet account type. On success the
     * callback receives code 0 and the response's orderNo, or an empty string if the response is
     * null.
     */
    private void submitWithdraw() {
        final String password = mPasswordLayout.getPassword();
        Map<String, Object> map = new HashMap<>();
        map.put("operationPassword", password);
        map.put("tradeAmount", mTradeAmount);
        map.put("signSubjectId", mSignSubjectId);
        map.put("bankName", mBankName);
        map.put("walletAccountType", walletAccountType);
        showLoading();
        ServiceManager.getService(PayService.class).submitWithdraw(map)
                .enqueue(this, new YmmBizCallback<CashierPayResponse>(this) {
                    @Override
                    public void onBizSuccess(CashierPayResponse response) {
                        if (mPayCallback != null) {
                            mPayCallback.onResult(0, "支付成功", response != null ? response.orderNo : "");
                        }
                        // The callback is notified even when the activity is no longer active, but
                        // finish is skipped in that case.
                        if (!LifecycleUtils.isActive(InputPassWordDialog.this)) {
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onComplete(Call<CashierPayResponse> call) {
                        // Runs after either success or error, so the progress dialog is hidden in
                        // both cases.
                        super.onComplete(call);
                        hideLoading();
                    }

                    @Override
                    public void onError(Call<CashierPayResponse> call, ErrorInfo errorInfo) {
                        // Reports code 2 before deciding how to show the error, so the caller is
                        // notified even when the error panel appears instead of a dialog.
                        if (mPayCallback != null) {
                            mPayCallback.onResult(2, errorInfo.getMessage(), "");
                        }
                        if (mPasswordLayout != null) {
                            // Clears the entered digits so the user can type a fresh password.
                            mPasswordLayout.deleteAll();
                        }
                        //错误型-不显示toast
                        if (errorInfo.getResponse() != null && errorInfo.getResponse().body() != null) {
                            CashierPayResponse cashierPayResponse = (CashierPayResponse) errorInfo.getResponse().body();
                            // Error code -1029 in the response body switches to the error panel
                            // without the alert dialog. Any other error falls through to
                            // showErrorAlertDialog.
                            if (cashierPayResponse != null && cashierPayResponse.errorCode == -1029) {
                                showInputFiveTimeErrorTip();
                                return;
                            }
                        }
                        showErrorAlertDialog(errorInfo);
                    }
                });
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so the button is the only way to
     * dismiss it. The screen stays open unless shouldDismissWhenFailed is 1.
     */
    private void showErrorAlertDialog(ErrorInfo errorInfo) {
        //支付失败统一弹窗提示
        MBCommonDialogHelper.info().setMaxLines(10)
                .setContent(errorInfo.getMessage())
                .addButton(new PositiveButton() {
                    @Override
                    public void onClick(MBDialog mbDialog) {
                        mbDialog.dismiss();
                        if (shouldDismissWhenFailed == 1) {
                            finish();
                        }
                    }

                    @Override
                    public String buttonText() {
                        return "我知道了";
                    }
                })
                .setCancelable(false)
                .build(this)
                .show();
    }

    /**
     * 提交密码支付
     */
    private void submitPasswordTopay() {
        // Optional fields are added only when present: clickFromType, productId and businessCode
        // are skipped when empty. payChannel is always sent and defaults to 0 when the bundle
        // lacks it.
        String password = mPasswordLayout.getPassword();
        Map<String, Object> map = new HashMap<>();
        map.put("payPassword", password);
        map.put("orderId", mOrderId);
        map.put("payAccountId", mAccountId);
        map.put("walletAccountType", walletAccountType);
        map.put("applyId", mApplyId);
        map.put("signSubjectId", mSignSubjectId);
        if (!TextUtils.isEmpty(mClickFromType)) {
            map.put("clickFromType", mClickFromType);
        }
        map.put("remainPayTime", mRemainPayTime);
        map.put("couponId", mCouponId);
        map.put("payProcess", mPayProcess);
        map.put("freightCombination", mFreightCombination);
        // The bundle is read again here because payChannel, productId and businessCode are not
        // stored in fields by initData.
        Bundle data = getIntent().getBundleExtra("bundle");
        if (data != null) {
            map.put("payChannel", data.getInt("payChannel"));
            if (!TextUtils.isEmpty(data.getString("productId"))) {
                map.put("productId", data.getString("productId"));
            }
            if (!TextUtils.isEmpty(data.getString("businessCode"))) {
                map.put("businessCode", data.getString("businessCode"));
            }
        }
        showLoading();
        ServiceManager.getService(PayService.class).submitPassword(map)
                .enqueue(this, new YmmBizCallback<CashierPayResponse>(this) {
                    @Override
                    public void onBizSuccess(CashierPayResponse response) {
                        if (mPayCallback != null) {
                            mPayCallback.onResult(0, "支付成功", response != null ? response.orderNo : "");
                        }
                        if (!LifecycleUtils.isActive(InputPassWordDialog.this)) {
                            return;
                        }
                        // A success page scheme that is an http or https URL opens as a web page
                        // through UriFactory.web, and anything else is routed as a plain Uri. When
                        // the scheme is empty, the screen simply closes.
                        if (response != null && !TextUtils.isEmpty(response.paySuccessUrlScheme)) {
                            Intent target = Router.route(InputPassWordDialog.this,
                                    URLUtil.isNetworkUrl(response.paySuccessUrlScheme) ?
                                            UriFactory.web(response.paySuccessUrlScheme, "") : Uri.parse(response.paySuccessUrlScheme));
                            startActivity(target);
                        }
                        finish();
                    }

                    @Override
                    public void onComplete(Call<CashierPayResponse> call) {
                        super.onComplete(call);
                        hideLoading();
                    }

                    @Override
                    public void onError(Call<CashierPayResponse> call, ErrorInfo error) {
                        // Unlike submitWithdraw, this path does not report every error to the
                        // callback. Only the -260 and 514 branches call it.
                        if (mPasswordLayout != null) {
                            mPasswordLayout.deleteAll();
                        }
                        // Only errors of type 3 are checked against specific codes. Any other
                        // type, or an unmatched code, is handed to the default
                        // YmmBizCallback.onError.
                        if (error.getErrorType() == 3) {
                            if (error.getErrorCode() == -255) {
                                showInputFiveTimeErrorTip();
                                return;
                            } else if (error.getErrorCode() == -260) {
                                // Shows the server message, or a fixed fallback text when that
                                // message is empty. It then sends a React Native container event,
                                // reports the code and closes.
                                OrderPluginToastUtil.showToast(InputPassWordDialog.this, TextUtils.isEmpty(error.getMessage())
                                        ? "重复操作，请稍后再试～" : error.getMessage());
                                ReactNativeEvent event = new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT,
                                        "ymm-transaction", "paymentlist_native_page_did_appear", null);
                                IRNService rnService = ApiManager.getImpl(IRNService.class);
                                rnService.sendEventToContainer(event);
                                if (mPayCallback != null) {
                                    mPayCallback.onResult(error.getErrorCode(), error.getMessage(), "");
                                }
                                finish();
                                return;
                            } else if (error.getErrorCode() == 514) {
                                // Prefers the business response's error message and falls back to
                                // ErrorInfo's message when the business response is null or its
                                // message is empty.
                                String errorMsg = "";
                                IResponse bizResponse = error.bizResponse();
                                if (bizResponse == null || TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                                    errorMsg = error.getMessage();
                                } else {
                                    errorMsg = bizResponse.getErrorMsg();
                                }
                                MBCommonDialogHelper.info().setTitle("提示").setContent(errorMsg)
                                        .setMaxLines(10)
                                        .addButton(new PositiveButton() {
                                            @Override
                                            public void onClick(MBDialog mbDialog) {
                                                // The callback and finish run only when the user
                                                // taps the button. Until then the screen stays open
                                                // behind the dialog.
                                                mbDialog.dismiss();
                                                if (mPayCallback != null) {
                                                    mPayCallback.onResult(error.getErrorCode(), error.getMessage(), "");
                                                }
                                                finish();
                                            }

                                            @Override
                                            public String buttonText() {
                                                return "我知道了";
                                            }
                                        })
                                        .setCancelable(false)
                                        .build(InputPassWordDialog.this)
                                        .show();
                                return;
                            } else if (error.getErrorCode() == -245) {
                                // Returns even when guideUnbound shows nothing because the
                                // response body is missing.
                                guideUnbound(error);
                                return;
                            }
                        }
                        super.onError(call, error);
                    }
                });
    }

    /**
     * 弹窗提示错误信息，点击引导文字跳转至返回的 jumpUrl
     */
    private void guideUnbound(ErrorInfo error) {
        // All of ErrorInfo, its response and the body must be present, because the guide link
        // target comes from the body's jumpUrl.
        if (error == null || error.getResponse() == null || error.getResponse().body() == null) return;
        CashierPayResponse cashierPayResponse = (CashierPayResponse) error.getResponse().body();
        if (cashierPayResponse == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_guide_unbound, null);
        String errorMsg = "";
        IResponse bizResponse = error.bizResponse();
        // Message selection follows the same order as the 514 branch: the business message if it
        // is non-empty, otherwise the ErrorInfo message.
        if (bizResponse == null || TextUtils.isEmpty(bizResponse.getErrorMsg())) {
            errorMsg = error.getMessage();
        } else {
            errorMsg = bizResponse.getErrorMsg();
        }
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(errorMsg);
        TextView tvGuideUnbound = view.findViewById(R.id.tv_guide_unbound);

        // setFlags replaces every paint flag with underline, so anti-aliasing is switched back on
        // by the next line.
        tvGuideUnbound.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGuideUnbound.getPaint().setAntiAlias(true);

        MBDialog finalMbDialog = MBCommonDialogHelper.extension()
                .setCustomView(view)
                .setTitle("提示")
                .isNeedShowX(true)
                .setViewAndButtonDividerVisibility(0)
                .setButtonLayoutMargin(16, 16, 16, 16)
                .addButton(new PositiveButton() {
                    @Override
                    public void onClick(MBDialog mbDialog) {
                        // The continue button only closes the dialog and leaves the cleared
                        // password input for another attempt.
                        mbDialog.dismiss();
                    }

                    @Override
                    public String buttonText() {
                        return "继续支付";
                    }
                }).build(this);
        finalMbDialog.show();

        // The listener is attached after build and show, and it captures the built dialog so it
        // can close it after starting navigation.
        tvGuideUnbound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves jumpUrl with the application context rather than the activity. The
                // password screen stays open underneath.
                XRouter.resolve(getApplicationContext(), cashierPayResponse.jumpUrl).start(getApplicationContext());
                if (finalMbDialog != null) {
                    finalMbDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reached on withdrawal code -1029 or payment error type 3 with code -255. It enlarges the
     * window to 437dp, hides the keyboard and input, and inflates the stub panel. A ViewStub can
     * be inflated only once because it removes itself from its parent.
     */
    private void showInputFiveTimeErrorTip() {
        if (getWindow() != null) {
            getWindow().setLayout(-1, DisplayUtils.dip2px(this, 437));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // The view is destroyed and hidden before the panel is inflated, so no further password
        // can be entered on this screen.
        mPasswordLayout.destory();
        mPasswordLayout.hideSoftInputPanel();
        mPasswordLayout.setVisibility(View.GONE);
        mForgetPassword.setVisibility(View.GONE);
        View errorTipView = mErrorTipViewStub.inflate();
        errorTipView.requestFocus();
        View retryView = errorTipView.findViewById(R.id.retry);
        View findPasswordView = errorTipView.findViewById(R.id.find);
        // Retry gets a white fill with a grey edge and find-password gets an orange fill, both
        // with 8dp corners.
        retryView.setBackground(SDWrapper.getCorner(Color.parseColor("#ffffff"), Color.parseColor("#cccccc"), DisplayUtils.dip2px(this, 8)));
        findPasswordView.setBackground(SDWrapper.getCorner(Color.parseColor("#FA871E"), DisplayUtils.dip2px(this, 8)));
        YmmLogger.commonLog()
                .page("Long_tail_apply_Payment")
                .elementId("Password_Error_Tip_Box_view")
                .view().enqueue();
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Click_Tomorrow_to_try_again")
                        .tap()
                        .enqueue();
                if (mPayCallback != null) {
                    // Retry reports code 2, while find-password and back below report -1. Callers
                    // can use this to tell the exits apart.
                    mPayCallback.onResult(2, "支付取消", "");
                }
                finish();
            }
        });
        findPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Click_retrieve_password")
                        .tap()
                        .enqueue();
                // Wraps http or https addresses as a web page and otherwise routes the scheme
                // directly, then reports cancellation and closes.
                Intent target = Router.route(InputPassWordDialog.this,
                        URLUtil.isNetworkUrl(mFindPasswordScheme) ? UriFactory.web(mFindPasswordScheme, "") : Uri.parse(mFindPasswordScheme));
                startActivity(target);
                if (mPayCallback != null) {
                    mPayCallback.onResult(-1, "支付取消", "");
                }
                finish();
            }
        });
        // Replaces the close listener set in bindView so that closing from the error panel also
        // reports -1 to the callback.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Close_password_error_prompt_box")
                        .tap()
                        .enqueue();
                if (mPayCallback != null) {
                    mPayCallback.onResult(-1, "支付取消", "");
                }
                finish();
            }
        });
    }

    public void showLoading() {
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(InputPassWordDialog.this);
        }
        // The dialog is made non-cancelable, so it stays up until hideLoading runs. The isShowing
        // check prevents showing it twice when submissions overlap.
        ymmpd.setCancelable(false);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    public void hideLoading() {
        // Exceptions from dismiss are swallowed so that hiding the progress dialog can never break
        // the completion callback.
        if (ymmpd != null && ymmpd.isShowing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
            }

        }
    }
}
