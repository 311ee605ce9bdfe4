/*
 * Drives the shipper order list through its row buttons and checks what each tap leads to: a
 * toast, a started intent, a dialog, a request to an operation endpoint, a payment or share call,
 * or a reload of one row or of the whole list. Each test builds order JSON from the base class's
 * order and page helpers plus the small fragment builders here, starts the tab with startWith, and
 * switches to new orders with reloadWith. The fragment builders only concatenate text, so their
 * output is valid only when placed inside the more argument of order or of another fragment. Tests
 * that swap a shared service in ApiManager or change the pay service's state put it back in a
 * finally block, because that state is shared with later tests.
 */
package com.mb.order.biz.common.order.list.shipper.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.shipper.ShipperTestBase;
import com.lorvonix.biz.share.StandInShareService;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.test.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderListShipperActionsTest extends ShipperTestBase {

    /**
     * Path prefix of the row-operation endpoints; the operation name is appended, as in
     * confirmArrive or receiptReceived.
     */
    private static final String OPERATION = "/trade-om-app/operation/";

    /**
     * The leading comma lets the fragment go straight into order's more argument, which is
     * appended right after the driverInfo object; more goes inside the button object, so a dialog
     * fragment becomes a field of that button.
     */
    private static String button(String field, String text, int type, String more) {
        return ",\"" + field + "\":{\"text\":\"" + text + "\",\"type\":" + type + more + "}";
    }

    /**
     * Same as button, but in the buttonType plus buttonData shape that the serverButton entries
     * and payment entries use.
     */
    private static String serverButton(String field, String buttonType, String text, int type, String more) {
        return ",\"" + field + "\":{\"buttonType\":\"" + buttonType + "\",\"buttonData\":{\"text\":\"" + text
                + "\",\"type\":" + type + more + "}}";
    }

    /**
     * Meant as the more argument of button or serverButton, so dialogData becomes a field of the
     * button object.
     */
    private static String dialog(String message, String buttons) {
        return ",\"dialogData\":{\"message\":\"" + message + "\",\"buttons\":[" + buttons + "]}";
    }

    /**
     * lastBody gives only the latest request to the endpoint, so two calls in a row (such as
     * orderId, then authResult) both check that same request; the null check keeps contains from
     * running before any request has arrived.
     */
    private void operated(String operation, String body) throws Exception {
        TestBackend.waitUntil(() -> backend.server.lastBody(OPERATION + operation) != null
                && backend.server.lastBody(OPERATION + operation).contains(body));
    }

    /**
     * Each named operation answers with result 1, so the tapped operation succeeds and the row can
     * refresh afterwards.
     */
    private void answerOperations(String... operations) throws Exception {
        for (String operation : operations) {
            backend.put(OPERATION + operation, "{\"result\":1}");
        }
    }

    /**
     * Replaces the bridge for the whole process; callers must register the earlier implementation
     * again when they are done.
     */
    private void registerBridge(INativeInvokeBridgeService bridge) {
        ApiManager.registerImpl(INativeInvokeBridgeService.class, bridge);
    }

    @Test
    public void confirmArrivalByItsButtonType() throws Exception {
        // Covers the arrival button types as this test exercises them: type 5 only shows its
        // toastText, 1 opens its action, 2 shows its dialogData, and 3 shows the agreement dialog.
        answerOperations("confirmArrive");
        startWith(order(2001, "运输中", button("arriveButton", "确认到达", 5, ",\"toastText\":\"司机未到达\"")));
        click(shownText("确认到达"));
        assertEquals("司机未到达", ShadowToast.getTextOfLatestToast());

        // reloadWith swaps the list page and waits until the new button text is on screen, so the
        // next click finds the new row.
        reloadWith("去确认", order(2002, "运输中", button("arriveButton", "去确认", 1, ",\"action\":\"ymm://trade/arrive?orderId=2002\"")));
        click(shownText("去确认"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/arrive?orderId=2002"));

        reloadWith("到达弹窗", order(2003, "运输中", button("arriveButton", "到达弹窗", 2, dialog("货物已到达？",
                "{\"text\":\"取消\",\"type\":0},{\"text\":\"确认到达\",\"type\":3}"))));
        click(shownText("到达弹窗"));
        tapInDialog("确认到达");
        operated("confirmArrive", "\"orderId\":2003");
        // Tapping the type-3 button inside the type-2 dialog sends authResult 0.
        operated("confirmArrive", "\"authResult\":0");
        // rowReloaded(2003) looks for a list request whose body has before = 1700000000000 + 2003
        // - 2000 = 1700000000003.
        TestBackend.waitUntil(() -> rowReloaded(2003));

        reloadWith("协议到达", order(2004, "运输中", button("arriveButton", "协议到达", 3,
                ",\"btDialogData\":{\"message\":\"同意满运宝协议\",\"checkBoxChecked\":true}")));
        click(shownText("协议到达"));
        tapInDialog("确定");
        operated("confirmArrive", "\"orderId\":2004");
        // Here the agreement dialog's checkBoxChecked is true, and confirming it sends authResult
        // 1 rather than 0.
        operated("confirmArrive", "\"authResult\":1");
    }

    @Test
    public void confirmReceiptEndsInTheReceiptOperationWithTheAgreementAnswer() throws Exception {
        answerOperations("receiptReceived");
        startWith(order(2001, "运输中", button("receiptButton", "确认收货", 3, "")));
        // A type-3 receipt button without btDialogData goes straight to the operation, with
        // authResult 0.
        click(shownText("确认收货"));
        operated("receiptReceived", "\"authResult\":0");

        reloadWith("收货弹窗", order(2002, "运输中", button("receiptButton", "收货弹窗", 2, dialog("确认已收到货物？",
                "{\"text\":\"再看看\",\"type\":1,\"action\":\"ymm://trade/goods?orderId=2002\"},{\"text\":\"确认\",\"type\":3}"))));
        click(shownText("收货弹窗"));
        // A dialog button with type 1 and an action opens that action rather than calling the
        // operation.
        tapInDialog("再看看");
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/goods?orderId=2002"));

        reloadWith("协议收货", order(2003, "运输中", button("receiptButton", "协议收货", 3,
                ",\"btDialogData\":{\"message\":\"同意满运宝协议\",\"buttons\":[{\"text\":\"同意并收货\"}]}")));
        click(shownText("协议收货"));
        tapInDialog("同意并收货");
        // Confirming through the agreement dialog's own button sends authResult 2.
        operated("receiptReceived", "\"authResult\":2");
        assertTrue(backend.server.lastBody(OPERATION + "receiptReceived").contains("\"orderId\":2003"));
    }

    @Test
    public void viewReceiptOpensTheStaticReceiptPage() throws Exception {
        // showFinishBtn alone makes the row show the view-receipt button; no button object is
        // given.
        startWith(order(2001, "已完成", ",\"showFinishBtn\":true"));
        click(shownText("查看回单"));
        assertTrue(nextStarted().getDataString().startsWith("https://static.example/dealWaybill/index.html?orderId=2001"));
    }

    @Test
    public void moreButtonsOfTheRow() throws Exception {
        answerOperations("confirmLoading");
        // The stock-check answer has type 2 and its own dialogData, so confirming leads to a
        // second dialog, which the test closes at the end.
        backend.put("/trade-om-app/shipper/stockChecking", "{\"result\":1,\"type\":2"
                + dialog("已生成盘点待办", "{\"text\":\"知道了\",\"type\":0}") + "}");
        // The first order carries four buttons and the second carries two; the taps below reach
        // each of them in turn on the same screen.
        startWith(order(2001, "运输中", button("loadingButton", "确认装货", 1, "")
                + serverButton("payBackBtn", "payBack", "退还订金", 1, ",\"action\":\"ymm://trade/payback?orderId=2001\"")
                + button("modifyFreightButton", "修改运费", 1, ",\"action\":\"ymm://trade/modifyfreight?orderId=2001\"")
                + button("newPayFreightButton", "补付运费", 2, dialog("请先与司机确认运费", "{\"text\":\"取消\"},{\"text\":\"好的\"}"))),
                order(2002, "已完成", serverButton("commentBtn", "comment", "评价司机", 1, ",\"action\":\"ymm://trade/comment?orderId=2002\"")
                + serverButton("shipperStockCheckingButton", "stockChecking", "盘点库存", 2,
                        dialog("确认货物已盘点？", "{\"text\":\"取消\",\"type\":0},{\"text\":\"确认\",\"type\":3}"))));
        click(shownText("确认装货"));
        operated("confirmLoading", "\"orderId\":2001");
        click(shownText("退还订金"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/payback?orderId=2001"));
        click(shownText("修改运费"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/modifyfreight?orderId=2001"));
        click(shownText("补付运费"));
        tapInDialog("好的");
        click(shownText("评价司机"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/comment?orderId=2002"));

        click(shownText("盘点库存"));
        tapInDialog("确认");
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-om-app/shipper/stockChecking") != null && rowReloaded(2002));
        // Unlike the operation endpoints, this body carries the orderId as a JSON string.
        assertTrue(backend.server.lastBody("/trade-om-app/shipper/stockChecking").contains("\"orderId\":\"2002\""));
        tapInDialog("知道了");
    }

    @Test
    public void compensationPayGoesThroughTheBridge() throws Exception {
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        // A one-element array lets the lambda store the request, since a lambda may only capture
        // effectively final locals.
        Map<String, Object>[] asked = new Map[1];
        registerBridge((context, request, listener) -> {
            asked[0] = request;
            // The listener reports success, with the pay result scheme nested under data, then
            // data, then data.
            listener.onResult(true, Collections.singletonMap("data",
                    "{\"data\":{\"code\":0,\"data\":{\"payResultScheme\":\"ymm://pay/result?orderId=2001\"}}}"));
        });
        // The finally block puts back the bridge read before the swap, even if an assertion fails.
        try {
            startWith(order(2001, "待赔付", serverButton("payCompensationButton", "payCompensationButton", "支付赔付", 3, "")));
            click(shownText("支付赔付"));
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(nextStarted().getDataString().startsWith("ymm://pay/result?orderId=2001"));
            assertEquals("payFreight", asked[0].get("method"));
            // The params map passed to the bridge must carry freightType 14.
            assertEquals(14, ((Map<?, ?>) asked[0].get("params")).get("freightType"));
            TestBackend.waitUntil(() -> rowReloaded(2001));
        } finally {
            registerBridge(bridge);
        }
    }

    @Test
    public void onlinePayWithAndWithoutCouponAndTransactionInsurance() throws Exception {
        StandInMBPayService pay = (StandInMBPayService) ApiManager.getImpl(IMBPayServive.class);
        answerOperations("buyTransactionInsure");
        startWith(order(2001, "待支付", ",\"orderButtonList\":[{\"buttonType\":\"onlinePayEntranceButton\","
                + "\"buttonData\":{\"text\":\"在线支付\",\"type\":3}},{\"buttonType\":\"couponOnlinePayEntranceButton\","
                + "\"buttonData\":{\"text\":\"用券支付\",\"type\":3}},{\"buttonType\":\"buyOrderTransactionInsure\","
                + "\"buttonData\":{\"text\":\"买交易险\",\"type\":3}}]"));
        // The count taken before the tap lets the wait below prove that paying triggers a new list
        // request.
        long asked = listRequests();
        click(shownText("在线支付"));
        assertEquals("10", pay.requests().get(pay.requests().size() - 1).get("payType"));
        TestBackend.waitUntil(() -> listRequests() > asked);

        pay.setPaid(true);
        pay.setPayResult(Collections.singletonMap("data", Collections.singletonMap("payResultScheme", "ymm://pay/result?orderId=2001")));
        // The finally block resets the paid flag and the result even if the click throws, so later
        // tests see an unpaid service.
        try {
            click(shownText("用券支付"));
        } finally {
            pay.setPaid(false);
            pay.setPayResult(null);
        }
        // The coupon entry sends a different payType than the plain online entry (9 against 10).
        assertEquals("9", pay.requests().get(pay.requests().size() - 1).get("payType"));
        Intent result = nextStarted();
        assertTrue(result.getDataString().startsWith("ymm://pay/result?orderId=2001"));
        // The new page must be in place before the result is delivered, because receiving the
        // result reloads the list.
        backend.put(LIST, page(order(2001, "已支付", "")));
        shadowOf(activity()).receiveResult(result, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已支付"));

        reloadWith("买交易险", order(2002, "待支付", ",\"orderButtonList\":[{\"buttonType\":\"buyOrderTransactionInsure\","
                + "\"buttonData\":{\"text\":\"买交易险\",\"type\":3}}]"));
        click(shownText("买交易险"));
        operated("buyTransactionInsure", "\"orderId\":2002");
    }

    @Test
    public void shareTheOrderThroughTheShareService() throws Exception {
        // The shared list keeps entries from earlier tests, so the assertions count from the size
        // taken here.
        int before = StandInShareService.sharedInfos().size();
        startWith(order(2001, "运输中", ",\"shareOrderInfo\":{\"subtitle\":\"王师傅的运单\",\"shareScene\":\"3\","
                + "\"defaultPageUrl\":\"https://h5.example/share?orderId=2001\"}"));
        click(shown(R.id.ll_share));
        List<ShareInfoBean> shared = StandInShareService.sharedInfos();
        assertEquals(before + 1, shared.size());
        assertEquals("https://h5.example/share?orderId=2001", shared.get(before).getPageUrl());
        // The share goes through the share service and then ends in the install-prompt toast
        // asserted here.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void traceEntryItsFirstUseGuideAndTheClockInText() throws Exception {
        String traced = order(2001, "运输中", ",\"trajectoryUrl\":\"https://h5.example/trace?orderId=2001\","
                + "\"newUserGuidTraceModel\":{\"contentText\":\"点这里看司机位置\"},"
                + "\"driverClockInStatusViewModel\":{\"driverClockInStatusText\":\"司机已到装货地打卡\",\"clockStatusVersion\":2}");
        startWith(traced);
        assertTrue(screenTexts().contains("司机已到装货地打卡"));
        click(shown(R.id.ll_driver_trace_seek));
        assertTrue(nextStarted().getDataString().startsWith("https://h5.example/trace?orderId=2001"));

        // The guide shows on a page that the user looks at (the page is shown once the user switches to it).
        ViewPager pager = view(R.id.pager_view);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        reloadWith("已装货", traced.replace("运输中", "已装货"));
        // Lets the main looper run delayed work for one second, so the guide popup gets posted
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView guide = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("点这里看司机位置", guide.getText().toString());
        reloadWith("已签收", order(2001, "已签收", ""));
        // Once the guide has been shown, the next list request asks the server to block that guide
        // type.
        assertTrue(backend.server.lastBody(LIST).contains("\"blockNewGuideType\":[1]"));
    }

    @Test
    public void contactTheDriver() throws Exception {
        // The replace puts the extra fields right before phone, so they land inside the driverInfo
        // object.
        startWith(order(2001, "运输中", "").replace("\"phone\"", "\"imEnable\":true,\"type\":2,\"picture\":\"avatar/8001.jpg\","
                + "\"contactDetailUrl\":\"ymm://user/profile?uid=8001\",\"callTip\":\"司机已到装货地\","
                + "\"callTipDialogSchema\":\"ymm://trade/calltip?orderId=2001\",\"phone\""));
        click(shown(R.id.order_list_avatar_common_order));
        Intent profile = nextStarted();
        assertTrue(profile.getDataString().startsWith("ymm://user/profile?uid=8001"));
        // The profile intent also carries the isBidCargo extra as true.
        assertTrue(profile.getBooleanExtra("isBidCargo", false));

        click(shown(R.id.order_single_contact_im_common_order));
        // The chat link must match exactly, with the driver's userId 8001 and the flags in this
        // order.
        assertEquals("ymm://im/cargochat?userId=8001&cargoId=6001&entrance=order_list&disableFreeCall=false&disableChat=false",
                nextStarted().getDataString());

        click(shown(R.id.rl_order_single_contact_call_common_order));
        tapInDialog("呼叫");
        assertEquals("tel:13700000001", nextStarted().getDataString());
        // Calling also reports the call, with the driver's uid sent as a string.
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-calllog-app/calllog/report") != null);
        assertTrue(backend.server.lastBody("/trade-calllog-app/calllog/report").contains("\"otherUid\":\"8001\""));

        click(shownText("司机已到装货地"));
        Intent tip = nextStarted();
        assertTrue(tip.getDataString().startsWith("ymm://trade/calltip?orderId=2001"));
        // Returning RESULT_OK from the call-tip page refreshes only row 2001.
        shadowOf(activity()).receiveResult(tip, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> rowReloaded(2001));

        reloadWith("专线运营", order(2002, "运输中", ",\"clientTradeType\":3,\"operatorsInfo\":{\"operatorCompany\":\"专线运营\","
                + "\"operatorOwner\":\"李经理\",\"operatorPhone\":\"02100000000\"}"));
        click(shown(R.id.order_operator_call_common_order));
        tapInDialog("呼叫");
        assertEquals("tel:02100000000", nextStarted().getDataString());
        // The operator call sends a second report, told apart from the first by callerType 3.
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-calllog-app/calllog/report").contains("\"callerType\":3"));
    }

    @Test
    public void handlingPhotosOpenTheUploadPage() throws Exception {
        startWith(order(2001, "运输中", ",\"waybillId\":7001,\"orderHandleImages\":[\"pic/1.jpg\",\"pic/2.jpg\"]"));
        click(shown(R.id.ll_image_group));
        assertTrue(nextStarted().getDataString().startsWith(
                "ymm://flutter.dynamic/dynamic-page?page=uploadPicPage&biz=trade&cargoId=6001&waybillId=7001&orderId=2001"));
    }

    /** The row (on screen) that shows this text. */
    private View row(String text) {
        // The text must lie inside an order row, or the walk up the parents never stops at
        // ll_order_item.
        View view = shownText(text);
        while (view.getId() != R.id.ll_order_item) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean showsIn(View row, int id) {
        // isShown also needs every ancestor to be visible, so a view inside a hidden block counts
        // as not shown.
        return row.findViewById(id).isShown();
    }

    @Test
    public void rowShowsLogosStatusTimesFeesAndTips() throws Exception {
        // The logo URL is built on the api.base system property; the second order swaps myb for
        // overdue in its path.
        String logo = ",\"iconLogoUrl\":\"" + System.getProperty("api.base") + "/logo/myb.png\"";
        startWith(order(2001, "待装货", ",\"clientTradeType\":14" + logo + ",\"depositText\":\"订金 ¥100.00\","
                        + "\"freightText\":\"运费 ¥900.00\",\"techServiceFeeText\":\"服务费 ¥9.00\",\"freightStatusMsg\":\"运费已托管\","
                        + "\"freightCountDownColorMsg\":\"23小时后自动确认\",\"orderListExtraTips\":[{\"text\":\"司机已上传装货照片\"}]"),
                order(2002, "已装货", ",\"clientTradeType\":14" + logo.replace("myb", "overdue") + ",\"overdueLogoUrl\":\"o.png\","
                        + "\"batchCargo\":{\"batchLogo\":\"b.png\",\"batchTime\":\"今天 10:00 批量发货\",\"batchSequenceText\":\"第2车\",\"isBatchEnd\":true}"));
        View single = row("待装货");
        assertTrue(showsIn(single, R.id.iv_single_logo) && !showsIn(single, R.id.include_user_logos));
        // The create time is 1700000000000 + 2001 = 1700000002001 ms, formatted with this pattern
        // in the China locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(1700000002001L)),
                ((TextView) single.findViewById(R.id.tv_shipper_create_time)).getText().toString());
        // The three fee texts are joined by four no-break spaces each.
        assertEquals("订金 ¥100.00\u00a0\u00a0\u00a0\u00a0运费 ¥900.00\u00a0\u00a0\u00a0\u00a0服务费 ¥9.00",
                ((TextView) single.findViewById(R.id.tv_fee_total)).getText().toString());
        assertTrue(screenTexts().containsAll(List.of("运费已托管", "23小时后自动确认", "司机已上传装货照片", "今天 10:00 批量发货", "第2车")));
        View batch = row("已装货");
        assertTrue(showsIn(batch, R.id.iv_logo_manyunbao_common_order) && showsIn(batch, R.id.iv_logo_overdue_common_order));
        // The batch row hides the create time and shows the batch footer instead.
        assertTrue(!showsIn(batch, R.id.tv_shipper_create_time) && showsIn(batch, R.id.v_ltl_batch_foot));

        reloadWith("司机距装货地3公里", order(2003, "前往装货地", ",\"clientTradeType\":11,\"currentHandleTimeDesc\":\"预计10:30到达\""),
                order(2004, "司机距装货地3公里", ",\"clientTradeType\":15,\"isVenture\":1,\"traceText\":\"查看详情\"" + logo
                        + ",\"insuranceLogo\":\"i.png\",\"loadingInfos\":[{\"type\":1,\"city\":\"上海\",\"address\":\"嘉定区\"}]"));
        View shortDistance = row("前往装货地");
        // The clientTradeType 11 row shows its handle time in place of the status description.
        assertTrue(showsIn(shortDistance, R.id.tv_handle_time) && !showsIn(shortDistance, R.id.tv_order_status_desc));
        View region = row("司机距装货地3公里");
        // The clientTradeType 15 row shows two user logos, made from iconLogoUrl and
        // insuranceLogo, and hides the main info block.
        assertEquals(2, ((ViewGroup) region.findViewById(R.id.ll_region_user_logos)).getChildCount());
        assertTrue(!showsIn(region, R.id.ll_order_item_main_info) && screenTexts().containsAll(List.of("预计10:30到达", "查看详情")));
    }
}
