/*
 * Runs the driver-side call log fragment inside MainTabActivity against a TestBackend that serves
 * JSON pages for queryRecordByCargo. The tests check rows, paging, the empty and error states,
 * filter changes, merged new calls, remark updates and row buttons. A replacement bridge service
 * records each native call as "module.method sortedParams" and answers success only for
 * checkColdTruckPreOrder. setUp builds a fresh host for every test; tearDown destroys it, puts
 * StandInNativeInvokeBridgeService back and stops the backend, so no test inherits another's
 * state.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.maintab.MainTabActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.test.TestBackend;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.StandInNativeInvokeBridgeService;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The driver's call log (one row per cargo) as the host's call-log tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class CallLogListFragmentTest {

    /**
     * Several tests read the last request body sent to this path to check paging and filter
     * fields.
     */
    private static final String LIST = "/call-record-app/driverInfo/queryRecordByCargo";

    private TestBackend backend;
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity host;
    /** The bridge calls, "module.method params"; cargo.checkColdTruckPreOrder answers success. */
    private final List<String> bridgeCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The params are copied into a TreeMap so the expected strings have a fixed key order. The
        // listener reports true only for checkColdTruckPreOrder, always with an empty map.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) -> {
            bridgeCalls.add(request.get("module") + "." + request.get("method") + " " + new TreeMap<>((Map<?, ?>) request.get("params")));
            listener.onResult("checkColdTruckPreOrder".equals(request.get("method")), Collections.<String, String>emptyMap());
        });
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // ApiManager is process-wide, so the recorder is replaced here; otherwise it would keep
        // answering after this test.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, new StandInNativeInvokeBridgeService());
        backend.stop();
    }

    /**
     * The page is queued before the fragment is shown so that its first load reads it. The page
     * source is sent in the request; for example, 3 appears as "driverPageSource":3.
     */
    private CallLogListFragment show(int pageSource, String page) throws Exception {
        backend.putResource(LIST, page);
        CallLogListFragment fragment = CallLogListFragment.getInstance(-1, 0);
        fragment.setPageSource(pageSource);
        host.showTab(fragment);
        return fragment;
    }

    /**
     * Idles the main looper so the list has laid out its rows. The position is then mapped to a
     * child index by adding the header count and subtracting the first visible position; with one
     * header and first visible position 0, position 0 is child 1.
     */
    private static View row(CallLogListFragment fragment, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        XListView list = fragment.getXListView();
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tapButton(View row, int index) {
        ((RecyclerView) row.findViewById(R.id.recycler)).getChildAt(index).performClick();
    }

    /** Opens the row's "more" popup and picks its index-th button. */
    private static void tapMore(View row, int index) {
        row.findViewById(R.id.ll_more_btn).performClick();
        // getLatestPopupWindow returns the popup most recently shown, so the more button must have
        // opened it just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_pop_window)).performItemClick(null, index, index);
    }

    private Uri nextStartedLink() {
        // getNextStartedActivity consumes the intent it returns, so successive calls walk through
        // the started links in order.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent.getData();
    }

    @Test
    public void showsTheDriversRowsPagesOnAndEndsWithTheBottomTip() throws Exception {
        // driver_page1.json yields two rows, and the first is checked field by field.
        CallLogListFragment fragment = show(0, "calllog/driver_page1.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);

        View row = row(fragment, 0);
        assertEquals("张老板", text(row, R.id.tv_name));
        // The name must keep a width while the unread badge shows, so the badge cannot squeeze the
        // name out.
        assertTrue(row.findViewById(R.id.tv_msg_num).isShown() && row.findViewById(R.id.tv_name).getWidth() > 0);
        // The phone view shows the number followed by a call count in parentheses. The merge test
        // later expects this count to rise from 2 to 3.
        assertEquals("13800002001(2)", text(row, R.id.tv_phone_type));
        // Start and end are joined by an arrow with a U+2006 six-per-em space on each side.
        assertEquals("上海\u2006→\u2006南京", text(row, R.id.tv_route));
        assertEquals("老客户", text(row, R.id.tv_comment));
        assertTrue(backend.server.lastBody(LIST).contains("\"currentPage\":1"));

        backend.putResource(LIST, "calllog/driver_page2.json");
        // Clicking the footer loads the next page. Its body must ask for page 2 with the
        // minTimeStamp 1700000001000, and page two adds one row, making 3.
        fragment.getXListView().getFooterView().performClick();
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 3);
        String next = backend.server.lastBody(LIST);
        assertTrue(next, next.contains("\"currentPage\":2") && next.contains("\"minTimeStamp\":1700000001000"));
        // Once the last page is loaded, the footer shows the end tip used for page source 0.
        assertEquals("我们将为您保留24小时内的通话记录", fragment.getXListView().getFooterView().getText().toString());
    }

    @Test
    public void anEmptyListSaysSoAndAFailedOneOffersARetry() throws Exception {
        CallLogListFragment empty = show(0, "calllog/empty.json");
        TestBackend.waitUntil(() -> empty.getEmptyLayout().getVisibility() == View.VISIBLE
                && "暂无消息".equals(empty.getEmptyLayout().getTextView1().getText().toString()));

        // With the backend stopped, the next load fails, which must show the error text and a
        // visible retry view labelled 刷新试试.
        backend.stop();
        CallLogListFragment failed = show(0, "calllog/empty.json");
        TextView retry = failed.getEmptyLayout().getTextView3();
        TestBackend.waitUntil(() -> "呃，出错了…".equals(failed.getEmptyLayout().getTextView1().getText().toString())
                && retry.getVisibility() == View.VISIBLE);
        assertEquals("刷新试试", retry.getText().toString());

        // A new backend serving page one lets the retry click load two rows and make the list
        // visible again.
        backend = TestBackend.start();
        backend.putResource(LIST, "calllog/driver_page1.json");
        retry.performClick();
        TestBackend.waitUntil(() -> failed.getDataAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, failed.getXListView().getVisibility());
    }

    @Test
    public void aPageWithoutDataShowsTheEmptyList() throws Exception {
        // A success result with no data list must show the same empty message as an empty page
        // rather than fail.
        backend.put(LIST, "{\"result\":1,\"all\":1}");
        CallLogListFragment fragment = CallLogListFragment.getInstance(-1, 0);
        host.showTab(fragment);
        TestBackend.waitUntil(() -> "暂无消息".equals(fragment.getEmptyLayout().getTextView1().getText().toString()));
    }

    @Test
    public void theHistoryTabHasItsHeaderAndItsOwnEndTip() throws Exception {
        // Page source 3 adds one header view, uses its own end tip, and is sent as
        // driverPageSource.
        CallLogListFragment fragment = show(3, "calllog/driver_page2.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 1);
        assertEquals(1, fragment.getXListView().getHeaderViewsCount());
        assertEquals("已经到底啦", fragment.getXListView().getFooterView().getText().toString());
        assertTrue(backend.server.lastBody(LIST).contains("\"driverPageSource\":3"));
    }

    @Test
    public void changingTheFilterReloadsTheFirstPage() throws Exception {
        CallLogListFragment fragment = show(0, "calllog/driver_page1.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);

        backend.putResource(LIST, "calllog/driver_page2.json");
        // updateSelect reloads from page 1 with minTimeStamp reset to 0 and sends its arguments as
        // displayCargoStatus 2 and callStatus 1. The trailing commas in the checks make 1 and 0
        // match whole values, not prefixes such as 10.
        fragment.updateSelect(2, 1);
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 1);
        assertEquals("王总", text(row(fragment, 0), R.id.tv_name));
        String body = backend.server.lastBody(LIST);
        assertTrue(body, body.contains("\"currentPage\":1,") && body.contains("\"minTimeStamp\":0,")
                && body.contains("\"displayCargoStatus\":2") && body.contains("\"callStatus\":1"));
    }

    @Test
    public void newCallsAreFetchedInABatchAndMergedIntoTheRows() throws Exception {
        CallLogListFragment fragment = show(0, "calllog/driver_page1.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);
        backend.putResource("/call-record-app/driverInfo/querySummary", "calllog/driver_summary.json");

        // Of three messages, two are duplicates for cargo 101. A single summary request must list
        // only two cargoIds, so duplicates are dropped before the request.
        fragment.onReceive("im.onReceiveMessage", Arrays.asList(message(101, "2001"), message(101, "2001"), message(104, "2004")));
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 3);
        String body = backend.server.lastBody("/call-record-app/driverInfo/querySummary");
        // Splitting on the quoted key and subtracting one counts its occurrences; for example, two
        // cargoIds give three pieces.
        assertEquals(body, 2, body.split("\"cargoId\"").length - 1);
        // The new cargo 104 is added at the top and the updated 101 moves ahead of 102, giving the
        // order 104, 101, 102.
        assertEquals(Arrays.asList(104L, 101L, 102L), Arrays.asList(fragment.getDataAdapter().getItem(0).getCargoId(),
                fragment.getDataAdapter().getItem(1).getCargoId(), fragment.getDataAdapter().getItem(2).getCargoId()));
        assertEquals("赵师傅", text(row(fragment, 0), R.id.tv_name));
        assertEquals("13800002001(3)", text(row(fragment, 1), R.id.tv_phone_type));
    }

    /**
     * Every message is addressed to the same toUid, so only cargoId and fromUid tell the messages
     * apart.
     */
    private static LogMessageModel message(long cargoId, String fromUid) {
        LogMessageModel model = new LogMessageModel();
        model.cargoId = cargoId;
        model.fromUid = fromUid;
        model.toUid = "10001";
        return model;
    }

    @Test
    public void aRemarkEditedElsewhereUpdatesTheRowAndItsRemarkLink() throws Exception {
        CallLogListFragment fragment = show(0, "calllog/driver_page1.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);

        // The default EventBus receives a JSONObject whose params carry an edited remark. The row
        // with fromUid 2001 and cargo 101 must show commentDesc, and its remark link from the more
        // popup must then carry the comment value.
        EventBus.getDefault().post(new JSONObject(
                "{\"params\":{\"fromUid\":\"2001\",\"cargoId\":\"101\",\"commentDesc\":\"周末不装货\",\"comment\":\"weekend\"}}"));
        assertEquals("周末不装货", text(row(fragment, 0), R.id.tv_comment));
        tapMore(row(fragment, 0), 0);
        ShadowActivity.IntentForResult remark = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("weekend", remark.intent.getData().getQueryParameter("comment"));
    }

    @Test
    public void rowButtonsCallRouteOrAskTheHost() throws Exception {
        CallLogListFragment fragment = show(0, "calllog/driver_page1.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);
        View row = row(fragment, 0);

        // The first button opens a tel link carrying the row's number and cargo id.
        tapButton(row, 0);
        Uri tel = nextStartedLink();
        assertEquals("ymm://view/tel", tel.getScheme() + "://" + tel.getHost() + tel.getPath());
        assertEquals("13800002001", tel.getQueryParameter("num"));
        assertEquals("101", tel.getQueryParameter("cargoid"));

        tapButton(row, 1);
        assertEquals("101", nextStartedLink().getQueryParameter("cargo_id"));
        // Between them, these two popup entries produce the checkColdTruckPreOrder and
        // assignDriver bridge calls and start an order detail link for id 9001.
        tapMore(row, 1);
        tapMore(row, 2);
        assertEquals("ymm://order/detail?id=9001", nextStartedLink().toString().split("&")[0]);
        // On the second row, the first button places its call through the bridge's
        // callVirtualNumber rather than a tel link, and cargoType is null in the params.
        tapButton(row(fragment, 1), 0);
        assertEquals(Arrays.asList(
                "cargo.checkColdTruckPreOrder {cargoId=101, fromPage=new_im_calllog, preAction=2, sourcePage=callRecord}",
                "im.assignDriver {cargoId=101, driverUserId=2001, fromPage=new_im_calllog}",
                "im.callVirtualNumber {calledUserId=2002, cargoId=102, cargoType=null, fromPage=callRecord, traceFrom=call_log}"),
                bridgeCalls);
        // Calling also sends a report request, which is awaited by waiting until its body appears.
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-calllog-app/calllog/report") != null);
    }

    @Test
    public void theRemarkButtonOpensTheRemarkPageForAResult() throws Exception {
        CallLogListFragment fragment = show(0, "calllog/driver_page1.json");
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);

        tapMore(row(fragment, 0), 0);
        ShadowActivity.IntentForResult remark = shadowOf(host).getNextStartedActivityForResult();
        // The link is decoded and cut at "&amh", so only cargoId and the current comment are
        // compared.
        assertEquals("ymm://remark/edit?cargoId=101&comment=老客户", Uri.decode(remark.intent.getData().toString()).split("&amh")[0]);
        // A request code started from a fragment has extra bits above the low 16, so masking with
        // 0xffff recovers 1001.
        assertEquals(1001, remark.requestCode & 0xffff);
    }
}
