/*
 * Tests the ltlline workbench endpoints and their logger. The first test gets LTLWorkBenchService
 * from ServiceManager and fires three calls against a TestBackend. Their Collect callbacks put
 * each successful response into one shared list, and once all three have arrived the test checks
 * the exact request bodies sent and the fields parsed from the canned JSON. The second test checks
 * that LTLYmmLoggerUtil writes tap and view events under the YmmLogger tag with the workbench page
 * name. It also checks that the logger adds an spm group only for a mapped element id, and that it
 * logs nothing for an empty id.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.order.impl.ltlworkbench.response.ChangeHintToneResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.LTLWorkBenchPackageResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.LTLWorkbenchResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.utils.LTLYmmLoggerUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.test.TestBackend;
import com.mb.lib.network.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LTLWorkBenchServiceTest {

    /** Collects what reaches onBizSuccess. */
    static class Collect<T> extends YmmBizCallback<T> {
        /**
         * Responses of different types share this list, so the checks later tell them apart with
         * instanceof. Only onBizSuccess adds to the list, so a call that fails never counts toward
         * the three the test waits for.
         */
        final List<Object> into;

        Collect(List<Object> into) {
            this.into = into;
        }

        @Override
        protected void onBizSuccess(T response) {
            into.add(response);
        }
    }

    @Test
    public void workbenchRequestsReachTheBackendAndParse() throws Exception {
        TestBackend backend = TestBackend.start()
                .put("/ltlline-app/ltlline/workBench/mainPage", "{\"result\":\"1\",\"data\":{\"pageTitleInfo\":{\"leftTitleContext\":\"零担专线\",\"hintToneStatus\":1},"
                        + "\"contentMid\":{\"desc\":\"待处理\",\"count\":\"3\",\"buriedPoint\":\"order_status_deal\"},\"userTurnOnVoiceNotice\":\"1\"}}")
                .put("/ltlline-app/ltlline/workBench/closeCargoDetailVoice", "{\"result\":1}")
                .put("/ltlline-app/ltlline/workBench/changeHintTone", "{\"result\":\"1\",\"data\":{\"toastWord\":\"提示音已关闭\",\"hintToneStatus\":0}}");
        // This test starts its own backend instead of using @Before, so finally is what stops it
        // when an assertion or the wait fails.
        try {
            LTLWorkBenchService service = ServiceManager.getService(LTLWorkBenchService.class);
            List<Object> got = new ArrayList<>();
            MainPageRequest mainPage = new MainPageRequest();
            // Only abnormalOrderSwitch is set. The expected body shows that orderManageSwitch is
            // still serialized, as false.
            mainPage.abnormalOrderSwitch = true;
            ChangeHintToneReq tone = new ChangeHintToneReq();
            tone.hintToneStatus = 0;

            service.queryMainPage(mainPage).enqueue(new Collect<LTLWorkBenchPackageResponse>(got));
            service.closeCargoDetailVoice().enqueue(new Collect<BaseResponse>(got));
            service.changeHintTone(tone).enqueue(new Collect<ChangeHintToneResponse>(got));
            // The three callbacks may arrive in any order, so the wait only counts them. The
            // checks below do not depend on their order.
            TestBackend.waitUntil(() -> got.size() == 3);

            // This compares exact strings, so key order and the absence of spaces in the
            // serialized body both matter.
            assertEquals("{\"abnormalOrderSwitch\":true,\"orderManageSwitch\":false}", backend.server.lastBody("/ltlline-app/ltlline/workBench/mainPage"));
            // closeCargoDetailVoice takes no request object, so an empty body is recorded for it.
            assertEquals("", backend.server.lastBody("/ltlline-app/ltlline/workBench/closeCargoDetailVoice"));
            assertEquals("{\"hintToneStatus\":0}", backend.server.lastBody("/ltlline-app/ltlline/workBench/changeHintTone"));
            for (Object response : got) {
                if (response instanceof LTLWorkBenchPackageResponse) {
                    // The JSON key pageTitleInfo lands in the field pageTitleInfoResponse, as the
                    // assertions below rely on.
                    LTLWorkbenchResponse page = ((LTLWorkBenchPackageResponse) response).data;
                    assertEquals("零担专线", page.pageTitleInfoResponse.leftTitleContext);
                    assertEquals(1, page.pageTitleInfoResponse.hintToneStatus);
                    assertEquals("3", page.contentMid.count);
                    assertEquals("order_status_deal", page.contentMid.buriedPoint);
                    // userTurnOnVoiceNotice stays the string "1", unlike hintToneStatus, which is
                    // read as the number 1.
                    assertEquals("1", page.userTurnOnVoiceNotice);
                } else if (response instanceof ChangeHintToneResponse) {
                    assertEquals("提示音已关闭", ((ChangeHintToneResponse) response).data.toastWord);
                } else {
                    assertTrue(((BaseResponse) response).isSuccess());
                }
            }
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theLoggerNamesTheWorkbenchPageAndAddsTheSpmOfMappedElements() {
        HashMap<String, String> params = new HashMap<>();
        // These params go into a second brace group after the event map, as the view entry below
        // shows.
        params.put("traceId", "1700000000000");

        LTLYmmLoggerUtil.tapLog("sound_click");
        LTLYmmLoggerUtil.viewLog("banner_unknown", params);
        // An empty element id writes no entry: only two logs exist after three calls.
        LTLYmmLoggerUtil.tapLog("");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YmmLogger");
        assertEquals(2, logs.size());
        // sound_click is mapped, so the tap gets spm page.topBar.element. banner_unknown has no
        // mapping, so its second group holds only the params passed in.
        assertEquals("{kind=common, page=ldzx_workspace_home, elementId=sound_click, event=tap} {spm=ldzx_workspace_home.topBar.sound_click}", logs.get(0).msg);
        assertEquals("{kind=common, page=ldzx_workspace_home, elementId=banner_unknown, event=view} {traceId=1700000000000}", logs.get(1).msg);
        assertEquals("ldzx_workspace_home", LTLYmmLoggerUtil.getPageName());
    }
}
