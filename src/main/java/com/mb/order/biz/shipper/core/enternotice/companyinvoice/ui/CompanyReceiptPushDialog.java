/*
 * Shows a centered popup activity built from a CompanyReceiptInfo passed as a parcelable extra,
 * with one of two layouts chosen by windowFlag. Both onCreate and onNewIntent go through process,
 * which reads the extras and calls initView to bind texts, click handlers and analytics for that
 * layout. Button handlers log a tap, report a one-time tap to DialogManagerService when a popup
 * code is present, may set closeType, and finish. onDestroy then reports the close through
 * DialogManagerServiceConfig with the popup code and closeType, or through MBDialogBizDataCallback
 * keyed by the auth path when there is no code. A static helper reads and expires the "don't
 * remind" flag that the no-auth layout's toggle writes.
 */
package com.mb.order.biz.shipper.core.enternotice.companyinvoice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.model.resp.CompanyReceiptInfo;
import com.mb.order.common.callback.MBDialogBizDataCallback;
import com.mb.order.common.helper.dialog.DialogManagerServiceConfig;
import com.mb.order.common.util.IntentExtensionKt;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.TextViewUtil;
import com.mb.order.common.util.TrackMonitorUtil;
import com.wlqq.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

public class CompanyReceiptPushDialog extends PluginInterceptActivity {

    /**
     * Key that onDestroy passes to MBDialogBizDataCallback.closeDialog when the intent carried no
     * popup code.
     */
    public static final String KEY_GET_AUTH_PATH = "/trade-company-app/m/tail/authentication/getauthpopup";
    /**
     * Extra key that buildIntent writes and process reads back.
     */
    public static final String KEY_COMPANY_RECEIPT_INFO = "key_company_receipt_info";
    private CompanyReceiptInfo mCompanyReceiptInfo;


    /**
     * Passed to DialogManagerServiceConfig.closeDialog in onDestroy. It stays 1 for the close
     * button, the no-auth jump buttons and finishes the system triggers. Only the auth layout's
     * two buttons set it to 2, and process does not reset it on a new intent.
     */
    private int closeType = 1;

    /**
     * Read from the "intent_key_popup_code" extra. A null or empty value makes onDestroy use the
     * callback close path and turns tapPV into a no-op.
     */
    private String popupCode;

    /**
     * Keeps the tracker tap to at most one report per activity instance. A new intent does not
     * reset it.
     */
    private boolean haveTapPV = false;

    /**
     * Reads the "不再提示" toggle kept in the KV store and clears it once 7 days have passed since
     * "kNoMoreAlertTime" (7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int). A
     * missing time reads as 0, so a set flag with no stored time is cleared on the first call.
     */
    public static boolean isNotTipSelected() {
        // Only the exact string "true" counts as selected, so a missing or other stored value
        // means not selected.
        boolean notTipSelected = "true".equals(KVStoreHelper.getString("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew"));
        if (notTipSelected) {
            long lastShowTime = NumberOperator.parseLong(KVStoreHelper.getString("bridge_storage", "kNoMoreAlertTime"));

            long nowTime = System.currentTimeMillis();
            // Example: a stored time of 1,000,000 and a current time of 605,800,000 differ by
            // exactly 604,800,000, which meets the threshold, so the flag is reset to "false".
            if (nowTime - lastShowTime >= 7 * 24 * 60 * 60 * 1000) {
                KVStoreHelper.save("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew", "false");
                notTipSelected = false;
            }
        }
        return notTipSelected;
    }

    /**
     * No popup code is added here, so a dialog opened only through this intent reports its close
     * via MBDialogBizDataCallback.
     */
    public static Intent buildIntent(Context context, CompanyReceiptInfo mCompanyReceiptInfo) {
        Intent intent = new Intent(context, CompanyReceiptPushDialog.class);
        intent.putExtra(KEY_COMPANY_RECEIPT_INFO, mCompanyReceiptInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //调整对话框样式
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_receipt_push_dialog);

        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());

        if (getWindow() != null) {
            //调整对话框宽度
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }

        process(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one. process
        // then rebinds every view from it.
        setIntent(intent);

        process(intent);
    }

    private void process(Intent intent) {
        // Finishing here still runs onDestroy, so a close is reported even though nothing was
        // shown.
        if (intent == null) {
            finish();
            return;
        }

        // A missing extra yields null, and initView then finishes the activity.
        mCompanyReceiptInfo = intent.getParcelableExtra(KEY_COMPANY_RECEIPT_INFO);
        popupCode = intent.getStringExtra("intent_key_popup_code");

        initView();
    }

