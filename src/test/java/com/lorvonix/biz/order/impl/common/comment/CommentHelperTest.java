/*
 * Checks that showOrderListCommentDialog asks the order-list popup endpoint and opens the comment
 * page only when there is exactly one order to rate. One order starts CommentDialogActivity with
 * NEW_TASK, the orderId and source "order_evaluation_my". Two orders produce only the request. A
 * failed result shows the server's message as a toast and starts nothing.
 */
package com.lorvonix.biz.order.impl.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentHelperTest {
    /**
     * The path has no leading slash for backend.put, while lastBody is keyed by the slash form,
     * hence "/" + POPUP below.
     */
    private static final String POPUP = "ymm-comment-app/comment/orderListPopup";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theOrderListPopupOpensTheCommentPageOfTheOneOrderToRate() throws Exception {
        Activity orderList = Robolectric.buildActivity(Activity.class).setup().get();
        backend.put(POPUP, "{\"result\":1,\"orderId\":\"123\",\"commentNum\":1}");
        CommentHelper.showOrderListCommentDialog(orderList, "1");
        // The request is awaited first, then the activity start that follows its response.
        TestBackend.waitUntil(() -> backend.server.lastBody("/" + POPUP) != null);
        TestBackend.waitUntil(() -> shadowOf(orderList).peekNextStartedActivity() != null);
        Intent intent = shadowOf(orderList).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("123", intent.getStringExtra("orderId"));
        assertEquals("order_evaluation_my", intent.getStringExtra("source"));

        backend.put(POPUP, "{\"result\":1,\"orderId\":\"124\",\"commentNum\":2}");
        CommentHelper.showOrderListCommentDialog(orderList, "2");
        // With two orders to rate, the test only waits for the second request; the final assertion
        // shows nothing was started.
        TestBackend.waitUntil(() -> backend.server.requests().size() == 2);

        backend.put(POPUP, "{\"result\":0,\"errorMsg\":\"请稍后再试\"}");
        CommentHelper.showOrderListCommentDialog(orderList, "2");
        TestBackend.waitUntil(() -> ShadowToast.showedToast("请稍后再试"));
        // The first intent was already consumed by getNextStartedActivity, so any intent found
        // here would come from the second or third call.
        assertNull("two orders to rate open nothing", shadowOf(orderList).getNextStartedActivity());
    }
}
