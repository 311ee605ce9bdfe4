/*
 * Tests the shipper's order tab hosted in MainTabActivity rather than in its own activity.
 * showOrderTab serves the shipper's orders, starts the host, hands it a TabLeftFragment and waits
 * for rows. The tests then switch pages of the tab's ViewPager and receive activity results. They
 * check in-app push blocking through the bridge service, the unpaid-freight tip above the list,
 * and a guide popup that comes with the aide banner.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvonix.biz.maintab.MainTabActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.test.TestBackend;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.shipper.ShipperTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shipper's order tab as the host's main tab page (MainTabActivity) shows it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabOrderTabTest extends ShipperTestBase {

    private static final String AIDE = "/trade-om-app/orderlist/aideBanner";

    private void showOrderTab() throws Exception {
        // Served before the host starts, so the first list request already gets the shipper's
        // orders.
        backend.putResource(LIST, "orderlist/orders_shipper.json");
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        TabLeftFragment tab = new TabLeftFragment();
        // The fragment gets an empty argument bundle before the host shows it.
        tab.setArguments(new Bundle());
        ((MainTabActivity) activity()).showTab(tab);
        waitForRows();
    }

    @Test
    public void pushIsHeldBackWhenTheServerAsksWhileTheTabShows() throws Exception {
        List<String> bridgeCalls = new ArrayList<>();
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        // This replacement never calls the listener back; it only records each method name.
        ApiManager.registerImpl(INativeInvokeBridgeService.class, (context, request, listener) -> bridgeCalls.add((String) request.get("method")));
        try {
            showOrderTab();
            // No block is asked for while the count response lacks blockPush.
            assertTrue(bridgeCalls.isEmpty());
            // Once the count response carries blockPush, switching to the second page makes the
            // tab ask again, and a blockInAppPush call follows.
            backend.put(COUNT, "{\"result\":1,\"blockPush\":true,\"info\":{\"totalOrderCount\":1}}");
            this.<ViewPager>view(R.id.pager_view).setCurrentItem(1);
            TestBackend.waitUntil(() -> bridgeCalls.contains("blockInAppPush"));
            backend.settle();
            controller.pause().stop();
            controller.restart().resume();
            // Stopping the host releases the block and restarting it blocks again, so exactly
            // these three calls arrive in this order.
            assertEquals(Arrays.asList("blockInAppPush", "resumeInAppPush", "blockInAppPush"), bridgeCalls);
        } finally {
            ApiManager.registerImpl(INativeInvokeBridgeService.class, bridge);
        }
    }

    @Test
    public void unpaidFreightTipOverTheInTransitListOpensItsLinkAndHidesOnError() throws Exception {
        // The count reports one in-transit order; the tip text and its link come from the
        // unpaidRemindBanner path.
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1,\"transportCount\":1}}");
        backend.put("/trade-om-app/orderlist/unpaidRemindBanner", "{\"result\":1,\"data\":{\"text\":\"1笔运费即将超时\",\"url\":\"ymm://trade/pay\"}}");
        showOrderTab();
        TestBackend.waitUntil(() -> screenTexts().contains("1笔运费即将超时"));
        click(shownText("1笔运费即将超时"));
        // The tip opens its link for a result, not as a plain start.
        ShadowActivity.IntentForResult opened = shadowOf(activity()).getNextStartedActivityForResult();
        assertEquals("ymm://trade/pay", opened.intent.getDataString());

        // The banner now fails, so after the result comes back the tab asks again and hides the
        // suspend_tip view.
        backend.put("/trade-om-app/orderlist/unpaidRemindBanner", "{\"result\":0}");
        shadowOf(activity()).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestBackend.waitUntil(() -> !view(R.id.suspend_tip).isShown());
    }

    @Test
    public void aideBannerGuideShowsOnce() throws Exception {
        backend.put(AIDE, "{\"result\":1,\"data\":{\"itemList\":[{\"mainBodyText\":\"1笔运费待支付\",\"buttonText\":\"去支付\"}],"
                + "\"orderTouchAideGuideMaskResp\":{\"text\":\"待办都在这里\",\"buttonText\":\"知道了\"}}}");
        showOrderTab();
        // The guide is read as the newest popup window right after the tab shows. Its first
        // TextView is the guide message and its second is the button that closes it.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<TextView> texts = all(guide.getContentView(), TextView.class);
        assertTrue(guide.isShowing());
        assertEquals("待办都在这里", texts.get(0).getText().toString());
        click(texts.get(1));
        assertFalse(guide.isShowing());

        // Counts earlier banner requests, so the wait below can tell when a new one has been made
        // after the page switch.
        long asked = backend.server.requests().stream().filter(r -> r.path.equals(AIDE)).count();
        this.<ViewPager>view(R.id.pager_view).setCurrentItem(1);
        TestBackend.waitUntil(() -> backend.server.requests().stream().filter(r -> r.path.equals(AIDE)).count() > asked);
        backend.settle();
        // The newest popup is still the first guide, so the second banner answer, with the same
        // mask, opened no new guide.
        assertEquals(guide, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
