/*
 * Robolectric tests of TabLeftFragment as OrderListActivity hosts it, built on the helpers of
 * OrderListTestBase. Each test first primes stub backend answers by path with backend.put, then
 * opens the tab with startTab, and then checks the tab titles, the pager's pages and current item,
 * the shown views and the request bodies the stub server recorded. Any answer a step depends on
 * has to be primed before startTab or onSubListRefresh, because that call is what sends the
 * request. restartAsShipper switches the client role before the next startTab, and
 * TestBackend.waitUntil polls for results that arrive asynchronously.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.stub.backend.BackendServer;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.OrderListTestBase;
import com.mb.order.biz.common.order.list.common.ui.activity.OrderListActivity;
import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.list.shipper.ui.PendingPayfragment;
import com.lorvonix.test.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabLeftFragmentTest extends OrderListTestBase {

    /**
     * Looks the pager up again on every call, so after restartAsShipper and a new startTab it
     * returns the pager of the new activity rather than one held from before.
     */
    private ViewPager pager() {
        return view(R.id.pager_view);
    }

    private Object page(int index) {
        // Asks the adapter for the fragment at that position; the cast means any adapter other
        // than a FragmentStatePagerAdapter throws ClassCastException, and callers only check the
        // class of what comes back.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager().getAdapter()).getItem(index);
    }

    @Test
    public void countsMakeTheTabsOfEachRole() throws Exception {
        // Driver counts: totalOrderCount 3 becomes "全部(3)" and transportCount 2 becomes "运输中(2)",
        // while tabs without a count keep bare titles; with no order type in the intent the pager
        // opens on index 2, the transport page.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":3,\"transportCount\":2}}");
        startTab(new Intent());
        assertEquals(Arrays.asList("全部(3)", "待确认", "运输中(2)", "待评价", "取消/扣减"), tabTitles());
        assertTrue(page(2) instanceof OrderListFragmentDriver);
        assertEquals(2, pager().getCurrentItem());
        // The role is switched before the next count answer is primed, so the shipper's tabs are
        // built from it; unPayCount 1 lands on "待支付(1)" at index 3, whose page is
        // PendingPayfragment.
        restartAsShipper();
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":3,\"unPayCount\":1}}");
        startTab(new Intent());
        // Only the first six titles are compared, which leaves room for any further shipper tabs;
        // "运输中" is bare because this answer has no transportCount.
        assertEquals(Arrays.asList("全部(3)", "协议确认", "运输中", "待支付(1)", "待评价", "取消/扣减"), tabTitles().subList(0, 6));
        assertTrue(page(3) instanceof PendingPayfragment);
    }

    @Test
    public void redPointModeDotsTheCountedTabsAndKeepsTheOthersNumbers() throws Exception {
        // With viewRedPoint 1 the transport count of 2 no longer shows as "(2)", while the all tab
        // keeps its number "(8)".
        backend.put(COUNT, "{\"result\":1,\"info\":{\"viewRedPoint\":1,\"totalOrderCount\":8,\"transportCount\":2}}");
        startTab(new Intent());
        assertEquals(Arrays.asList("全部(8)", "待确认", "运输中", "待评价", "取消/扣减"), tabTitles());
    }

    @Test
    public void countErrorStillMakesTheTabs() {
        // Stopping the stub server makes the count request fail; the tabs are still built with
        // bare titles, and the adapter holds the same five pages.
        backend.server.stop();
        startTab(new Intent());
        assertEquals(Arrays.asList("全部", "待确认", "运输中", "待评价", "取消/扣减"), tabTitles());
        assertEquals(5, pager().getAdapter().getCount());
    }

    @Test
    public void serverTabListMakesThePages() throws Exception {
        // With useCommonTab the pages come from tabList in order: tabNum is appended in
        // parentheses (3 gives "全部(3)", 1 gives "待评价(1)", none gives "取消"), and routeIndex picks
        // the page class (0 driver list, 4 pending comments, 5 cancel/deduct).
        backend.put(COUNT, "{\"result\":1,\"useCommonTab\":true,\"info\":{},\"tabList\":["
                + "{\"tabStyle\":1,\"tabTitle\":\"全部\",\"tabNum\":3,\"routeIndex\":0,\"tabPageName\":\"tab_total\"},"
                + "{\"tabStyle\":2,\"tabTitle\":\"待评价\",\"tabNum\":1,\"routeIndex\":4,\"tabPageName\":\"tab_comment\"},"
                + "{\"tabStyle\":3,\"tabTitle\":\"取消\",\"routeIndex\":5,\"tabPageName\":\"tab_cancel\"}]}");
        // Order type 4 selects pager index 1, the entry whose routeIndex is 4; it is not position
        // 4, because only three pages exist.
        startTab(new Intent().putExtra(TabLeftFragment.KEY_ORDER_TYPE, 4));
        assertEquals(Arrays.asList("全部(3)", "待评价(1)", "取消"), tabTitles());
        assertTrue(page(0) instanceof OrderListFragmentDriver);
        assertTrue(page(1) instanceof PendingCmtListFragment);
        assertTrue(page(2) instanceof CancelDeductFragment);
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void orderTypeArgumentOpensThatTab() {
        // With no count answer primed, order type 2 still opens index 2.
        startTab(new Intent().putExtra(TabLeftFragment.KEY_ORDER_TYPE, 2));
        assertEquals(2, pager().getCurrentItem());
        // Moving to index 3 must produce a list request with type 4; the check scans every
        // recorded request, because neighbouring pages load too and the last request need not be
        // this page's.
        pager().setCurrentItem(3);
        // Several pages load around the shown one; the page switched to asks for its own type.
        TestBackend.waitUntil(() -> backend.server.requests().stream()
                .anyMatch(r -> r.path.equals(LIST) && r.body.contains("\"type\":4")));
        assertEquals("tab_comment", tab().getPageName());
    }

    @Test
    public void fastDealSubTabsNarrowTheFastDealList() throws Exception {
        // The shipper client plus hitOrderListRevampGray and a fastDeal count puts
        // FastDealListFragment at index 0 and opens on it; each sub-tab shows title plus
        // itemCount, so "待卸货(1)".
        System.setProperty("client", "shipper");
        backend.putResource(LIST, "orderlist/orders_shipper.json");
        backend.put(COUNT, "{\"result\":1,\"hitOrderListRevampGray\":true,\"orderListRevampFastDealIconUrl\":\"https://img.example/fast.png\","
                + "\"info\":{\"totalOrderCount\":2,\"fastDeal\":{\"totalCount\":2}}}");
        backend.put("/trade-om-app/orderlist/fastDealSubTab", "{\"result\":1,\"data\":{\"orderTouchAideNumRevisionItems\":["
                + "{\"title\":\"待装货\",\"showTab\":true,\"itemCount\":1,\"type\":7,\"sencondLevel\":71},"
                + "{\"title\":\"待卸货\",\"showTab\":true,\"itemCount\":1,\"type\":7,\"sencondLevel\":72}]}}");
        startTab(new Intent());
        TestBackend.waitUntil(() -> view(R.id.rv_fast_deal_sub_tab).isShown() && screenTexts().contains("待卸货(1)"));
        assertTrue(page(0) instanceof FastDealListFragment);
        assertEquals(0, pager().getCurrentItem());
        // Tapping a sub-tab reloads the fast-deal list with that item's sencondLevel (72) as the
        // single selected key.
        click(shownText("待卸货(1)"));
        TestBackend.waitUntil(() -> backend.server.requests().stream()
                .anyMatch(r -> r.path.equals(LIST) && r.body.contains("\"singleSelectedKeys\":[72]")));
        // Picks the first request carrying key 72 and checks it sends list type 6 together with
        // the item's type 7 as orderType.
        String narrowed = backend.server.requests().stream()
                .filter(r -> r.path.equals(LIST) && r.body.contains("\"singleSelectedKeys\":[72]")).findFirst().get().body;
        assertTrue(narrowed.contains("\"type\":6"));
        assertTrue(narrowed.contains("\"orderType\":7"));
    }

    @Test
    public void financialTabFromTheServerTabListAlone() throws Exception {
        restartAsShipper();
        // For a shipper, a tabList entry with only routeIndex 12 and no useCommonTab is enough to
        // put "财务审核" at index 4.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1},\"tabList\":[{\"routeIndex\":12}]}");
        startTab(new Intent());
        assertEquals("财务审核", tabTitles().get(4));
    }

    @Test
    public void rebuiltPagesKeepTheEntryTabAndOnePageListener() throws Exception {
        restartAsShipper();
        // The shared prefix leaves info open; each use closes it, either with "}}" or after adding
        // pendingOrderInfo.
        String revamp = "{\"result\":1,\"hitOrderListRevampGray\":true,\"orderListRevampFastDealIconUrl\":\"https://img.example/fast.png\","
                + "\"info\":{\"totalOrderCount\":2";
        backend.put(COUNT, revamp + "}}");
        startTab(new Intent().putExtra(TabLeftFragment.KEY_ORDER_TYPE, 2));
        // As a shipper under the revamp flag, order type 2 opens pager index 3.
        assertEquals(3, pager().getCurrentItem());
        backend.put(COUNT, revamp + ",\"pendingOrderInfo\":{\"isFinancialAuthority\":true}}}");
        // A refresh whose answer grants financial authority inserts the "财务审核" tab and rebuilds
        // the pages, and the selected index stays 3.
        tab().onSubListRefresh();
        TestBackend.waitUntil(() -> tabTitles().contains("财务审核"));
        assertEquals(3, pager().getCurrentItem());
        // Outstanding requests are let finish before counting, so only the aide-banner request
        // caused by the page switch is counted afterwards; exactly one more request shows that a
        // single page listener reacted.
        backend.settle();
        String aide = "/trade-om-app/orderlist/aideBanner";
        long asked = backend.server.requests().stream().filter(r -> r.path.equals(aide)).count();
        pager().setCurrentItem(1);
        backend.settle();
        assertEquals(asked + 1, backend.server.requests().stream().filter(r -> r.path.equals(aide)).count());
    }

    @Test
    public void commentBannerShowsOnTheCommentTabOnly() throws Exception {
        // A type 1 banner belongs to the comment tab: it is hidden on the opening page, shown at
        // driver index 3, and its tap opens the banner url.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1,"
                + "\"banner\":{\"type\":1,\"content\":\"评价得积分\",\"url\":\"ymm://trade/commentrights\"}}}");
        startTab(new Intent());
        assertFalse(view(R.id.tv_complaint).isShown());
        pager().setCurrentItem(3);
        assertTrue(view(R.id.tv_complaint).isShown());
        click(shownText("评价得积分"));
        assertEquals("ymm://trade/commentrights", nextStarted().getDataString());

        // For a shipper with financial authority, index 4 is the financial tab, where the banner
        // stays hidden, and the comment tab moves to index 5.
        restartAsShipper();
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1,\"pendingOrderInfo\":{\"isFinancialAuthority\":true},"
                + "\"banner\":{\"type\":1,\"content\":\"评价得积分\",\"url\":\"ymm://trade/commentrights\"}}}");
        startTab(new Intent());
        pager().setCurrentItem(4);
        assertEquals("财务审核", tabTitles().get(4));
        assertFalse(view(R.id.tv_complaint).isShown());
        pager().setCurrentItem(5);
        assertTrue(view(R.id.tv_complaint).isShown());
    }

    @Test
    public void complaintAndStevedoreStripsOpenTheirLinks() throws Exception {
        // A type 2 banner fills the complaint strip and stevedoreInfo fills its own strip; each
        // tap opens that item's link.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1,"
                + "\"banner\":{\"type\":2,\"content\":\"投诉处理中\",\"url\":\"ymm://trade/complaint\"},"
                + "\"stevedoreInfo\":{\"text\":\"装卸工已就位\",\"jumpSchema\":\"ymm://trade/stevedore\"}}}");
        startTab(new Intent());
        click(shownText("投诉处理中"));
        assertEquals("ymm://trade/complaint", nextStarted().getDataString());
        click(shownText("装卸工已就位"));
        assertEquals("ymm://trade/stevedore", nextStarted().getDataString());

        // A refreshed count answer without either item hides both strips again.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1}}");
        tab().onSubListRefresh();
        TestBackend.waitUntil(() -> !view(R.id.tv_clup_banner).isShown() && !view(R.id.tv_complaint).isShown());
    }

    @Test
    public void driverBannerFlipperShowsItsBannersAndHidesOnFailure() throws Exception {
        // With unConfirmOrderCount 1 the driver's banner flipper is loaded from the banner path,
        // and the tap on its button opens bannerBtn's url.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1,\"unConfirmOrderCount\":1}}");
        backend.put("/trade-om-app/orderlist/banner", "{\"result\":1,\"infoList\":[{\"bannerType\":2,\"content\":\"加油立减\","
                + "\"url\":\"ymm://trade/fuel\",\"bannerBtn\":{\"text\":\"去看看\",\"url\":\"ymm://trade/fuel\"}}]}");
        startTab(new Intent());
        TestBackend.waitUntil(() -> screenTexts().contains("加油立减"));
        click(shownText("去看看"));
        assertEquals("ymm://trade/fuel", nextStarted().getDataString());

        // A banner answer with result 0 hides the flipper after the next refresh.
        backend.put("/trade-om-app/orderlist/banner", "{\"result\":0,\"errorMsg\":\"busy\"}");
        tab().onSubListRefresh();
        TestBackend.waitUntil(() -> !view(R.id.vf_banner).isShown());
    }

    @Test
    public void advertBannerOnTheAllTabFromItsResponse() throws Exception {
        // The advert banner comes from its own path, and its tap starts an activity for result,
        // which is why the check reads getNextStartedActivityForResult.
        backend.put("/trade-om-app/orderlist/advertBanner", "{\"result\":1,\"data\":{\"text\":\"平台保障\",\"url\":\"ymm://trade/guarantee\"}}");
        startTab(new Intent());
        TestBackend.waitUntil(() -> screenTexts().contains("平台保障"));
        click(view(R.id.advert_banner));
        assertEquals("ymm://trade/guarantee", shadowOf(activity()).getNextStartedActivityForResult().intent.getDataString());

        // An answer without data hides the advert banner.
        backend.put("/trade-om-app/orderlist/advertBanner", "{\"result\":1}");
        tab().onSubListRefresh();
        TestBackend.waitUntil(() -> !view(R.id.advert_banner).isShown());
    }

    @Test
    public void shipperAideBannerShowsItsItemsAndHidesOnFailure() throws Exception {
        // As a shipper the aide banner shows each item's mainBodyText, and its button opens
        // buttonUrl; a failed answer hides the flipper once a page switch asks again.
        System.setProperty("client", "shipper");
        backend.putResource(LIST, "orderlist/orders_shipper.json");
        backend.put("/trade-om-app/orderlist/aideBanner", "{\"result\":1,\"data\":{\"itemList\":["
                + "{\"mainBodyText\":\"1笔运费待支付\",\"buttonText\":\"去支付\",\"buttonUrl\":\"ymm://trade/pay\"}]}}");
        startTab(new Intent());
        TestBackend.waitUntil(() -> screenTexts().contains("1笔运费待支付"));
        click(shownText("去支付"));
        assertEquals("ymm://trade/pay", nextStarted().getDataString());

        backend.put("/trade-om-app/orderlist/aideBanner", "{\"result\":0}");
        pager().setCurrentItem(1);
        TestBackend.waitUntil(() -> !view(R.id.vf_banner).isShown());
    }

    @Test
    public void fusePageFirstThenTheOneOrderToRatePopup() throws Exception {
        // The fuse page opens first, and the rate popup has not been asked for yet (lastBody is
        // still null).
        backend.put("/trade-om-app/orderlist/fuseDialog", "{\"result\":1,\"url\":\"ymm://trade/fuse\"}");
        backend.put("/ymm-comment-app/comment/orderListPopup", "{\"result\":1,\"orderId\":\"1001\",\"commentNum\":1}");
        startTab(new Intent());
        Intent fuse = nextStarted();
        assertEquals("ymm://trade/fuse", fuse.getDataString());
        assertEquals(null, backend.server.lastBody("/ymm-comment-app/comment/orderListPopup"));

        // Only after the fuse page returns RESULT_OK and a second of main-looper time passes is
        // the popup asked for; its answer starts CommentDialogActivity carrying orderId "1001" and
        // the source extra.
        shadowOf(activity()).receiveResult(fuse, android.app.Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestBackend.waitUntil(() -> shadowOf(activity()).peekNextStartedActivity() != null);
        Intent popup = nextStarted();
        assertEquals(CommentDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("1001", popup.getStringExtra("orderId"));
        assertEquals("order_evaluation_popup", popup.getStringExtra("source"));
    }

    @Test
    public void startsSampleDataAnswersTheRatePopupTheTabAsks() throws Exception {
        String popup = "/ymm-comment-app/comment/orderListPopup";
        // A second server is started over the stub data directory; finally stops it even when the
        // wait fails.
        BackendServer sample = BackendServer.start(new File("stubs/data/driver"));
        try {
            startTab(new Intent());
            // The tab asks for the popup 200 ms after it is shown.
            TestBackend.waitUntil(() -> {
                // Each poll advances the main looper by 300 ms, which is more than the 200 ms
                // delay, so the delayed popup request gets its chance to run.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                return sample.lastBody(popup) != null;
            });
            assertTrue(new File("stubs/data/driver" + popup + ".json").isFile());
        } finally {
            sample.stop();
        }
    }
}
