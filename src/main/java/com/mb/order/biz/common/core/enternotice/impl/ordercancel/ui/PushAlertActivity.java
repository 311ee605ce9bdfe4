package com.mb.order.biz.common.core.enternotice.impl.ordercancel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.PushAlertBean;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.StyleUtil;
import com.wlqq.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * Hosts a plugin-side dialog built from the PushAlertBean extra. Nothing is shown when the extra
 * is absent.
 */
public class PushAlertActivity extends PluginInterceptActivity {

    private PushAlertBean pushAlertBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_alert);
        Intent intent = getIntent();
        if (intent != null) {
            pushAlertBean = intent.getParcelableExtra("pushAlertBean");
            if (pushAlertBean != null) {
                // Only the tab_total page adds an spm parameter, built from the page's region.
                if (!TextUtils.isEmpty(pushAlertBean.pageName) && pushAlertBean.pageName.equals("tab_total")) {
                    YmmLogger.commonLog()
                            .page(pushAlertBean.pageName)
                            .elementId("pageview")
                            .param("spm", SpmUtil.spm(pushAlertBean.pageName, ConfigUtil.getRegionByPageName(pushAlertBean.pageName), "pageview"))
                            .view()
                            .enqueue();
                } else {
                    YmmLogger.commonLog()
                            .page(pushAlertBean.pageName)
                            .elementId("pageview")
                            .view()
                            .enqueue();
                }
                InfoDialogBuilder builder = MBCommonDialogHelper.info();
                builder.setTitle(pushAlertBean.title)
                        .setContent(pushAlertBean.content)
                        .setMaxLines(10)
                        .setCancelable(false);
                if (!TextUtils.isEmpty(pushAlertBean.leftButtonText)) {
                    builder.addButton(new NegativeButton() {
                        @Override
                        public String buttonText() {
                            return pushAlertBean.leftButtonText;
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            // The left button closes without navigating.
                            super.onClick(dialog);
                            finish();
                        }
                    });
                }
                if (!TextUtils.isEmpty(pushAlertBean.rightButtonText)) {
                    builder.addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return pushAlertBean.rightButtonText;
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            // The right button logs a tap with its own element id, opens detailUrl
                            // if present, then closes.
                            dialog.dismiss();
                            YmmLogger.commonLog()
                                    .page(pushAlertBean.pageName)
                                    .elementId(pushAlertBean.rightButtonElementId)
                                    .tap()
                                    .enqueue();
                            jumpSchemeUrl(pushAlertBean.detailUrl);
                            finish();
                        }
                    });
                }
                builder.build(this).show();
            }
        }
    }

    public void jumpSchemeUrl(String schemeUrl) {
        if (TextUtils.isEmpty(schemeUrl)) {
            return;
        }
        Intent intent;
        // Network URLs open in the web container. Anything else is routed as a scheme URI.
        if (URLUtil.isNetworkUrl(schemeUrl)) {
            intent = Router.route(this, UriFactory.web(schemeUrl, ""));
        } else {
            intent = Router.route(this, Uri.parse(schemeUrl));
        }
        if (intent != null) {
            // A wrapped routing result is unwrapped before it is handed to the plugin controller
            // to start.
            if (PluginIntentHelper.isWrapped(intent)) {
                intent = PluginIntentHelper.unwrapIntent(intent);
            }
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            pluginController.startActivity(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The stay-duration event is logged only when a bean was read, and before the base class
        // tears down.
        if (pushAlertBean != null) {
            YmmLogger.commonLog()
                    .page(pushAlertBean.pageName)
                    .elementId( "pageview_stay_duration")
                    .view()
                    .enqueue();
        }
        super.onDestroy();
    }
}
