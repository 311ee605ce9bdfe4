/*
 * Robolectric tests for the driver's assigned-order notice activity. Each test launches it through
 * open(), which patches a fixed JSON notice, turns it into the model, wraps it with buildIntent
 * plus popup code 21, and runs the activity to resumed. A local TestBackend answers the cancel,
 * event and call-log endpoints and keeps the last request body for each path. The popup recorder
 * registered in setUp collects the activity's tap and close events. Tests tap views with
 * performClick, then wait with TestBackend.waitUntil for the async result before checking bodies,
 * toasts, started intents and recorded events.
 */
package com.mb.order.biz.driver.core.enternotice.assignednotice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.test.TestBackend;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.StandInDialogManagerService;
import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.resp.AssignedNoticeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The driver's assigned-order notice, started as the host's popup manager starts it (buildIntent + popup code). */
@RunWith(RobolectricTestRunner.class)
public class AssignedNoticeDialogActivityTest {

    private static final String CANCEL = "/trade-checkout-app/order/cancelVirtualAssignedOrder";
    private static final String APPEND = "/trade-checkout-app/order/appendEvent";
    private static final String CALL_LOG = "/trade-calllog-app/calllog/report";
    /**
     * Base notice for every test: no countdown, a visible telephone, order 8008 on cargo 3003, and
     * two buttons, where index 0 is reject with no link and index 1 is accept with an order-detail
     * link.
     */
    private static final String NOTICE = "{\"bottomBtnFlag\":1,\"title\":\"您有一个指派订单\",\"routeInfo\":\"上海 → 苏州\","
            + "\"cargoInfo\":\"4.2米 5吨\",\"showCloseButton\":true,\"telephone\":\"13800000000\",\"telephoneTitle\":\"货主电话\","
            + "\"cargoId\":\"3003\",\"orderId\":8008,\"entryType\":1,\"freightTitle\":\"运费\",\"freighTxt\":\"800元\","
            + "\"countDownTime\":0,\"buttons\":[{\"text\":\"拒绝\"},{\"text\":\"接单\",\"orderSchema\":\"ymm://trade/orderdetail?orderId=8008\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInDialogManagerService popups = new StandInDialogManagerService();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each endpoint answers result 1, the success case. Routes are registered without their
        // leading slash, while lastBody is later queried with the full constant.
        backend = TestBackend.start().put(CANCEL.substring(1), "{\"result\":1}").put(APPEND.substring(1), "{\"result\":1}")
                .put(CALL_LOG.substring(1), "{\"result\":1}");
        // Registered before each launch, so the activity's popup events go to the recorder whose
        // events() the tests compare.
        ApiManager.registerImpl(DialogManagerService.class, popups);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The notice with the given fields changed (a button's fields under "negative"/"positive"). */
    private ActivityController<AssignedNoticeDialogActivity> open(String changes) {
        // Keys named negative or positive are merged field by field into buttons[0] or buttons[1];
        // any other key replaces the top-level field. For example {"negative":{"toastText":"t"}}
        // adds toastText to the reject button and keeps its text, while {"countDownTime":1}
        // overwrites the base 0.
        JsonObject notice = JsonParser.parseString(NOTICE).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> change : JsonParser.parseString(changes).getAsJsonObject().entrySet()) {
            if (change.getKey().equals("negative") || change.getKey().equals("positive")) {
                JsonObject button = notice.getAsJsonArray("buttons").get(change.getKey().equals("negative") ? 0 : 1).getAsJsonObject();
                change.getValue().getAsJsonObject().entrySet().forEach(e -> button.add(e.getKey(), e.getValue()));
            } else {
                notice.add(change.getKey(), change.getValue());
            }
        }
        // The patched JSON goes through Gson into the model, so a key the model does not declare
        // is dropped. The extra popup code is why the recorded events read 21.
        Intent intent = AssignedNoticeDialogActivity.buildIntent(app, AssignedNoticeDialogActivity.class,
                new Gson().fromJson(notice, AssignedNoticeModel.class)).putExtra("intent_key_popup_code", "21");
        return Robolectric.buildActivity(AssignedNoticeDialogActivity.class, intent).setup();
    }

