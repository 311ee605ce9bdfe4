/*
 * Robolectric tests of the enterprise withdraw flow started through the registered
 * CommonOrderPayService. The withdraw helper opens InputPassWordDialog, types a six-digit password
 * and waits for the result callback. The tests then check the submitted body, the reported code
 * and message, and how the dialog reacts to a plain error and to the too-many-tries error. Each
 * result is recorded as one string made of code, message and data.
 */
package com.lorvonix.biz.order.impl;

import static com.mb.order.biz.shipper.enterprisecashier.ui.CashierViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.enterprisecashier.ui.InputPassWordDialog;
import com.mb.order.biz.shipper.enterprisecashier.ui.InputPassWordDialogTest;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderPayServiceImplTest {

    /**
     * Path the withdraw submission posts to; each test registers its answer here first.
     */
    private static final String WITHDRAW = "/trade-company-app/m/tail/cashier/withdraw";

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

    /** The host's withdraw page asks the registered pay service for the password dialog; the digits are typed. */
    private InputPassWordDialog withdraw(String answer) throws Exception {
        // The answer is registered before the dialog opens, because typing the last digit submits
        // the request.
        backend.put(WITHDRAW, answer);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Amount 100000, subject 77 and a bank name are passed; the test asserts the first three
        // in the request body.
        ApiManager.getImpl(CommonOrderPayService.class).enterprisePasswordInput(host, 100000L, 77L, "招商银行", "1",
                (code, msg, data) -> results.add(code + " " + msg + " " + data));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(InputPassWordDialog.class.getName(), started.getComponent().getClassName());
        InputPassWordDialog dialog = Robolectric.buildActivity(InputPassWordDialog.class, started).setup().get();
        // Typing all six digits submits without a confirm tap, and the wait covers the
        // asynchronous request.
        InputPassWordDialogTest.type(dialog, "123456");
        TestBackend.waitUntil(() -> !results.isEmpty());
        return dialog;
    }

    @Test
    public void withdrawSubmitsThePasswordAndReportsSuccess() throws Exception {
        InputPassWordDialog dialog = withdraw("{\"result\":1,\"orderNo\":\"W1\"}");
        String body = backend.server.lastBody(WITHDRAW);
        assertTrue(body, body.contains("\"operationPassword\":\"123456\"") && body.contains("\"tradeAmount\":100000")
                && body.contains("\"signSubjectId\":77") && body.contains("\"bankName\":\"招商银行\""));
        // Success reports code 0 with orderNo as data, and the dialog finishes.
        assertEquals(List.of("0 支付成功 W1"), results);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withdrawErrorAlertsAndTooManyTriesShowsThePanel() throws Exception {
        InputPassWordDialog dialog = withdraw("{\"result\":0,\"errorMsg\":\"余额不足\"}");
        // A plain error reports code 2 with the errorMsg and empty data, and raises an alert.
        assertEquals(List.of("2 余额不足 "), results);
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(alert, "我知道了").performClick();
        // Tapping the alert's acknowledge button leaves the password dialog open.
        assertTrue(!dialog.isFinishing());

        results.clear();
        // errorCode -1029 also makes the find view visible.
        dialog = withdraw("{\"result\":0,\"errorCode\":-1029,\"errorMsg\":\"密码错误次数过多\"}");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.find).getVisibility());
        dialog.findViewById(R.id.find).performClick();
        assertEquals("ymm://flutter.trade/shipper/send-captcha", shadowOf(dialog).getNextStartedActivity().getDataString());
        // Tapping find opens the captcha route and reports code -1 after the error.
        assertEquals(List.of("2 密码错误次数过多 ", "-1 支付取消 "), results);
    }
}
