/*
 * Robolectric tests of the driver's order-list row actions inside the order tab. Helpers build
 * order, page and button JSON, show primes the list answer and opens the tab, and row, shownView
 * and shownPage find what is on screen. replace swaps host services registered in ApiManager and
 * restoreServices puts them back after each test. Every test taps rows, buttons or dialog texts,
 * then checks the next started intent, the toasts, the dialog texts, the row texts, or the bodies
 * that the stub backend recorded.
 */
package com.mb.order.biz.common.order.list.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.lib.privacy.service.CommonCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.model.CallBackReason;
import com.lorvonix.test.TestBackend;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.OrderListTestBase;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.ui.fragment.OrderListFragment;
import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.search.ui.OrderSearchResultActivity;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListViewFooter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The driver's order list jobs, in the order tab as OrderListActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class OrderListDriverActionsTest extends OrderListTestBase {

    /**
     * Holds, for each API class a test replaced, the implementation it had before the test, so
     * restoreServices can put it back.
     */
    private final Map<Class<?>, Object> replaced = new HashMap<>();

    @After
    @SuppressWarnings("unchecked")
    public void restoreServices() {
        // Runs after each test; the unchecked cast is sound because each key and value came from
        // the same getImpl(api) call.
        for (Map.Entry<Class<?>, Object> each : replaced.entrySet()) {
            ApiManager.registerImpl((Class<Object>) each.getKey(), each.getValue());
        }
    }

    /** Registers a test's own host service in place of the stand-in until the test ends. */
    private <T> void replace(Class<T> api, T impl) {
        // putIfAbsent keeps the first saved implementation, so replacing the same API twice in one
        // test still restores the one from before the test.
        replaced.putIfAbsent(api, ApiManager.getImpl(api));
        ApiManager.registerImpl(api, impl);
    }

    /**
     * Derives the other ids from id: for 1001 the messageId is 5001, the waybillId is 7001 and the
     * createTime is 1001000; the shipper is user 9001. more is spliced in before the closing
     * brace, so it must start with a comma.
     */
    private static String order(long id, String status, String more) {
        return "{\"orderId\":" + id + ",\"messageId\":" + (id + 4000) + ",\"waybillId\":" + (id + 6000)
                + ",\"createTime\":" + id * 1000 + ",\"clientTradeType\":1,\"isFrozen\":1,\"orderStatusText\":\"" + status
                + "\",\"shipperInfo\":{\"userId\":9001,\"name\":\"张先生\",\"phone\":\"13900000001\"}" + more + "}";
    }

    /** Whether the backend was asked for path with a body that contains text. */
    private boolean asked(String path, String text) {
        // Scans every recorded request rather than only the last one for the path.
        return backend.server.requests().stream().anyMatch(r -> r.path.equals(path) && r.body.contains(text));
    }

    private static String page(String... orders) {
        // Wraps the orders in a successful list answer with all set to 1.
        return "{\"result\":1,\"all\":1,\"list\":[" + String.join(",", orders) + "]}";
    }

    /**
     * Returns a fragment that starts with a comma, ready to pass as order's more; more itself
     * lands inside buttonData, so it also starts with a comma. For example,
     * button("x","t","A",3,"") gives ,"x":{"buttonType":"t","buttonData":{"text":"A","type":3}}.
     */
    private static String button(String field, String type, String text, int kind, String more) {
        return ",\"" + field + "\":{\"buttonType\":\"" + type + "\",\"buttonData\":{\"text\":\"" + text + "\",\"type\":"
                + kind + more + "}}";
    }

    private void show(String... orders) throws Exception {
        // The list answer is primed before startTab so the first load returns these orders.
        backend.put(LIST, page(orders));
        startTab(new Intent());
        waitForRows();
    }

    /** The shown row of the order. */
    private View row(long orderId) {
        // Returns the first on-screen order row whose tag is an OrderListItem with this orderId;
        // rows scrolled off screen are skipped.
        for (View row : all(activity().getWindow().getDecorView(), View.class)) {
            if (row.getId() == R.id.ll_order_item && onScreen(row)
                    && ((OrderListItem) row.getTag(R.id.ll_order_item)).orderId == orderId) {
                return row;
            }
        }
        throw new AssertionError("no row of " + orderId + " on screen: " + screenTexts());
    }

    private OrderListFragment<?, ?> shownPage() {
        ViewPager pager = view(R.id.pager_view);
        // The page at the pager's current index, cast to OrderListFragment.
        return (OrderListFragment<?, ?>) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The rows of the shown page are reloaded with these orders. */
    private void reload(String... orders) throws Exception {
        backend.put(LIST, page(orders));
        // Pulls the leading orderId out of the first order's JSON, which works only when the
        // string starts with {"orderId":digits. The wait then holds until the adapter's first item
        // has that id, so the old rows are not mistaken for the reloaded ones. With no orders,
        // orders[0] throws.
        long first = Long.parseLong(orders[0].replaceAll("^\\{\"orderId\":(\\d+).*$", "$1"));
        shownPage().refreshData();
        TestBackend.waitUntil(() -> !shownPage().getDataAdapter().getDatas().isEmpty()
                && ((OrderListItem) shownPage().getDataAdapter().getDatas().get(0)).orderId == first && rowsShown());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T shownView(int id) {
        for (View each : all(activity().getWindow().getDecorView(), View.class)) {
            if (each.getId() == id && onScreen(each)) {
                return (T) each;
            }
        }
        throw new AssertionError("no view " + id + " on screen");
    }

    private void clickInDialog(String text) {
        // Taps the first TextView in the latest dialog whose text equals the given text exactly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(all(dialog.getWindow().getDecorView(), TextView.class).stream()
                .filter(t -> text.contentEquals(t.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no " + text + " in the dialog")));
    }

    private List<String> dialogTexts() {
        // Collects every TextView text in the latest dialog.
        List<String> texts = new ArrayList<>();
        for (TextView text : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    // A tap on a row opens the order for result 274, and that result reloads the row.
    @Test
    public void rowTapOpensTheOrderAndTheResultRefreshesTheRow() throws Exception {
        show(order(1001, "运输中", ""));
        click(row(1001));
        Intent detail = nextStarted();
        // The detail link carries traceFrom=orderlist.
        assertEquals("ymm://view/order?id=1001&traceFrom=orderlist", detail.getDataString());
        backend.put(LIST, page(order(1001, "已签收", "")));
        shadowOf(activity()).receiveResult(detail, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));
        // After the result, a list request carrying "before":999000 was sent, which is the row's
        // reload.
        assertTrue(asked(LIST, "\"before\":999000"));
    }

    // What a row tap opens, in the order the code gives: DaVinci route, fleet dialog, jump type 0
    // (nothing), mini program, detail url.
    @Test
    public void rowTapPrecedence() throws Exception {
        List<String> miniPrograms = new ArrayList<>();
        // The share service is replaced by a lambda that only records the mini program's user name
        // and path.
        replace(ShareService.class, (option, callback) -> miniPrograms.add(option.getUserName() + " " + option.getPath()));
        show("{\"orderId\":1101,\"createTime\":9000,\"orderDetailUrl\":\"ymm://trade/old\",\"daVinci\":{\"moduleName\":\"driver_order\","
                        + "\"commonInfo\":{\"orderId\":\"1101\",\"orderDetailUrl\":\"ymm://davinci/detail?id=1101\"}}}",
                order(1102, "运输中", ",\"clientTradeType\":13,\"orderDetailUrl\":\"ymm://trade/old\",\"fleetDialog\":{"
                        + "\"notifyMessage\":\"该单由车队承运\",\"buttons\":[{\"text\":\"知道了\"},{\"text\":\"联系车队\",\"url\":\"ymm://fleet/contact\"}]}"));
        // The daVinci row is tapped through its module text, and it opens commonInfo's detail url
        // instead of orderDetailUrl.
        click(shownText("driver_order 1101"));
        assertEquals("ymm://davinci/detail?id=1101", nextStarted().getDataString());
        // The fleet order (clientTradeType 13) shows fleetDialog and starts nothing until "联系车队"
        // opens that button's url.
        click(row(1102));
        assertTrue(dialogTexts().contains("该单由车队承运"));
        assertNull(nextStarted());
        clickInDialog("联系车队");
        assertEquals("ymm://fleet/contact", nextStarted().getDataString());

        reload(order(1103, "运输中", ",\"orderDetailJumpType\":0,\"orderDetailUrl\":\"ymm://trade/old\""),
                order(1104, "运输中", ",\"orderDetailUrl\":\"ymm://trade/old\",\"miniProgram\":{\"wechatPath\":\"pages/order?id=1104\","
                        + "\"wechatUserName\":\"gh_order\"}"));
        // orderDetailJumpType 0 makes the tap do nothing, even though a detail url is present.
        click(row(1103));
        assertNull(nextStarted());
        // The mini-program row goes to the share service with "gh_order" and the path, and no
        // activity starts.
        click(row(1104));
        assertEquals(List.of("gh_order pages/order?id=1104"), miniPrograms);
        assertNull(nextStarted());

        reload(order(1105, "运输中", ",\"orderDetailUrl\":\"ymm://trade/detail?id=1105\""));
        click(row(1105));
        // A plain detail url gets traceFrom and clickListTime appended after "&", because the url
        // already has a query.
        String detail = nextStarted().getDataString();
        assertTrue(detail, detail.startsWith("ymm://trade/detail?id=1105&") && detail.contains("traceFrom=orderlist")
                && detail.contains("clickListTime="));
    }

    // Pay deposit opens the order's deposit link; without one the host's cashier is asked
    // (through the host registry), which answers unpaid here.
    @Test
    public void payDepositByItsLinkElseThroughTheHost() throws Exception {
        show(order(1001, "待支付", ",\"showPay\":1,\"payDepositScheme\":\"ymm://pay/deposit?orderId=1001\""),
                order(1002, "待支付", ",\"showPay\":1"));
        // Both rows show "支付订金", so the search is confined to the row of 1001.
        click(all(row(1001), TextView.class).stream().filter(t -> "支付订金".contentEquals(t.getText())).findFirst().get());
        // The deposit link opens with traceFrom appended.
        assertEquals("ymm://pay/deposit?orderId=1001&traceFrom=orderlist", nextStarted().getDataString());

        StandInMBPayService cashier = (StandInMBPayService) ApiManager.getImpl(IMBPayServive.class);
        // The size before the tap is the index where the new cashier request will land.
        int asked = cashier.requests().size();
        click(all(row(1002), TextView.class).stream().filter(t -> "支付订金".contentEquals(t.getText())).findFirst().get());
        TestBackend.waitUntil(() -> ShadowToast.showedToast("未支付"));
        Map<String, String> request = cashier.requests().get(asked);
        assertEquals("1002", request.get("orderId"));
        assertEquals("2", request.get("payScene"));
    }

    // On a deposit tab (server tab type 21) the deposit page opens for 275, whose result reloads the list.
    @Test
    public void depositTabReloadsTheListAfterThePayPage() throws Exception {
        // A tabList entry of type 21 makes the only page a deposit tab.
        backend.put(COUNT, "{\"result\":1,\"useCommonTab\":true,\"info\":{},\"tabList\":[{\"tabStyle\":1,"
                + "\"tabTitle\":\"待付订金\",\"routeIndex\":0,\"type\":21,\"tabPageName\":\"tab_deposit\"}]}");
        show(order(1001, "待支付", ",\"showPay\":1,\"payDepositScheme\":\"https://pay.example/deposit?orderId=1001\""));
        click(shownText("支付订金"));
        Intent deposit = nextStarted();
        assertEquals("https://pay.example/deposit?orderId=1001&traceFrom=orderlist", deposit.getDataString());
        backend.put(LIST, page(order(1001, "已支付", "")));
        shadowOf(activity()).receiveResult(deposit, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已支付"));
        // No "before":999000 request was sent, so the deposit result reloads the whole list rather
        // than refreshing the row.
        assertFalse(asked(LIST, "\"before\":999000"));
    }

    // The search list asks the search service; a recommendation (flag 2) puts the header over the
    // rows once, and the next page sends the flag back.
    @Test
    public void searchListWithTheRecommendHeader() throws Exception {
        String search = "/trade-om-app/order/getOrderListSearch";
        // Flag 2 and emptyUrls mean the first answer shows the switch-account entry next to the
        // rows.
        backend.put(search, "{\"result\":1,\"all\":0,\"recommendSearchListFlag\":2,\"emptyUrls\":{\"switchAccountUrl\":"
                + "\"ymm://user/switch\"},\"list\":[" + order(1001, "运输中", "") + "]}");
        // A bare activity is built only so that start's intent can be captured and replayed into
        // OrderSearchResultActivity.
        Activity searchPage = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the search with keyword "钢材" and a tag list of [3]; the first request sends both,
        // plus split flag 0.
        OrderSearchResultActivity.start(searchPage, null, "钢材", false, 0, Long.MAX_VALUE - 10, new ArrayList<>(List.of(3)), null);
        controller = Robolectric.buildActivity(OrderSearchResultActivity.class, shadowOf(searchPage).getNextStartedActivity()).setup();
        OrderListFragmentDriver list = (OrderListFragmentDriver)
                ((OrderSearchResultActivity) activity()).getSupportFragmentManager().getFragments().get(0);
        TestBackend.waitUntil(() -> rowsShown() && onScreen(view(R.id.ll_search_empty_switch_account)));
        assertTrue(backend.server.lastBody(search).contains("\"key\":\"钢材\""));
        assertTrue(backend.server.lastBody(search).contains("\"searchTagsType\":[3]"));
        assertTrue(backend.server.lastBody(search).contains("\"recommendSearchListSplitFlag\":0"));

        backend.put(search, "{\"result\":1,\"all\":1,\"recommendSearchListFlag\":2,\"list\":[" + order(1000, "已完成", "") + "]}");
        // Tapping the list footer asks for the next page, and that request sends back the flag 2
        // from the previous answer.
        click(all(activity().getWindow().getDecorView(), XListViewFooter.class).get(0));
        TestBackend.waitUntil(() -> list.getDataAdapter().getCount() == 2);
        assertTrue(backend.server.lastBody(search).contains("\"recommendSearchListSplitFlag\":2"));
        // The recommendation header is added only once over the two pages.
        assertEquals(1, list.getXListView().getHeaderViewsCount());
        click(row(1001));
        assertEquals("ymm://view/order?id=1001&traceFrom=orderlist", nextStarted().getDataString());
    }

    /** The host's page that opens the driver's list from outside (fromOut), with its banner. */
    public static class OutsideHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The container gets a generated id so the fragment transaction can target it.
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            OrderListFragmentDriver list = OrderListFragmentDriver.getInstance(0, "tab_total", null, true, true);
            list.setOutterContext(this);
            // commitNow attaches the list during onCreate, so it loads as soon as setup returns.
            getSupportFragmentManager().beginTransaction().add(root.getId(), list).commitNow();
        }
    }

    /**
     * Path of the banner list that the outside-opened list asks for.
     */
    private static final String BANNER = "/trade-om-app/orderlist/banner";

    private static String traceBoard(String version) {
        // The button's url differs from the content url, so the test can tell which of the two was
        // opened.
        return "{\"bannerType\":1,\"bannerVersion\":\"" + version + "\",\"content\":\"轨迹看板上线了\",\"url\":\"ymm://trade/traceboard\","
                + "\"bannerBtn\":{\"text\":\"去看看\",\"url\":\"ymm://trade/traceboard?from=btn\"}}";
    }

    // Opened from outside, the list carries the banner over its rows; its button opens the link
    // and a row under it still opens its own order.
    @Test
    public void bannerOverTheListOpenedFromOutside() throws Exception {
        backend.put(LIST, page(order(1001, "运输中", "")));
        backend.put(BANNER, "{\"result\":1,\"infoList\":[" + traceBoard("v1") + "]}");
        controller = Robolectric.buildActivity(OutsideHost.class).setup();
        TestBackend.waitUntil(() -> rowsShown() && screenTexts().contains("轨迹看板上线了"));
        click(shownText("去看看"));
        assertEquals("ymm://trade/traceboard?from=btn", nextStarted().getDataString());
        click(row(1001));
        assertEquals("ymm://view/order?id=1001&traceFrom=orderlist", nextStarted().getDataString());
    }

    // A trace-board banner (type 1) shows on at most 3 distinct days per version; after that the
    // next banner of the list is shown instead, while a new version starts again.
    @Test
    public void traceBoardBannerDayLimitPerVersion() throws Exception {
        Calendar now = Calendar.getInstance();
        // Builds the day key the same way as the stored one: year*10000 plus the zero-based
        // month*100 plus the day, so the 15th of month index 2 adds 215; today - 1 is a different
        // key, so today counts as a new day.
        int today = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
        // Version v1 has already shown on 3 days, so a fourth day is over the limit.
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "traceBoard", "displayNumberv1", 3);
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "traceBoard", "displayTimev1", today - 1);
        backend.put(LIST, page(order(1001, "运输中", "")));
        backend.put(BANNER, "{\"result\":1,\"infoList\":[" + traceBoard("v1") + ",{\"bannerType\":2,\"content\":\"加油立减\"}]}");
        controller = Robolectric.buildActivity(OutsideHost.class).setup();
        // The v1 board is skipped and the next banner, "加油立减", is shown instead; the stored count
        // still rises to 4.
        TestBackend.waitUntil(() -> rowsShown() && screenTexts().contains("加油立减"));
        assertFalse(screenTexts().contains("轨迹看板上线了"));
        assertEquals(4, (int) SharedPreferenceUtil.get(RuntimeEnvironment.getApplication(), "traceBoard", "displayNumberv1", 0));

        backend.put(BANNER, "{\"result\":1,\"infoList\":[" + traceBoard("v2") + ",{\"bannerType\":2,\"content\":\"加油立减\"}]}");
        // The host is torn down and rebuilt so the banner list is asked for again, now with
        // version v2, which starts its own count and shows.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(OutsideHost.class).setup();
        TestBackend.waitUntil(() -> rowsShown() && screenTexts().contains("轨迹看板上线了"));
    }

    // Next step posts the waybill's note and the row's button then shows the step after.
    @Test
    public void nextStepPostsTheWaybillNoteAndRefreshesTheButton() throws Exception {
        String note = "/ymm-cargoorder-app/waybillStatus/waybillNote";
        backend.put(note, "{\"result\":1}");
        String node = ",\"nodeOrder\":true,\"curStatusCode\":50,\"curStatusDes\":\"已装货\",\"nextStatusCode\":70,\"nextStatusDes\":\"%s\"";
        show(order(1001, "运输中", String.format(node, "去卸货")));
        // The list answer is primed before the tap, so the refresh after the note brings in the
        // next step's text.
        backend.put(LIST, page(order(1001, "运输中", String.format(node, "去签收"))));
        click(shownText("去卸货"));
        TestBackend.waitUntil(() -> screenTexts().contains("去签收"));
        // The note carries waybillId 7001 (1001 + 6000) and nextStatusCode 70 as statusCode.
        assertTrue(backend.server.lastBody(note).contains("\"waybillId\":7001"));
        assertTrue(backend.server.lastBody(note).contains("\"statusCode\":70"));
    }

    // The merge-protocol button shows its toast, else its dialog (action type 2), else opens its link.
    @Test
    public void mergeProtocolButtonToastDialogOrLink() throws Exception {
        // The first button has a toastText and no actionType, so the tap only toasts; the second,
        // with actionType 2, shows dialogData.
        show(order(1001, "待确认", ",\"listProtocolInfo\":{\"show\":true,\"type\":2,\"buttonDesc\":\"签署协议\","
                        + "\"toastText\":\"协议生成中\",\"linkUrl\":\"ymm://trade/protocol\"}"),
                order(1002, "待确认", ",\"listProtocolInfo\":{\"show\":true,\"type\":2,\"actionType\":2,\"buttonDesc\":\"确认协议\","
                        + "\"dialogData\":{\"title\":\"协议变更\",\"message\":\"运费调整为3000元\",\"buttons\":[{\"text\":\"取消\",\"type\":0},"
                        + "{\"text\":\"去确认\",\"type\":1,\"action\":\"ymm://trade/protocol?id=1002\"}]}}"));
        click(shownText("签署协议"));
        assertTrue(ShadowToast.showedToast("协议生成中"));
        assertNull(nextStarted());
        click(shownText("确认协议"));
        assertTrue(dialogTexts().contains("运费调整为3000元"));
        clickInDialog("去确认");
        assertEquals("ymm://trade/protocol?id=1002", nextStarted().getDataString());

        // With neither a toast nor a dialog, the button opens linkUrl.
        reload(order(1003, "待确认", ",\"listProtocolInfo\":{\"show\":true,\"type\":2,\"buttonDesc\":\"查看协议\","
                + "\"linkUrl\":\"ymm://trade/protocol?id=1003\"}"));
        click(shownText("查看协议"));
        assertEquals("ymm://trade/protocol?id=1003", nextStarted().getDataString());
    }

    // After a deposit payment the page shown asks for the permission once (the keep-alive check
    // when no popup came up); pages not shown and later events ask nothing.
    @Test
    public void permissionPromptOnceAfterADepositPayment() throws Exception {
        List<String> asked = new ArrayList<>();
        // The privacy service records each call and answers "dialog_unshown", which leads the page
        // on to the keep-alive check.
        replace(PrivacyAuthService.class, new PrivacyAuthService() {
            @Override
            public boolean checkAuthItemWithPop(Activity activity, String page, long authItem, boolean showPop,
                                                Map<String, String> extra, CommonCallBack callBack) {
                asked.add("auth " + authItem);
                callBack.onCallBack(new CallBackReason("dialog_unshown"));
                return true;
            }

            @Override
            public void checkBackgroundAlivePermission(Activity activity, long scene, Map<String, String> extra) {
                asked.add("alive " + scene);
            }
        });
        show(order(1001, "运输中", ""));
        // The event is posted twice, yet the list of calls holds one auth check and one keep-alive
        // check.
        EventBus.getDefault().post("AfterPayDeposite");
        EventBus.getDefault().post("AfterPayDeposite");
        assertEquals(List.of("auth 1048576", "alive 1001"), asked);
    }

    // The result of the host's pay page (10000) is read back through the host's order service;
    // the other results refresh the row (136) or reload the list (275).
    @Test
    public void resultsOfThePagesStartedFromTheTab() throws Exception {
        backend.put("/trade-om-app/order/paydeposit/queryorder", "{\"result\":1,\"depositStatus\":1}");
        show(order(1001, "运输中", ""));
        Intent pay = new Intent("host.pay");
        // The tab's activity starts the page itself, so the result arrives with request code 10000
        // and the orderId extra.
        activity().startActivityForResult(pay, 10000);
        shadowOf(activity()).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("orderId", 1001L));
        // depositStatus 1 from the query produces the "支付成功" toast.
        TestBackend.waitUntil(() -> ShadowToast.showedToast("支付成功"));
        assertTrue(backend.server.lastBody("/trade-om-app/order/paydeposit/queryorder").contains("1001"));

        backend.put(LIST, page(order(1001, "已签收", "")));
        Intent detail = new Intent("host.detail");
        // Request code 136 refreshes the row, so the primed "已签收" answer appears.
        activity().startActivityForResult(detail, 136);
        shadowOf(activity()).receiveResult(detail, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));

        backend.put(LIST, page(order(1001, "已完成", "")));
        Intent deposit = new Intent("host.deposit");
        // Request code 275 reloads the list, and "已完成" appears.
        activity().startActivityForResult(deposit, 275);
        shadowOf(activity()).receiveResult(deposit, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已完成"));
    }

    /**
     * Position check that is sent before a short-distance step.
     */
    private static final String CHECK = "/trade-om-app/shortDistance/checkLocation";
    /**
     * The short-distance step itself.
     */
    private static final String STEP = "/trade-om-app/shortDistance/waybillOperation";

    private static String step(String type, String text) {
        // A single type-3 button in orderButtonList, appended to an order as its more.
        return ",\"orderButtonList\":[{\"buttonType\":\"" + type + "\",\"buttonData\":{\"text\":\"" + text + "\",\"type\":3}}]";
    }

    /** The device may read its location, and its last fix is at (lat, lon). */
    private void locatedAt(double lat, double lon) {
        // Grants fine location and sets a network last-known fix; without this, the step shows the
        // location dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    // A short-distance step of a fleet order (13) asks for consent once, then checks the position
    // with the server, sends the step, shows its toast and dialog and refreshes the row.
    @Test
    public void shortDistanceStepWithConsentAndLocation() throws Exception {
        // preProcessType 1 lets the step go straight on after the check.
        locatedAt(32.05, 118.78);
        backend.put(CHECK, "{\"result\":1,\"preProcessType\":1}");
        backend.put(STEP, "{\"result\":1,\"toastData\":{\"tips\":\"已到达装货地\"},\"dialogData\":{\"message\":\"请拍装货照片\","
                + "\"buttons\":[{\"text\":\"去拍照\",\"type\":1,\"action\":\"ymm://trade/loadphoto\"}]}}");
        show(order(1001, "待装货", ",\"clientTradeType\":13" + step("arrivalLoadPlaceButton", "到达装货地")));
        assertTrue(screenTexts().contains("待装货"));
        click(shownText("到达装货地"));
        // A fleet order asks for consent first, and only "同意" lets the check and the step go.
        assertTrue(dialogTexts().contains("收集使用个人敏感信息提示"));
        clickInDialog("同意");
        // The toast comes from toastData; the "before":999000 list request is the row refresh that
        // follows.
        TestBackend.waitUntil(() -> ShadowToast.showedToast("已到达装货地") && asked(LIST, "\"before\":999000"));
        assertTrue(backend.server.lastBody(CHECK).contains("\"buttonType\":\"arrivalLoadPlaceButton\""));
        assertTrue(backend.server.lastBody(CHECK).contains("\"lat\":32.05"));
        assertTrue(backend.server.lastBody(STEP).contains("\"orderId\":1001"));
        clickInDialog("去拍照");
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/loadphoto"));

        // The number of checks is taken so the second tap can be seen to send another one, with no
        // consent dialog waited for.
        int checks = (int) backend.server.requests().stream().filter(r -> r.path.equals(CHECK)).count();
        click(shownText("到达装货地"));
        TestBackend.waitUntil(() -> backend.server.requests().stream().filter(r -> r.path.equals(CHECK)).count() > checks);
    }

    // Without the location the step asks to open the settings (10086) and sends nothing.
    @Test
    public void shortDistanceStepWithoutLocationOpensTheSettings() throws Exception {
        // No location is set here, so permission and fix are missing.
        show(order(1001, "待装货", step("startLoadingButton", "开始装货")));
        click(shownText("开始装货"));
        assertTrue(dialogTexts().contains("需要获取您当前的位置，请打开手机定位"));
        clickInDialog("设置");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        // Opening the settings leaves the step unsent.
        assertNull(backend.server.lastBody(STEP));
    }

    // A position check may send the driver to a page first (preProcessType 2), whose result lets
    // the step go on; a step answered 513 asks for the face check through the bridge and is sent again
    // with it; the step's answer may open a page.
    @Test
    public void shortDistancePreStepAndFaceVerifyRetry() throws Exception {
        List<Map<String, Object>> bridgeCalls = new ArrayList<>();
        // The bridge answers every call successfully, with a nested JSON string carrying bizToken
        // "face-1".
        replace(INativeInvokeBridgeService.class, (context, request, listener) -> {
            bridgeCalls.add(request);
            listener.onResult(true, Map.of("data", "{\"data\":{\"bizToken\":\"face-1\",\"deltaUrl\":\"https://f.example/d1\"}}"));
        });
        locatedAt(32.05, 118.78);
        // preProcessType 2 with a schemeUrl opens that page before the step is sent.
        backend.put(CHECK, "{\"result\":1,\"preProcessType\":2,\"schemeUrl\":\"ymm://trade/photo?orderId=1001\"}");
        backend.put(STEP, "{\"result\":513,\"errorMsg\":\"请先完成人脸认证\"}");
        show(order(1001, "待卸货", step("arrivalUnLoadPlaceButton", "到达卸货地")));
        click(shownText("到达卸货地"));
        TestBackend.waitUntil(() -> shadowOf(activity()).peekNextStartedActivity() != null);
        Intent photo = nextStarted();
        assertTrue(photo.getDataString().startsWith("ymm://trade/photo?orderId=1001"));
        shadowOf(activity()).receiveResult(photo, Activity.RESULT_OK,
                new Intent().putExtra("params", "{\"keepRequestWaybillOperation\":true}"));
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("请先完成人脸认证"));

        // The step is primed with its success answer before "去认证" is tapped, so the resent step
        // gets it.
        backend.put(STEP, "{\"result\":1,\"jumpData\":{\"scheme\":\"ymm://trade/unloadphoto?orderId=1001\"}}");
        clickInDialog("去认证");
        // The face check goes through the bridge as "pickAvatar" with isOcr 1, and the resent step
        // carries the bizToken.
        assertEquals("pickAvatar", bridgeCalls.get(0).get("method"));
        assertEquals(Map.of("isOcr", 1), bridgeCalls.get(0).get("params"));
        TestBackend.waitUntil(() -> shadowOf(activity()).peekNextStartedActivity() != null);
        assertEquals("ymm://trade/unloadphoto?orderId=1001", nextStarted().getDataString());
        assertTrue(backend.server.lastBody(STEP).contains("\"bizToken\":\"face-1\""));
    }

    // The server's native buttons: refuse, receipt sent, loaded, and unloaded after its pre-step
    // page, each carried out by the server and the row refreshed.
    @Test
    public void serverButtonsCarriedOutByTheServer() throws Exception {
        // Each of the four operation paths answers success.
        for (String path : List.of("/trade-om-app/driver/refuseProtocol", "/trade-om-app/operation/postedReceipt",
                "/ymm-cargoorder-app/waybill/confirmLoaded", "/ymm-cargoorder-app/waybill/confirmOrderUnload")) {
            backend.put(path, "{\"result\":1}");
        }
        // clientTradeType 3 with the refuse, receipt-sent, loaded and unloaded buttons; the
        // receipt button's domain "tm" is sent in the request body.
        show(order(1001, "运输中", ",\"clientTradeType\":3" + button("refuseButton", "refuse", "拒绝", 3, "")
                + ",\"sureReceiptButton\":{\"text\":\"回单已寄\",\"type\":3,\"domain\":\"tm\"}"
                + ",\"confirmLoadingButton\":{\"text\":\"确认装货\",\"type\":3}"
                + ",\"sureUnloadingButton\":{\"text\":\"确认卸货\",\"type\":1,\"action\":\"ymm://trade/unloadcheck\"}"));
        click(shownText("拒绝"));
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-om-app/driver/refuseProtocol") != null);
        click(shownText("回单已寄"));
        click(shownText("确认装货"));
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-om-app/operation/postedReceipt") != null
                && backend.server.lastBody("/ymm-cargoorder-app/waybill/confirmLoaded") != null);
        assertTrue(backend.server.lastBody("/trade-om-app/operation/postedReceipt").contains("\"domain\":\"tm\""));

        // The unload button has type 1 with an action, so it opens the check page first.
        click(shownText("确认卸货"));
        Intent check = nextStarted();
        assertTrue(check.getDataString().startsWith("ymm://trade/unloadcheck"));
        backend.put(LIST, page(order(1001, "已卸货", ",\"clientTradeType\":3")));
        // The result's params with removeFinishOrder selected make the unload request send
        // removeFromTransportList true.
        shadowOf(activity()).receiveResult(check, Activity.RESULT_OK,
                new Intent().putExtra("params", "{\"key\":\"removeFinishOrder\",\"isSelected\":true}"));
        TestBackend.waitUntil(() -> screenTexts().contains("已卸货"));
        String unload = backend.server.lastBody("/ymm-cargoorder-app/waybill/confirmOrderUnload");
        assertTrue(unload, unload.contains("\"removeFromTransportList\":true") && unload.contains("\"orderId\":1001"));
    }

    // Server buttons by their type: 1 opens the link, 5 shows its toast, 2 shows its dialog, and
    // the type-3 ones go through the host's button executor to their native operation.
    @Test
    public void serverButtonsByType() throws Exception {
        backend.put("/trade-tm-app/driver/payDepositToShipper", "{\"result\":1}");
        backend.put("/trade-tm-app/waybill/confirmCompleteOrder", "{\"result\":1}");
        // One button of each kind on the same row: 1 link, 5 toast, 2 dialog, 3 native payment to
        // the shipper.
        show(order(1001, "运输中", button("commentBtn", "comment", "去评价", 1, ",\"action\":\"ymm://trade/comment?id=1001\"")
                + button("openNavigation", "navigation", "导航", 5, ",\"toastText\":\"暂不支持导航\"")
                + button("distributionOrderBtn", "distribution", "分单", 2, ",\"dialogData\":{\"message\":\"确认分单？\",\"buttons\":["
                        + "{\"text\":\"取消\",\"type\":0},{\"text\":\"去分单\",\"type\":1,\"action\":\"ymm://trade/distribute\"}]}")
                + button("payDepositToShipper", "payDeposit", "付订金给货主", 3, "")));
        click(shownText("去评价"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/comment?id=1001"));
        click(shownText("导航"));
        assertTrue(ShadowToast.showedToast("暂不支持导航"));
        click(shownText("分单"));
        clickInDialog("去分单");
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/distribute"));
        click(shownText("付订金给货主"));
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-tm-app/driver/payDepositToShipper") != null);

        // The second row adds a type-3 complete button next to a type-1 claim link.
        reload(order(1002, "已卸货", button("driverCompleteOrderButton", "complete", "完成订单", 3, "")
                + button("insuranceClaimButton", "claim", "保险理赔", 1, ",\"action\":\"ymm://trade/claim?id=1002\"")));
        click(shownText("完成订单"));
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-tm-app/waybill/confirmCompleteOrder") != null);
        click(shownText("保险理赔"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/claim?id=1002"));
    }

    /** The rows whose refresh was asked for (OrderListRefreshEventWithOrderId). */
    public static class Refreshes {
        /**
         * Order ids in the order their refresh events arrived.
         */
        final List<Long> orderIds = new ArrayList<>();

        @Subscribe
        public void on(OrderListRefreshEventWithOrderId event) {
            orderIds.add(event.getOrderId());
        }
    }

    // The service fee goes to the host's cashier (pay type 8); unpaid leaves the row, paid
    // refreshes it.
    @Test
    public void serviceFeeThroughTheCashier() throws Exception {
        StandInMBPayService cashier = (StandInMBPayService) ApiManager.getImpl(IMBPayServive.class);
        Refreshes refreshes = new Refreshes();
        show(order(1001, "待支付", step("payServiceFeeButton", "支付服务费")));
        // Registered only after the list is shown, so any events from the first load are not
        // counted.
        EventBus.getDefault().register(refreshes);
        try {
            int asked = cashier.requests().size();
            click(shownText("支付服务费"));
            // The cashier request is made synchronously on tap, with payType 8 and the orderId.
            assertEquals("8", cashier.requests().get(asked).get("payType"));
            assertEquals("1001", cashier.requests().get(asked).get("orderId"));
            // The cashier reports unpaid, so no refresh event is posted.
            assertTrue(refreshes.orderIds.isEmpty());
            cashier.setPaid(true);
            backend.put(LIST, page(order(1001, "已支付", "")));
            click(shownText("支付服务费"));
            // Once paid, the refresh event for 1001 is already posted when the tap returns, and
            // the list then reloads.
            assertEquals(List.of(1001L), refreshes.orderIds);
            TestBackend.waitUntil(() -> screenTexts().contains("已支付"));
        } finally {
            // The paid flag and the subscription are reset even on failure, so they do not reach
            // later tests.
            cashier.setPaid(false);
            EventBus.getDefault().unregister(refreshes);
        }
    }

    // Insurance, award and scan-to-receive (its page opens for 11001 and its result refreshes the
    // row), then change freight and find loaders, which open their links.
    @Test
    public void otherDriverActions() throws Exception {
        backend.put("/trade-om-app/operation/buyTransactionInsure", "{\"result\":1}");
        backend.put("/trade-om-app/operation/award", "{\"result\":1}");
        backend.put("/trade-tm-app/qrcodePayment/preRender", "{\"result\":1,\"data\":{\"redirectUrl\":\"ymm://trade/receive?id=1001\"}}");
        show(order(1001, "运输中", ",\"orderButtonList\":[{\"buttonType\":\"buyOrderTransactionInsure\",\"buttonData\":{\"text\":\"买保险\",\"type\":3}}]"
                + button("awardClickBtn", "award", "领奖", 3, ",\"actionData\":{\"triggerId\":\"t-9\"}")
                + ",\"codeReceitButton\":{\"text\":\"扫码收货\",\"type\":3,\"domain\":\"tm\"}"));
        click(shownText("买保险"));
        click(shownText("领奖"));
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-om-app/operation/award") != null
                && backend.server.lastBody("/trade-om-app/operation/buyTransactionInsure") != null);
        assertTrue(backend.server.lastBody("/trade-om-app/operation/award").contains("\"triggerId\":\"t-9\""));
        click(shownText("扫码收货"));
        TestBackend.waitUntil(() -> shadowOf(activity()).peekNextStartedActivity() != null);
        Intent receive = nextStarted();
        assertTrue(receive.getDataString().startsWith("ymm://trade/receive?id=1001"));
        backend.put(LIST, page(order(1001, "已收货", "")));
        shadowOf(activity()).receiveResult(receive, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已收货"));

        reload(order(1002, "运输中", ",\"modifyFreightButton\":{\"text\":\"改运费\",\"type\":1,\"action\":\"ymm://trade/freight?id=1002\"}"
                + ",\"clupOrdersSchema\":\"ymm://trade/loaders?id=1002\",\"clupOrderNotice\":\"可找装卸工\""));
        click(shownText("改运费"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/freight?id=1002"));
        click(shownText("找装卸工"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/loaders?id=1002"));
    }

    // The chat entry shows the unread count from the host's IM and follows its changes; a tap
    // opens the chat; the listeners go when the page does.
    @Test
    public void chatWithTheShipper() throws Exception {
        List<OnCargoMsgUnreadCountChangeListener> listening = new ArrayList<>();
        List<OnCargoMsgUnreadCountChangeListener> dropped = new ArrayList<>();
        replace(IChatHelpService.class, new IChatHelpService() {
            @Override
            public int getCargoUnreadCount(long userId, long cargoId) {
                // Answers 3 unread only for shipper 9001 and cargo 5001, which is the messageId of
                // order 1001.
                return userId == 9001 && cargoId == 5001 ? 3 : 0;
            }

            @Override
            public void registerCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener l) {
                listening.add(l);
            }

            @Override
            public void unregisterCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener l) {
                dropped.add(l);
            }
        });
        // imEnable is spliced in before "phone" so that the chat entry shows.
        show(order(1001, "运输中", "").replace("\"phone\"", "\"imEnable\":true,\"phone\""));
        assertTrue(screenTexts().contains("3"));
        // A copy is iterated in case a listener registers again while handling the change.
        for (OnCargoMsgUnreadCountChangeListener each : new ArrayList<>(listening)) {
            each.onMsgUnreadCountChange(9001, 5001, 5);
        }
        assertTrue(screenTexts().contains("5"));
        click(shownView(R.id.order_single_contact_im_common_order));
        assertEquals("ymm://im/cargochat?userId=9001&cargoId=5001&entrance=" + ChatEntrance.ENTRANCE_ORDER_LIST.getKey()
                + "&disableFreeCall=false&disableChat=false", nextStarted().getDataString());
        // The adapter keys its listener as "userId&cargoId"; destroying the page must unregister
        // that same listener.
        OnCargoMsgUnreadCountChangeListener held = ((OrderListAdapter) shownPage().getDataAdapter()).getImMap().get("9001&5001");
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(dropped.contains(held));
    }

    // The call tip beside the phone opens its page (11008), whose result refreshes the row;
    // closed, it stays away.
    @Test
    public void callTipOpensItsPageOrCloses() throws Exception {
        backend.put("/trade-om-app/orderlist/closedAnswerCallRemind", "{\"result\":1}");
        show(order(1001, "运输中", "").replace("\"phone\"", "\"callTip\":\"货主在线，可直接联系\",\"callTipCloseMode\":true,"
                + "\"callTipDialogSchema\":\"ymm://trade/calltip?orderId=1001\",\"phone\""));
        click(shownText("货主在线，可直接联系"));
        Intent tip = nextStarted();
        // The tip's page url gets pageFrom appended.
        assertTrue(tip.getDataString(), tip.getDataString().startsWith("ymm://trade/calltip?orderId=1001&pageFrom="));
        // The reloaded answer still carries callTip.
        backend.put(LIST, page(order(1001, "已签收", "").replace("\"phone\"", "\"callTip\":\"货主在线，可直接联系\","
                + "\"callTipCloseMode\":true,\"phone\"")));
        shadowOf(activity()).receiveResult(tip, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));
        // " ×" is the close mark; it sends closedAnswerCallRemind.
        click(shownText(" ×"));
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-om-app/orderlist/closedAnswerCallRemind") != null);
        // The data still carries callTip, so the tip being gone after rebinding shows the close is
        // kept by the list, not by the server.
        shownPage().getDataAdapter().notifyDataSetChanged();
        assertFalse(screenTexts().contains("货主在线，可直接联系"));
    }

    // The row shows its route, status, logos, fee line with the freight tip behind its icon,
    // warnings and extra tips, and its map entrance opens the map.
    @Test
    public void rowDisplay() throws Exception {
        // Loading and unloading places show prefixed with 装 and 卸; abnormalPrompts shows as title,
        // full-width colon, content; foldFreightItemTip keeps the freight tip hidden until its
        // icon is tapped.
        show(order(1001, "运输中", ",\"loadingInfos\":[{\"type\":1,\"city\":\"南京\",\"address\":\"江宁区\"}],"
                + "\"unLoadingInfos\":[{\"type\":2,\"city\":\"上海\",\"address\":\"浦东新区\"}],"
                + "\"iconLogoUrl\":\"https://img.example/logo.png\",\"freightStatusMsg\":\"运费已托管\","
                + "\"text\":[\"运费 ¥3,200\"],\"freightItem\":\"含税{0}\",\"freightItemTip\":\"运费含9%增值税\",\"foldFreightItemTip\":true,"
                + "\"techServiceFeeText\":\"服务费 ¥30\",\"abnormalPrompts\":[{\"title\":\"超时\",\"content\":\"装货已超时2小时\"}],"
                + "\"orderListExtraTips\":[{\"text\":\"回单需原件\"}],"
                + "\"mapCorrelationInfos\":{\"urlSchema\":\"ymm://map/route?orderId=1001\",\"imgUrl\":\"https://img.example/map.png\"}"));
        List<String> texts = screenTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("张先生", "运输中", "装 南京 江宁区", "卸 上海 浦东新区", "运费已托管",
                "超时：装货已超时2小时", "回单需原件")));
        TextView fee = shownView(R.id.tv_total_fee);
        // The fee line starts with the freight text and ends with the service fee.
        assertTrue(fee.getText().toString(), fee.getText().toString().startsWith("运费 ¥3,200") && fee.getText().toString().endsWith("服务费 ¥30"));
        assertTrue(onScreen(shownView(R.id.iv_single_logo)));
        assertFalse(texts.contains("运费含9%增值税"));
        // The first ClickableSpan in the fee line is the freight-tip icon, and calling onClick
        // reveals the tip.
        ClickableSpan icon = ((Spanned) fee.getText()).getSpans(0, fee.length(), ClickableSpan.class)[0];
        icon.onClick(fee);
        assertTrue(screenTexts().contains("运费含9%增值税"));
        // The map entrance opens mapCorrelationInfos' urlSchema.
        click(shownView(R.id.iv_navigator));
        assertTrue(nextStarted().getDataString().startsWith("ymm://map/route?orderId=1001"));
    }
}
