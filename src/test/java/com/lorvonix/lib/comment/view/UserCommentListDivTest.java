/*
 * Walks UserCommentListDiv through a user's comments against a TestBackend that serves a summary
 * (reputation and tags) and a paged comment list. The steps are the first load, load more, a score
 * filter, a tag filter, and a failed load. Before each step the list response is swapped. After it
 * the test checks the rendered text and the last list body posted, with cursor, score and tagId
 * showing how paging and the filters combine.
 */
package com.lorvonix.lib.comment.view;

import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.click;
import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserCommentListDivTest {
    /**
     * Written without a leading slash, so lookups of recorded bodies add "/" in front.
     */
    private static final String LIST = "ymm-comment-app/comment/userCommentList";
    private TestBackend backend;
    private UserCommentListDiv div;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start()
                .put("ymm-comment-app/comment/userCommentInfo", "{\"result\":1,\"reputationInfo\":{\"title\":\"信用良好\","
                        + "\"goodEvaText\":\"好评 120\",\"badEvaText\":\"差评 2\"},\"tagList\":[{\"tagId\":7,\"tagName\":\"装货快\","
                        + "\"tagCount\":30,\"score\":5},{\"tagId\":9,\"tagName\":\"压车\",\"tagCount\":3,\"score\":1}]}")
                .put(LIST, "{\"result\":1,\"hasMore\":true,\"list\":[{\"userName\":\"张三\",\"score\":5,\"content\":\"很好\","
                        + "\"createTime\":500}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        div = new UserCommentListDiv(activity);
        activity.setContentView(div);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each poll idles the main looper for 50 ms so that responses posted to the UI are rendered
     * before the text is searched.
     */
    private void shows(String text) {
        TestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return text(div, text) != null;
        });
    }

    @Test
    public void showsAUsersCommentsWithSummaryPagingAndFilters() throws Exception {
        // The user id is given as the string "77". The info body sends it as tradeId with the
        // number 77, while the list body keeps userId as the string "77".
        div.fillData("77");
        // An item renders as name, two spaces, a score label, a newline, then the content. Score 5
        // is labeled 好评, and score 3 later shows as 中评.
        shows("张三  好评\n很好");
        shows("信用良好");
        assertNotNull(text(div, "装货快 30"));
        assertEquals("{\"tradeId\":77}", backend.server.lastBody("/ymm-comment-app/comment/userCommentInfo"));
        assertEquals("{\"userId\":\"77\",\"score\":0,\"tagId\":0,\"cursor\":0}", backend.server.lastBody("/" + LIST));

        backend.put(LIST, "{\"result\":1,\"hasMore\":false,\"list\":[{\"userName\":\"李四\",\"score\":3,\"content\":\"一般\","
                + "\"createTime\":400}]}");
        // The load-more cursor is 500, the createTime of the last comment already shown.
        click(div, "上拉加载更多");
        // hasMore false turns the footer into 没有更多了.
        shows("没有更多了");
        assertNotNull(text(div, "李四  中评\n一般"));
        assertEquals("{\"userId\":\"77\",\"score\":0,\"tagId\":0,\"cursor\":500}", backend.server.lastBody("/" + LIST));

        backend.put(LIST, "{\"result\":1,\"list\":[]}");
        // The 差评 filter sends score 1 with the cursor reset to 0. Only low-score tags remain, so
        // 装货快 (score 5) disappears while the reputation summary stays.
        click(div, "差评");
        shows("暂无评价");
        assertNull("bad tags only", text(div, "装货快 30"));
        assertNotNull(text(div, "信用良好"));
        assertEquals("{\"userId\":\"77\",\"score\":1,\"tagId\":0,\"cursor\":0}", backend.server.lastBody("/" + LIST));

        backend.put(LIST, "{\"result\":0,\"errorMsg\":\"系统繁忙\"}");
        // A tag chip adds its tagId, 9 here, while keeping score 1. A response with result 0 shows
        // the retry footer.
        click(div, "压车 3");
        shows("加载失败，点击重试");
        assertEquals("{\"userId\":\"77\",\"score\":1,\"tagId\":9,\"cursor\":0}", backend.server.lastBody("/" + LIST));
    }
}
