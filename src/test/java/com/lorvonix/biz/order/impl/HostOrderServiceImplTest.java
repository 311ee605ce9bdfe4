/*
 * Robolectric tests of the host-facing order, pay and cargo services, each fetched through
 * ApiManager.getImpl as the host fetches it. The tests check the intents, toasts, dialogs and
 * network requests those services produce. Every test starts a TestBackend and registers canned
 * JSON for a path with put(path, body) before making the call. Asynchronous outcomes are awaited
 * with TestBackend.waitUntil, and sent requests are read back through backend.server. The events
 * list records callback calls so their order and number can be asserted, and the client system
 * property picks the driver or shipper role where a test depends on it.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.complain.ComplainTradeActivity;
import com.lorvonix.biz.order.impl.consignor.TradeWithMeOrderListActivity;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.biz.order.impl.pay.ui.TransferPayActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.test.TestBackend;
import com.mb.order.biz.driver.core.enternotice.assignednotice.ui.AssignedNoticeDialogActivity;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.model.resp.CompanyReceiptInfo;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.ui.CompanyReceiptPushDialog;
import com.mb.order.biz.shipper.enterprisecashier.ui.ConfirmNormalPayActivity;
import com.mb.order.biz.shipper.enterprisecashier.ui.InputPassWordDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The host's calls into the plug-in's order service, fetched from the registry as the host fetches it. */
@RunWith(RobolectricTestRunner.class)
public class HostOrderServiceImplTest {

