/*
 * Routes host-side order, payment and cargo-order requests into the order plugin. Most entry
 * points record a TrackMonitorUtil business event, pass the incoming context through
 * PluginUtil.changePluginToCurrentPlugin, and forward to a plugin-side helper such as
 * CargoPayManager, TradeDialogBiz, MBDialogBiz or an activity's buildIntent. Some methods first
 * fetch data over the network (order detail, order count, company receipt tip, special-line push
 * info, place-order-without-pay) and act in the callback only after rechecking that the relevant
 * activity is still usable. Dialog steps that receive a Checker advance the chain with
 * checker.nextCheck() when they decide not to show anything. The only instance state is the cached
 * special-line dialog, while CargoPayManager's identifier and trace-from values are set in the
 * same call just before payCargoDeposit is invoked.
 */
package com.lorvonix.biz.order.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.GetChooseImgeListener;
import com.lorvonix.biz.host.api.order.GetOrderCountListener;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.host.api.order.UplodImageObj;
import com.lorvonix.biz.host.api.order.UplodImageObjResult;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.mb.order.biz.common.order.list.common.model.response.OrderCountResp;
import com.lorvonix.biz.order.impl.common.complain.ComplainTradeActivity;
import com.lorvonix.biz.order.impl.common.enternotice.MBDialogBiz;
import com.lorvonix.biz.order.impl.common.enternotice.TradeDialogBiz;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.mb.order.biz.common.order.list.driver.interfaces.TradeBizCallback;
import com.mb.order.common.util.uploadpic.OrderPictureUploadHelper;
import com.mb.order.common.util.uploadpic.model.bean.OrderLocalPictureItem;
import com.mb.order.common.util.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.TradeWithMeOrderListActivity;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyAuthTipRequest;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.model.resp.CompanyReceiptInfo;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.ui.CompanyReceiptPushDialog;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptService;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.SpecialLineDialog;
import com.lorvonix.biz.order.impl.consignor.specialline.SpecialLinePushInfoModel;
import com.lorvonix.biz.order.impl.consignor.specialline.SpecialLinePushInfoResp;
import com.lorvonix.biz.order.impl.driver.DriverOrderBiz;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.biz.order.impl.driver.payEarnest.PayEarnestBiz;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayRequest;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.PlaceOrderNoPayResponse;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.mb.order.biz.shipper.enterprisecashier.ui.ConfirmNormalPayActivity;
import com.mb.order.biz.shipper.enterprisecashier.ui.InputPassWordDialog;
import com.mb.order.common.model.DataBaseResponse;
import com.lorvonix.biz.order.impl.pay.ui.TransferPayActivity;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.biz.popup.HomePageDialogBiz;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.merge.request.IdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.TradeOssCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HostOrderServiceImpl implements HostOrderService, HostPayService, CargoOrderService {
    /**
     * Log tag for some of the Ymmlog calls below; other calls pass a literal class-name string or
     * a method name as the tag.
     */
    private static final String TAG = HostOrderServiceImpl.class.getSimpleName();

    /**
     * Cached across calls. Once created, later showSpecialLineDialog calls re-show this same
     * instance with the data it was first built with; newer response data is not applied. Once the
     * activity it was built on has finished, the next call drops it and builds a new one.
     */
    private SpecialLineDialog specialLineDialog;

    /**
     * Only builds and returns the complaint-screen intent against the plugin context; starting it
     * is left to the caller.
     */
    @Override
    public Intent complainTrade(Context context, ComplainRequests.SubmitComplRequest submitComplRequest) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-complainTrade");
        return ComplainTradeActivity.buildIntent(PluginUtil.changePluginToCurrentPlugin(context), submitComplRequest);
    }

    @Override
    public void comment(Activity activity, String tid, long cId, int stId, List<CommentTag> normalTags) {

    }

    @Override
    public void checkPendingProtocols(Context activity) {

    }

    /**
     * Forwards the comment dialog request to TradeDialogBiz with the converted activity; the ids
     * and both lists are passed through unchanged.
     */
    @Override
    public void showCommentDialog(Activity activity, long cId, int stId, String chyId, List<CommentOrderBean> commentOrderBeanArrayList, List<CommentTypeModel> commentTypeModels) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-showCommentDialog");
        TradeDialogBiz.INSTANCE.showCommentDialog(PluginUtil.changePluginToCurrentPlugin(activity), cId, stId, chyId, commentOrderBeanArrayList, commentTypeModels);
    }

    @Override
    public void showCommentDialog(Activity activity, long cId, String title, String subtitle, String submitText, String qualityText, List<CommentTypeModel> commentTypeModels) {

    }

    /**
     * Nothing happens when no IAuthenticateService is registered or when its status check fails.
     * The check runs against ActivityStack's current activity, not the activity argument.
     */
    @Override
    public void launchOrderPay(Activity activity, long orderId) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchOrderPay");
        IAuthenticateService authenticateService = ApiManager.getImpl(IAuthenticateService.class);
        if (authenticateService == null) {
            return;
        }
        Context context = PluginUtil.changePluginToCurrentPlugin(activity);
        if (authenticateService.checkStatus(ActivityStack.getInstance().getCurrent(), true)) {
            // The request is enqueued with the plugin context. On success the returned detail
            // model is used as the IBriefCargoInfo for startPayOrder, with a null product id.
            // There is no onError override, so failures get only the YmmBizCallback handling.
            DriverOrderBiz.getHttpService().getOrderDetail(new IdRequest(orderId))
                    .enqueue(context, new YmmBizCallback<OrderDetailModel>(context) {
                        @Override
                        protected void onBizSuccess(OrderDetailModel response) {
                            startPayOrder((Activity) context, response, orderId, null);
                        }

                    });
        }
    }

    /**
     * The built intent goes through replacePackage so its explicit component names the plugin
     * package instead of the package the intent was built for.
     */
    @Override
    public Intent tradeWithMeOrderList(Context context, long cargoId) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-tradeWithMeOrderList");
        return replacePackage(TradeWithMeOrderListActivity.buildIntent(PluginUtil.changePluginToCurrentPlugin(context), cargoId));
    }

    private static String getPackageName() {
        return PluginUtil.getPackageName();
    }

    /**
     * Keeps the component's class name but replaces its package with PluginUtil.getPackageName().
     * For example, a component (p1, com.x.A) becomes (plugin package, com.x.A). An intent without
     * an explicit component is returned as is.
     */
    private static Intent replacePackage(Intent intent) {
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return intent;
        }

        String targetPackageName = getPackageName();
        intent.setComponent(new ComponentName(targetPackageName,
                componentName.getClassName()));
        return intent;
    }

    /**
     * Each startPayCargo overload passes an empty product id and product status 0 to
     * payCargoDeposit. The activity variants convert the context first, and the fragment variant
     * hands the fragment over directly.
     */
    @Override
    public void startPayCargo(Activity activity, IBriefCargoInfo cargoInfo,
                              String referPage, String referFloor, String referTab) {
        CargoPayManager.get().payCargoDeposit(PluginUtil.changePluginToCurrentPlugin(activity), cargoInfo, referPage, referFloor, referTab, "", 0);
    }

    @Override
    public void startPayCargo(Fragment fragment, IBriefCargoInfo cargoInfo, String referPage, String referFloor, String referTab) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayCargo2");
        CargoPayManager.get().payCargoDeposit(fragment, cargoInfo, referPage, referFloor, referTab, "", 0);
    }

    @Override
    public void startPayCargo(Activity activity, IBriefCargoInfo cargoInfo, String referPage, String referFloor, String referTab, String uuid) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayCargo3");
        // Logs only whether the uuid is empty, not its value.
        Ymmlog.i(TAG, "startPayCargo uuid = " + TextUtils.isEmpty(uuid));
        // A null or empty uuid is stored as "", so the identifier set here is never null. It is
        // set before payCargoDeposit in this same call.
        CargoPayManager.get().setIdentifier(TextUtils.isEmpty(uuid) ? "" : uuid);
        CargoPayManager.get().payCargoDeposit(PluginUtil.changePluginToCurrentPlugin(activity), cargoInfo, referPage, referFloor, referTab, "", 0);
    }

    /**
     * Order-deposit payment; productId may be null, as it is when reached from launchOrderPay.
     */
    @Override
    public void startPayOrder(Activity activity, IBriefCargoInfo cargoInfo, long orderId, String productId) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayOrder1");
        CargoPayManager.get().payOrderDeposit(PluginUtil.changePluginToCurrentPlugin(activity), cargoInfo, orderId, productId);
    }

    @Override
    public void startPayOrder(Fragment fragment, IBriefCargoInfo cargoInfo, long orderId, String productId) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayOrder2");
        CargoPayManager.get().payOrderDeposit(fragment, cargoInfo, orderId, productId);
    }

    /**
     * Takes the same requestCode, resultCode and data triple an activity receives as a result,
     * plus the freight flag, and hands them to CargoPayManager with the converted activity.
     */
    @Override
    public void processOrderStatusQuery(Activity activity, int requestCode, int resultCode, Intent data, boolean isFreight) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-processOrderStatusQuery");
        CargoPayManager.get().processOrderStatusQuery(PluginUtil.changePluginToCurrentPlugin(activity), requestCode, resultCode, data, isFreight);
    }

    /**
     * The count reaches the caller only asynchronously, through
     * listener.getOrderCount(info.transportCount), and only when the request succeeds and the
     * response has info. The returned int is 0 in every case.
     */
    @Override
    public int getRuningOrderCount(final Context context, final GetOrderCountListener listener) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-getRuningOrderCount");
        DriverOrderBiz.getHttpService().getOrderCount(new EmptyRequest()).enqueue(new YmmBizCallback<OrderCountResp>(PluginUtil.changePluginToCurrentPlugin(context)) {
            @Override
            protected void onBizSuccess(OrderCountResp response) {
                if (response.info != null) {
                    OrderCountResp.Info info = response.info;
                    if (listener != null) {
                        listener.getOrderCount(info.transportCount);
                    }
                }
            }

            // On a request error the listener is not called, so callers must not wait on it.
            @Override
            public void onError(Call call, ErrorInfo error) {

            }
        });
        return 0;
    }

    /**
     * Unlike the activity overload, this one records no monitor event and passes the fragment
     * without context conversion.
     */
    @Override
    public void startPayment(Fragment fragment, OrderInfo orderInfo, ClientParams clientParams) {
        CargoPayManager.get().startPayment(fragment, orderInfo,clientParams);
    }

    @Override
    public void startPayment(Activity activity, OrderInfo orderInfo, ClientParams clientParams) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startPayment2");
        CargoPayManager.get().startPayment(PluginUtil.changePluginToCurrentPlugin(activity), orderInfo,clientParams);
    }

    /**
     * Forwards an activity-result triple for payment result statistics; no context is involved.
     */
    @Override
    public void payResultStatistics(int requestCode, int resultCode, Intent data) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-payResultStatistics");
        CargoPayManager.get().payResultStatistics(requestCode, resultCode, data);
    }

    /**
     * The three dialog methods below differ only in the fixed tag they pass to showBizDialog,
     * together with the same Checker.
     */
    @Override
    public void payFreightDialog(final Activity activity, final Checker checker) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-payFreightDialog");
        showBizDialog(PluginUtil.changePluginToCurrentPlugin(activity), checker, "biz_pay_freight");
    }

    @Override
    public void checkProtocolsDialog(final Activity activity, final Checker checker) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-checkProtocolsDialog");
        showBizDialog(PluginUtil.changePluginToCurrentPlugin(activity), checker, "biz_check_protocols");
    }

    @Override
    public void assignedNoticeDialog(final Activity activity, final Checker checker) {
        showBizDialog(PluginUtil.changePluginToCurrentPlugin(activity), checker, "biz_assigned_notice");
    }

    @Override
    public void specialCarAssignedNoticeDialog(Activity activity, Checker checker) {

    }

    /**
     * Every tagged business dialog ends here. TradeDialogBiz receives the converted activity, the
     * checker that lets the dialog chain continue, and the tag.
     */
    @Override
    public void showBizDialog(final Activity activity, final Checker checker, final String tag) {
        TradeDialogBiz.INSTANCE.showBizDialog(PluginUtil.changePluginToCurrentPlugin(activity), checker, tag);
    }


    /**
     * One step in a Checker-driven dialog chain. The current "do not remind" selection of
     * CompanyReceiptPushDialog is sent with the tip request, and the reply decides whether the
     * dialog is shown or the chain moves on.
     */
    @Override
    public void toCompanyReceiptPushDialog(final Activity activity, final Checker checker) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-toCompanyReceiptPushDialog");
        boolean notTipSelect = CompanyReceiptPushDialog.isNotTipSelected();
        final Activity pluginActivity = PluginUtil.changePluginToCurrentPlugin(activity);
        ServiceManager.getService(CompanyReceiptService.class).getAuthBoxTip(new CompanyAuthTipRequest(notTipSelect))
                .enqueue(pluginActivity, new YmmBizCallback<DataBaseResponse<CompanyReceiptInfo>>(pluginActivity) {
                    @Override
                    protected void onBizSuccess(DataBaseResponse<CompanyReceiptInfo> response) {
                        // If the activity is no longer active, the method returns without calling
                        // nextCheck, so the chain stops at this step.
                        if (!LifecycleUtils.isActive(pluginActivity))
                            return;
                        // Missing or empty receipt data counts as "do not show", so the chain is
                        // advanced immediately.
                        if (response == null || response.data == null || !response.data.checkIsNotEmpty()) {
                            Ymmlog.e("HostOrderServiceImpl", "onBizSuccess(): toCompanyReceiptPushDialog ");
                            // 不符合 跳过展示
                            checker.nextCheck();
                        } else {
                            try {
                                // The dialog is an activity whose intent is rewritten to the
                                // plugin package and started with NEW_TASK through
                                // IPluginController. If no controller is registered, nothing is
                                // shown. Exceptions are printed and swallowed. In this branch
                                // nextCheck is not called here.
                                Intent intent = OrderIntentAdapter.replacePackage(CompanyReceiptPushDialog.buildIntent(pluginActivity, response.data));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (ApiManager.getImpl(IPluginController.class) != null) {
                                    ApiManager.getImpl(IPluginController.class)
                                            .startActivity(pluginActivity, intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A request failure is logged and treated like an empty result: the chain
                    // advances, but only while the activity is still active.
                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        if (error != null) {
                            Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                        }
                        // 接口异常 跳过展示
                        if (LifecycleUtils.isActive(pluginActivity))
                            checker.nextCheck();
                    }
                });
    }


    /**
     * All four launchPayDepositPage overloads call processPayDeposit(context, cargoInfo, param,
     * callback), filling null for whichever of cargo info and callback the overload lacks.
     */
    @Override
    public void launchPayDepositPage(final Context context,
                                     final PayDepositParam payDepositParam) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage1");
        CargoPayManager.get().processPayDeposit(PluginUtil.changePluginToCurrentPlugin(context), null, payDepositParam, null);
    }

    @Override
    public void launchPayDepositPage(Context context, IBriefCargoInfo iBriefCargoInfo, PayDepositParam payDepositParam) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage2");
        CargoPayManager.get().processPayDeposit(PluginUtil.changePluginToCurrentPlugin(context), iBriefCargoInfo, payDepositParam, null);
    }

    @Override
    public void launchPayDepositPage(Context context, PayDepositParam payDepositParam, PayCallback payCallback) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage3");
        CargoPayManager.get().processPayDeposit(PluginUtil.changePluginToCurrentPlugin(context), null, payDepositParam, payCallback);
    }

    @Override
    public void launchPayDepositPage(Context context, IBriefCargoInfo iBriefCargoInfo, PayDepositParam payDepositParam, PayCallback payCallback) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchPayDepositPage4");
        CargoPayManager.get().processPayDeposit(PluginUtil.changePluginToCurrentPlugin(context), iBriefCargoInfo, payDepositParam, payCallback);
    }

    /**
     * Inputs are checked in order. A null context shows a toast on ContextUtil's context, because
     * the argument cannot be used. An empty payeeId or traceId shows a toast and returns. Title,
     * desc and price are passed on without checks.
     */
    @Override
    public void launchTransferPage(Context context, String payeeId, String traceId, String title, String desc, String price) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-launchTransferPage");
        if (context == null) {
            ToastUtil.showToast(ContextUtil.get(),"参数不合法");
            return;
        }
        if (TextUtils.isEmpty(payeeId) || TextUtils.isEmpty(traceId)) {
            ToastUtil.showToast(context, "用户id不能为空");
            return;
        }
        // Without a registered IPluginController the transfer page is not opened and no message is
        // shown.
        if (ApiManager.getImpl(IPluginController.class) != null) {
            Intent intent = TransferPayActivity.buildIntent(PluginUtil.changePluginToCurrentPlugin(context), payeeId, traceId, title, desc, price);
            // Android requires NEW_TASK when an activity is started from a non-Activity context.
            // The test uses the original context, not the converted one.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context targetContext = PluginUtil.changePluginToCurrentPlugin(context);
            ApiManager.getImpl(IPluginController.class).startActivity(targetContext, intent);
        }

    }

    /**
     * 展示专线推送入口
     */
    @Override
    public void showSpecialLineDialog(Context context) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-showSpecialLineDialog");
        // The top activity is captured before the request. It is used to check that the activity
        // is not finishing, while the dialog's context comes from whatever activity is current
        // when the response arrives. The context argument is used only for the request.
        final Activity activity = ActivityStack.getInstance().getCurrent();
        if (activity == null) {
            return;
        }
        SpecialLinePushInfoModel.getSpecialLinePushInfoDataResp(context, new TradeBizCallback<SpecialLinePushInfoResp>() {
            @Override
            protected void onBizSuccess(SpecialLinePushInfoResp resp) {
                // Empty responses, or a captured activity that is already finishing, show nothing.
                if (resp != null && resp.specialLinePushInfoData != null && activity != null && !activity.isFinishing()) {
                    IPluginController iPluginController = ApiManager.getImpl(IPluginController.class);
                    // Converts the activity that is current at response time into a plugin context
                    // for PluginUtil's package; a null result prevents a new dialog from being
                    // created below.
                    Context pluginContext = iPluginController.host2PluginContext(ActivityStack.getInstance().getCurrent(), PluginUtil.getPackageName());
                    // A cached dialog whose context is no longer active is dropped, so the branch
                    // below builds a fresh one on the current plugin context.
                    if (specialLineDialog != null && !LifecycleUtils.isActive(specialLineDialog.getContext())) {
                        specialLineDialog = null;
                    }
                    // A live cached dialog is shown again only if it is not already showing, so
                    // repeated calls do not stack dialogs.
                    if (specialLineDialog != null) {
                        if (!activity.isFinishing() && !specialLineDialog.isShowing()) {
                            specialLineDialog.show();
                        }
                    } else {
                        if (!activity.isFinishing() && pluginContext != null) {
                            specialLineDialog = new SpecialLineDialog(pluginContext, resp.specialLinePushInfoData);
                            specialLineDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the picture picker with the requested maximum count and config type. Picked files are
     * then uploaded through uploadReceipt, which reports to the listener. Cancel and failure from
     * the picker do not reach the listener.
     */
    @Override
    public void upLoadImag(
            Activity activity,
            int maxSelectedNumber,
            final int sourceType,
            String title,
            int configType,
            final GetChooseImgeListener listener) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-upLoadImag");
        final Activity pluginActivity = PluginUtil.changePluginToCurrentPlugin(activity);
        OrderPictureUploadHelper orderPictureUploadHelper = new OrderPictureUploadHelper(pluginActivity);
        orderPictureUploadHelper.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
            @Override
            public void onCanceled() {

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onPick(int size, List<OrderLocalPictureItem> fileList) {
                // An empty or null pick shows a failure toast and returns without calling the
                // listener.
                if (fileList == null || fileList.size() == 0) {
                    Toast.makeText(pluginActivity, "图片选取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only each item's File is kept for the upload; the rest of OrderLocalPictureItem
                // is not used.
                final List<File> waitUploadReceipts = new ArrayList<>();
                for (OrderLocalPictureItem item : fileList) {
                    waitUploadReceipts.add(item.file);
                }

                uploadReceipt(waitUploadReceipts, sourceType, pluginActivity, listener);
            }
        });

        orderPictureUploadHelper.goPick(maxSelectedNumber, configType, true, 0, "");
    }

    @Override
    public void enterprisePasswordInput(Context activity, long eTradeNumber, long payerId, String tradeTitle, ResultCallback resultCallback) {
        Context targetContext = PluginUtil.changePluginToCurrentPlugin(activity);
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-enterprisePasswordInput");
        // Casts the converted context to Activity to read its intent extras, so callers must pass
        // an Activity. Any extras already on that intent stay in the bundle, and the keys below
        // overwrite same-named entries.
        Bundle bundle = ((Activity) targetContext).getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("find_url", "ymm://flutter.trade/shipper/send-captcha");
        bundle.putInt("dialog_type", 1);
        // The trade amount, payer id and trade title are stored under the keys tradeAmount,
        // signSubjectId and bankName, which are the names this dialog's bundle uses.
        bundle.putLong("tradeAmount", eTradeNumber);
        bundle.putLong("signSubjectId", payerId);
        bundle.putString("bankName", tradeTitle);

        try {
            Intent intent = InputPassWordDialog.buildIntent(targetContext, bundle);
            // The result callback is handed to InputPassWordDialog before the activity starts. The
            // intent gets NEW_TASK because the context's type is not checked here.
            InputPassWordDialog.setCallback(resultCallback);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetContext.startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("InputPassWordDialog", "2 error : " + e.getMessage());
        }
    }

    @Override
    public void enterpriseCashierDesk(Context context, Map<String, String> map, ResultCallback callback) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-enterpriseCashierDesk");
        // A null map is reported to the callback as code -2 with an error message and no data,
        // then the method returns. With a null callback it returns without any report.
        if (map == null) {
            if (callback != null) {
                try {
                    callback.onResult(-2, "参数异常(-2)", null);
                } catch (IllegalStateException e) {
                    Ymmlog.e("enterpriseCashierDesk", "error : " + e.getMessage());
                }
            }
            return;
        }
        try {
            String orderId = map.get("orderId");
            String payEvent = map.get("clickFromType");
            String tradeId = map.get("applyId");
            long signSubjectId = NumberOperator.parseLong(map.get("signSubjectId"));
            long couponId = NumberOperator.parseLong(map.get("couponId"));
            // When the camel-case couponId key parses to 0, the all-lowercase couponid key is
            // tried, so either spelling is accepted. For example, {"couponid":"15"} ends with
            // couponId 15 if the first parse gives 0.
            if (couponId == 0) {
                couponId = NumberOperator.parseLong(map.get("couponid"));
            }
            // The remainPayTime entry is read as the remind type passed to the cashier page.
            int remindType = NumberOperator.parseInt(map.get("remainPayTime"));

            Context targetContext = PluginUtil.changePluginToCurrentPlugin(context);
            // The trailing 0, 0, 0 and null arguments are fixed here and do not come from the map.
            // The callback is registered before the activity is started with NEW_TASK.
            Intent intent = ConfirmNormalPayActivity.buildIntent(targetContext, orderId, payEvent, tradeId, signSubjectId, couponId, remindType,0, 0, 0, null);
            ConfirmNormalPayActivity.setCallback(callback);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetContext.startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("enterpriseCashierDesk", "error : " + e.getMessage());
        }
    }

    /**
     * Uploads under the session key "order-receipt-img". The result is delivered to the listener
     * only if the activity is still active when the upload finishes.
     */
    private void uploadReceipt(final List<File> waitUploadReceipts, final int sourceType, Activity activity, final GetChooseImgeListener listener) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-uploadReceipt");
        final Activity pluginActivity = PluginUtil.changePluginToCurrentPlugin(activity);
        OrderPictureUploadHelper.upload(waitUploadReceipts, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> fileBeans) {
                if (!LifecycleUtils.isActive(pluginActivity)) {
                    return;
                }
                // A failed upload, or an empty result, shows a toast posted with runOnUiThread
                // because onResult may run off the UI thread. The listener is not called in this
                // case.
                if (!success || fileBeans == null || fileBeans.size() == 0) {
                    pluginActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(pluginActivity, "上传图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                List<UplodImageObj> tempimage = new ArrayList<>();
                // Null FileBean entries are skipped, so fileList can hold fewer items than were
                // uploaded. The result code 0 is set for this successful path.
                for (FileBean fileBean : fileBeans) {
                    if (fileBean == null) {
                        continue;
                    }
                    tempimage.add(new UplodImageObj(fileBean.file, fileBean.name));
                }
                UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                uplodImageObjResult.fileList = tempimage;
                uplodImageObjResult.result = 0;
                listener.getChooseImgeList(uplodImageObjResult);
            }
        }, "order-receipt-img");
    }

    /**
     * 展示首页弹框
     */
    @Override
    public void showNoticeWhenEnter(Activity activity) {
        // Requires a non-null activity and a registered IPluginController, and the converted
        // activity must also be non-null.
        if (activity == null || ApiManager.getImpl(IPluginController.class) == null) {
            return;
        }
        Activity targetActivity = PluginUtil.changePluginToCurrentPlugin(activity);
        if (targetActivity == null) {
            return;
        }
        //老版弹框
        MBDialogBiz.getInstance().showNoticeWhenEnter(targetActivity);
        //新版弹框，按优先级顺序展示
        try {
            List<String> orderedBizs;
            // Driver and consignor clients use different string-array resources, and the array
            // order is the order passed to HomePageDialogBiz.
            if (ClientUtil.isDriverClient()) {
                orderedBizs = Arrays.asList(targetActivity.getResources().getStringArray(R.array.homepage_dialog_priority_for_driver));
            } else {
                orderedBizs = Arrays.asList(targetActivity.getResources().getStringArray(R.array.homepage_dialog_priority_for_consignor));
            }
            HomePageDialogBiz.INSTANCE.showNoticeWhenEnter(targetActivity, orderedBizs);
        } catch (Resources.NotFoundException e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 开始正常下单流程
     */
    @Override
    public void startToPlaceOrder(Activity activity, IBriefCargoInfo iBriefCargoInfo, String referPage, String referFloor, String referTab, String uuid, String traceFrom) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startToPlaceOrder");
        CargoPayManager.get().setIdentifier(TextUtils.isEmpty(uuid) ? "" : uuid);
        CargoPayManager.get().setTraceFrom(TextUtils.isEmpty(traceFrom) ? "" : traceFrom);
        CargoPayManager.get().payCargoDeposit(PluginUtil.changePluginToCurrentPlugin(activity), iBriefCargoInfo, referPage, referFloor, referTab, "", 0);
    }

    /**
     * Delegates to the callback overload with a null callback.
     */
    @Override
    public void startToPlaceOrder(Activity activity, PlaceOrderInfo placeOrderInfo) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startToPlaceOrder2");
        startToPlaceOrder(PluginUtil.changePluginToCurrentPlugin(activity), placeOrderInfo, null);
    }

    @Override
    public void startToPlaceOrder(Activity activity, PlaceOrderInfo placeOrderInfo, IBizCallback callback) {
        TrackMonitorUtil.monitorBusiness("HostOrderServiceImpl-startToPlaceOrder3");
        // An inactive activity or a null placeOrderInfo ends the call at once, and a non-null
        // callback gets onComplete so the caller is not left waiting.
        if (!LifecycleUtils.isActive(activity) || placeOrderInfo == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        //oss打点处理
        if (!TextUtils.isEmpty(placeOrderInfo.traceFrom)) {
            CargoPayManager.get().setTraceFrom(placeOrderInfo.traceFrom);
        }

        // Grab orders are placed directly without payment and need info with a positive cargo id.
        // Otherwise the callback completes and a cargo-id error toast is shown.
        if (placeOrderInfo.isGrabOrder) {
            if (placeOrderInfo.info == null || placeOrderInfo.info.getCargoId() <= 0) {
                if (callback != null) {
                    callback.onComplete();
                }
                ToastUtil.showToast(activity, "货源ID异常");
                return;
            }
            // Copies the freight, deposit, version and product fields from placeOrderInfo into the
            // no-pay request unchanged.
            PlaceOrderNoPayRequest request = new PlaceOrderNoPayRequest();
            request.cargoId = placeOrderInfo.info.getCargoId();
            request.totalFreight = placeOrderInfo.totalFreight;
            request.deposit = placeOrderInfo.deposit;
            request.netFreight = placeOrderInfo.netFreight;
            request.cargoVersion = placeOrderInfo.cargoVersion;
            request.productId = placeOrderInfo.productId;
            request.productStatus = placeOrderInfo.productStatus;
            PayEarnestBiz.getHttpService().placeOrderNoPay(request)
                    .enqueue(HostOrderServiceImpl.this, new YmmBizCallback<PlaceOrderNoPayResponse>(activity) {
                        // Calls the base onComplete first and then notifies the caller's callback.
                        @Override
                        public void onComplete(Call<PlaceOrderNoPayResponse> call) {
                            super.onComplete(call);
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }

                        @Override
                        public void onBizSuccess(PlaceOrderNoPayResponse response) {
                            if (!LifecycleUtils.isActive(activity)) {
                                Ymmlog.i("startToPlaceOrder", "activity is not active.");
                                return;
                            }
                            // On success the response's successJumpUrl is routed and started with
                            // NEW_TASK. The success toast is shown after the routing attempt, even
                            // if routing threw. A missing IPluginController, a null plugin context
                            // or an empty URL stops the flow before the toast.
                            if (response != null && response.isSuccess()) {
                                Ymmlog.i("startToPlaceOrder", "onBizSuccess orderId = " + response.orderId);
                                if (ApiManager.getImpl(IPluginController.class) == null) {
                                    Ymmlog.i("startToPlaceOrder", "exception case 1.");
                                    return;
                                }
                                Context pluginContext = PluginUtil.changePluginToCurrentPlugin(activity);
                                if (pluginContext == null) {
                                    Ymmlog.i("startToPlaceOrder", "exception case 2.");
                                    return;
                                }
                                if (TextUtils.isEmpty(response.successJumpUrl)) {
                                    Ymmlog.i("startToPlaceOrder", "successJumpUrl is empty.");
                                    return;
                                }
                                try {
                                    Intent intent = Router.route(pluginContext, Uri.parse(response.successJumpUrl));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    pluginContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ToastUtil.showToast(activity, "恭喜您，抢单成功！");
                            }
                        }

                        @Override
                        public void onError(Call call, ErrorInfo error) {
                            // The server's business error message is shown in preference to the
                            // generic error message. callback.onError is called whether or not the
                            // activity is still active.
                            if (LifecycleUtils.isActive(activity) && error != null) {
                                //优先展示服务端下发的错误信息
                                IResponse response = error.bizResponse();
                                if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                                    ToastUtil.showToast(activity, response.getErrorMsg());
                                } else {
                                    ToastUtil.showToast(activity, error.getMessage());
                                }
                            }
                            if (callback != null) {
                                callback.onError(error);
                            }
                        }
                    });
        } else {
            // For normal orders the callback completes before the deposit payment flow starts, so
            // it marks hand-off, not payment completion. A null or empty productId is passed as
            // "".
            if (callback != null) {
                callback.onComplete();
            }
            CargoPayManager.get().payCargoDeposit(PluginUtil.changePluginToCurrentPlugin(activity),
                    placeOrderInfo.info, placeOrderInfo.referPage, placeOrderInfo.referFloor, placeOrderInfo.referTab,
                    TextUtils.isEmpty(placeOrderInfo.productId) ? "" : placeOrderInfo.productId, placeOrderInfo.productStatus);
        }
    }

    /**
     * Uploads with the caller's session key and forwards the raw success flag and file list to
     * tradeOssCallback. There is no lifecycle check or thread switch, and a null callback is only
     * logged.
     */
    @Override
    public void ossUpload(List<File> waitUploadReceipts, final TradeOssCallback tradeOssCallback, String sessionKey) {
        OrderPictureUploadHelper.upload(waitUploadReceipts, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> fileBeans) {
                Ymmlog.i(TAG, "ossUpload----" + success + "; tradeOssCallback = " + tradeOssCallback);
                if (tradeOssCallback != null) {
                    tradeOssCallback.onResult(success, fileBeans);
                } else {
                    Ymmlog.i(TAG, "tradeOssCallback is null.");
                }
            }
        }, sessionKey);
    }

}
