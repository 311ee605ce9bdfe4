/*
 * Pages the shipper's list of orders still to rate through CommentManagerPendingCmtPresenter,
 * using RecordingListView to capture each view call in order. Paging takes its cursor from the
 * last item's createTime. An empty later page ends the list. A reload that finds nothing shows the
 * empty view, and a failed result shows the error view.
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
public class CommentManagerPendingCmtPresenterTest {
    private static final String PATH = "trade-om-app/order/consignor/pendingCommentList";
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
    public void pagesTheShippersOrdersToRateByCreationTime() throws Exception {
        RecordingListView view = new RecordingListView();
        CommentManagerPendingCmtPresenter presenter = new CommentManagerPendingCmtPresenter();
        presenter.attachView(view);
        // The first page holds two items, newest first, with createTimes 1700 and 1600.
        backend.put(PATH, "{\"result\":1,\"list\":[{\"createTime\":1700},{\"createTime\":1600}]}");
        presenter.startListFirstLoad();
        TestBackend.waitUntil(() -> view.shown.size() == 3);
        assertEquals(List.of("loading", "set 2", "content"), view.shown);
        // The first load sends before and after as 0 with a page size of 10.
        assertEquals("{\"before\":0,\"after\":0,\"count\":10}", backend.server.lastBody("/" + PATH));
        // A non-empty page leaves hasMore true even though it is shorter than the page size.
        assertTrue(presenter.hasMore());

        backend.put(PATH, "{\"result\":1,\"list\":[]}");
        presenter.retrieveNextPage();
        TestBackend.waitUntil(() -> view.shown.size() == 4);
        // The next page asks with after set to 1600, the last item's createTime.
        assertEquals("{\"before\":0,\"after\":1600,\"count\":10}", backend.server.lastBody("/" + PATH));
        // An empty page records no "add", only "content", and stops paging.
        assertEquals("content", view.last());
        assertFalse("an empty later page ends the list", presenter.hasMore());

        // Reloading with the empty response still being served ends on the empty view.
        presenter.startListFirstLoad();
        TestBackend.waitUntil(() -> "empty".equals(view.last()));

        // A result of 0 ends on the error view.
        backend.put(PATH, "{\"result\":0,\"errorMsg\":\"系统繁忙\"}");
        presenter.startListFirstLoad();
        TestBackend.waitUntil(() -> "error".equals(view.last()));
    }
}
