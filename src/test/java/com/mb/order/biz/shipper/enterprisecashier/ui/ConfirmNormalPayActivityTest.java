/*
 * Robolectric tests of the pay sheet against a local TestBackend that is started before each test
 * and stopped after it. Each test first registers an answer for the render path, then calls
 * open(). open() installs the static result callback and launches the sheet for order O1, then
 * blocks until the pay-method rows appear or a toast shows. The tests click through the sheet,
 * check the intents it starts through shadows, and check the collected callback strings only after
 * destroying the controller.
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import static com.mb.order.biz.shipper.enterprisecashier.ui.CashierViews.findText;
import static com.mb.order.biz.shipper.enterprisecashier.ui.CashierViews.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.enterprisecashier.model.response.PayAccount;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmNormalPayActivityTest {

    /**
     * Path that the sheet's render request goes to; every test puts an answer on it before open(),
     * or the wait in open() has nothing to end on.
     */
    private static final String RENDER = "/trade-company-app/m/tail/cashier/render";

    private TestBackend backend;
    /**
     * Each callback adds one "code msg data" string here. An expected entry ending in a space
     * means data printed as an empty string; null data would print as "null".
     */
    private final List<String> results = new ArrayList<>();
    private ActivityController<ConfirmNormalPayActivity> controller;
    private ConfirmNormalPayActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        // The callback is static on the activity, so it is set again on each launch to point at
        // this test's list.
        ConfirmNormalPayActivity.setCallback((code, msg, data) -> results.add(code + " " + msg + " " + data));
        Intent intent = ConfirmNormalPayActivity.buildIntent(RuntimeEnvironment.getApplication(), "O1", "list", "AP1",
                77L, 5L, 900, 1, 0, 0, "spm");
        controller = Robolectric.buildActivity(ConfirmNormalPayActivity.class, intent).setup();
        activity = controller.get();
        LinearLayout payMethods = activity.findViewById(R.id.ll_pay_method);
        // Returns on success, when exactly two pay-method rows exist, or on failure, when a toast
        // was shown, so the load-failure test can use the same open().
        TestBackend.waitUntil(() -> payMethods.getChildCount() == 2 || ShadowToast.getLatestToast() != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int imageOf(int id) {
        // Compares the resource id that the drawable was created from, so the icon checks test
        // which icon is shown, not its pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void paySheetChangesAccountPaysWithPasswordAndReportsSuccess() throws Exception {
        backend.putResource(RENDER, "cashier/render.json");
        open();
        // The render request body is JSON and must carry the order id given to buildIntent.
        assertTrue(backend.server.lastBody(RENDER).contains("\"orderId\":\"O1\""));
        assertEquals("确认付款", text(R.id.title_tv));
        // The fixture's trade amount is shown with a currency sign, thousands grouping and two
        // decimals.
        assertEquals("¥1,280.00", text(R.id.tradeAount));
        assertEquals("运费账户", text(R.id.accountName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftTip).getVisibility());
        assertEquals(R.drawable.icon_account_select, imageOf(R.id.iv_account_select));

        // one of the two rows is selected at a time
        activity.findViewById(R.id.rl_credit).performClick();
        // Selecting the credit row swaps both icons, so only one method shows as selected.
        assertEquals(R.drawable.icon_credit_selected, imageOf(R.id.iv_credit_select));
        assertEquals(R.drawable.icon_pay_method_unselect, imageOf(R.id.iv_account_select));
        activity.findViewById(R.id.rl_account_pay).performClick();
        assertEquals(R.drawable.icon_account_select, imageOf(R.id.iv_account_select));
        assertEquals(R.drawable.icon_pay_method_unselect, imageOf(R.id.iv_credit_select));

        activity.findViewById(R.id.rl_change_account_inf).performClick();
        // The change-account row starts AccountListActivity for a result. The test takes the list
        // passed in the extra and hands back its second entry as if the user had picked it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountListActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<PayAccount> accounts = picker.intent.getParcelableArrayListExtra("accountList");
        // receiveResult delivers the result to the activity straight away, so the account name can
        // be checked on the next line.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedAccount", accounts.get(1)));
        assertEquals("备用账户", text(R.id.accountName));
        // With the second account chosen, the tip that was visible for the first account is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.leftTip).getVisibility());

        activity.findViewById(R.id.btn).performClick();
        // With a password set, paying starts InputPassWordDialog with a "bundle" extra. It holds
        // the chosen account id, pay channel 1 for account pay and the find-password link.
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputPassWordDialog.class.getName(), password.getComponent().getClassName());
        Bundle bundle = password.getBundleExtra("bundle");
        assertEquals("A2", bundle.getString("accountId"));
        assertEquals(1, bundle.getInt("payChannel"));
        assertEquals("ymm://flutter.trade/shipper/send-captcha", bundle.getString("find_url"));

        // Calls the dialog's static pay callback directly to stand for a successful password
        // entry; the sheet finishes in response.
        InputPassWordDialog.mPayCallback.onResult(0, "支付成功", "NO1");
        assertTrue(activity.isFinishing());
        controller.destroy();
        // The sheet passes the code, message and order number from the dialog on to its own
        // callback.
        assertEquals(List.of("0 支付成功 NO1"), results);
    }

    @Test
    public void withoutAccountsPaysByCredit() throws Exception {
        String render = resource("cashier/render.json");
        // Keeps the fixture up to its first '[' and from its first ']', so that first array
        // becomes empty (e.g. [{..},{..}] becomes []). The test relies on that array being the
        // account list, and credit is then the way to pay.
        backend.put(RENDER, render.substring(0, render.indexOf("[") + 1) + render.substring(render.indexOf("]")));
        open();
        activity.findViewById(R.id.rl_credit).performClick();
        activity.findViewById(R.id.btn).performClick();
        Bundle bundle = shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle");
        // Credit pays with channel 14 and passes the fixture's product id P9 on to the dialog.
        assertEquals(14, bundle.getInt("payChannel"));
        assertEquals("P9", bundle.getString("productId"));
    }

    @Test
    public void withoutPasswordOffersSettingOneAndClosingOffersRetentionThenCancels() throws Exception {
        // Plain text replace, so it only takes effect if the fixture writes the flag exactly with
        // that spacing; otherwise the password path is used.
        backend.put(RENDER, resource("cashier/render.json").replace("\"hasPassword\": true", "\"hasPassword\": false"));
        open();
        // Without a password, the first pay click switches the sheet to its set-password state
        // rather than opening the dialog.
        activity.findViewById(R.id.btn).performClick();
        assertEquals("设置支付密码", text(R.id.title_tv));
        activity.findViewById(R.id.btn).performClick();
        // The second click starts the set-password page for a result with request code 101 and a
        // payProcess=0 query.
        ShadowActivity.IntentForResult setPassword = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("ymm://flutter.trade/shipper/set-password?payProcess=0", setPassword.intent.getDataString());
        assertEquals(101, setPassword.requestCode);

        // The first close only leaves the set-password state; the second close, on the pay state,
        // shows the retention dialog.
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals("确认付款", text(R.id.title_tv));
        activity.findViewById(R.id.iv_close).performClick();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(prompt, "订单即将失效，确定放弃付款吗？") != null);
        findText(prompt, "放弃支付").performClick();
        assertTrue(activity.isFinishing());
        // Giving up finishes with payCanceled true in the result intent and reports code 1 with an
        // empty data part.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("payCanceled", false));
        controller.destroy();
        assertEquals(List.of("1 支付取消 "), results);
    }

    @Test
    public void loadFailureIsToastedAndReportedAsFail() throws Exception {
        // An answer with result 0 gives no pay-method rows, so open() returns on the toast of
        // errorMsg. After destroy the callback reports -1.
        backend.put(RENDER, "{\"result\":0,\"errorMsg\":\"订单已关闭\"}");
        open();
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        assertEquals(List.of("-1 支付失败 "), results);
    }
}
