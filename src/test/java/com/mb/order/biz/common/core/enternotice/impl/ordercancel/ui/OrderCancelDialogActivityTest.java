package com.mb.order.biz.common.core.enternotice.impl.ordercancel.ui;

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
import com.lorvonix.biz.order.impl.OrderCancelImpl;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.test.TestBackend;
import com.lorvonix.test.ViewText;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.StandInDialogManagerService;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.RequisitionAlertVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order-cancel notice, started as OrderCancelImpl starts it (the popup manager adding its code). */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelDialogActivityTest {

    /**
     * Backend paths without a leading slash, which is how TestBackend stores answers; the server
     * records request paths with a leading "/", hence the "/" + prefix when reading bodies back.
     */
    private static final String DATA = "trade-om-app/order/cancel/getOrderCancelData";
    private static final String SUCCESS_DATA = "trade-om-app/order/cancel/getOrderCancelSuccessData";
    private static final String HANDLE = "trade-om-app/order/cancel/handleRequisition";

    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInDialogManagerService popups = new StandInDialogManagerService();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ApiManager.registerImpl(DialogManagerService.class, popups);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clears the "client" property that the consignor test sets, so later tests are not run as
        // that client.
        System.clearProperty("client");
    }

    private Intent startedByImpl() {
        // The impl starts the activity only once its network answer has arrived on the main
        // looper, so the test waits for the start. It then adds popup code "12", which later
        // appears in every recorded event.
        TestBackend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().putExtra("intent_key_popup_code", "12");
    }

    private ActivityController<OrderCancelDialogActivity> open(Intent intent) {
        // Confirms the impl really targeted OrderCancelDialogActivity before building it from that
        // intent.
        assertEquals(OrderCancelDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderCancelDialogActivity.class, intent).setup();
    }

    private static String text(OrderCancelDialogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardStyleShowsTheNoticeItsActionRoutesAndTheCloseIsReported() throws Exception {
        // uiStyle 0 selects the card layout. alertContent carries HTML whose tags do not appear in
        // the shown text, and showCloseBtn 1 makes the close area visible.
        backend.put(DATA, "{\"result\":1,\"data\":{\"uiStyle\":0,\"alertTitle\":\"订单已取消\",\"alertContent\":\"<b>司机</b>取消了订单\","
                + "\"showCloseBtn\":1,\"operateText\":\"去看看\",\"jumpUrl\":\"ymm://trade/orderdetail?orderId=5\"}}");
        OrderCancelImpl.requestOrderCancel(app);
        ActivityController<OrderCancelDialogActivity> controller = open(startedByImpl());
        OrderCancelDialogActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_layout_style_0).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_layout_style_1).getVisibility());
        assertEquals("订单已取消", text(activity, R.id.tv_title));
        assertEquals("司机取消了订单", text(activity, R.id.tv_msg));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_style_0_close).getVisibility());

        // The notice ignores the back key and stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The action button opens the jumpUrl and finishes the notice.
        activity.findViewById(R.id.tv_deal).performClick();
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=5"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
        // The close is reported only on destroy, so the expected events are the tap and then
        // "close 12 2".
        controller.destroy();
        assertEquals(java.util.List.of("tap 12", "close 12 2"), popups.events());
    }

    @Test
    public void listStyleViewsTheOrderRefusesAndMovesThroughTheEntries() throws Exception {
        // The list comes from a test resource. The refusal answer succeeds with a message that is
        // then shown as a toast.
        backend.putResource(SUCCESS_DATA, "notice/order_cancel_list.json")
                .put(HANDLE, "{\"result\":1,\"errorMsg\":\"已拒绝取消\"}");
        OrderCancelImpl.requestOrderCancelSuccess(app, 1);
        OrderCancelDialogActivity first = open(startedByImpl()).get();
        // requestOrderCancelSuccess(app, 1) passes 1 as "type" in the request body.
        assertTrue(backend.server.lastBody("/" + SUCCESS_DATA).contains("\"type\":1"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.card_layout_style_1).getVisibility());
        assertEquals("司机申请取消订单", text(first, R.id.tv_style_1_title));
        assertEquals("原因：车坏了", text(first, R.id.tv_style_1_msg));
        assertEquals(View.GONE, first.findViewById(R.id.tv_i_know).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_style_1_close).getVisibility());

        first.findViewById(R.id.tv_look_order).performClick();
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=9001"), shadowOf(first).getNextStartedActivity().getData());
        assertEquals("不同意", text(first, R.id.tv_not_agree));
        // Clicked twice, yet exactly one refusal request is expected below. settle() waits until
        // no new request arrives for 300 ms before they are counted.
        first.findViewById(R.id.tv_not_agree).performClick();
        first.findViewById(R.id.tv_not_agree).performClick();
        TestBackend.waitUntil(first::isFinishing);
        backend.settle();
        assertEquals(1, backend.server.requests().stream().filter(r -> r.path.equals("/" + HANDLE)).count());
        String refusal = backend.server.lastBody("/" + HANDLE);
        // The refusal sends the order id as a string, the requisition id, handleType 2 and a fixed
        // reason.
        assertTrue(refusal, refusal.contains("\"orderIdStr\":\"9001\",\"requisitionId\":501,\"handleType\":2,\"reason\":\"货主拒绝判责\""));
        assertEquals("已拒绝取消", ShadowToast.getTextOfLatestToast());

        // Finishing the first entry started exactly one activity, the notice for the next entry;
        // the following check finds no second start.
        OrderCancelDialogActivity second = open(shadowOf(first).getNextStartedActivity()).get();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals("订单已取消", text(second, R.id.tv_style_1_title));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_i_know).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ll_complaint).getVisibility());
        // On this entry "我知道了" closes it and opens the following one.
        second.findViewById(R.id.tv_i_know).performClick();
        assertTrue(second.isFinishing());
        OrderCancelDialogActivity third = open(shadowOf(second).getNextStartedActivity()).get();
        assertEquals("司机再次申请取消", text(third, R.id.tv_style_1_title));
    }

    /** The list's third entry, then its second, as the host's popup manager starts them (buildIntent). */
    private Intent thirdThenSecondEntry() throws Exception {
        // Strips the response envelope text, the leading {"result":1,"data": and the final }, then
        // parses what is left as RequisitionAlertVO. This only works while the resource keeps
        // exactly that spacing.
        RequisitionAlertVO data = new Gson().fromJson(new String(getClass().getClassLoader()
                .getResourceAsStream("notice/order_cancel_list.json").readAllBytes(), "UTF-8")
                .replaceAll("^\\{\"result\":1,\"data\":|}\\s*$", ""), RequisitionAlertVO.class);
        // Reorders the entries: [A, B, C] loses A to give [B, C], then C is moved to the front to
        // give [C, B].
        data.alertList.remove(0);
        data.alertList.add(0, data.alertList.remove(1));
        return OrderCancelDialogActivity.buildIntent(app, OrderCancelDialogActivity.class, data)
                .putExtra("intent_key_popup_code", "12");
    }

    @Test
    public void agreeAsksToConfirmFirstAndTheCloseMovesOnToTheNextEntry() throws Exception {
        // The agree answer fails with result 0, yet the notice still finishes, shows errorMsg as a
        // toast and moves on to the next entry.
        backend.put(HANDLE, "{\"result\":0,\"errorMsg\":\"申请已失效\"}");
        OrderCancelDialogActivity agreeing = open(thirdThenSecondEntry()).get();
        agreeing.findViewById(R.id.tv_agree).performClick();
        // Agreeing first asks for confirmation. "再想想" backs out without sending anything, as the
        // null body shows.
        ViewText.click(ShadowDialog.getLatestDialog(), "再想想");
        assertFalse(agreeing.isFinishing());
        assertNull(backend.server.lastBody("/" + HANDLE));
        agreeing.findViewById(R.id.tv_agree).performClick();
        ViewText.click(ShadowDialog.getLatestDialog(), "确认同意");
        TestBackend.waitUntil(agreeing::isFinishing);
        // Agreeing sends handleType 1 for the third entry's requisition 503, where refusing sent
        // 2.
        assertTrue(backend.server.lastBody("/" + HANDLE).contains("\"requisitionId\":503,\"handleType\":1"));
        assertEquals("申请已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("订单已取消", text(open(shadowOf(agreeing).getNextStartedActivity()).get(), R.id.tv_style_1_title));

        // The same entries again, this time leaving through the close area. It finishes the
        // notice, starts the next entry, and on destroy reports "close 12 1".
        ActivityController<OrderCancelDialogActivity> closing = open(thirdThenSecondEntry());
        assertEquals(View.VISIBLE, closing.get().findViewById(R.id.ll_style_1_close).getVisibility());
        closing.get().findViewById(R.id.ll_style_1_close).performClick();
        assertTrue(closing.get().isFinishing());
        assertEquals(OrderCancelDialogActivity.class.getName(),
                shadowOf(closing.get()).getNextStartedActivity().getComponent().getClassName());
        closing.destroy();
        assertEquals("close 12 1", popups.events().get(popups.events().size() - 1));
    }

    @Test
    public void theConsignorClientFetchesTheNoticeAgainAndClosesWhenThatFails() throws Exception {
        // As the "shipper" client, a notice with needSelfRequest 1 fetches its content again with
        // type 2 and the order id, and "新通知" replaces "旧通知".
        System.setProperty("client", "shipper");
        backend.put(DATA, "{\"result\":1,\"data\":{\"needSelfRequest\":1,\"orderId\":77,\"uiStyle\":0,\"alertTitle\":\"旧通知\"}}")
                .put(SUCCESS_DATA, "{\"result\":1,\"data\":{\"uiStyle\":0,\"alertTitle\":\"新通知\",\"alertContent\":\"x\"}}");
        OrderCancelImpl.requestOrderCancel(app);
        OrderCancelDialogActivity activity = open(startedByImpl()).get();
        TestBackend.waitUntil(() -> "新通知".equals(text(activity, R.id.tv_title)));
        assertTrue(backend.server.lastBody("/" + SUCCESS_DATA).contains("\"type\":2,\"orderId\":77"));

        // When that second fetch fails, the notice finishes, and the title never showed the first
        // answer's text.
        backend.put(SUCCESS_DATA, "{\"result\":0,\"errorMsg\":\"查询失败\"}");
        OrderCancelImpl.requestOrderCancel(app);
        OrderCancelDialogActivity failing = open(startedByImpl()).get();
        TestBackend.waitUntil(failing::isFinishing);
        assertEquals("", text(failing, R.id.tv_title));
    }
}
