/*
 * Robolectric tests of OrderCancelImpl's static entries: the completed-order push alert, the
 * overdue-order dialog and the short-distance voice. The push alert's intent is launched as
 * PushAlertActivity, and the test checks what its two dialog buttons do. The overdue entry fetches
 * data from the backend and opens a route whose query carries that response. The voice entry is
 * checked through the log lines of the NativeBridge tag.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.test.TestBackend;
import com.lorvonix.test.ViewText;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.ui.PushAlertActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** OrderCancelImpl's entries that the host's push handler calls. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @After
    public void tearDown() {
        // Only one test starts a backend, so the field can still be null here.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Sends the completed-order payload, checks it starts PushAlertActivity inside the
     * application's own package, and returns that activity set up from the intent.
     */
    private PushAlertActivity showPushAlert() {
        // The payload sets the texts of both buttons, and detailUrl is the link the right button
        // opens.
        OrderCancelImpl.showCompleteOperation(app, "{\"pageName\":\"tab_total\",\"title\":\"订单已完成\","
                + "\"content\":\"司机已确认卸货\",\"leftButtonText\":\"关闭\",\"rightButtonText\":\"查看详情\","
                + "\"rightButtonElementId\":\"detail\",\"detailUrl\":\"ymm://trade/orderdetail?orderId=7\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PushAlertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getPackageName(), intent.getComponent().getPackageName());
        return Robolectric.buildActivity(PushAlertActivity.class, intent).setup().get();
    }

    @Test
    public void pushAlertShowsTheDialogLeftClosesRightOpensTheDetail() {
        PushAlertActivity left = showPushAlert();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(ViewText.find(dialog.getWindow().getDecorView(), "司机已确认卸货"));
        ViewText.click(dialog, "关闭");
        assertTrue(left.isFinishing());
        // The left button only finishes the activity; no further activity starts.
        assertNull(shadowOf(left).getNextStartedActivity());

        PushAlertActivity right = showPushAlert();
        ViewText.click(ShadowDialog.getLatestDialog(), "查看详情");
        // The right button opens the payload's detailUrl and then finishes the activity as well.
        assertEquals(Uri.parse("ymm://trade/orderdetail?orderId=7"), shadowOf(right).getNextStartedActivity().getData());
        assertTrue(right.isFinishing());
    }

    @Test
    public void overdueOrdersOpenTheRnDialogAndShortDistanceVoicePlaysThroughTheBridge() throws Exception {
        // The path is registered without a leading slash.
        backend = TestBackend.start().put("trade-om-app/order/overdue/getOverDueOrder",
                "{\"result\":1,\"data\":{\"overDueCount\":2,\"title\":\"您有2笔订单已超时\"}}");
        OrderCancelImpl.overDueDialog(app);
        TestBackend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Uri uri = shadowOf(app).getNextStartedActivity().getData();
        // Scheme, host and path are joined so the check ignores the query, which is checked
        // parameter by parameter below.
        assertEquals("ymm://rn.global-business/bizpop", uri.getScheme() + "://" + uri.getHost() + uri.getPath());
        assertEquals("overDueOrderDialog", uri.getQueryParameter("pagetype"));
        // The response parameter carries the fetched data as JSON text, including overDueCount 2.
        assertTrue(uri.getQueryParameter("response").contains("\"overDueCount\":2"));

        OrderCancelImpl.shortDistanceVoice(app, "{\"voiceUrl\":\"https://voice.example/near.mp3\"}");
        // The payload {} has no voiceUrl, so of the two calls only the first leads to a play call.
        OrderCancelImpl.shortDistanceVoice(app, "{}");
        long plays = ShadowLog.getLogsForTag("NativeBridge").stream()
                .filter(log -> log.msg.contains("method=play")).count();
        assertEquals(1, plays);
        // The first NativeBridge log line carries the voice url as the play parameter.
        assertTrue(ShadowLog.getLogsForTag("NativeBridge").get(0).msg.contains("params={url=https://voice.example/near.mp3}"));
    }
}
