/*
 * Drives CommentModel and CommentHelper.doRequestTags against a local backend, recording every
 * callback in results in arrival order, so each test waits on the count and then inspects the
 * entries. It covers loading the comment page data, fetching the tag catalogue, submitting a
 * rating and asking for its points. It also checks the request body each call sends, and what a
 * business error or an unreachable server turns into.
 */
package com.lorvonix.biz.order.impl.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.component.marketing_service.SavePointsModel;
import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by all callbacks and cleared between the phases of a test.
     */
    private final List<Object> results = new ArrayList<>();
    private TestBackend backend;

    /** Records what the model hands the presenter: results, errors and "complete". */
    private final CommentPresenter.CommentCallback callback = new CommentPresenter.CommentCallback() {
        @Override
        public void onComplete() {
            results.add("complete");
        }

        @Override
        public void onSuccess(Object result) {
            results.add(result);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            results.add(errorInfo);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loadsThePageDataOfTheOrderOrReportsTheError() throws Exception {
        backend.putResource("ymm-comment-app/comment/init", "comment/init.json");
        // The arguments 123, 3 and 1 appear in the body as tradeId, sceneType and
        // pageJumpControlFlag, and scene is sent as 0.
        new CommentModel().initComment(context, 123, 3, 1, callback);
        // Two entries are expected: the parsed response, then "complete".
        TestBackend.waitUntil(() -> results.size() == 2);
        CommentInitResp resp = (CommentInitResp) results.get(0);
        assertEquals("张师傅", resp.commentOrderBean.username);
        // The third other-info entry carries flag 5 from init.json.
        assertEquals(5, resp.commentOtherInfos.get(2).commentFlag);
        assertEquals("complete", results.get(1));
        assertEquals("{\"scene\":0,\"sceneType\":3,\"pageJumpControlFlag\":1,\"tradeId\":123}",
                backend.server.lastBody("/ymm-comment-app/comment/init"));

        results.clear();
        // A result of 0 becomes an ErrorInfo of TYPE_BIZ holding errorMsg, still followed by
        // "complete", which is why the count is 2 again.
        backend.put("ymm-comment-app/comment/init", "{\"result\":0,\"errorMsg\":\"订单不存在\"}");
        new CommentModel().initComment(context, 124, 3, 0, callback);
        TestBackend.waitUntil(() -> results.size() == 2);
        assertEquals(ErrorInfo.TYPE_BIZ, ((ErrorInfo) results.get(0)).getErrorType());
        assertEquals("订单不存在", ((ErrorInfo) results.get(0)).getMessage());
    }

    @Test
    public void fetchesTheTagCatalogueAndAnEmptyOneOnError() throws Exception {
        backend.putResource("ymm-comment-app/comment/tags", "comment/tags.json");
        List<List<CommentTypeModel>> got = new ArrayList<>();
        // The biz type 2 is sent as a number and the scene "3" as a string.
        CommentHelper.doRequestTags(context, got::add, 2, "3");
        TestBackend.waitUntil(() -> got.size() == 1);
        assertEquals(3, got.get(0).size());
        assertEquals("压车", got.get(0).get(2).tagList.get(0).content);
        assertEquals("{\"commentBizType\":2,\"scene\":\"3\"}", backend.server.lastBody("/ymm-comment-app/comment/tags"));

        // With the backend stopped the request fails, yet doRequestTags still calls back, with an
        // empty list rather than an error.
        backend.stop();
        CommentHelper.doRequestTags(context, got::add, 2, "3");
        TestBackend.waitUntil(() -> got.size() == 2);
        assertTrue(got.get(1).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submitsTheRatingAndAsksForItsPoints() throws Exception {
        // put returns the backend, so both endpoints are set in one chain.
        backend.put("ymm-comment-app/comment/submit", "{\"result\":1}")
                .put("ymm-marketing-app/points/saveAboutOrder", "{\"result\":1,\"data\":{}}");
        CommentRequest request = CommentRequest.create(123, 5, "很好", null, null);
        new CommentModel().submitComment(context, request, callback);
        // Submitting yields a CommentResp and then "complete", and the body carries the score 5.
        TestBackend.waitUntil(() -> results.size() == 2);
        assertTrue(results.get(0) instanceof CommentResp);
        assertTrue(backend.server.lastBody("/ymm-comment-app/comment/submit").contains("\"score\":5"));

        results.clear();
        // sendPoints delivers only the InfoBaseResponse with no "complete", so the wait is for one
        // entry; its body carries type 30 and the orderId.
        new CommentModel().sendPoints(context, 123, callback);
        TestBackend.waitUntil(() -> results.size() == 1);
        assertTrue(((InfoBaseResponse<SavePointsModel>) results.get(0)).isSuccess());
        assertEquals("{\"type\":30,\"orderId\":123}", backend.server.lastBody("/ymm-marketing-app/points/saveAboutOrder"));
    }
}
