/*
 * Tests the paging, empty, error and reload behaviour of the order list pages, mostly in the
 * driver's tab. ORDER and order build one driver-format order, and page wraps orders with the all
 * flag and an end tip. shownList and shown return the first on-screen view of a type in traversal
 * order, or fail. Each test serves a page and starts the tab, a bare fragment or the search result
 * page. It then checks what is on screen and, often, the body of the last list request, whose
 * before, after, firstPage and type fields show how a next page or reload was asked for.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.OrderListTestBase;
import com.mb.order.biz.common.order.list.driver.constants.DriverOrderConstants;
import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.search.ui.OrderSearchResultActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.test.TestBackend;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListViewFooter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest extends OrderListTestBase {

    /**
     * Format arguments in order: order id, create time, status text, the shipper's name, then
     * extra fields that must begin with a comma.
     */
    private static final String ORDER = "{\"orderId\":%d,\"createTime\":%d,\"clientTradeType\":1,\"isFrozen\":1,"
            + "\"orderStatusText\":\"%s\",\"shipperInfo\":{\"userId\":9001,\"name\":\"%s\"}%s}";

    private static String page(int all, String tips, String... orders) {
        // In these tests all is 0 when another page follows and 1 on the last page; tips is the
        // text that then shows at the list's end.
        return "{\"result\":1,\"all\":" + all + ",\"tips\":\"" + tips + "\",\"list\":[" + String.join(",", orders) + "]}";
    }

    private static String order(long id, long createTime, String status, String name, String more) {
        return String.format(ORDER, id, createTime, status, name, more);
    }

    private XListView shownList() {
        for (XListView list : all(activity().getWindow().getDecorView(), XListView.class)) {
            if (onScreen(list)) {
                return list;
            }
        }
        throw new AssertionError("no list on screen");
    }

    private <T extends View> T shown(Class<T> type) {
        for (T view : all(activity().getWindow().getDecorView(), type)) {
            if (onScreen(view)) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    @Test
    public void firstAndNextPageThenTheEndTipThatOpensSearch() throws Exception {
        // First page with all 0, so tapping the footer loads the next one.
        backend.put(LIST, page(0, "", order(1001, 3000, "运输中", "张先生", ""), order(1002, 2000, "待确认", "李女士", "")));
        startTab(new Intent());
        waitForRows();
        assertTrue(screenTexts().contains("李女士"));
        backend.put(LIST, page(1, "没有更多订单了", order(1003, 1000, "已完成", "赵先生", "")));
        click(shown(XListViewFooter.class));
        TestBackend.waitUntil(() -> screenTexts().contains("没有更多订单了"));
        // The next page is asked for with after equal to the last row's create time, 2000, and
        // firstPage false.
        assertTrue(backend.server.lastBody(LIST).contains("\"after\":2000"));
        assertTrue(backend.server.lastBody(LIST).contains("\"firstPage\":false"));
        // Two rows from the first page plus one appended makes 3; the footer is subtracted from
        // the adapter count.
        assertEquals(3, shownList().getAdapter().getCount() - shownList().getFooterViewsCount());

        View footer = shown(XListViewFooter.class);
        // Sends a raw ACTION_UP at (1, 1) to the footer; with the end tip shown, this starts order
        // search.
        footer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("ymm://trade/ordersearch", nextStarted().getDataString());

        restartAsShipper();
        backend.put(LIST, page(0, "", "{\"orderId\":2001,\"createTime\":7000,\"driverInfo\":{\"name\":\"王师傅\"}}"));
        startTab(new Intent());
        waitForRows();
        backend.put(LIST, page(1, "没有更多订单了", "{\"orderId\":2002,\"createTime\":6000,\"driverInfo\":{\"name\":\"赵师傅\"}}"));
        click(shown(XListViewFooter.class));
        TestBackend.waitUntil(() -> screenTexts().contains("赵师傅") && screenTexts().contains("没有更多订单了"));
        // The shipper's list also pages from its last row's create time, 7000.
        assertTrue(backend.server.lastBody(LIST).contains("\"after\":7000"));
    }

    @Test
    public void inTransitListKeepsItsOwnEmptyLabel() throws Exception {
        backend.put(LIST, page(1, ""));
        // A bare FragmentActivity hosts the in-transit driver fragment outside the tab, and
        // commitNow attaches it before the wait starts.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ((FragmentActivity) activity()).getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                OrderListFragmentDriver.getInstance(DriverOrderConstants.TRANSITINGORDERTYPE, 0, 0, "tab_intransit")).commitNow();
        TestBackend.waitUntil(() -> screenTexts().contains("暂无装货送优惠的订单"));
    }

    @Test
    public void emptyListThenNetworkErrorWithRetry() throws Exception {
        backend.put(LIST, page(1, ""));
        startTab(new Intent());
        TestBackend.waitUntil(() -> screenTexts().contains("暂无订单"));
        // With the backend stopped, refreshing the first pager page fails and the error layout
        // with its retry text appears.
        backend.stop();
        ((OrderListFragmentDriver) ((androidx.fragment.app.FragmentStatePagerAdapter) ((androidx.viewpager.widget.ViewPager)
                view(R.id.pager_view)).getAdapter()).getItem(0)).refreshData();
        TestBackend.waitUntil(() -> screenTexts().contains("刷新试试"));
        assertTrue(screenTexts().contains("呃，出错了…"));

        // A new backend for the retry; the @After stopAll stops this one.
        backend = TestBackend.start();
        backend.putResource(LIST, "orderlist/orders_driver.json");
        click(shownText("刷新试试"));
        waitForRows();
        assertTrue(screenTexts().contains("张先生"));
    }

    @Test
    public void refreshEventReloadsTheOneRowAroundItsTime() throws Exception {
        // With createTime 1700000300000, the reload below asks for before 1700000298000 and after
        // 1700000302000, that is 2000 ms on each side of the row's time.
        backend.put(LIST, page(1, "", order(1001, 1700000300000L, "运输中", "张先生", "")));
        startTab(new Intent());
        waitForRows();
        backend.put(LIST, page(1, "", order(1001, 1700000300000L, "已签收", "张先生", "")));
        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(1001));
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));
        // Every page hears the event; the shown page asks for the rows around the row's time.
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.path.equals(LIST)
                && r.body.contains("\"before\":1700000298000") && r.body.contains("\"after\":1700000302000")
                && r.body.contains("\"type\":0")));
    }

    @Test
    public void rowLinkOpensForResultAndTheResultRefreshesTheRow() throws Exception {
        backend.put(LIST, page(1, "", order(1001, 5000, "运输中", "张先生",
                ",\"trajectoryUrl\":\"https://h5.example/trace?orderId=1001\"")));
        startTab(new Intent());
        waitForRows();
        // Tapping the row's trace area starts an activity for the trajectoryUrl.
        click(view(R.id.ll_driver_trace_seek));
        Intent trace = nextStarted();
        assertEquals("https://h5.example/trace?orderId=1001", trace.getDataString());

        backend.put(LIST, page(1, "", order(1001, 5000, "已签收", "张先生", "")));
        shadowOf(activity()).receiveResult(trace, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));
        // The row reload after the result asks with before 3000, which is the row's createTime
        // 5000 less 2000.
        assertTrue(backend.server.lastBody(LIST).contains("\"before\":3000"));
    }

    @Test
    public void emptySearchOffersToSwitchAccountOrSearchAll() throws Exception {
        backend.put("/trade-om-app/order/getOrderListSearch", "{\"result\":1,\"all\":1,\"list\":[],"
                + "\"emptyUrls\":{\"switchAccountUrl\":\"ymm://user/switch\",\"orderSearchUrl\":\"ymm://trade/ordersearch\"}}");
        // A plain activity only serves to call start and capture the intent it builds; that intent
        // then launches the search result page.
        Activity searchPage = Robolectric.buildActivity(Activity.class).setup().get();
        OrderSearchResultActivity.start(searchPage, null, "钢材", false, 0, Long.MAX_VALUE - 10, null, null);
        controller = Robolectric.buildActivity(OrderSearchResultActivity.class, shadowOf(searchPage).getNextStartedActivity()).setup();
        // findViewById can return null before the empty layout is inflated, so the null check
        // comes first.
        TestBackend.waitUntil(() -> activity().findViewById(R.id.ll_search_empty_switch_account) != null
                && onScreen(activity().findViewById(R.id.ll_search_empty_switch_account)));
        // The search key goes in the request body.
        assertTrue(backend.server.lastBody("/trade-om-app/order/getOrderListSearch").contains("\"key\":\"钢材\""));
        click(view(R.id.ll_search_empty_switch_account));
        assertEquals("ymm://user/switch", nextStarted().getDataString());
        click(view(R.id.ll_search_empty_jump_search));
        // Tapping the search-all entry finishes the result page.
        assertTrue(activity().isFinishing());
    }
}
