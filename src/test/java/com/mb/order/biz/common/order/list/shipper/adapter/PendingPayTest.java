package com.mb.order.biz.common.order.list.shipper.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.shipper.ShipperTestBase;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.test.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The shipper's pending-pay tab (PendingPayfragment with PendedPayListAdapter). */
@RunWith(RobolectricTestRunner.class)
public class PendingPayTest extends ShipperTestBase {

    /**
     * Backend path of the pending-pay list, used both for the canned response and to count reload
     * requests.
     */
    private static final String PENDING = "/trade-om-app/shipper/pendingPayList";

    /**
     * Builds one row's JSON; the cargo id is always the order id plus 4000 (3001 gives 7001), and
     * more is spliced in before the closing brace, so it must be empty or begin with a comma.
     */
    private static String item(long id, String driver, long leftPayTime, String more) {
        return "{\"orderId\":" + id + ",\"cargoId\":" + (id + 4000) + ",\"driverName\":\"" + driver + "\",\"truckNumber\":\"沪A12345\","
                + "\"addressStart\":\"杭州\",\"addressEnd\":\"上海\",\"leftPayTime\":" + leftPayTime + more + "}";
    }

    /**
     * Returns a comma-led field whose value is a button object, ready to be passed as a row's more
     * text; more adds extra button keys in the same comma-led form.
     */
    private static String button(String field, String text, int type, String more) {
        return ",\"" + field + "\":{\"text\":\"" + text + "\",\"type\":" + type + more + "}";
    }

    /** The order tab on its pending-pay page with these rows. */
    private void startPendingPay(String... items) throws Exception {
        // The backend must answer before the page is shown, because the page loads this list as
        // soon as it appears.
        backend.put(PENDING, "{\"result\":1,\"list\":[" + String.join(",", items) + "]}");
        startWith(order(2001, "运输中", ""));
        ((ViewPager) view(R.id.pager_view)).setCurrentItem(3, false);
        // Each test puts the driver named here in its first row, so waiting for that name means
        // the list has rendered.
        TestBackend.waitUntil(() -> screenTexts().contains("孙师傅"));
    }

    /**
     * Counts every request made so far to the pending-pay path; callers compare it with an earlier
     * snapshot to detect a reload.
     */
    private long pendingRequests() {
        return backend.server.requests().stream().filter(r -> r.path.equals(PENDING)).count();
    }

    /**
     * Rows count down, and a late row of data type 500 turns its pay button into a toast.
     */
    @Test
    public void rowsCountDownAndALateRowsPayButtonOnlyToasts() throws Exception {
        // 2500 ms left shows as whole seconds rounded down (2 s), and 2×24×3600×1000 = 172800000
        // ms shows as two days and zero hours.
        startPendingPay(item(3001, "孙师傅", 2500, ",\"dataType\":500" + button("payButton", "去支付", 1,
                ",\"action\":\"ymm://trade/pay?orderId=3001\",\"timeoutBlockToast\":\"已超时，不能支付\"")),
                item(3002, "钱师傅", 2L * 24 * 3600 * 1000, button("payButton", "付运费", 1, ",\"action\":\"ymm://trade/pay?orderId=3002\"")));
        // The start and end addresses join with an arrow in the row's route text.
        assertTrue(screenTexts().containsAll(java.util.List.of("剩余:2秒", "剩余:2天0小时", "杭州 → 上海")));
        // Late (under a second left), a row of data type 500 hides its time and blocks its pay button.
        TestBackend.waitUntil(() -> !screenTexts().contains("剩余:2秒") && !screenTexts().contains("剩余:1秒"));
        // Once its time runs out, the first row's pay tap gives its timeoutBlockToast text instead
        // of starting the pay link.
        click(shownText("去支付"));
        assertEquals("已超时，不能支付", ShadowToast.getTextOfLatestToast());
        // The second row, with two days left, keeps counting.
        assertTrue(screenTexts().contains("剩余:2天0小时"));
    }

