/*
 * Robolectric tests of the password activity against a local TestBackend, one per test. open()
 * installs the static callback, launches the activity from a bundle through buildIntent and types
 * digits as key events on the password layout. pay() puts a canned answer on the pay path and
 * fills a credit-channel bundle. It types six digits and waits until a new request is recorded and
 * the progress dialog ymmpd has closed. One test checks that five digits send nothing and six pay.
 * The other runs four error codes in turn, each on a fresh activity.
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import static com.mb.order.biz.shipper.enterprisecashier.ui.CashierViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mb.order.biz.shipper.R;
import com.lorvonix.test.TestBackend;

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

@RunWith(RobolectricTestRunner.class)
public class InputPassWordDialogTest {

    private static final String PAY = "/trade-company-app/m/tail/cashier/pay";

    private TestBackend backend;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the dialog with the pay sheet's bundle (credit chosen) and types the digits. */
    static InputPassWordDialog open(Bundle bundle, List<String> results, String digits) {
        // The callback is static, so each open() points it at the given list, replacing the one
        // from any earlier open.
        InputPassWordDialog.setCallback((code, msg, data) -> results.add(code + " " + msg + " " + data));
        InputPassWordDialog dialog = Robolectric.buildActivity(InputPassWordDialog.class,
                InputPassWordDialog.buildIntent(RuntimeEnvironment.getApplication(), bundle)).setup().get();
        type(dialog, digits);
        return dialog;
    }

    public static void type(InputPassWordDialog dialog, String digits) {
        View password = dialog.findViewById(R.id.passwordlayout);
        for (char digit : digits.toCharArray()) {
            // Digit key codes are consecutive, so KEYCODE_0 + (digit - '0') maps '6' to KEYCODE_6.
            // Only ACTION_DOWN events are sent, and a non-digit character would give some other
            // key code.
            password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    private InputPassWordDialog pay(String answer) throws Exception {
        backend.put(PAY, answer);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "O1");
        bundle.putString("accountId", "A1");
        bundle.putString("walletAccountType", "1");
        bundle.putString("find_url", "ymm://flutter.trade/shipper/send-captcha");
        bundle.putString("applyId", "AP1");
        bundle.putLong("signSubjectId", 77L);
        bundle.putInt("payChannel", 14);
        bundle.putString("productId", "P9");
        bundle.putString("businessCode", "B7");
        // The count is taken before typing, so the wait detects this pay's request even when
        // earlier pays in the same test left requests behind.
        int before = backend.server.requests().size();
        InputPassWordDialog dialog = open(bundle, results, "123456");
        // Waits for both the request to be sent and the progress dialog to be hidden, which means
        // the answer has been handled before the test checks the outcome.
        TestBackend.waitUntil(() -> backend.server.requests().size() > before && !dialog.ymmpd.isShowing());
        return dialog;
    }

    @Test
    public void incompletePasswordIsNotSentAndCompleteOnePaysReportsAndOpensSuccessUrl() throws Exception {
        backend.put(PAY, "{\"result\":1,\"orderNo\":\"NO1\",\"paySuccessUrlScheme\":\"ymm://trade/paysuccess?orderNo=NO1\"}");
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "O1");
        bundle.putString("accountId", "A1");
        bundle.putInt("payChannel", 14);
        bundle.putString("productId", "P9");
        InputPassWordDialog dialog = open(bundle, results, "12345");
        // Runs any posted work first, so the checks below prove that five digits started nothing
        // rather than that nothing had run yet.
        shadowOf(Looper.getMainLooper()).idle();
        // A null progress dialog means no pay request was started.
        assertNull(dialog.ymmpd);
        assertTrue(backend.server.requests().isEmpty());

        // The sixth digit sends the pay request by itself, with no confirm button.
        type(dialog, "6");
        TestBackend.waitUntil(() -> !results.isEmpty());
        String body = backend.server.lastBody(PAY);
        // The failure message is the body itself. The bundle's accountId is sent as payAccountId,
        // along with the typed password, channel and product id.
        assertTrue(body, body.contains("\"payPassword\":\"123456\"") && body.contains("\"payChannel\":14")
                && body.contains("\"productId\":\"P9\"") && body.contains("\"payAccountId\":\"A1\""));
        assertEquals(List.of("0 支付成功 NO1"), results);
        // On success the callback gets code 0 with the order number, and the activity opens the
        // answer's success link and finishes.
        assertEquals("ymm://trade/paysuccess?orderNo=NO1", shadowOf(dialog).getNextStartedActivity().getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void errorCodesGoToTheTriesPanelToastAlertOrUnboundGuide() throws Exception {
        // Result -255 hides the password layout for the tries panel and reports nothing until its
        // retry button is clicked, which reports code 2 and finishes.
        InputPassWordDialog dialog = pay("{\"result\":-255,\"errorMsg\":\"密码错误次数过多\"}");
        assertEquals(View.GONE, dialog.findViewById(R.id.passwordlayout).getVisibility());
        assertTrue(results.isEmpty());
        dialog.findViewById(R.id.retry).performClick();
        assertEquals(List.of("2 支付取消 "), results);
        assertTrue(dialog.isFinishing());

        results.clear();
        // Result -260 with an empty errorMsg shows a fixed toast and reports -260 with empty msg
        // and data, hence the two trailing spaces.
        dialog = pay("{\"result\":-260,\"errorMsg\":\"\"}");
        assertEquals("重复操作，请稍后再试～", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("-260  "), results);
        assertTrue(dialog.isFinishing());

        results.clear();
        // Result 514 shows an alert with the server's message and reports only once the alert's
        // button is clicked.
        dialog = pay("{\"result\":514,\"errorMsg\":\"订单状态已变更\"}");
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(alert, "订单状态已变更") != null);
        assertTrue(results.isEmpty());
        findText(alert, "我知道了").performClick();
        assertEquals(List.of("514 订单状态已变更 "), results);
        assertTrue(dialog.isFinishing());

        results.clear();
        // Result -245 shows a guide dialog with the server's message. Its unbind button opens
        // jumpUrl, reports nothing and leaves the activity open.
        dialog = pay("{\"result\":-245,\"errorMsg\":\"请先解绑原账户\",\"jumpUrl\":\"ymm://wallet/unbind\"}");
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请先解绑原账户", ((TextView) guide.findViewById(R.id.tv_message)).getText().toString());
        guide.findViewById(R.id.tv_guide_unbound).performClick();
        assertEquals("ymm://wallet/unbind",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(results.isEmpty());
        assertFalse(dialog.isFinishing());
    }
}
