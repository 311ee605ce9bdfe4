package com.mb.order.biz.common.order.list.shipper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mb.order.biz.common.core.event.OrderListRefreshEvents;
import com.mb.order.biz.common.order.list.OrderListTestBase;
import com.lorvonix.test.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order tab in the shipper role (OrderListActivity as the launcher starts it), its lists fed
 * with the orders a test gives the backend stand-in.
 */
public abstract class ShipperTestBase extends OrderListTestBase {

    @Before
    public void asShipper() throws Exception {
        System.setProperty("client", "shipper");
        for (String quiet : new String[]{"/trade-om-app/orderlist/fuseDialog", "/trade-om-app/orderlist/aideBanner",
                "/ymm-comment-app/comment/orderListPopup"}) {
            backend.put(quiet, "{\"result\":1}");
        }
    }

    /** A shipper's order with the driver 王师傅; more is added to its JSON. */
    protected static String order(long id, String status, String more) {
        return "{\"orderId\":" + id + ",\"messageId\":" + (id + 4000) + ",\"createTime\":" + (1700000000000L + id)
                + ",\"clientTradeType\":1,\"orderStatusText\":\"" + status + "\",\"driverInfo\":{\"userId\":8001,"
                + "\"name\":\"王师傅\",\"phone\":\"13700000001\"}" + more + "}";
    }

    protected static String page(String... orders) {
        return "{\"result\":1,\"all\":1,\"list\":[" + String.join(",", orders) + "]}";
    }

    protected void startWith(String... orders) throws Exception {
        backend.put(LIST, page(orders));
        startTab(new Intent());
        waitForRows();
    }

    /** The lists reload (the refresh event of the shipper's lists) and show these orders. */
    protected void reloadWith(String shownText, String... orders) throws Exception {
        backend.put(LIST, page(orders));
        EventBus.getDefault().post(new OrderListRefreshEvents(0));
        TestBackend.waitUntil(() -> screenTexts().contains(shownText));
    }

    /** Taps the button with this text in the dialog on top. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView view : all(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    /** Whether the list asked again for the one row of this order (the row refresh). */
    protected boolean rowReloaded(long orderId) {
        String before = "\"before\":" + (1700000000000L + orderId - 2000);
        return backend.server.requests().stream().anyMatch(r -> r.path.equals(LIST) && r.body.contains(before));
    }

    protected long listRequests() {
        return backend.server.requests().stream().filter(r -> r.path.equals(LIST)).count();
    }

    protected View shown(int id) {
        for (View each : all(activity().getWindow().getDecorView(), View.class)) {
            if (each.getId() == id && onScreen(each)) {
                return each;
            }
        }
        throw new AssertionError("no view " + id + " on screen");
    }
}
