package com.mb.order.biz.common.order.list.shipper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEvents;
import com.mb.order.biz.common.order.list.shipper.ShipperTestBase;
import com.mb.order.biz.common.order.search.ui.OrderSearchResultActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.test.TestBackend;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListViewFooter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Covers reloads, the empty and error states, search paging, row navigation, and the pay freight
 * flows with their cashier results.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListShipperListTest extends ShipperTestBase {

    /**
     * Backend path used by the search results page for every page of results.
     */
    private static final String SEARCH = "/trade-om-app/order/getOrderListSearch";

    /**
     * Builds a comma-led button field with show true, type 2 and the given description; more adds
     * extra keys, each led by a comma.
     */
    private static String payButton(String field, String desc, String more) {
        return ",\"" + field + "\":{\"show\":true,\"type\":2,\"buttonDesc\":\"" + desc + "\"" + more + "}";
    }

    /**
     * Only a refresh event whose type matches this list reloads it.
     */
    @Test
    public void listReloadsOnTheRefreshEventOfItsOrderType() throws Exception {
        startWith(order(2001, "运输中", ""));
        backend.put(LIST, page(order(2001, "已签收", "")));
        long asked = listRequests();
        EventBus.getDefault().post(new OrderListRefreshEvents(5));
        // Running the looper to idle lets any work posted for the type-5 event finish, so an
        // unchanged request count shows that event was ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, listRequests());
        EventBus.getDefault().post(new OrderListRefreshEvents(0));
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));
    }

    /**
     * An empty page shows the empty state; a failed reload shows a retry control, and tapping it
     * fetches the list again.
     */
    @Test
    public void emptyListThenNetworkErrorWithRetry() throws Exception {
        backend.put(LIST, page());
        startTab(new Intent());
        TestBackend.waitUntil(() -> screenTexts().contains("暂无订单"));
        // With the backend stopped the refresh request fails, which gives the retry view.
        backend.stop();
        EventBus.getDefault().post(new OrderListRefreshEvents(0));
        TestBackend.waitUntil(() -> screenTexts().contains("刷新试试"));

        // A fresh backend is assigned to the shared field, so the base helpers and later puts use
        // it.
        backend = TestBackend.start();
        backend.put(LIST, page(order(2001, "运输中", "")));
        click(shownText("刷新试试"));
        waitForRows();
    }

    /**
     * The result page has the consignor list fragment and passes the search conditions to the
     * backend.
     */
    @Test
    public void searchResultsWithTheRecommendHeaderAndTheirNextPage() throws Exception {
        backend.put(SEARCH, "{\"result\":1,\"all\":0,\"recommendSearchListFlag\":2,\"list\":[" + order(2001, "运输中", "") + "]}");
        Activity searchPage = Robolectric.buildActivity(Activity.class).setup().get();
        // Conditions passed in: keyword, start 0, end Long.MAX_VALUE - 10, tag 3 and single-select
        // key 7; start() only starts an intent from the given activity, which the next line
        // builds.
        OrderSearchResultActivity.start(searchPage, null, "王师傅", false, 0, Long.MAX_VALUE - 10,
                new ArrayList<>(Arrays.asList(3)), new ArrayList<>(Arrays.asList(7)));
        // Assigned to controller so the base helpers activity() and view() act on the result page.
        controller = Robolectric.buildActivity(OrderSearchResultActivity.class, shadowOf(searchPage).getNextStartedActivity()).setup();
        assertTrue(((OrderSearchResultActivity) activity()).getSupportFragmentManager().getFragments().get(0)
                instanceof OrderListFragmentConsignor);
        waitForRows();
        // The switch-account view shows when the response has recommendSearchListFlag 2.
        assertTrue(onScreen(view(R.id.ll_search_empty_switch_account)));
        String asked = backend.server.lastBody(SEARCH);
        // The first page sends recommendSearchListSplitFlag 0.
        assertTrue(asked, asked.contains("\"key\":\"王师傅\"") && asked.contains("\"searchTagsType\":[3]")
                && asked.contains("\"singleSelectedKeys\":[7]") && asked.contains("\"recommendSearchListSplitFlag\":0"));

        backend.put(SEARCH, "{\"result\":1,\"all\":1,\"recommendSearchListFlag\":2,\"list\":[" + order(1001, "已完成", "") + "]}");
        // Tapping the list footer loads the next page; that request carries flag 2, the recommend
        // flag from the previous response.
        click(all(activity().getWindow().getDecorView(), XListViewFooter.class).get(0));
        TestBackend.waitUntil(() -> screenTexts().contains("已完成"));
        assertTrue(backend.server.lastBody(SEARCH).contains("\"recommendSearchListSplitFlag\":2"));
    }

    /**
     * Tapping a row opens the detail link it carries, and the detail's OK result reloads that row;
     * other regions of a row open the order view.
     */
    @Test
    public void rowTapOpensTheDetailAndItsResultRefreshesTheRow() throws Exception {
        startWith(order(2001, "运输中", ",\"orderDetailUrl\":\"ymm://trade/orderdetail?orderId=2001\""));
        click(shown(R.id.ll_order_item));
        Intent detail = nextStarted();
        // The list appends filter=1, a trace source and the click time to the row's detail link.
        assertTrue(detail.getDataString(), detail.getDataString().startsWith("ymm://trade/orderdetail?orderId=2001&filter=1")
                && detail.getDataString().contains("traceFrom=orderlist&clickListTime="));
        assertEquals(2, detail.getIntExtra("instant_msg_flag", 0));
        // An OK result from the detail intent makes the list fetch the row again.
        shadowOf(activity()).receiveResult(detail, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> rowReloaded(2001));

        reloadWith("司机已打卡", order(2002, "运输中", ",\"shipperTraceBubbleText\":\"司机到哪了\","
                + "\"driverClockInStatusViewModel\":{\"driverClockInStatusText\":\"司机已打卡\",\"clockStatusVersion\":1}"));
        // The clock-in info opens the order view and also reports the trace-bubble click to the
        // backend with the order id.
        click(shown(R.id.ll_clock_in_info));
        assertEquals("ymm://view/order?id=2002&traceFrom=orderlist", nextStarted().getDataString());
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-om-app/shipper/traceBubbleClick") != null);
        assertTrue(backend.server.lastBody("/trade-om-app/shipper/traceBubbleClick").contains("\"orderId\":\"2002\""));

        // A row with clientTradeType 15 and traceText opens the order view from its detail region.
        reloadWith("查看详情", order(2003, "运输中", ",\"clientTradeType\":15,\"traceText\":\"查看详情\""));
        click(shown(R.id.rl_region_order_detail));
        assertEquals("ymm://view/order?id=2003&traceFrom=orderlist", nextStarted().getDataString());

        // orderDetailJumpType 0 makes a row tap start nothing.
        reloadWith("不跳转", order(2004, "不跳转", ",\"orderDetailJumpType\":0"));
        click(shown(R.id.ll_order_item));
        assertNull(nextStarted());
    }

    /**
     * The list handles a pay freight tap according to which button field is present and its
     * actionType.
     */
    @Test
    public void payFreightByTheButtonsType() throws Exception {
        StandInMBPayService pay = (StandInMBPayService) ApiManager.getImpl(IMBPayServive.class);
        // A row with clientTradeType 3 pays through the pay service, and the request it records
        // has payType 6.
        startWith(order(2001, "待支付", ",\"clientTradeType\":3" + payButton("listProtocolInfo", "零担付运费", "")));
        click(shownText("零担付运费"));
        Map<String, String> paid = pay.requests().get(pay.requests().size() - 1);
        assertEquals("2001", paid.get("orderId"));
        assertEquals("6", paid.get("payType"));

        // With toastText present the button only toasts.
        reloadWith("先签协议", order(2002, "待支付", payButton("listProtocolInfo", "先签协议", ",\"toastText\":\"请先确认协议\"")));
        click(shownText("先签协议"));
        assertEquals("请先确认协议", ShadowToast.getTextOfLatestToast());

        // actionType 2 opens a dialog, and its button whose type is 1 starts that button's action
        // link.
        reloadWith("弹窗付运费", order(2003, "待支付", payButton("listProtocolInfo", "弹窗付运费", ",\"actionType\":2,"
                + "\"dialogData\":{\"message\":\"确认支付运费？\",\"buttons\":[{\"text\":\"再想想\",\"type\":0},"
                + "{\"text\":\"去支付\",\"type\":1,\"action\":\"ymm://trade/payfreight?orderId=2003\"}]}")));
        click(shownText("弹窗付运费"));
        tapInDialog("去支付");
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/payfreight?orderId=2003"));

        // actionType 3 sends the row's cargo id to the pay service (the test expects 6004 for
        // order 2004) and then reloads the row.
        reloadWith("收银台付运费", order(2004, "待支付", payButton("listProtocolInfo", "收银台付运费", ",\"actionType\":3")));
        click(shownText("收银台付运费"));
        TestBackend.waitUntil(() -> rowReloaded(2004));
        assertEquals("6004", pay.requests().get(pay.requests().size() - 1).get("cargoId"));

        // A button under listPayFreightInfo opens its linkUrl, and an OK result from that page
        // reloads the row.
        reloadWith("链接付运费", order(2005, "待支付", payButton("listPayFreightInfo", "链接付运费",
                ",\"linkUrl\":\"https://h5.example/pay?orderId=2005\"")));
        click(shownText("链接付运费"));
        Intent link = nextStarted();
        assertTrue(link.getDataString().contains("h5.example/pay?orderId=2005"));
        shadowOf(activity()).receiveResult(link, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> rowReloaded(2005));
    }

    /**
     * Cashier results arriving with request code 10000 are handled according to the JSON in their
     * result extra.
     */
    @Test
    public void payResultsOfTheCashier() throws Exception {
        backend.put("/trade-om-app/shipper/payCash", "{\"result\":1}");
        startWith(order(2001, "待支付", ",\"clientTradeType\":3" + payButton("listProtocolInfo", "零担付运费", "")));
        click(shownText("零担付运费"));
        // A CASHPAY payWayCode makes the list post the order id to the payCash path and then
        // reload the row.
        shadowOf(activity()).callOnActivityResult(10000, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"payWayCode\":\"CASHPAY\"}"));
        TestBackend.waitUntil(() -> rowReloaded(2001));
        assertTrue(backend.server.requests().stream().anyMatch(r -> r.path.equals("/trade-om-app/shipper/payCash")
                && r.body.contains("\"orderId\":\"2001\"")));

        long asked = listRequests();
        // code 0 reloads the whole list.
        shadowOf(activity()).callOnActivityResult(10000, Activity.RESULT_OK, new Intent().putExtra("result", "{\"code\":0}"));
        TestBackend.waitUntil(() -> listRequests() > asked);

        // code 2 without msg toasts a default failure text; with msg it toasts that msg.
        shadowOf(activity()).callOnActivityResult(10000, Activity.RESULT_OK, new Intent().putExtra("result", "{\"code\":2}"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        shadowOf(activity()).callOnActivityResult(10000, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"code\":2,\"msg\":\"余额不足\"}"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