    private void initView() {
        if (mCompanyReceiptInfo == null) {
            finish();
            return;
        }

        // windowFlag 0 selects the no-auth layout (title, image, content, "no tips" toggle). Any
        // other value selects the auth layout with discard and continue buttons, and only that
        // layout gets the stay-duration log in onDestroy.
        if (mCompanyReceiptInfo.windowFlag == 0) {

            YmmLogger.commonLog().page("LTail_Push").elementPageView().view().enqueue();

            View v_no_auth = findViewById(R.id.v_no_auth);
            View v_auth = findViewById(R.id.v_auth);

            TextView tv_dialog_title = findViewById(R.id.tv_dialog_title);
            TextView tv_dialog_content = findViewById(R.id.tv_dialog_content);
            TextView tv_dialog_ensure = findViewById(R.id.tv_dialog_ensure);
            ImageView ll_close = findViewById(R.id.ll_close);
            ImageView img_title = findViewById(R.id.img_title);
            View ll_content = findViewById(R.id.ll_content);
            TextView tv_no_tips = findViewById(R.id.tv_no_tips);

            v_no_auth.setVisibility(View.VISIBLE);
            v_auth.setVisibility(View.GONE);

            tv_dialog_title.setText(mCompanyReceiptInfo.title);
            tv_dialog_content.setText(mCompanyReceiptInfo.desc);
            tv_dialog_ensure.setText(mCompanyReceiptInfo.buttonDesc);

            // The element id logged on close depends on authStatus: 0 logs the apply event,
            // anything else logs the certificate event.
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YmmLogger.commonLog().page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_close" : "certificate_close")
                            .tap().enqueue();
                    closeType = 1;
                    finish();
                }
            });

            // The content area, the title image and the confirm button share the same handler: a
            // one-time tracker tap, a tap log, a jump through toJumpPage, then finish with
            // closeType left unchanged.
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapPV();
                    YmmLogger.commonLog().page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_click" : "certificate_carry_on")
                            .tap().enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    finish();
                }
            });

            img_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapPV();
                    YmmLogger.commonLog().page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_click" : "certificate_carry_on")
                            .tap().enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    finish();
                }
            });

            tv_dialog_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapPV();
                    YmmLogger.commonLog().page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_click" : "certificate_carry_on")
                            .tap().enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    finish();
                }
            });


            // The "don't remind" toggle is offered only when authStatus is 0.
            tv_no_tips.setVisibility(mCompanyReceiptInfo.authStatus == 0 ? View.VISIBLE : View.GONE);
            tv_no_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag. The timestamp is written only when the flag turns on,
                    // so isNotTipSelected's 7-day window counts from the most recent enable.
                    // Turning it off leaves the old timestamp in place.
                    String isSelected = KVStoreHelper.getString("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew");
                    boolean selected = "true".equals(isSelected);

                    KVStoreHelper.save("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew", selected ? "false" : "true");
                    if (!selected) {
                        KVStoreHelper.save("bridge_storage", "kNoMoreAlertTime", System.currentTimeMillis() + "");
                    }

                    // selected holds the state before the flip. If it was previously on, the
                    // toggle is now off and shows the unchecked drawable; otherwise it shows the
                    // checked one.
                    TextViewUtil.setDrawableLeft(tv_no_tips, selected ? R.drawable.company_receipt_none : R.drawable.company_receipt_check);
                }
            });

            // The image stays hidden until Glide finishes. Both the failure and success callbacks
            // show it again. Returning false lets Glide apply its normal result or error handling
            // to the target.
            img_title.setVisibility(View.GONE);

            Glide.with((Activity) this).load(mCompanyReceiptInfo.image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    img_title.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    img_title.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(img_title);

        } else {
            YmmLogger.commonLog().page("logout_bottom").elementPageView().view().enqueue();

            View v_no_auth = findViewById(R.id.v_no_auth);
            View v_auth = findViewById(R.id.v_auth);

            TextView tv_dialog_content_auth = findViewById(R.id.tv_dialog_content_auth);
            TextView tv_dialog_dicard_auth = findViewById(R.id.tv_dialog_dicard_auth);
            TextView tv_dialog_ensure_auth = findViewById(R.id.tv_dialog_ensure_auth);


            v_no_auth.setVisibility(View.GONE);
            v_auth.setVisibility(View.VISIBLE);

            tv_dialog_content_auth.setText(mCompanyReceiptInfo.desc);
            tv_dialog_dicard_auth.setText(mCompanyReceiptInfo.discardButtonDesc);
            tv_dialog_ensure_auth.setText(mCompanyReceiptInfo.buttonDesc);

            tv_dialog_dicard_auth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapPV();
                    YmmLogger.commonLog().page("logout_bottom").elementId("register_giveup")
                            .tap().enqueue();
                    // The discard dialog starts in a new task after its package is rewritten by
                    // replacePackage. This dialog then finishes with closeType 2.
                    Intent intent = CompanyReceiptDiscardDialog.buildIntent(CompanyReceiptPushDialog.this);
                    intent = IntentExtensionKt.replacePackage(intent);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    closeType = 2;
                    finish();
                }
            });

            tv_dialog_ensure_auth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tapPV();
                    YmmLogger.commonLog().page("logout_bottom").elementId("register_goon")
                            .tap().enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    closeType = 2;
                    finish();
                }
            });

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stay-duration event is logged only for the auth layout. A null info, which finishes
        // early, skips it.
        if (mCompanyReceiptInfo != null && mCompanyReceiptInfo.windowFlag != 0) {
            YmmLogger.commonLog().page("logout_bottom").elementId("pageview_stay_duration")
                    .view().enqueue();
        }
        // The close is reported even when the activity finished from a null intent or missing
        // info. An empty code falls back to the fixed auth path.
        if (TextUtils.isEmpty(popupCode)) {
            MBDialogBizDataCallback.closeDialog(KEY_GET_AUTH_PATH);
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
    }

    private void tapPV() {
        // Skips the report when it was already sent or when no popup code exists.
        if (haveTapPV || TextUtils.isEmpty(popupCode))
            return;

        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (dialogManagerService != null) {
            // popupCode must be a decimal int string. Integer.parseInt throws
            // NumberFormatException on anything else.
            dialogManagerService.tracker().tap(Integer.parseInt(popupCode));
            // The flag is set only when the service was found, so a later tap retries if it was
            // unavailable.
            haveTapPV = true;
        }
    }
}
