/*
 * Pages the user's received comments through MyCommentListPresenter with RecordingListView,
 * sending the list type and a createTime cursor. Paging stops when the server's "all" flag is 1,
 * not when a page comes back short. A success without a list shows the empty view, and an
 * unreachable server shows the error view.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCommentListPresenterTest {
    private static final String PATH = "ymm-comment-app/comment/receivedOrPublishedList";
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
    public void pagesMyReceivedCommentsUntilTheServerSaysAll() throws Exception {
        RecordingListView view = new RecordingListView();
        // The constructor argument is sent as "type" in each request.
        MyCommentListPresenter presenter = new MyCommentListPresenter(1);
        presenter.attachView(view);
        backend.put(PATH, "{\"result\":1,\"all\":0,\"list\":[{\"createTime\":900},{\"createTime\":800}]}");
        presenter.startListFirstLoad();
        TestBackend.waitUntil(() -> view.shown.size() == 3);
        assertEquals(List.of("loading", "set 2", "content"), view.shown);
        assertEquals("{\"type\":1,\"cursor\":0}", backend.server.lastBody("/" + PATH));
        // all is 0, so more pages are expected.
        assertTrue(presenter.hasMore());

        backend.put(PATH, "{\"result\":1,\"all\":1,\"list\":[{\"createTime\":700}]}");
        presenter.retrieveNextPage();
        TestBackend.waitUntil(() -> view.shown.size() == 5);
        // A later page is appended, recorded as "add 1", then content is shown.
        assertEquals(List.of("add 1", "content"), view.shown.subList(3, 5));
        // The cursor is 800, the createTime of the last item on the first page.
        assertEquals("{\"type\":1,\"cursor\":800}", backend.server.lastBody("/" + PATH));
        // all is 1, so paging ends even though this page had an item.
        assertFalse(presenter.hasMore());

        // A success with no list at all ends on the empty view.
        backend.put(PATH, "{\"result\":1,\"all\":1}");
        presenter.startListFirstLoad();
        TestBackend.waitUntil(() -> "empty".equals(view.last()));

        // A stopped backend makes the request fail, which ends on the error view.
        backend.stop();
        presenter.startListFirstLoad();
        TestBackend.waitUntil(() -> "error".equals(view.last()));
    }
}