    private static TextView text(AssignedNoticeDialogActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void theCardCountsDownTheRejectLogsTheCallAndRejectCancelsTheOrder() throws Exception {
        // A one-second countdown disables reject and appends the remaining seconds to its label.
        ActivityController<AssignedNoticeDialogActivity> controller = open("{\"countDownTime\":1}");
        AssignedNoticeDialogActivity activity = controller.get();
        assertEquals("上海 → 苏州", text(activity, R.id.tv_route_info).getText().toString());
        assertEquals("800元", text(activity, R.id.tv_freight_txt).getText().toString());
        // With a telephone but no secure-call scheme, this row stays hidden and tv_real_telephone,
        // tapped below, is the one in use; the last test shows the opposite layout.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_telephone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_deposit_info).getVisibility());
        TextView reject = text(activity, R.id.tv_negative);
        assertFalse(reject.isEnabled());
        assertEquals("拒绝 (1S)", reject.getText().toString());
        // Polls until the countdown ends; the button is then enabled and its label drops the
        // seconds suffix.
        TestBackend.waitUntil(reject::isEnabled);
        assertEquals("拒绝", reject.getText().toString());

        // Tapping the number opens the dialer on a tel: URI and also reports the call; the body
        // carries callerType 1 and the cargoId as id, not the orderId.
        activity.findViewById(R.id.tv_real_telephone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000000"), dial.getData());
        TestBackend.waitUntil(() -> backend.server.lastBody(CALL_LOG) != null);
        assertEquals("{\"callerType\":1,\"id\":\"3003\"}", backend.server.lastBody(CALL_LOG));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Back press left the notice open. Reject with no toastText or url posts a cancel with
        // cancelType 0 and a fixed reason; on result 1 the activity finishes with a cancelled
        // toast.
        reject.performClick();
        TestBackend.waitUntil(activity::isFinishing);
        assertEquals("{\"orderId\":8008,\"cancelType\":0,\"reason\":\"指派订单司机拒绝承运\"}", backend.server.lastBody(CANCEL));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        // Two taps, then one close ending in 1; the link and accept paths below end their close
        // with 2 instead.
        assertEquals(List.of("tap 21", "tap 21", "close 21 1"), popups.events());
    }

    @Test
    public void rejectShowsItsToastOrOpensItsLinkAndAFailedCancelShowsTheError() throws Exception {
        // A reject toastText makes the activity finish at once with that toast.
        AssignedNoticeDialogActivity toast = open("{\"negative\":{\"toastText\":\"暂不能拒绝\"}}").get();
        toast.findViewById(R.id.tv_negative).performClick();
        assertTrue(toast.isFinishing());
        assertEquals("暂不能拒绝", ShadowToast.getTextOfLatestToast());

        // A reject url is started as an intent, and the close ends in 2. The null check shows that
        // neither this path nor the toast path reached the cancel endpoint.
        ActivityController<AssignedNoticeDialogActivity> link = open("{\"negative\":{\"url\":\"ymm://trade/refuse?orderId=8008\"}}");
        link.get().findViewById(R.id.tv_negative).performClick();
        assertEquals(Uri.parse("ymm://trade/refuse?orderId=8008"), shadowOf(link.get()).getNextStartedActivity().getData());
        assertTrue(link.get().isFinishing());
        link.destroy();
        assertEquals("close 21 2", popups.events().get(popups.events().size() - 1));
        assertNull(backend.server.lastBody(CANCEL));

        // With the cancel answering result 0, the activity still finishes, but the toast shows the
        // server's errorMsg.
        backend.put(CANCEL.substring(1), "{\"result\":0,\"errorMsg\":\"订单已被取消\"}");
        AssignedNoticeDialogActivity failing = open("{}").get();
        failing.findViewById(R.id.tv_negative).performClick();
        TestBackend.waitUntil(failing::isFinishing);
        assertEquals("订单已被取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptClosesShowsItsToastOrOpensTheOrder() {
        // directClose makes accept simply finish, starting no activity.
        AssignedNoticeDialogActivity direct = open("{\"directClose\":true}").get();
        direct.findViewById(R.id.tv_positive).performClick();
        assertTrue(direct.isFinishing());
        assertNull(shadowOf(direct).getNextStartedActivity());

        AssignedNoticeDialogActivity toast = open("{\"positive\":{\"toastText\":\"已接单\"}}").get();
        toast.findViewById(R.id.tv_positive).performClick();
        assertTrue(toast.isFinishing());
        assertEquals("已接单", ShadowToast.getTextOfLatestToast());

        // With no overrides, accept shows buttons[1].text, opens its orderSchema and records a
        // close ending in 2.
        ActivityController<AssignedNoticeDialogActivity> order = open("{}");
        assertEquals("接单", text(order.get(), R.id.tv_positive).getText().toString());
        order.get().findViewById(R.id.tv_positive).performClick();
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=8008"), shadowOf(order.get()).getNextStartedActivity().getData());
        order.destroy();
        assertEquals("close 21 2", popups.events().get(popups.events().size() - 1));
    }

    @Test
    public void aTickedProtocolBoxSendsTheEventFirstAndTheSecureCallRoutesWithTheCallLog() {
        // etcTakeTipNew is rendered as HTML, so only the anchor text remains; etcTakeCheck
        // pre-ticks the box. secCallScheme hides the real-number row, so the telephone row opens
        // that scheme and still posts a call log.
        AssignedNoticeDialogActivity activity = open("{\"etcTakeTipNew\":\"我已阅读<a href='https://etc.example/p'>《ETC协议》</a>\","
                + "\"etcTakeCheck\":true,\"secCallScheme\":\"ymm://call/secure?cargoId=3003\",\"secCallTitle\":\"联系货主\"}").get();
        assertEquals("我已阅读《ETC协议》", text(activity, R.id.tv_protocal).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_real_telephone).getVisibility());
        activity.findViewById(R.id.ll_telephone).performClick();
        assertEquals(Uri.parse("ymm://call/secure?cargoId=3003"), shadowOf(activity).getNextStartedActivity().getData());
        TestBackend.waitUntil(() -> backend.server.lastBody(CALL_LOG) != null);

        // With the box ticked, accept first posts appendEvent with eventType 1 and agree true. The
        // activity is still open right after the click; it finishes and opens the order detail
        // only after that request has answered.
        activity.findViewById(R.id.tv_positive).performClick();
        assertFalse(activity.isFinishing());
        TestBackend.waitUntil(activity::isFinishing);
        assertEquals("{\"orderId\":8008,\"eventType\":1,\"agree\":true}", backend.server.lastBody(APPEND));
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=8008"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
