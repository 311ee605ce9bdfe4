/*
 * Turns a router type into a network lookup, opens the page the server response chooses and then
 * finishes itself. buildIntent and buildOrderDetailIntent pack the type and parameters as extras.
 * processIntent reads the type, shows a loading dialog except for type 4, and dispatches to
 * company real-name info (1), company closing (2), order detail (3) or express receipt (4). Each
 * callback checks that the Activity is still active before jumping, and onComplete or onError
 * hides the loading dialog and finishes. Company closing runs in several steps: a confirm dialog,
 * the cancellation request, and, when the server asks, CompanyBalanceTipDialog followed by a
 * second request with confirmBalance true.
 */
package com.mb.order.biz.common.core.router.routerImpl.transfer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.req.CompanyLogoutRequest;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.req.CompanyRealNameInfo;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.CompanyLogoutInfo;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.ExpressReceiptRouteResponse;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.OrderDetailRouteResponse;
import com.mb.order.biz.common.core.router.routerImpl.transfer.network.TradeTransferLoadingService;
import com.mb.order.common.model.DataBaseResponse;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.TrackMonitorUtil;
import com.mb.order.common.util.tracker.bean.MetricBean;
import com.mb.order.common.util.tracker.bean.OrderListTagBean;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class TradeTransferLoadingActivity extends YmmCompatActivity {

    /**
     * Selects the flow in processIntent: 1 real-name info, 2 company closing, 3 order detail, 4
     * express receipt. A value of 0, or no extra at all, finishes at once.
     */
    public static final String KEY_TYPE = "key_type";
    private static final String KEY_OPEN_SOURCE = "key_opensource";
    /**
     * Read only by uploadListToDetailTime as a string of epoch milliseconds. Neither builder here
     * sets it, and when it is absent the parse throws and no metric is sent.
     */
    private static final String KEY_CLICK_TIME = "clickListTime";
    private static final String KEY_ORDER_ID = "key_orderid";

    private static final String KEY_SCENE = "scene";
    private static final String KEY_REMIND = "remindertype";
    private static final String KEY_QUERY_TIME = "queryTime";

    private static final String KEY_REDIRECT_URL = "redirectUrl";

    /**
     * Created lazily by showLoading and reused, so repeated calls share one dialog.
     */
    private YmmProgressDialog ymmpd;

    /**
     * General builder. Scene, remindertype and queryTime are used only by the order-detail flow,
     * and only when scene is non-empty.
     */
    public static Intent buildIntent(Context context, int type, String opensource, String orderId, String scene, int remindertype, long queryTime, String redirectUrl) {
        Intent intent = new Intent(context, TradeTransferLoadingActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_OPEN_SOURCE, opensource);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_SCENE, scene);
        intent.putExtra(KEY_REMIND, remindertype);
        intent.putExtra(KEY_QUERY_TIME, queryTime);
        intent.putExtra(KEY_REDIRECT_URL, redirectUrl);
        return intent;
    }

    /**
     * Always type 3 and without scene extras, so the detail request built from this intent carries
     * only orderId.
     */
    public static Intent buildOrderDetailIntent(Context context, String orderId, int opensource, String redirectUrl) {
        Intent intent = new Intent(context, TradeTransferLoadingActivity.class);
        intent.putExtra(KEY_TYPE, 3);
        intent.putExtra(KEY_OPEN_SOURCE, opensource);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_REDIRECT_URL, redirectUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processIntent();
    }

    private void processIntent() {
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (type == 0) {
            finish();
            return;
        }
        // Type 4 runs without the loading dialog, which is why its callback never calls
        // hideLoading.
        if (type != 4) {
            showLoading(false);
        }
        switch (type) {
            case 1:
                onProcCompanyReceipt(this, getIntent().getStringExtra(KEY_OPEN_SOURCE));
                break;
            case 2:
                onProcCompanyLogout(this);
                break;
            case 3:
                uploadListToDetailTime();
                onProcOrderDetailRouter(this, getIntent().getStringExtra(KEY_ORDER_ID), getIntent().getStringExtra(KEY_REDIRECT_URL));
                break;
            case 4:
                onReceiptRouter(this, getIntent().getStringExtra(KEY_ORDER_ID));
            default:
                break;
        }
    }

    /**
     * 订单详情路由
     */
    private void onProcOrderDetailRouter(Activity activity, String orderId, String redirectUrl) {
        // Parameters: orderId always, plus scene, remindertype and queryTime when a scene was
        // passed. The last two default to 0 and are sent as strings, so a missing query time is
        // sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        String scene = getIntent().getStringExtra(KEY_SCENE);
        if (!TextUtils.isEmpty(scene)) {
            map.put(KEY_SCENE, scene);
            map.put(KEY_REMIND, getIntent().getIntExtra(KEY_REMIND, 0) + "");
            map.put(KEY_QUERY_TIME, getIntent().getLongExtra(KEY_QUERY_TIME, 0) + "");
        }
        ServiceManager.getService(TradeTransferLoadingService.class).orderDetailRoute(map).enqueue(activity, new YmmBizCallback<OrderDetailRouteResponse>(activity) {
            @Override
            public void onBizSuccess(OrderDetailRouteResponse orderDetailRouteResponse) {
                // Jumps only while the Activity is still alive and a response came back. The
                // redirect URL is handed to the response, which decides the target page.
                if (LifecycleUtils.isActive(activity) && orderDetailRouteResponse != null) {
                    orderDetailRouteResponse.toJumpPage(activity, redirectUrl);
                }
            }

            @Override
            public void onComplete(Call<OrderDetailRouteResponse> call) {
                super.onComplete(call);
                // Hides the loading dialog shown in processIntent and ends this Activity, since it
                // exists only to route.
                hideLoading();
                finish();
            }

            @Override
            public void onError(Call<OrderDetailRouteResponse> call, ErrorInfo error) {
                // Logs the message first, then leaves the rest of the error handling to the base
                // callback.
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                super.onError(call, error);
            }
        });
    }

    /**
     * 电子面单路由
     */
    private void onReceiptRouter(Activity activity, String orderId) {
        Map<String, String> map = new HashMap<>();
        // The order id is sent under the platformOrder key.
        map.put("platformOrder", orderId);
        ServiceManager.getService(TradeTransferLoadingService.class).expressReceiptRoute(map).enqueue(activity, new YmmBizCallback<ExpressReceiptRouteResponse>(activity) {
            @Override
            public void onBizSuccess(ExpressReceiptRouteResponse expressReceiptRouteResponse) {
                if (LifecycleUtils.isActive(activity) && expressReceiptRouteResponse != null) {
                    expressReceiptRouteResponse.toJumpPage(activity);
                }
            }

            @Override
            public void onComplete(Call<ExpressReceiptRouteResponse> call) {
                super.onComplete(call);
                // Finishes without hideLoading, because type 4 never showed one.
                finish();
            }

            @Override
            public void onError(Call<ExpressReceiptRouteResponse> call, ErrorInfo error) {
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                super.onError(call, error);
            }
        });
    }

    /**
     * 企业实名认证信息
     *
     * @param activity   activity
     * @param opensource 打开来源
     */
    private void onProcCompanyReceipt(Activity activity, final String opensource) {
        // Asks for the company real-name info with an empty request. The returned data picks the
        // target page, given the open source from the intent.
        ServiceManager.getService(TradeTransferLoadingService.class).getAuthRealName(new EmptyRequest()).enqueue(activity, new YmmBizCallback<DataBaseResponse<CompanyRealNameInfo>>(activity) {
            @Override
            public void onBizSuccess(DataBaseResponse<CompanyRealNameInfo> response) {
                if (LifecycleUtils.isActive(activity) && response != null && response.data != null) {
                    response.data.toJumpPage(activity, opensource);
                }
            }

            @Override
            public void onComplete(Call<DataBaseResponse<CompanyRealNameInfo>> call) {
                super.onComplete(call);
                hideLoading();
                finish();
            }

            @Override
            public void onError(Call<DataBaseResponse<CompanyRealNameInfo>> call, ErrorInfo error) {
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                super.onError(call, error);
            }
        });
    }

    /**
     * 企业主动注销
     *
     * @param activity activity
     */
    private void onProcCompanyLogout(Activity activity) {
        // The loading dialog from processIntent stays under this confirm dialog.
        // setCancelable(false) stops back presses from dismissing it, so the flow ends through one
        // of its two buttons.
        MBCommonDialogHelper.info()
                .setTitle("提示")
                .setMaxLines(10)
                .setContent("确定注销企业吗？注销后将不能看见历史企业订单")
                .addButton(new PositiveButton() {
                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        // The first attempt does not confirm the balance, and the server may
                        // answer that the balance needs confirming.
                        toLogoutCompanyService(activity,false);
                        YmmLogger.commonLog().page("enterprise_info").elementId("commit_cancellation").tap().enqueue();
                    }

                    @Override
                    public int textColor() {
                        return StyleUtil.getDlgOkBtnTextColor();
                    }

                    @Override
                    public String buttonText() {
                        return "确定";
                    }
                })
                .addButton(new NegativeButton() {

                    @Override
                    public void onClick(MBDialog dialog) {
                        super.onClick(dialog);
                        YmmLogger.commonLog().page("enterprise_info").elementId("cancel_cancellation").tap().enqueue();
                        // Giving up hides the loading dialog and ends the Activity without sending
                        // any request.
                        hideLoading();
                        finish();
                    }

                    @Override
                    public String buttonText() {
                        return "放弃";
                    }
                })
                .setCancelable(false)
                .build(activity)
                .show();
    }

    /**
     * 请求企业注销接口
     * @param activity activity
     */
    private void toLogoutCompanyService(Activity activity,boolean confirmBalance){
        // confirmBalance is false on the first request and true when the request is resent from
        // the balance dialog.
        ServiceManager.getService(TradeTransferLoadingService.class)
                .applyCancellation(new CompanyLogoutRequest(confirmBalance))
                .enqueue(activity, new YmmBizCallback<CompanyLogoutInfo>(activity) {
                    @Override
                    public void onBizSuccess(CompanyLogoutInfo companyLogoutInfo) {
                        // When the server asks for balance confirmation, this returns without
                        // finishing, so the Activity stays open behind CompanyBalanceTipDialog.
                        // The dialog's callback then decides whether to resend or finish.
                        if (LifecycleUtils.isActive(activity)&&companyLogoutInfo.needConfirmCurrentBalance()){
                            needConfirmCurrentBalance(activity,companyLogoutInfo);
                            return;
                        }
                        if (LifecycleUtils.isActive(activity)) {
                            // Otherwise the server's message is shown as a toast, or a default
                            // success text when the message is empty.
                            OrderPluginToastUtil.showToast(activity, TextUtils.isEmpty(companyLogoutInfo.getErrorMsg()) ? "企业注销提现申请成功！" : companyLogoutInfo.getErrorMsg());
                        }
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onComplete(Call<CompanyLogoutInfo> call) {
                        super.onComplete(call);
                        // Does not finish here, because the balance-confirm path needs the
                        // Activity kept alive. The other success path and onError finish on their
                        // own.
                        hideLoading();
                    }


                    @Override
                    public void onError(Call<CompanyLogoutInfo> call, ErrorInfo error) {
                        if (error != null) {
                            Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                        }
                        // Any error ends the whole closing flow: the loading dialog is hidden and
                        // the Activity finishes before the base handling runs.
                        hideLoading();
                        finish();
                        super.onError(call, error);
                    }
                });
    }

    /**
     * commit(true) resends the request with confirmBalance true, and commit(false) finishes
     * without closing. toLogoutCompanyService does not show the loading dialog itself, so the
     * resend shows none.
     */
    private void needConfirmCurrentBalance(Activity activity,CompanyLogoutInfo logoutInfo){
        CompanyBalanceTipDialog.Builder builder = new CompanyBalanceTipDialog.Builder();
        builder.setParams(logoutInfo);
        builder.setOnCallback(new CompanyBalanceTipDialog.Builder.OnCallback() {
            @Override
            public void commit(boolean isCommit) {
                if (isCommit){
                    toLogoutCompanyService(activity,true);
                }else{
                    finish();
                }
            }
        });
        builder.show(activity);

    }

    private void uploadListToDetailTime(){
        try {
            // A missing or non-numeric click time throws here and lands in the catch, so no metric
            // is sent.
            long cst = Long.parseLong(getIntent().getStringExtra(KEY_CLICK_TIME));
            if (cst > 0) {
                long duration = System.currentTimeMillis() - cst;
                // A negative duration, meaning the click time is ahead of the device clock, is
                // dropped.
                if (duration < 0) {
                    return;
                }
                // Buckets the delay: up to 100 ms is level 1, up to 200 ms is level 2, anything
                // longer is level 3. A 150 ms delay gives level 2.
                int durationLevel = 3;
                if (duration <= 100) {
                    durationLevel = 1;
                } else if (duration <= 200) {
                    durationLevel = 2;
                }
                OrderListTagBean tagBean = new OrderListTagBean.Builder()
                        .setBusinessName("ld_order_orderlist_open_container")
                        .setIsSuccess(1)
                        .setClickDurationLevel(durationLevel).build();

                // Reports the raw milliseconds as the value, with the bucket level carried in the
                // tags.
                TrackMonitorUtil.commonMonitorBusiness(new MetricBean.Builder()
                        .setName("business.performance.click_duration")
                        .setValue(String.valueOf(duration))
                        .setType("1")
                        .setTags(tagBean)
                        .build());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public void showLoading(boolean cancelable) {
        // Nothing is shown once the Activity is finishing, because a dialog can no longer be
        // attached to it.
        if (isFinishing()) {
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    public void hideLoading() {
        // Skipped once the Activity is finishing. Exceptions from dismiss are ignored so that
        // callers can go on to finish().
        if (ymmpd != null && !isFinishing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
