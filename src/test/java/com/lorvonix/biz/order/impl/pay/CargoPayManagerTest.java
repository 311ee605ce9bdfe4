/*
 * Drives the pay entry points that ApiManager resolves for HostOrderService and HostPayService.
 * StandInMBPayService is registered as the IMBPayServive implementation, which lets each test
 * choose whether payment succeeds and read the parameter maps it was given. Each test waits for an
 * outcome (a toast, a PayCallback call or a YmmLogger entry). It then checks what reached the
 * cashier and which bodies were posted to the deposit query path that TestBackend serves.
 */
package com.lorvonix.biz.order.impl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The host's pay calls, through the registered order service to CargoPayManager and the host's cashier stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CargoPayManagerTest {

    private static final String QUERY = "/trade-om-app/order/paydeposit/queryorder";

    /**
     * This is resolved when the test instance is built, before setUp registers the cashier.
     */
    private final HostOrderService host = ApiManager.getImpl(HostOrderService.class);
    private final StandInMBPayService cashier = new StandInMBPayService();
    private TestBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Registered again before each test, so every pay call in that test reaches this instance
        // and its recorded requests.
        ApiManager.registerImpl(IMBPayServive.class, cashier);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void payAnOrderByIdReadsTheOrderPaysItsDepositAndChecksIt() throws Exception {
        // In these tests depositStatus 1 after a paid cashier leads to the success toast, while 0
        // leads to the pending toast.
        backend.put(QUERY, "{\"result\":1,\"orderId\":7,\"cargoId\":9,\"depositStatus\":1}");
        cashier.setPaid(true);
        // Only an order id is given here. The cargoId 9 the cashier receives comes from the query
        // response, and the query body {"id":7} is expected twice in total.
        host.launchOrderPay(activity, 7L);
        TestBackend.waitUntil(() -> ShadowToast.showedToast("支付成功"));
        Map<String, String> request = cashier.requests().get(0);
        assertEquals("7", request.get("orderId"));
        assertEquals("9", request.get("cargoId"));
        assertEquals(String.valueOf(CargoPayManager.SCENE_ORDER_DEPOSIT), request.get("payScene"));
        // The count of two requires both the lookup before paying and the check after it to query
        // order 7.
        assertEquals(2, backend.server.requests().stream().filter(r -> r.body.equals("{\"id\":7}")).count());
    }

    @Test
    public void cargoDepositCarriesTheCargoTheReferAndTheTraceAndReportsUnpaid() {
        // There is no order here, only a cargo, so the cashier gets an empty orderId. The third
        // argument becomes referPage, the sixth identifier and the seventh traceFrom. The floor
        // and tab arguments are not checked.
        host.startToPlaceOrder(activity, cargo(5), "cargo_detail", "floor", "tab", "uuid-1", "home");
        // The cashier is not set to paid and no query response is stubbed, so the flow ends on the
        // unpaid toast.
        TestBackend.waitUntil(() -> ShadowToast.showedToast("未支付"));
        Map<String, String> request = cashier.requests().get(0);
        assertEquals("", request.get("orderId"));
        assertEquals("5", request.get("cargoId"));
        assertEquals(String.valueOf(CargoPayManager.SCENE_CARGO_DEPOSIT), request.get("payScene"));
        assertEquals("cargo_detail", request.get("referPage"));
        assertEquals("uuid-1", request.get("identifier"));
        assertEquals("home", request.get("traceFrom"));
    }

    @Test
    public void orderDepositFromTheListWaitsForTheOrderToSayPaid() throws Exception {
        // The cashier reports paid but the order still says depositStatus 0, which gives the
        // "result being confirmed" toast instead of success.
        backend.put(QUERY, "{\"result\":1,\"orderId\":11,\"depositStatus\":0}");
        cashier.setPaid(true);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it already has its activity when
        // startPayOrder is called.
        list.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();
        host.startPayOrder(fragment, cargo(3), 11L, "order_list");
        TestBackend.waitUntil(() -> ShadowToast.showedToast("支付结果确认中，请稍后查看订单"));
        // The last argument to startPayOrder reaches the cashier as productId.
        assertEquals("order_list", cashier.requests().get(0).get("productId"));
        assertEquals("11", cashier.requests().get(0).get("orderId"));
    }

    @Test
    public void paymentStartPassesTheClientParams() throws Exception {
        backend.put(QUERY, "{\"result\":1,\"orderId\":21,\"depositStatus\":1}");
        cashier.setPaid(true);
        OrderInfo order = new OrderInfo();
        order.orderId = 21;
        order.cargoId = 3;
        ClientParams params = new ClientParams();
        // Extras entries appear as keys in the cashier's request map, so couponId arrives as c1.
        params.extras = Map.of("couponId", "c1");
        host.startPayment(activity, order, params);
        TestBackend.waitUntil(() -> ShadowToast.showedToast("支付成功"));
        Map<String, String> request = cashier.requests().get(0);
        assertEquals("c1", request.get("couponId"));
        assertEquals(String.valueOf(CargoPayManager.SCENE_PAYMENT), request.get("payScene"));
    }

    @Test
    public void depositPayPageReportsToTheCallbackFromTheActivityInFront() {
        List<String> results = new ArrayList<>();
        PayDepositParam param = new PayDepositParam();
        param.orderId = 31;
        param.cargoId = 4;
        // Only the application context is passed in. The result still reaches the callback: the
        // cashier is unpaid by default, so onFail gets CODE_UNPAID with the unpaid message.
        ApiManager.getImpl(HostPayService.class).launchPayDepositPage(RuntimeEnvironment.getApplication(), param,
                new PayCallback() {
                    @Override
                    public void onSuccess(long orderId) {
                        results.add("paid " + orderId);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        results.add(code + " " + msg);
                    }
                });
        TestBackend.waitUntil(() -> !results.isEmpty());
        assertEquals(List.of(StandInMBPayService.CODE_UNPAID + " 未支付"), results);
        assertEquals("31", cashier.requests().get(0).get("orderId"));
        assertEquals("4", cashier.requests().get(0).get("cargoId"));
    }

    @Test
    public void payPageResultIsCheckedWithTheBackendAndCounted() throws Exception {
        backend.put(QUERY, "{\"result\":1,\"orderId\":41,\"depositStatus\":1}");
        Intent result = new Intent().putExtra(CargoPayManager.EXTRA_ORDER_ID, 41L);
        // Request code 1 is not REQUEST_CODE_PAY_ORDER, and the next call is RESULT_CANCELED, so
        // only the third call queries order 41.
        host.processOrderStatusQuery(activity, 1, Activity.RESULT_OK, result, false);
        host.processOrderStatusQuery(activity, CargoPayManager.REQUEST_CODE_PAY_ORDER, Activity.RESULT_CANCELED, result, false);
        host.processOrderStatusQuery(activity, CargoPayManager.REQUEST_CODE_PAY_ORDER, Activity.RESULT_OK, result, false);
        TestBackend.waitUntil(() -> ShadowToast.showedToast("支付成功"));
        // List equality proves exactly one query was posted out of the three calls.
        assertEquals(List.of("{\"id\":41}"), backend.server.requests().stream().map(r -> r.body).toList());

        host.payResultStatistics(CargoPayManager.REQUEST_CODE_PAY_ORDER, Activity.RESULT_OK, result);
        // Reads the newest YmmLogger entry, because earlier steps in this test may have logged
        // too.
        String event = ShadowLog.getLogsForTag("YmmLogger").get(ShadowLog.getLogsForTag("YmmLogger").size() - 1).msg;
        assertTrue(event, event.contains("page=cargo_pay") && event.contains("success=1") && event.contains("orderId=41"));
    }

    /**
     * Only cargoId is filled. The tests that use this need nothing else from the model.
     */
    private static OrderDetailModel cargo(long cargoId) {
        OrderDetailModel cargo = new OrderDetailModel();
        cargo.cargoId = cargoId;
        return cargo;
    }
}
