/*
 * Checks DriverOrderBiz's contract and pay links and its tracking events on a plain Robolectric
 * activity. The link methods are checked through the activities they start: none when the protocol
 * has no URL, a plain start for the transport contract, and starts for a result with the caller's
 * request code for the freight contract and for payment. The event calls are checked through the
 * messages logged under the YmmLogger tag, including that a null button produces none.
 */
package com.lorvonix.biz.order.impl.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.lorvonix.biz.host.api.cargo.witness.ProtocolInfo;
import com.mb.order.biz.common.order.list.common.model.response.MergeProtocolBtnInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The driver order detail's contract and pay links, and its tracking events. */
@RunWith(RobolectricTestRunner.class)
public class DriverOrderBizTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity and list
     * of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void contractAndPayLinksOpenThroughTheRouter() {
        ProtocolInfo info = new ProtocolInfo();
        // A ProtocolInfo without transportUrl starts nothing.
        DriverOrderBiz.transportProtocol(activity, info);
        assertNull(shadowOf(activity).getNextStartedActivity());

        info.transportUrl = "https://contract.example/c1";
        DriverOrderBiz.transportProtocol(activity, info);
        assertEquals(Uri.parse("https://contract.example/c1"), shadowOf(activity).getNextStartedActivity().getData());

        // The freight contract opens the same transportUrl, but for a result with the given
        // request code 5.
        DriverOrderBiz.freightOrderProtocol(activity, info, 5);
        ShadowActivity.IntentForResult contract = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, contract.requestCode);
        assertEquals(Uri.parse("https://contract.example/c1"), contract.intent.getData());

        DriverOrderBiz.clickPayItem(activity, "https://pay.example/p1", 6);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6, pay.requestCode);
        assertEquals(Uri.parse("https://pay.example/p1"), pay.intent.getData());
    }

    @Test
    public void trackingEventsAreOnTheOrderDetailPage() {
        MergeProtocolBtnInfo button = new MergeProtocolBtnInfo();
        button.buttonDesc = "合同与协议";
        DriverOrderBiz.reportViewOrder(8L, 2);
        // A null button logs nothing, which is why four calls give three events.
        DriverOrderBiz.reportClickMergeProtocolBtn(null, 8L);
        DriverOrderBiz.reportClickMergeProtocolBtn(button, 8L);
        DriverOrderBiz.reportClickInOrderDetail(DriverOrderBiz.ELEMENT_ID_EVALUATE_SHIPPER);
        List<String> events = ShadowLog.getLogsForTag("YmmLogger").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(3, events.size());
        // The view event carries the order id and status together in its parameters.
        assertTrue(events.get(0), events.get(0).contains("page=transport_order_detail") && events.get(0).contains("order_id=8, status=2"));
        assertTrue(events.get(1), events.get(1).contains("elementId=mix_protocol") && events.get(1).contains("buttonDesc=合同与协议"));
        assertTrue(events.get(2), events.get(2).contains("elementId=evaluate") && events.get(2).contains("event=tap"));
    }
}
