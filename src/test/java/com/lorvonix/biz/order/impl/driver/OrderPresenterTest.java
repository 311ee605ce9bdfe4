/*
 * Checks that OrderPresenter.requestRecordDiaLog posts a dial log only for an item whose
 * clientTradeType is 14, and how item fields map into the posted JSON: messageId is sent as
 * cargoId, driverInfo.phone as answerTel, and driverInfo.userId as answerUid. Each test gets a
 * fresh TestBackend that answers the dial-log path with result 1, and the backend is stopped
 * afterwards.
 */
package com.lorvonix.biz.order.impl.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorvonix.test.TestBackend;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dial log is recorded for trade type 14 orders only. */
@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    private static final String RECORD = "/trade-om-app/order/recordDialLog";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start().put(RECORD, "{\"result\":1}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void dialLogIsRecordedForTradeType14() {
        OrderPresenter presenter = new OrderPresenter();
        // Trade type 1 is sent first, so that a post from it would be recorded before the type-14
        // body the wait below looks for.
        presenter.requestRecordDiaLog(RuntimeEnvironment.getApplication(), item(4, 1));
        presenter.requestRecordDiaLog(RuntimeEnvironment.getApplication(), item(5, 14));
        // The post is asynchronous. The wait ends once any body has been recorded for the dial-log
        // path.
        TestBackend.waitUntil(() -> backend.server.lastBody(RECORD) != null);
        // Exactly one recorded request means the type-1 call posted nothing by the time the
        // type-14 body arrived.
        assertEquals(1, backend.server.requests().size());
        String body = backend.server.lastBody(RECORD);
        assertTrue(body, body.contains("\"cargoId\":6,\"orderId\":5,\"answerType\":2,\"answerTel\":\"13900000000\"")
                && body.contains("\"answerUid\":77"));
    }

    /**
     * Builds the item from JSON with Gson so that the nested driverInfo is filled without setters.
     * For example, item(5, 14) gives orderId 5 and messageId 6, which the body shows as orderId 5
     * and cargoId 6.
     */
    private static OrderListItem item(long orderId, int clientTradeType) {
        return new Gson().fromJson("{\"orderId\":" + orderId + ",\"messageId\":6,\"clientTradeType\":" + clientTradeType
                + ",\"driverInfo\":{\"phone\":\"13900000000\",\"userId\":77}}", OrderListItem.class);
    }
}
