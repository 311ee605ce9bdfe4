/*
 * Runs the shipper's by-driver call log fragment inside MainTabActivity, with the client property
 * set to shipper and a TestBackend serving two driver rows. The tests check row content and
 * navigation, view recycling, the disturb switch's badges, and swipe-to-delete. setUp waits until
 * both rows are loaded, so every test starts from the same two-row list. Bridge calls are recorded
 * in a list, and tearDown restores StandInNativeInvokeBridgeService, clears the property and stops
 * the backend.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.maintab.MainTabActivity;
import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.test.TestBackend;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.StandInNativeInvokeBridgeService;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The shipper's call log by driver as the host's call-log tab shows it. The app's role is fixed per
 * process (CallLogYmmLoggerUtil takes the role's region names when it loads), so the shipper's
 * tests run in a Robolectric sandbox of their own, which this distinct config gives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorvonix.biz.order.impl.calllog.shipper")
public class ConsignorDriverCallLogFragmentTest {

    private static final String LIST = "/call-record-app/shipperInfo/queryRecordByDriver";

    private TestBackend backend;
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity host;
    private ConsignorDriverCallLogFragment fragment;
    private final List<String> bridgeCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Set before the backend and activity are created, and cleared in tearDown.
        System.setProperty("client", "shipper");
        backend = TestBackend.start();
        backend.putResource(LIST, "calllog/shipper_by_driver.json");
        // Unlike the driver-side recorder, this one never calls the listener, so bridge flows get
        // no answer.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) ->
                bridgeCalls.add(request.get("module") + "." + request.get("method") + " " + new TreeMap<>((Map<?, ?>) request.get("params"))));
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        host = controller.get();
        fragment = ConsignorDriverCallLogFragment.getInstance(-1, 0);
        host.showTab(fragment);
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);
    }

    @After
    public void tearDown() {
        controller.destroy();
        ApiManager.registerImpl(INativeInvokeBridgeService.class, new StandInNativeInvokeBridgeService());
        System.clearProperty("client");
        backend.stop();
    }

    /**
     * A position maps to a child index only by subtracting the first visible position; no header
     * offset is added.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        XListView list = fragment.getXListView();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aRowShowsTheDriverAndTheCallAndOpensProfileAndCargo() {
        View row = row(0);
        assertEquals("陈师傅", text(row, R.id.tv_name));
        assertEquals("厢式 9.6米 沪A12345", text(row, R.id.tv_order_type) + " " + text(row, R.id.tv_car_length) + " " + text(row, R.id.tv_car_id));
        // The call time is shown as a relative day with a clock time.
        assertEquals("昨天 18:20", text(row, R.id.tv_time));
        assertEquals("好评率99%", text(row, R.id.tv_praise_rate));
        // As on the driver side, the number carries a call count in parentheses, and the location
        // follows it.
        assertEquals("13900004001(3) 江苏南京", text(row, R.id.tv_phone_type) + " " + text(row, R.id.tv_location));
        assertEquals("上海\u2006→\u2006南京", text(row, R.id.tv_route));
        assertEquals("通话 2分钟", text(row, R.id.tv_content_phone));
        // For the first driver, each of these decorations is expected to be visible.
        assertTrue(shown(row, R.id.iv_party_logo) && shown(row, R.id.img_grade_star) && shown(row, R.id.iv_contacting_tag)
                && shown(row, R.id.rl_praise_rate) && shown(row, R.id.ll_more_btn));
        // Both inner lists of this row hold exactly one item.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rcv_driverType)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // The avatar opens the driver profile and the rest of the row opens the cargo detail. Both
        // are checked by prefix, since further query parameters may follow.
        row.findViewById(R.id.iv_avatar).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().startsWith("ymm://driver/profile?uid=4001"));
        row.findViewById(R.id.rl_other_info).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().startsWith("ymm://cargo/detail?id=301"));
        // The second driver's cargo is expired, so the same tap only shows a toast.
        row(1).findViewById(R.id.rl_other_info).performClick();
        assertEquals("货源已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecycledRowShowsOnlyTheNextDriversCallAndButtons() {
        // Passing row 0's view as convertView makes the adapter reuse it for position 1. The call
        // texts must come back empty and both inner RecyclerViews must have no adapter, so nothing
        // of the first driver remains.
        View recycled = fragment.getDataAdapter().getView(1, row(0), fragment.getXListView());
        assertEquals("周师傅", text(recycled, R.id.tv_name));
        assertEquals("", text(recycled, R.id.tv_phone_type) + text(recycled, R.id.tv_content_phone));
        assertEquals(null, ((RecyclerView) recycled.findViewById(R.id.recycler)).getAdapter());
        assertEquals(null, ((RecyclerView) recycled.findViewById(R.id.rcv_driverType)).getAdapter());

        // A record with only ids, an empty telephoneInfo and a route must render with the name
        // view gone.
        fragment.getDataAdapter().getData().set(1, new Gson().fromJson("{\"fromUid\":\"4003\",\"cargoId\":303,"
                + "\"telephoneInfo\":{},\"transportLineModel\":{\"startLocation\":\"上海\",\"endLocation\":\"苏州\"}}",
                ConsignorDriverCallResponseItem.class));
        View noUser = fragment.getDataAdapter().getView(1, null, fragment.getXListView());
        assertEquals(View.GONE, noUser.findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void theDisturbSwitchTurnsTheRedDotsIntoCounts() {
        TextView badge = row(0).findViewById(R.id.tv_msg_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Before the switch, the badge uses the red colour #fff31331 and the name keeps a width.
        assertEquals(Color.parseColor("#fff31331"), badge.getCurrentTextColor());
        assertTrue(row(0).findViewById(R.id.tv_name).getWidth() > 0);

        // The flag is set and the rows are then refreshed. After that, each badge shows its count
        // in white, which is 99+ for the first driver and 5 for the second.
        fragment.setDisturb(false);
        fragment.updateDataByDisturbChanged();
        assertEquals("99+", text(row(0), R.id.tv_msg_num));
        assertEquals(Color.WHITE, ((TextView) row(0).findViewById(R.id.tv_msg_num)).getCurrentTextColor());
        assertEquals("5", text(row(1), R.id.tv_msg_num));
    }

    @Test
    public void swipingARowAndTappingDeleteRemovesTheRecord() throws Exception {
        backend.put("/call-record-app/msg/delRecord", "{\"result\":1}");
        SwipeMenuLayout swipe = row(0).findViewById(R.id.swipe);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. A down at x
        // 300, moves to 280 and 150, and an up at 150 drag the row 150 pixels left, which opens
        // the menu and makes scrollX positive.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 280, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 150, 20, 0));
        assertTrue(swipe.getScrollX() > 0);

        // Delete posts cargoId and fromUid as strings to delRecord and clears the unread count
        // through the bridge. It also closes the menu back to scrollX 0 and drops the row, so the
        // second driver moves to the top.
        swipe.findViewById(R.id.tv_goods_inner_delete).performClick();
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 1);
        assertEquals("{\"cargoId\":\"301\",\"fromUid\":\"4001\"}", backend.server.lastBody("/call-record-app/msg/delRecord"));
        assertEquals("im.clearUnreadCount {cargoId=301, isClearConversationHangUpCount=true, otherId=4001}", bridgeCalls.get(0));
        assertEquals(0, swipe.getScrollX());
        assertEquals("周师傅", text(row(0), R.id.tv_name));
    }
}