    /**
     * Each pay button type gets its own handling, and tapping a row opens the order detail.
     */
    @Test
    public void payButtonsByTypeAndRowTapToDetail() throws Exception {
        // A negative leftPayTime counts as overdue: -90000 ms is 90 s late and shows as one whole
        // minute past due.
        startPendingPay(item(3001, "孙师傅", -90000, button("payButton", "去支付", 1, ",\"action\":\"ymm://trade/pay?orderId=3001\"")),
                item(3002, "钱师傅", 600000, button("payButton", "申诉", 2, ",\"dialogData\":{\"message\":\"确认申诉？\","
                        + "\"buttons\":[{\"text\":\"去申诉\",\"type\":1,\"action\":\"ymm://trade/appeal?orderId=3002\"}]}")),
                item(3003, "李师傅", 600000, button("payButton", "已冻结", 5, ",\"toastText\":\"订单已冻结\"")));
        assertTrue(screenTexts().contains("超时:1分"));
        click(shownText("去支付"));
        Intent pay = nextStarted();
        assertTrue(pay.getDataString().startsWith("ymm://trade/pay?orderId=3001"));
        // Snapshot taken before the pay screen's result arrives, so the wait below sees only the
        // reload that the result triggers.
        long asked = pendingRequests();
        // Returning RESULT_OK from the started pay intent makes the page request the pending list
        // again.
        shadowOf(activity()).receiveResult(pay, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> pendingRequests() > asked);

        // Type 2 opens a dialog from dialogData, and its button starts that button's action link.
        click(shownText("申诉"));
        tapInDialog("去申诉");
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/appeal?orderId=3002"));
        // Type 5 with toastText only toasts and starts nothing.
        click(shownText("已冻结"));
        assertEquals("订单已冻结", ShadowToast.getTextOfLatestToast());

        View row = shownText("孙师傅");
        // Climbs from the driver's text view to the RecyclerView's direct child, the row's item
        // view, so the click reaches the row's own listener and not a child's.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        assertEquals("ymm://view/order?id=3001&source=orderlist", nextStarted().getDataString());
    }

    /**
     * Covers the arrive-pay button, the compensation-pay button and the compensate-fee bubble of
     * one row.
     */
    @Test
    public void arrivePayCompensationPayAndTheCompensateFeeBubble() throws Exception {
        StandInMBPayService pay = (StandInMBPayService) ApiManager.getImpl(IMBPayServive.class);
        // The bridge service is swapped for a lambda that always reports success with code 1; the
        // original is kept so the finally block can restore it for later tests.
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) ->
                listener.onResult(true, Collections.singletonMap("data", "{\"data\":{\"code\":1}}")));
        // closeTrade fails with result 0; the test checks that the page toasts errorMsg and still
        // reloads the list.
        backend.put("/trade-om-app/order/closeTrade", "{\"result\":0,\"errorMsg\":\"司机已装货，不能关闭\"}");
        try {
            startPendingPay(item(3001, "孙师傅", 600000, ",\"tipsAmount\":5000,\"arriveButton\":{\"buttonData\":{\"text\":\"到付\","
                    + "\"btDialogData\":{\"message\":\"到付运费\"}}}" + button("payCompensationButton", "支付赔付", 3, "")
                    + button("compensateFeeButton", "补偿费", 1, ",\"action\":\"ymm://trade/compensate?orderId=3001\","
                    + "\"popNoticeDesc\":\"司机申请了补偿费\",\"popNoticeShowTimeLimit\":1")));
            // The arrive button sends a pay service request with payType 4 and the row's
            // tipsAmount; the checks read the last recorded request.
            click(shownText("到付"));
            assertEquals("3001", pay.requests().get(pay.requests().size() - 1).get("orderId"));
            assertEquals("4", pay.requests().get(pay.requests().size() - 1).get("payType"));
            assertEquals("5000", pay.requests().get(pay.requests().size() - 1).get("tipsAmount"));

            long asked = pendingRequests();
            click(shownText("支付赔付"));
            TestBackend.waitUntil(() -> ShadowToast.showedToast("司机已装货，不能关闭") && pendingRequests() > asked);
            assertTrue(backend.server.lastBody("/trade-om-app/order/closeTrade").contains("\"orderId\":\"3001\""));

            // The bubble shows only after the main looper has run for a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(screenTexts().contains("司机申请了补偿费"));
            View bubble = shown(R.id.ll_button_bottom_pop);
            // Tapping the bubble hides it and stores a shown count of 1 under a key built from the
            // order id in the showPop preferences.
            click(bubble);
            assertFalse(bubble.isShown());
            SharedPreferences shown = RuntimeEnvironment.getApplication().getSharedPreferences("showPop", 0);
            assertEquals(1, shown.getInt("trade_pendingPay_pop_3001", 0));
            click(shownText("补偿费"));
            assertTrue(nextStarted().getDataString().startsWith("ymm://trade/compensate?orderId=3001"));
        } finally {
            ApiManager.registerImpl(INativeInvokeBridgeService.class, bridge);
        }
    }
}