    /**
     * Request paths the backend answers. A test registers a body under one of them before calling
     * the code that requests it, and count() tallies the hits per path.
     */
    private static final String COUNT = "/ymm-cargoorder-app/order/getordernum";
    private static final String NOTICE = "/trade-checkout-app/order/getVirtualConsignorDealPopWin";
    private static final String ORDER_CANCEL = "/trade-om-app/order/cancel/getOrderCancelData";
    private static final String SPECIAL_LINE = "/trade-om-app/specialline/getPushInfo";
    private static final String PLACE = "/trade-om-app/order/placeOrderNoPay";
    /**
     * Canned assigned-notice answer with result 1. Its title is what the dialog test later reads
     * back from the title view.
     */
    private static final String ASSIGNED = "{\"result\":1,\"data\":{\"bottomBtnFlag\":1,\"title\":\"您有一个指派订单\","
            + "\"routeInfo\":\"上海 → 苏州\",\"cargoId\":\"3003\",\"orderId\":8008,\"countDownTime\":0,"
            + "\"buttons\":[{\"text\":\"拒绝\"},{\"text\":\"接单\"}]}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both services come from the component registry, so the tests exercise whatever
     * implementation is registered for each interface.
     */
    private final HostOrderService host = ApiManager.getImpl(HostOrderService.class);
    private final HostPayService pay = ApiManager.getImpl(HostPayService.class);
    /**
     * Ordered log of callback calls, used to tell whether and how often a next-step callback ran.
     */
    private final List<String> events = new ArrayList<>();
    private TestBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new backend per test keeps canned answers and recorded requests from one test out of
        // the next. tearDown stops it.
        backend = TestBackend.start();
        // A fully set-up plain Activity that serves as the starting context for activities and
        // dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared here because some tests set the role through this property.
        System.clearProperty("client");
    }

    @Test
    public void complaintPageIntent() {
        Intent intent = host.complainTrade(app, new ComplainRequests.SubmitComplRequest());
        assertEquals(ComplainTradeActivity.class.getName(), intent.getComponent().getClassName());
        // An empty request is serialized to the JSON text {} under EXTRA_REQUEST.
        assertEquals("{}", intent.getStringExtra(ComplainTradeActivity.EXTRA_REQUEST));
    }

    @Test
    public void tradedWithMeListIntentIsInThePlugin() {
        Intent intent = host.tradeWithMeOrderList(app, 42L);
        // The component pairs the package from PluginUtil with the list activity's class. The
        // cargo id 42 is passed as a long extra.
        assertEquals(new ComponentName(PluginUtil.getPackageName(), TradeWithMeOrderListActivity.class.getName()),
                intent.getComponent());
        assertEquals(42L, intent.getLongExtra(TradeWithMeOrderListActivity.EXTRA_CARGO_ID, 0));
    }

    @Test
    public void transferPageNeedsAContextAndThePayee() {
        // A null context is rejected with a toast. An empty payee id gets its own toast. The
        // assertNull below shows that neither call started an activity.
        pay.launchTransferPage(null, "5", "T1", "转账", "运费", "100.00");
        assertEquals("参数不合法", ShadowToast.getTextOfLatestToast());
        pay.launchTransferPage(app, "", "T1", "转账", "运费", "100.00");
        assertEquals("用户id不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        pay.launchTransferPage(app, "5", "T1", "转账", "运费", "100.00");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("payeeId"));
        assertEquals("100.00", started.getStringExtra("price"));
        // The page is started from the application context rather than an activity, which on
        // Android requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void commentDialogOpensTheCommentPage() {
        // The order id goes in as the long 88 and arrives as the string extra "88".
        host.showCommentDialog(activity, 88L, 1, "c1", new ArrayList<>(), new ArrayList<>());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("88", started.getStringExtra("orderId"));
    }

    @Test
    public void runningOrderCountReachesTheListener() throws Exception {
        backend.put(COUNT, "{\"result\":1,\"info\":{\"transportCount\":6}}");
        List<Integer> counts = new ArrayList<>();
        // The call returns 0 at once. The real count, 6 from transportCount, reaches the listener
        // later, hence the wait.
        assertEquals(0, host.getRuningOrderCount(app, counts::add));
        TestBackend.waitUntil(() -> !counts.isEmpty());
        assertEquals(List.of(6), counts);
    }

    @Test
    public void homeDialogsByTagShowTheirDialogOrPassOn() throws Exception {
        backend.put(NOTICE, ASSIGNED);
        // payFreightDialog calls the next callback before returning, with no wait, even though a
        // notice answer is registered.
        host.payFreightDialog(activity, () -> events.add("next"));
        assertEquals(List.of("next"), events);

        // The assigned notice is fetched asynchronously and opens AssignedNoticeDialogActivity,
        // whose title view shows ASSIGNED's title. events still holds only the earlier entry, so
        // showing the dialog does not call next.
        host.assignedNoticeDialog(activity, () -> events.add("next"));
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        AssignedNoticeDialogActivity dialog = Robolectric.buildActivity(AssignedNoticeDialogActivity.class, started).setup().get();
        assertEquals("您有一个指派订单", ((TextView) dialog.findViewById(com.mb.order.biz.driver.R.id.tv_title)).getText().toString());
        assertEquals(List.of("next"), events);
    }

    @Test
    public void companyReceiptPushShowsOrPassesOn() throws Exception {
        // An answer with data opens the receipt dialog, with the parsed info as a parcelable
        // extra. The request body sends notTipSelect false.
        backend.put(CompanyReceiptPushDialog.KEY_GET_AUTH_PATH, "{\"result\":1,\"data\":{\"title\":\"企业认证\",\"desc\":\"可开企业发票\"}}");
        host.toCompanyReceiptPushDialog(activity, () -> events.add("next"));
        TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyReceiptPushDialog.class.getName(), started.getComponent().getClassName());
        assertEquals("企业认证", ((CompanyReceiptInfo) started.getParcelableExtra(CompanyReceiptPushDialog.KEY_COMPANY_RECEIPT_INFO)).title);
        assertTrue(backend.server.lastBody(CompanyReceiptPushDialog.KEY_GET_AUTH_PATH).contains("\"notTipSelect\":false"));

        // An empty data object leaves nothing to show: next runs once and no activity starts.
        backend.put(CompanyReceiptPushDialog.KEY_GET_AUTH_PATH, "{\"result\":1,\"data\":{}}");
        host.toCompanyReceiptPushDialog(activity, () -> events.add("next"));
        TestBackend.waitUntil(() -> events.size() == 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void specialLineDialogIsShownAgainFromCache() throws Exception {
        backend.put(SPECIAL_LINE, "{\"result\":1,\"specialLinePushInfoData\":{\"title\":\"专线推荐\",\"content\":\"上海-苏州\"}}");
        host.showSpecialLineDialog(activity);
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("专线推荐", ((TextView) dialog.findViewById(R.id.tv_special_line_title)).getText().toString());
        // Closing hides the dialog, so the following call can be seen showing it again.
        dialog.findViewById(R.id.iv_special_line_close).performClick();

        backend.put(SPECIAL_LINE, "{\"result\":1,\"specialLinePushInfoData\":{\"title\":\"新专线\"}}");
        // The second call shows the same cached dialog instance, still with the first title, even
        // though the new answer carries another title.
        host.showSpecialLineDialog(activity);
        TestBackend.waitUntil(dialog::isShowing);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("专线推荐", ((TextView) dialog.findViewById(R.id.tv_special_line_title)).getText().toString());
    }

    @Test
    public void specialLineDialogIsBuiltAnewOnceItsActivityHasFinished() throws Exception {
        backend.put(SPECIAL_LINE, "{\"result\":1,\"specialLinePushInfoData\":{\"title\":\"专线推荐\"}}");
        host.showSpecialLineDialog(activity);
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.iv_special_line_close).performClick();
        // Finishing the owning activity means the next call, made on a new activity, builds a
        // fresh dialog that shows the new title.
        activity.finish();

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        backend.put(SPECIAL_LINE, "{\"result\":1,\"specialLinePushInfoData\":{\"title\":\"新专线\"}}");
        host.showSpecialLineDialog(next);
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != first);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新专线", ((TextView) dialog.findViewById(R.id.tv_special_line_title)).getText().toString());
    }

    @Test
    public void homeNoticesOnEnteringFollowTheRole() throws Exception {
        // put returns the backend, so both answers are registered in one chain.
        backend.put(ORDER_CANCEL, "{\"result\":1}").put(NOTICE, "{\"result\":1}");
        System.setProperty("client", "driver");
        host.showNoticeWhenEnter(activity);
        // As a driver, entering requests both the notice and the cancel data.
        TestBackend.waitUntil(() -> count(NOTICE) == 1 && count(ORDER_CANCEL) == 1);

        System.setProperty("client", "shipper");
        host.showNoticeWhenEnter(activity);
        // As a shipper, only the cancel request is made, so the notice count stays at 1.
        TestBackend.waitUntil(() -> count(ORDER_CANCEL) == 2);
        assertEquals(1, count(NOTICE));
    }

    @Test
    public void enterprisePasswordDialogGetsTheLaunchExtrasAndTheTrade() {
        // The launching activity's from extra is copied into the dialog's bundle, next to the
        // trade fields and dialog_type 1.
        Activity wallet = Robolectric.buildActivity(Activity.class, new Intent().putExtra("from", "wallet")).setup().get();
        ResultCallback callback = (code, msg, data) -> { };
        pay.enterprisePasswordInput(wallet, 100000L, 77L, "招商银行", callback);
        Intent started = shadowOf(wallet).getNextStartedActivity();
        assertEquals(InputPassWordDialog.class.getName(), started.getComponent().getClassName());
        Bundle bundle = started.getBundleExtra("bundle");
        assertEquals("wallet", bundle.getString("from"));
        assertEquals(1, bundle.getInt("dialog_type"));
        assertEquals(100000L, bundle.getLong("tradeAmount"));
        assertEquals(77L, bundle.getLong("signSubjectId"));
        assertEquals("招商银行", bundle.getString("bankName"));
        // The callback is kept in a static field of the dialog, which is how it reaches the
        // started activity.
        assertSame(callback, InputPassWordDialog.mPayCallback);
    }

    @Test
    public void cashierDeskTakesTheMapAndRefusesNone() {
        // A null parameter map is refused synchronously with code -2 and null data.
        pay.enterpriseCashierDesk(activity, null, (code, msg, data) -> events.add(code + " " + msg + " " + data));
        assertEquals(List.of("-2 参数异常(-2) null"), events);

        ResultCallback callback = (code, msg, data) -> { };
        // Map values are strings and are converted: signSubjectId and couponid become long extras
        // and remainPayTime an int, while orderId is stored under order_id.
        pay.enterpriseCashierDesk(activity, Map.of("orderId", "O1", "clickFromType", "list", "applyId", "A1",
                "signSubjectId", "77", "couponid", "5", "remainPayTime", "30"), callback);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmNormalPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("O1", started.getStringExtra("order_id"));
        assertEquals("A1", started.getStringExtra("applyId"));
        assertEquals(77L, started.getLongExtra("signSubjectId", 0));
        assertEquals(5L, started.getLongExtra("couponid", 0));
        assertEquals(30, started.getIntExtra("remainPayTime", 0));
        assertSame(callback, ConfirmNormalPayActivity.mPayCallback);
    }

    @Test
    public void grabOrderChecksTheCargoRoutesOnSuccessAndToastsTheServerError() throws Exception {
        CargoOrderService cargo = ApiManager.getImpl(CargoOrderService.class);
        IBizCallback callback = new IBizCallback() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                events.add("error " + errorInfo.getMessage());
            }
        };
        // Cargo id 0 is refused locally with a toast, and the callback completes without any
        // request being sent.
        cargo.startToPlaceOrder(activity, grab(0), callback);
        assertEquals("货源ID异常", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("complete"), events);

        // On success the successJumpUrl is opened and a success toast shown. The request body
        // carries cargoId 5.
        backend.put(PLACE, "{\"result\":1,\"orderId\":9,\"successJumpUrl\":\"ymm://trade/orderdetail?orderId=9\"}");
        cargo.startToPlaceOrder(activity, grab(5), callback);
        TestBackend.waitUntil(() -> events.size() == 2);
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=9"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("恭喜您，抢单成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.lastBody(PLACE).contains("\"cargoId\":5"));

        // A server error toasts its errorMsg and calls onError before onComplete, which gives the
        // four events in that order.
        backend.put(PLACE, "{\"result\":0,\"errorMsg\":\"货源已被抢\"}");
        cargo.startToPlaceOrder(activity, grab(5), callback);
        TestBackend.waitUntil(() -> events.size() == 4);
        assertEquals(List.of("complete", "complete", "error 货源已被抢", "complete"), events);
        assertEquals("货源已被抢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placingAnOrderOtherwisePaysTheCargoDeposit() {
        // This pay service records each request it receives, read back through requests().
        StandInMBPayService cashier = new StandInMBPayService();
        ApiManager.registerImpl(IMBPayServive.class, cashier);
        PlaceOrderInfo info = grab(5);
        // Not a grab order, so the call goes to the registered cashier. The product and page
        // fields reach it as strings, with productStatus 2 becoming "2", and onComplete runs
        // before the call returns.
        info.isGrabOrder = false;
        info.productId = "P1";
        info.productStatus = 2;
        info.referPage = "cargo_detail";
        ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder(activity, info, new IBizCallback() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
        assertEquals(List.of("complete"), events);
        Map<String, String> request = cashier.requests().get(0);
        assertEquals("5", request.get("cargoId"));
        assertEquals("P1", request.get("productId"));
        assertEquals("2", request.get("productStatus"));
        assertEquals("cargo_detail", request.get("referPage"));
    }

    /**
     * Builds a grab-order request for the given cargo id with a fixed total freight of 80000.
     */
    private PlaceOrderInfo grab(long cargoId) {
        OrderDetailModel cargo = new OrderDetailModel();
        cargo.cargoId = cargoId;
        PlaceOrderInfo info = new PlaceOrderInfo();
        info.isGrabOrder = true;
        info.info = cargo;
        info.totalFreight = 80000;
        return info;
    }

    /**
     * Counts the recorded backend requests whose path equals the given one exactly.
     */
    private int count(String path) {
        return (int) backend.server.requests().stream().filter(r -> r.path.equals(path)).count();
    }
}
