/*
 * Exercises the call log's static helpers under the default driver role, since no "client"
 * property is set: SPM building and tap logging, the referring SPM taken from the host activity,
 * button actions, the push-permission bridge call and the CallLogService requests. Each test
 * stands alone. The bridge and server tests restore global state in finally blocks, so later tests
 * get back the original bridge implementation and no backend is left running.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.lorvonix.biz.maintab.MainTabActivity;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.request.CalllogTopOrCancelReq;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorGoodsCallLogReq;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.test.TestBackend;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.StandInNativeInvokeBridgeService;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The call log's public helpers, on the driver's client (the default role). */
@RunWith(RobolectricTestRunner.class)
public class CallLogUtilsTest {

    @Test
    public void theDriversAnalyticsUseTheCallLogOrTheHistoryPage() {
        // Region 1 yields the call-log cargo card and region 3 the history page's calling tab;
        // "Driver_details" yields null for the driver role, while the shipper's test gets a value
        // for it.
        assertEquals("new_im_calllog.cargo_card.tap_call", CallLogYmmLoggerUtil.getSPM(1, "tap_call"));
        assertEquals("historylogs_cargolist.recently_calling_tab.call_shipper", CallLogYmmLoggerUtil.getSPM(3, "call_shipper"));
        assertNull(CallLogYmmLoggerUtil.getSPM(1, "Driver_details"));

        CallLogYmmLoggerUtil.tapLog("call_shipper", 3);
        // The newest YmmLogger entry is the one tapLog just wrote.
        String event = ShadowLog.getLogsForTag("YmmLogger").get(ShadowLog.getLogsForTag("YmmLogger").size() - 1).msg;
        assertTrue(event, event.contains("page=historylogs_cargolist") && event.contains("event=tap")
                && event.contains("spm=historylogs_cargolist.recently_calling_tab.call_shipper"));

        // The referring SPM comes from the host activity's "amh-refer-spm" extra, so the fragment
        // is attached with showTab before createPageViewReferSPMMap reads it.
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra("amh-refer-spm", "main.tab.calllog")).setup().get();
        Fragment tab = new Fragment();
        host.showTab(tab);
        assertEquals("main.tab.calllog", CallLogYmmLoggerUtil.createPageViewReferSPMMap(tab).get("refer_spm"));
    }

    @Test
    public void aButtonWithOnlyALinkOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The button has only a title and a jumpSchema, with no other action.
        ButtonListDTO button = new Gson().fromJson("{\"title\":\"查看订单\",\"jumpSchema\":\"ymm://order/detail?id=9001\"}", ButtonListDTO.class);
        CallLogBtnActionUtils.startBtnAction(activity, 1, new StartBtnActionBean.Builder().setItem(button).setCargoId(101).build());
        // The comparison stops at the first "&", so anything appended after the link's own query
        // does not fail the test.
        assertEquals("ymm://order/detail?id=9001", shadowOf(activity).getNextStartedActivity().getDataString().split("&")[0]);
    }

    @Test
    public void thePushPermissionIsAskedThroughTheBridge() {
        List<Object> asked = new ArrayList<>();
        // The bridge records module.business.method and the params, then answers at once with
        // success and a granted payload, so both entries of asked appear in that order.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) -> {
            asked.add(request.get("module") + "." + request.get("business") + "." + request.get("method") + " " + request.get("params"));
            listener.onResult(true, Collections.singletonMap("data", "{\"granted\":true}"));
        });
        try {
            Application app = RuntimeEnvironment.getApplication();
            CommonUiOperation.getPushAuth(app, (success, data) -> asked.add(success + " " + data.get("data")));
        } finally {
            // The default bridge implementation is restored even if the call throws.
            ApiManager.registerImpl(INativeInvokeBridgeService.class, new StandInNativeInvokeBridgeService());
        }
        assertEquals(List.of("app.base.checkPermission {permissionType=push}", "true {\"granted\":true}"), asked);
    }

    @Test
    public void theContainersServerCallsPinFetchTipsAndClearUnread() throws Exception {
        TestBackend backend = TestBackend.start();
        try {
            // Each of the four paths answers result 1, which is all isSuccess needs.
            for (String path : new String[]{"/call-record-app/operate/switchTop", "/call-record-app/tips/checkTips",
                    "/ymm-im-app/cargoSummary/clearAllCargoUnReadCount", "/ymm-im-app/cargoSummary/clearAllUnReadCountByCargoId"}) {
                backend.put(path, "{\"result\":1}");
            }
            CallLogService service = ServiceManager.getService(CallLogService.class);
            CalllogTopOrCancelReq pin = new CalllogTopOrCancelReq();
            pin.cargoId = 101;
            pin.isTop = true;
            assertTrue(service.topOrCancel(pin).execute().body().isSuccess());
            assertTrue(service.queryDriverSuspendInfo().execute().body().isSuccess());
            assertTrue(service.setClearAllCargoUnread().execute().body().isSuccess());
            ConsignorGoodsCallLogReq cargo = new ConsignorGoodsCallLogReq();
            cargo.cargoId = "301";
            assertTrue(service.setClearAllCargoUnreadByCargoId(cargo).execute().body().isSuccess());

            // The pin request is sent as JSON with cargoId and isTop.
            assertEquals("{\"cargoId\":101,\"isTop\":true}", backend.server.lastBody("/call-record-app/operate/switchTop"));
            // The tips check is sent with an empty body.
            assertEquals("", backend.server.lastBody("/call-record-app/tips/checkTips"));
            // cargoId stays a quoted string here because the request field is a String.
            assertTrue(backend.server.lastBody("/ymm-im-app/cargoSummary/clearAllUnReadCountByCargoId").contains("\"cargoId\":\"301\""));
        } finally {
            backend.stop();
        }
    }
}
