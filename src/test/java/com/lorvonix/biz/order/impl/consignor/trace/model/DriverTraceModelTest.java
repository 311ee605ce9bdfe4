/*
 * Calls each DriverTraceModel request against a TestBackend with canned answers and checks both
 * the JSON bodies the backend received and the parsed objects handed to the callbacks. One Got
 * object implements every callback interface, so all the requests can share it and the test waits
 * on a single count. A business error answer is checked to reach onFailFetch and to show a toast.
 * The last test checks the tracking events the model and DriverTraceTracker write under the
 * YmmLogger log tag.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvonix.biz.order.impl.consignor.trace.helper.DriverTraceTracker;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriverTraceModelTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    /** The trace screen's side of every request: what reached onSuccessFetch, and the last error. */
    static class Got implements DriverTraceModel.InitDriverTraceCallback, DriverTraceModel.PreciseDriverTraceCallback,
            DriverTraceModel.FamiliarTraceShareCallback, DriverTraceModel.DriverTraceShareCallback,
            DriverTraceModel.AddressAnalysisCallback, DriverTraceModel.TemperatureChartCallback,
            DriverTraceModel.UploadClickContactDriverCallback {
        /**
         * Collects parsed results in arrival order, which differs from call order because the
         * requests run at once.
         */
        final List<Object> data = new ArrayList<>();
        /**
         * Holds only the latest failure; a later failure overwrites an earlier one.
         */
        ErrorInfo error;

        public void onSuccessFetch(DriverTraceData r) { data.add(r); }
        public void onSuccessFetch(PreciseDriverTraceData r) { data.add(r); }
        public void onSuccessFetch(FamiliarTraceResponse r) { data.add(r); }
        public void onSuccessFetch(TraceShareData r) { data.add(r); }
        public void onSuccessFetch(AddressAnalysisData r) { data.add(r); }
        public void onSuccessFetch(TemperatureChartData r) { data.add(r); }
        public void onSuccessFetch(ClickContactDriverResponse r) { data.add(r); }
        public void onFailFetch(ErrorInfo e) { error = e; }

        <T> T get(Class<T> type) {
            // Returns the first collected result of the given class, or null if none arrived.
            for (Object o : data) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void traceRequestsReachTheBackendAndHandBackTheParsedData() throws Exception {
        // Some endpoints answer with result 1 and others with success true; each request is
        // answered in the shape its callback parses.
        backend.put("/trade-om-app/position/queryByH5", "{\"result\":1,\"hitGrayRoute\":true}")
                .put("/trade-om-app/position/queryByH5Active", "{\"success\":true,\"truckNumber\":\"沪A12345\",\"waybillLogDTOs\":[{\"address\":\"上海市浦东新区\",\"positionTime\":1710482820000}]}")
                .put("/trade-trace-app/share/existFamiliarTraceV2", "{\"data\":{\"existFamiliarTrace\":true}}")
                .put("/trade-om-app/position/chain", "{\"success\":true,\"shareType\":2,\"chains\":[{\"type\":1,\"url_short\":\"https://s.example/t\"}]}")
                .put("/ymm-position-web/address/analysis", "{\"result\":1}")
                .put("/trade-om-app/temperature/renderTemperatureChart", "{\"success\":true,\"currentTemperature\":\"4.5\",\"warnTemperature\":8.0}")
                .put("/trade-trace-app/traceDetail/contractDriver", "{\"result\":1,\"data\":{\"jumpUrl\":\"ymm://im/chat?uid=9\"}}")
                .put("/trade-tm-app/coldTruck/updateWarnTemperature", "{\"result\":1}");
        Got got = new Got();
        NewShareRequestData position = new NewShareRequestData();
        // Only latestLon is set, so the other position fields go out as 0.0 in the share body.
        position.latestLon = 121.5;

        DriverTraceModel.getInitDriverTraceResp(context, "42", 1, got);
        DriverTraceModel.getPreciseDriverTraceResp(context, "42", got);
        // The three numbers go out as start 1, end 3 and orderId 42.
        DriverTraceModel.getSimilarTraceShareResp(context, 1, 3, 42L, got);
        DriverTraceModel.getDriverTraceShareResp(context, "42", position, got);
        // The AddressInfo arguments go out as originId 5, lon 121.5, lat 31.2 and coord 1.
        DriverTraceModel.getDriverTraceAddressAnalysisResp(context, Collections.singletonList(new AddressInfo(5, 121.5, 31.2, 1)), got);
        DriverTraceModel.getTemperatureChartDataResp(context, "42", got);
        DriverTraceModel.uploadClickContactDriverResp(context, "42", got);
        List<BaseResponse> updated = new ArrayList<>();
        // The temperature update is called on the model's service directly and enqueued with a
        // YmmBizCallback, whose onBizSuccess adds the response.
        ServiceManager.getService(DriverTraceModel.DriverTraceModelService.class)
                .updateTemperature(new TemperatureUpdateRequest(42L, 8.5))
                .enqueue(new YmmBizCallback<BaseResponse>() {
                    @Override
                    protected void onBizSuccess(BaseResponse response) {
                        updated.add(response);
                    }
                });
        // Waits for all seven callbacks plus the update; if any request fails, its result never
        // arrives, so the count never reaches seven.
        TestBackend.waitUntil(() -> got.data.size() == 7 && updated.size() == 1);

        assertNull(got.error);
        // The order id is sent as a string here but as a number in the share and temperature
        // requests.
        assertEquals("{\"orderId\":\"42\",\"showType\":1}", backend.server.lastBody("/trade-om-app/position/queryByH5"));
        assertTrue(got.get(DriverTraceData.class).hitGrayRoute);
        PreciseDriverTraceData precise = got.get(PreciseDriverTraceData.class);
        assertEquals("沪A12345", precise.getTruckNumber());
        assertEquals("上海市浦东新区", precise.getWaybillLogDTOs().get(0).getAddress());
        assertEquals("{\"start\":1,\"end\":3,\"orderId\":42}", backend.server.lastBody("/trade-trace-app/share/existFamiliarTraceV2"));
        assertTrue(got.get(FamiliarTraceResponse.class).data.existFamiliarTrace);
        // A contains check is used because the body holds more fields than the position detail and
        // the two URLs the model adds.
        assertTrue(backend.server.lastBody("/trade-om-app/position/chain").contains(
                "\"positionDetail\":{\"unloadLan\":0.0,\"unloadLon\":0.0,\"latestLan\":0.0,\"latestLon\":121.5},\"suffixUrl\":\"#/shared\",\"prefixUrl\":\"https://static.cargo-app.example/dealWaybill/index.html\""));
        assertEquals("https://s.example/t", got.get(TraceShareData.class).getChains().get(0).getUrl_short());
        assertEquals("{\"addressInfoRequests\":[{\"originId\":5,\"lon\":121.5,\"lat\":31.2,\"coord\":1}]}", backend.server.lastBody("/ymm-position-web/address/analysis"));
        assertEquals("4.5", got.get(TemperatureChartData.class).getCurrentTemperature());
        // Delta 0 requires the exact double.
        assertEquals(8.0, got.get(TemperatureChartData.class).getWarnTemperature(), 0);
        assertEquals("ymm://im/chat?uid=9", got.get(ClickContactDriverResponse.class).data.jumpUrl);
        assertEquals("{\"orderId\":42,\"warnTemperature\":8.5}", backend.server.lastBody("/trade-tm-app/coldTruck/updateWarnTemperature"));
    }

    @Test
    public void aTraceBusinessErrorReachesOnFailFetchWithItsCodeAndMessageShownInAToast() throws Exception {
        // A result code other than 1 with an errorMsg is treated as a business error.
        backend.put("/trade-om-app/position/queryByH5", "{\"result\":3,\"errorMsg\":\"订单不存在\"}");
        Got got = new Got();

        // A null showType is accepted for this request.
        DriverTraceModel.getInitDriverTraceResp(context, "42", null, got);
        TestBackend.waitUntil(() -> got.error != null);

        assertTrue(got.data.isEmpty());
        // The error keeps the type, the code 3 and the message, and the same message is shown as a
        // toast.
        assertEquals(ErrorInfo.TYPE_BIZ, got.error.getErrorType());
        assertEquals(3, got.error.getErrorCode());
        assertEquals("订单不存在", got.error.getMessage());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsSendTheOrderIdOnlyWhenThereIsOne() {
        // Five calls must give exactly five YmmLogger entries.
        DriverTraceModel.reportElementClick(42L, "click_share");
        DriverTraceModel.reportElementClick(-1L, "click_refresh");
        DriverTraceModel.reportPageView(-1L);
        DriverTraceModel.reportTemperaturePageView("temp_chart", "cold_trace", 42L);
        DriverTraceTracker.reportClick(DriverTraceTracker.Region_SharePopup, "share_wechat");

        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YmmLogger")) {
            logs.add(item.msg);
        }
        assertEquals(5, logs.size());
        assertEquals("{kind=common, page=home_dealWaybill, elementId=click_share, event=tap} {order_id=42}", logs.get(0));
        // A click with order id -1 logs an empty parameter map, while the page view with -1 still
        // logs order_id=-1.
        assertEquals("{kind=common, page=home_dealWaybill, elementId=click_refresh, event=tap} {}", logs.get(1));
        assertEquals("{kind=common, page=home_dealWaybill, event=view} {order_id=-1}", logs.get(2));
        assertEquals("{kind=common, page=cold_trace, elementId=temp_chart, event=view} {order_id=42}", logs.get(3));
        // The tracker builds spm from the page, the share-popup region and the element id, and
        // adds no order id.
        assertEquals("{kind=common, page=home_dealWaybill, elementId=share_wechat, event=tap} {spm=home_dealWaybill.sharePopup.share_wechat}", logs.get(4));
        assertFalse(logs.get(4).contains("order_id"));
    }
}
