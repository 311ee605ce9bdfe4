/*
 * Drives CommentDialogActivity under Robolectric against a TestBackend that answers the comment
 * init, tags, submit and points endpoints with canned JSON. The tests check both the screen and
 * the request bodies the backend recorded. Every test opens the screen through open(), which
 * builds the launch intent from a model that holds only an order id and waits until the layout is
 * usable. Tests that need a different init answer call put for that path before open, relying on
 * the later answer replacing the one registered in setUp. A fresh backend is started before each
 * test and stopped after it.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.click;
import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogActivityTest {
    /**
     * Recorded bodies are looked up with the leading-slash form of the path, while setUp registers
     * the same route without the slash.
     */
    private static final String SUBMIT = "/ymm-comment-app/comment/submit";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Submit and the points save both answer result 1, so a finished comment goes through; the
        // init and tags answers come from resource files.
        backend = TestBackend.start()
                .putResource("ymm-comment-app/comment/init", "comment/init.json")
                .putResource("ymm-comment-app/comment/tags", "comment/tags.json")
                .put("ymm-comment-app/comment/submit", "{\"result\":1}")
                .put("ymm-marketing-app/points/saveAboutOrder", "{\"result\":1,\"data\":{}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Only orderId is set on the model; the order id string reaches the init request as a number,
     * so "123" becomes tradeId 123.
     */
    private static ActivityController<CommentDialogActivity> open(String orderId) {
        CommentsPopupModel model = new CommentsPopupModel();
        model.orderId = orderId;
        Intent intent = CommentDialogActivity.buildIntent(RuntimeEnvironment.getApplication(), model, "order_evaluation_my");
        ActivityController<CommentDialogActivity> controller = Robolectric.buildActivity(CommentDialogActivity.class, intent).setup();
        // Polls until the submit view can be found, so no assertion runs against a layout that is
        // not built yet.
        TestBackend.waitUntil(() -> controller.get().findViewById(R.id.tv_commit_comment) != null);
        // Runs main-thread tasks posted with up to 200 ms of delay during setup before the test
        // touches any view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    @Test
    public void ratesTheShipperBadWithTagTextAndPictureAndSubmits() throws Exception {
        CommentDialogActivity activity = open("123").get();
        assertTrue(backend.server.lastBody("/ymm-comment-app/comment/init").contains("\"tradeId\":123"));
        assertNotNull(text(activity.getWindow().getDecorView(), "评价货主"));
        assertNotNull(text(activity.getWindow().getDecorView(), "上海 - 北京"));
        TextView submit = activity.findViewById(R.id.tv_commit_comment);
        // The selected state of the submit view is read as "can submit": with the starting rating
        // it is already selected.
        assertTrue("good needs nothing", submit.isSelected());

        // Choosing the bad rating clears that state, and pressing submit then only shows the tag
        // toast; a null last body proves no submit request was sent.
        activity.findViewById(R.id.ctv_bad).performClick();
        assertFalse("bad needs a tag and a picture", submit.isSelected());
        submit.performClick();
        assertEquals("请至少选择一个标签！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastBody(SUBMIT));

        // Checking the second tag unchecks the first, so the two tags exclude each other and only
        // the second tag's id is submitted.
        click(activity.findViewById(R.id.tsl_comment), "压车");
        click(activity.findViewById(R.id.tsl_comment), "不压车");
        assertFalse("mutex tag unchecked", ((CheckBox) text(activity.findViewById(R.id.tsl_comment), "压车")).isChecked());
        EditText comment = activity.findViewById(R.id.et_comment);
        // 120 characters are cut to 100, and the counter shows the kept length against the limit.
        comment.setText("好".repeat(120));
        assertEquals("100/100字", ((TextView) activity.findViewById(R.id.tv_comment_size_hint)).getText().toString());
        // An emoji appended to the text is dropped, so the text stays exactly the three characters
        // set.
        comment.setText("路况差");
        comment.getText().append("😀");
        assertEquals("路况差", comment.getText().toString());
        assertFalse(submit.isSelected());

        // The picture list is idled first so its first child exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView pictures = activity.findViewById(R.id.rv_content);
        // The first cell starts a content picker for a result; answering it with a three-byte temp
        // file as the picture is what makes the bad rating submittable.
        pictures.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = File.createTempFile("truck", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(submit.isSelected());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        submit.performClick();
        TestBackend.waitUntil(activity::isFinishing);
        String body = backend.server.lastBody(SUBMIT);
        // Score 1 is the bad rating, tagIds holds only the id of the tag left checked, and the
        // file value with its upload prefix shows the picture was uploaded before submission.
        assertTrue(body, body.contains("\"orderId\":123") && body.contains("\"score\":1") && body.contains("\"reason\":\"路况差\"")
                && body.contains("\"tagIds\":[52]") && body.contains("\"file\":\"comment-app/"));
        assertEquals("评价成功，感谢反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTheDraftOfTheOrderWhenThePageStops() {
        ActivityController<CommentDialogActivity> first = open("456");
        first.get().findViewById(R.id.ctv_middle).performClick();
        click(first.get().findViewById(R.id.tsl_comment), "沟通一般");
        ((EditText) first.get().findViewById(R.id.et_comment)).setText("一般般");
        first.pause().stop().destroy();

        // A new activity for the same order id, built from a fresh intent with no saved state,
        // shows the same rating, tag and text.
        CommentDialogActivity again = open("456").get();
        assertTrue(again.findViewById(R.id.ctv_middle).isSelected());
        assertTrue(((CheckBox) text(again.findViewById(R.id.tsl_comment), "沟通一般")).isChecked());
        assertEquals("一般般", ((EditText) again.findViewById(R.id.et_comment)).getText().toString());
    }

    @Test
    public void abandonsTheCommentOfACancelledOrder() throws Exception {
        // An init answer marked canceledOrder, carrying a retain popup, makes the abandon button
        // visible.
        backend.put("ymm-comment-app/comment/init", "{\"result\":1,\"canceledOrder\":true,"
                + "\"commentRetainPopup\":{\"title\":\"订单已取消\",\"message\":\"仍可评价对方\"}}")
                .put("ymm-comment-app/comment/abandon", "{\"result\":1}");
        CommentDialogActivity activity = open("789").get();
        TextView abandon = activity.findViewById(R.id.tv_abandon_commit);
        assertEquals(View.VISIBLE, abandon.getVisibility());
        abandon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), "仍可评价对方"));
        // Confirming in the dialog sends an abandon request whose body is only the order id, and
        // the activity finishes.
        click(dialog.getWindow().getDecorView(), "放弃评价");
        TestBackend.waitUntil(activity::isFinishing);
        assertEquals("{\"orderId\":789}", backend.server.lastBody("/ymm-comment-app/comment/abandon"));
    }

    @Test
    public void aLoneNullTagGroupStillLetsTheUserRate() throws Exception {
        // A tag-group list whose only entry is null must not stop the bad rating from being
        // chosen.
        backend.put("ymm-comment-app/comment/init", "{\"result\":1,\"commentOtherInfos\":[null]}");
        CommentDialogActivity activity = open("654").get();
        activity.findViewById(R.id.ctv_bad).performClick();
        assertTrue(activity.findViewById(R.id.ctv_bad).isSelected());
    }

    @Test
    public void asksToStayWhenLeavingAndClosesWithoutAsk() throws Exception {
        backend.put("ymm-comment-app/comment/init", "{\"result\":1,"
                + "\"commentRetainPopup\":{\"title\":\"确定离开吗\",\"message\":\"评价只需十秒\"}}");
        CommentDialogActivity activity = open("321").get();
        // With a retain popup in the init answer, back opens a dialog with its message instead of
        // leaving.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), "评价只需十秒"));
        // Choosing to keep commenting dismisses the dialog and leaves the activity running; a
        // second back then offers leaving, which finishes it.
        click(dialog.getWindow().getDecorView(), "继续评价");
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "残忍离开");
        assertTrue(activity.isFinishing());

        // Without a retain popup in the init answer, back finishes the screen at once.
        backend.put("ymm-comment-app/comment/init", "{\"result\":1}");
        CommentDialogActivity plain = open("322").get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }
}
