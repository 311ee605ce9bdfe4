/*
 * Tests how order rows render and how their buttons, contact call and avatar respond, each against
 * JSON the test serves on the list path. driverOrder builds one driver order with fixed ids and
 * the other party's contact, page wraps orders in a successful list response, and button builds
 * one orderButtonList entry whose numeric type chooses what a tap does. Each test serves its page
 * and starts the tab, then taps through shownText or a view id. It checks the started intent,
 * dialog, toast or request body that results. Tests that replace INativeInvokeBridgeService put
 * back, in finally, the implementation they read before replacing it.
 */
package com.mb.order.biz.common.order.list.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.OrderListTestBase;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.test.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest extends OrderListTestBase {

    /**
     * more is pasted right before the closing brace, so a non-empty value must begin with a comma.
     * messageId 5001 is the id the call-log report carries later.
     */
    private static String driverOrder(String status, String more) {
        return "{\"orderId\":1001,\"messageId\":5001,\"createTime\":5000,\"clientTradeType\":1,\"isFrozen\":1,"
                + "\"orderStatusText\":\"" + status + "\",\"shipperInfo\":{\"userId\":9001,\"name\":\"张先生\","
                + "\"phone\":\"13900000001\"}" + more + "}";
    }

    private static String page(String... orders) {
        return "{\"result\":1,\"all\":1,\"list\":[" + String.join(",", orders) + "]}";
    }

    private static String button(String type, String text, int kind, String more) {
        // kind becomes buttonData.type. In these tests type 1 comes with an action link, 2 with
        // dialogData, 3 with no extra data and 5 with a toastText; more must begin with a comma.
        return "{\"buttonType\":\"" + type + "\",\"buttonData\":{\"text\":\"" + text + "\",\"type\":" + kind + more + "}}";
    }

    private void startWithButtons(String... buttons) throws Exception {
        // All given buttons go on the single in-transit driver order.
        backend.put(LIST, page(driverOrder("运输中", ",\"orderButtonList\":[" + String.join(",", buttons) + "]")));
        startTab(new Intent());
        waitForRows();
    }

    @Test
    public void nativeAndTemplateRowsOfBothRoles() throws Exception {
        // The first order renders as a native row with a loading place and a text line. The second
        // has only a daVinci block and renders as a template row showing its module name and order
        // id.
        backend.put(LIST, page(driverOrder("运输中", ",\"loadingInfos\":[{\"type\":1,\"city\":\"南京\",\"address\":\"江宁区\"}],"
                + "\"text\":[\"运费 ¥3,200\"]"), "{\"orderId\":1003,\"createTime\":4000,"
                + "\"daVinci\":{\"moduleName\":\"driver_order\",\"commonInfo\":{\"orderId\":\"1003\"}}}"));
        startTab(new Intent());
        waitForRows();
        assertTrue(screenTexts().containsAll(List.of("张先生", "运输中", "装 南京 江宁区", "运费 ¥3,200", "driver_order 1003")));
        // The shipper's rows come from the shipper resource file that restartAsShipper serves.
        restartAsShipper();
        startTab(new Intent());
        waitForRows();
        assertTrue(screenTexts().containsAll(List.of("王师傅", "运输中", "装 上海 嘉定区", "运费 ¥900")));
    }

    @Test
    public void rowButtonsBySchemeDialogNativeActionAndToast() throws Exception {
        backend.put("/trade-om-app/driver/removeOrderFromTransportList", "{\"result\":1}");
        String[] buttons = {button("contract", "查看合同", 1, ",\"action\":\"ymm://trade/contract\""),
                button("unload", "确认卸货", 2, ",\"dialogData\":{\"message\":\"货物已卸完？\",\"buttons\":["
                        + "{\"text\":\"取消\",\"type\":0},{\"text\":\"确认\",\"type\":1,\"action\":\"ymm://trade/unload\"}]}"),
                button("removeFinishOrder", "移除", 3, ""), button("protocol", "确认协议", 5, ",\"toastText\":\"请先实名认证\"")};
        startWithButtons(buttons);

        // A type 1 button starts its action link.
        click(shownText("查看合同"));
        Intent contract = nextStarted();
        assertTrue(contract.getDataString().startsWith("ymm://trade/contract"));
        // The page is changed before the result comes back, so the reload that the RESULT_OK
        // triggers shows the new status text.
        backend.put(LIST, page(driverOrder("已签收", ",\"orderButtonList\":[" + String.join(",", buttons) + "]")));
        shadowOf(activity()).receiveResult(contract, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> screenTexts().contains("已签收"));

        // A type 2 button opens a dialog built from dialogData; its confirm button carries the
        // link that gets started.
        click(shownText("确认卸货"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(all(dialog.getWindow().getDecorView(), android.widget.TextView.class).stream()
                .filter(t -> "确认".contentEquals(t.getText())).findFirst().get());
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/unload"));

        // The removeFinishOrder button posts the order id to the remove endpoint and shows a
        // success toast once the server answers.
        click(shownText("移除"));
        TestBackend.waitUntil(() -> ShadowToast.showedToast("操作成功。"));
        assertTrue(backend.server.lastBody("/trade-om-app/driver/removeOrderFromTransportList").contains("1001"));
        // A type 5 button only shows its toastText.
        click(shownText("确认协议"));
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsThatDoNotFitGoToTheMorePopup() throws Exception {
        List<String> buttons = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            buttons.add(button("b" + i, "按钮" + i, 1, ",\"action\":\"ymm://trade/b" + i + "\""));
        }
        startWithButtons(buttons.toArray(new String[0]));
        // The sixth button is shown on screen, and tapping the more icon opens a popup window in
        // which the first button can still be tapped.
        assertTrue(screenTexts().contains("按钮6"));
        click(view(R.id.iv_more_btn));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(all(popup, android.widget.TextView.class).stream().filter(t -> "按钮1".contentEquals(t.getText())).findFirst().get());
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/b1"));
    }

    @Test
    public void aButtonWithoutItsDataIsLeftOut() throws Exception {
        // The first entry has only a buttonType and no buttonData; the row still renders, and the
        // button after it still works.
        startWithButtons("{\"buttonType\":\"empty\"}", button("contract", "查看合同", 1, ",\"action\":\"ymm://trade/contract\""));
        click(shownText("查看合同"));
        assertTrue(nextStarted().getDataString().startsWith("ymm://trade/contract"));
    }

    @Test
    public void callingTheOtherPartyGoesThroughTheCallDialog() throws Exception {
        // No buttons; the contact for the call comes from shipperInfo in driverOrder.
        startWithButtons();
        click(view(R.id.rl_order_single_contact_call_common_order));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(all(dialog.getWindow().getDecorView(), android.widget.TextView.class).stream()
                .filter(t -> "呼叫".contentEquals(t.getText())).findFirst().get());
        Intent dial = nextStarted();
        // Confirming in the call dialog starts a dial intent for shipperInfo's phone. The call-log
        // report then carries the order's messageId as its id.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        TestBackend.waitUntil(() -> backend.server.lastBody("/trade-calllog-app/calllog/report") != null);
        assertTrue(backend.server.lastBody("/trade-calllog-app/calllog/report").contains("\"id\":\"5001\""));
    }

    @Test
    public void avatarOpensTheProfileOfTheOtherParty() throws Exception {
        // Inserts type 2 and a contactDetailUrl into shipperInfo by replacing the phone key, which
        // leaves the rest of the JSON as it was.
        backend.put(LIST, page(driverOrder("运输中", "").replace("\"phone\"",
                "\"type\":2,\"contactDetailUrl\":\"ymm://user/profile?uid=9001\",\"phone\"")));
        startTab(new Intent());
        waitForRows();
        click(view(R.id.order_list_contact_avatar_common_order));
        Intent profile = nextStarted();
        assertTrue(profile.getDataString().startsWith("ymm://user/profile?uid=9001"));
        // For this contact the profile start carries isBidCargo true and an extra_refer made of
        // the role and the user id.
        assertTrue(profile.getBooleanExtra("isBidCargo", false));
        assertEquals("driver_9001", profile.getStringExtra("extra_refer"));
    }

    @Test
    public void logicXLinkGoesToTheBridge() throws Exception {
        List<Map<String, Object>> calls = new ArrayList<>();
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        // Records each request and answers success at once, so the click's callback runs before
        // performClick returns.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) -> {
            calls.add(request);
            listener.onResult(true, Collections.emptyMap());
        });
        try {
            startWithButtons(button("clockIn", "去打卡", 1, ",\"action\":\"ymm://logicx/clockIn?id=1\""));
            // Changed before the click, so a reload after the bridge answers shows the new status.
            backend.put(LIST, page(driverOrder("已打卡", "")));
            click(shownText("去打卡"));
            Map<?, ?> params = (Map<?, ?>) calls.get(calls.size() - 1).get("params");
            assertEquals("executeLogicXUrl", calls.get(calls.size() - 1).get("method"));
            // The link reaches the bridge method executeLogicXUrl with a pageName parameter
            // appended to it.
            assertTrue(((String) params.get("schemeUrl")).startsWith("ymm://logicx/clockIn?id=1&pageName="));
            TestBackend.waitUntil(() -> screenTexts().contains("已打卡"));
        } finally {
            ApiManager.registerImpl(INativeInvokeBridgeService.class, bridge);
        }
    }

    @Test
    public void cancelledCompensationPayClosesTheTradeAndShowsWhyNot() throws Exception {
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        // Every bridge call answers with a data payload whose nested code is 1, the answer this
        // test treats as a cancelled payment.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) ->
                listener.onResult(true, Collections.singletonMap("data", "{\"data\":{\"code\":1}}")));
        try {
            // Set here instead of through restartAsShipper, before the tab starts; stopAll clears
            // it again after the test.
            System.setProperty("client", "shipper");
            // closeTrade fails with an error message. The test expects that message as a toast and
            // the order id as a string in the request body.
            backend.put("/trade-om-app/order/closeTrade", "{\"result\":0,\"errorMsg\":\"司机已装货，不能关闭\"}");
            // The compensation button sits in its own payCompensationButton field, not in
            // orderButtonList.
            backend.put(LIST, page("{\"orderId\":2001,\"createTime\":5000,\"clientTradeType\":1,\"driverInfo\":{\"name\":\"王师傅\"},"
                    + "\"payCompensationButton\":{\"buttonType\":\"payCompensationButton\",\"buttonData\":{\"text\":\"支付赔付\",\"type\":3}}}"));
            startTab(new Intent());
            waitForRows();
            click(shownText("支付赔付"));
            TestBackend.waitUntil(() -> ShadowToast.showedToast("司机已装货，不能关闭"));
            assertTrue(backend.server.lastBody("/trade-om-app/order/closeTrade").contains("\"orderId\":\"2001\""));
        } finally {
            ApiManager.registerImpl(INativeInvokeBridgeService.class, bridge);
        }
    }
}
