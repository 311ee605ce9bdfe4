package com.mb.order.biz.common.core.router.routerImpl.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.test.TestBackend;
import com.lorvonix.test.ViewText;
import com.mb.order.biz.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The transfer routes, started through the route's buildIntent extras. */
@RunWith(RobolectricTestRunner.class)
public class TradeTransferLoadingActivityTest {

    /**
     * The logout path is answered differently per test and read back with a leading "/".
     */
    private static final String LOGOUT = "trade-company-app/m/company/applyCancellation";

    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private TradeTransferLoadingActivity open(Intent intent) {
        return Robolectric.buildActivity(TradeTransferLoadingActivity.class, intent).setup().get();
    }

    /**
     * Waits until the screen finishes, then returns the data URI of the page it started.
     */
    private Uri routed(TradeTransferLoadingActivity activity) {
        TestBackend.waitUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void companyRealNameOpensTheServersPageWithTheOpenSource() throws Exception {
        backend.put("trade-company-app/m/company/getAuthRealName", "{\"result\":1,\"data\":{\"jumpUrl\":\"ymm://company/realname\"}}");
        // Route 1 sends an empty JSON body and adds the open source "3" to the server's jumpUrl as
        // opensource=3.
        TradeTransferLoadingActivity activity = open(TradeTransferLoadingActivity.buildIntent(app, 1, "3", null, null, 0, 0, null));
        assertEquals(Uri.parse("ymm://company/realname?opensource=3"), routed(activity));
        assertEquals("{}", backend.server.lastBody("/trade-company-app/m/company/getAuthRealName"));
    }

    @Test
    public void companyLogoutConfirmsTheBalanceAndApplies() throws Exception {
        backend.put(LOGOUT, "{\"result\":1,\"needConfirmBalance\":true,\"errorMsg\":\"企业账户仍有余额\",\"accountBalances\":\"100.00元\","
                + "\"companyName\":\"顺达物流\",\"openBankNo\":\"招商银行\",\"withdrawBankCard\":\"6222****0001\"}");
        TradeTransferLoadingActivity activity = open(TradeTransferLoadingActivity.buildIntent(app, 2, null, null, null, 0, 0, null));
        // Logout first asks for confirmation; "确定" sends confirmBalance false.
        ViewText.click(ShadowDialog.getLatestDialog(), "确定");
        // An answer with needConfirmBalance true opens the balance dialog fragment, which shows
        // errorMsg and the bank name above the card number.
        TestBackend.waitUntil(() -> activity.getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog") != null);
        assertEquals("{\"confirmBalance\":false}", backend.server.lastBody("/" + LOGOUT));
        CompanyBalanceTipDialog balance = (CompanyBalanceTipDialog) activity.getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog");
        assertEquals("企业账户仍有余额", ((TextView) balance.getView().findViewById(R.id.tv_dialog_msg)).getText().toString());
        assertEquals("招商银行\n6222****0001", ((TextView) balance.getView().findViewById(R.id.tv_bank)).getText().toString());

        // The answer is swapped before the click so that the confirming request succeeds.
        // btn_cancel here resends with confirmBalance true, then finishes with a success toast.
        backend.put(LOGOUT, "{\"result\":1}");
        balance.getView().findViewById(R.id.btn_cancel).performClick();
        TestBackend.waitUntil(activity::isFinishing);
        assertEquals("{\"confirmBalance\":true}", backend.server.lastBody("/" + LOGOUT));
        assertEquals("企业注销提现申请成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companyLogoutAppliedAtOnceClosesTheLoading() throws Exception {
        backend.put(LOGOUT, "{\"result\":1}");
        TradeTransferLoadingActivity activity = open(TradeTransferLoadingActivity.buildIntent(app, 2, null, null, null, 0, 0, null));
        ViewText.click(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitUntil(activity::isFinishing);
        // When logout succeeds at once, no progress dialog is left showing after the screen
        // finishes.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof YmmProgressDialog && dialog.isShowing()));
    }

    @Test
    public void companyLogoutStopsOnNotNowAndOnGiveUp() throws Exception {
        backend.put(LOGOUT, "{\"result\":1,\"needConfirmBalance\":true,\"errorMsg\":\"企业账户仍有余额\"}");
        TradeTransferLoadingActivity notNow = open(TradeTransferLoadingActivity.buildIntent(app, 2, null, null, null, 0, 0, null));
        ViewText.click(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitUntil(() -> notNow.getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog") != null);
        ((CompanyBalanceTipDialog) notNow.getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog"))
                .getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(notNow.isFinishing());
        assertEquals(1, backend.server.requests().size());

        TradeTransferLoadingActivity giveUp = open(TradeTransferLoadingActivity.buildIntent(app, 2, null, null, null, 0, 0, null));
        // "放弃" on the first confirmation ends the screen before any request, so the count stays at
        // 1.
        ViewText.click(ShadowDialog.getLatestDialog(), "放弃");
        assertTrue(giveUp.isFinishing());
        assertEquals(1, backend.server.requests().size());
    }

    @Test
    public void theBalanceDialogStillClosesAfterTheScreenIsRecreated() throws Exception {
        backend.put(LOGOUT, "{\"result\":1,\"needConfirmBalance\":true,\"errorMsg\":\"企业账户仍有余额\"}");
        ActivityController<TradeTransferLoadingActivity> page = Robolectric.buildActivity(TradeTransferLoadingActivity.class,
                TradeTransferLoadingActivity.buildIntent(app, 2, null, null, null, 0, 0, null)).setup();
        ViewText.click(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitUntil(() -> page.get().getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog") != null);
        // After the screen is recreated, the balance dialog is restored with its message and
        // btn_ok still closes it; idling the looper lets the fragment removal run.
        TradeTransferLoadingActivity recreated = page.recreate().get();
        CompanyBalanceTipDialog balance = (CompanyBalanceTipDialog) recreated.getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog");
        assertEquals("企业账户仍有余额", ((TextView) balance.getView().findViewById(R.id.tv_dialog_msg)).getText().toString());
        balance.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recreated.getFragmentManager().findFragmentByTag("CompanyBalanceTipDialog"));
    }

    @Test
    public void orderDetailSendsTheClickDurationAndOpensTheServersPageOrTheRedirect() throws Exception {
        backend.put("trade-om-app/order/route/orderDetail", "{\"result\":1}");
        // Route 3 carries order 88, scene "remind", reminder type 2, query time 1000 and a
        // fallback URL. clickListTime set 5 s back leads to a click-duration log with level 3.
        Intent intent = TradeTransferLoadingActivity.buildIntent(app, 3, null, "88", "remind", 2, 1000L, "ymm://fallback/88")
                .putExtra("clickListTime", String.valueOf(System.currentTimeMillis() - 5000));
        // The server answer has no jumpUrl, so the fallback URL is opened; every field goes in the
        // body as a string.
        assertEquals(Uri.parse("ymm://fallback/88"), routed(open(intent)));
        String body = backend.server.lastBody("/trade-om-app/order/route/orderDetail");
        for (String field : new String[]{"\"orderId\":\"88\"", "\"scene\":\"remind\"", "\"remindertype\":\"2\"", "\"queryTime\":\"1000\""}) {
            assertTrue(body, body.contains(field));
        }
        assertTrue(ShadowLog.getLogsForTag("YmmLogger").stream().anyMatch(log -> log.msg.contains("business.performance.click_duration")
                && log.msg.contains("businessName=ld_order_orderlist_open_container") && log.msg.contains("clickDurationLevel=3")));

        // With a jumpUrl in the answer, that page is opened, and buildOrderDetailIntent sends only
        // the order id.
        backend.put("trade-om-app/order/route/orderDetail", "{\"result\":1,\"jumpUrl\":\"ymm://trade/orderdetail?orderId=89\"}");
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=89"),
                routed(open(TradeTransferLoadingActivity.buildOrderDetailIntent(app, "89", 2, "ymm://fallback/89"))));
        assertEquals("{\"orderId\":\"89\"}", backend.server.lastBody("/trade-om-app/order/route/orderDetail"));
    }

    @Test
    public void expressReceiptOpensTheServersPageAndTypeZeroJustCloses() throws Exception {
        backend.put("trade-om-app/order/route/expressReceipt", "{\"result\":1,\"jumpUrl\":\"https://receipt.example/E123\"}");
        TradeTransferLoadingActivity express = open(TradeTransferLoadingActivity.buildIntent(app, 4, null, "E123", null, 0, 0, null));
        // The express route shows no dialog and sends the number as "platformOrder".
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Uri.parse("https://receipt.example/E123"), routed(express));
        assertEquals("{\"platformOrder\":\"E123\"}", backend.server.lastBody("/trade-om-app/order/route/expressReceipt"));

        // Route 0 finishes at once without a request, so the only request recorded is the express
        // one.
        TradeTransferLoadingActivity none = open(TradeTransferLoadingActivity.buildIntent(app, 0, null, "E124", null, 0, 0, null));
        assertTrue(none.isFinishing());
        assertEquals(1, backend.server.requests().size());
    }
}
