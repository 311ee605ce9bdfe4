/*
 * Drives the shipper's cargo call-log tab inside the main tab activity against a local backend,
 * and checks how each cargo card lists the drivers who called about it. setUp sets the "client"
 * property to shipper, serves the by-cargo query, shows the fragment and waits for one cargo;
 * tearDown clears the property and stops the backend so neither leaks into other tests. Tests read
 * views only through card(), which drains the main looper first so clicks and adapter changes are
 * laid out before they are inspected. Incoming IM messages enter through onReceive, after which
 * the fragment's refresh from the aggregate summary either merges into or replaces cards.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.maintab.MainTabActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shipper's call log by cargo as the host's call-log tab shows it, in the shipper's own
 * sandbox (see ConsignorDriverCallLogFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorvonix.biz.order.impl.calllog.shipper")
public class ConsignorGoodsCallLogFragmentTest {

    private TestBackend backend;
    private ActivityController<MainTabActivity> controller;
    private ConsignorGoodsCallLogFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The role is set before the backend and the activity start, so everything built
        // afterwards sees the shipper client.
        System.setProperty("client", "shipper");
        backend = TestBackend.start();
        backend.putResource("/call-record-app/shipperInfo/queryRecordByCargo", "calllog/shipper_by_goods.json");
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity host = controller.get();
        fragment = ConsignorGoodsCallLogFragment.getInstance(-1, 0);
        host.showTab(fragment);
        // Every test starts from exactly one cargo card, the single entry of the by-cargo
        // response.
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 1);
    }

    @After
    public void tearDown() {
        controller.destroy();
        System.clearProperty("client");
        backend.stop();
    }

    private View card(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes only the attached children, so the adapter position is shifted by the
        // first visible position; with position 1 and first visible 0 this is child 1.
        return fragment.getXListView().getChildAt(position - fragment.getXListView().getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Collects driver names from the rows of ll_drivers in display order; tests call it after the
     * card has been spread.
     */
    private static List<String> driverNames(View card) {
        ViewGroup drivers = card.findViewById(R.id.ll_drivers);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drivers.getChildCount(); i++) {
            names.add(text(drivers.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    @Test
    public void aCargoCardFoldsItsDriversToAvatarsAndSpreadsThem() {
        // Folded state: the status counts 4 drivers while the avatar row holds only 3 entries, and
        // the full driver list stays hidden.
        View card = card(0);
        assertEquals("上海\u2006→\u2006南京", text(card, R.id.tv_route));
        assertEquals("4位司机联系过", text(card, R.id.tv_float_status));
        assertEquals(3, ((RecyclerView) card.findViewById(R.id.rcv_avatars)).getAdapter().getItemCount());
        assertEquals(View.GONE, card.findViewById(R.id.ll_drivers).getVisibility());
        assertEquals("展开", text(card, R.id.tv_spread));

        card.findViewById(R.id.tv_spread).performClick();
        // The card is fetched again after the click because the list may rebind its rows once the
        // looper has run.
        card = card(0);
        assertEquals(Arrays.asList("陈师傅", "周师傅", "吴师傅", "郑师傅"), driverNames(card));
        View first = ((ViewGroup) card.findViewById(R.id.ll_drivers)).getChildAt(0);
        assertEquals("13900004001(1)", text(first, R.id.tv_phone_type));
        // isShown together with a measured name width checks that the expanded row was really laid
        // out, not merely attached.
        assertTrue(first.findViewById(R.id.tv_msg_num).isShown() && first.findViewById(R.id.tv_name).getWidth() > 0);
        assertEquals(View.GONE, card.findViewById(R.id.rcv_avatars).getVisibility());
        assertEquals("收起", text(card, R.id.tv_spread));

        // A second click on the same toggle folds the card back.
        card.findViewById(R.id.tv_spread).performClick();
        assertEquals(View.GONE, card(0).findViewById(R.id.ll_drivers).getVisibility());
    }

    @Test
    public void newCallsMergeDriversIntoTheirCargoAndAddNewCargoOnTop() throws Exception {
        // The card is spread first so that driverNames can read the merged card after the refresh.
        card(0).findViewById(R.id.tv_spread).performClick();
        backend.putResource("/call-record-app/shipperInfo/queryAggregateSummary", "calllog/shipper_summary.json");
        LogMessageModel message = new LogMessageModel();
        message.cargoId = 301;
        message.fromUid = "4005";
        // After this message the adapter must hold two cargos: the new cargo 302 on top, and the
        // existing card at position 1 with five drivers, the newly merged one listed first.
        fragment.onReceive("im.onReceiveMessage", Arrays.asList(message));
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getCount() == 2);

        assertEquals(302L, fragment.getDataAdapter().getItem(0).getCargoId());
        View merged = card(1);
        assertEquals(Arrays.asList("王师傅", "陈师傅", "周师傅", "吴师傅", "郑师傅"), driverNames(merged));
        // The third row of the merged card carries the bracketed suffix the summary gives it.
        assertEquals("13900004002(2)", text(((ViewGroup) merged.findViewById(R.id.ll_drivers)).getChildAt(2), R.id.tv_phone_type));
    }

    @Test
    public void aRefreshedCargoWithoutDriversReplacesItsCard() throws Exception {
        // The summary returns cargo 301 with a new message time and no driver list.
        backend.put("/call-record-app/shipperInfo/queryAggregateSummary", "{\"result\":1,\"data\":[{\"cargoId\":301,\"lastMessageTime\":1700000009000}]}");
        LogMessageModel message = new LogMessageModel();
        message.cargoId = 301;
        message.fromUid = "4001";
        fragment.onReceive("im.onReceiveMessage", Arrays.asList(message));
        // Waiting on the new time and then checking a count of 1 shows that the card was replaced
        // rather than added as a second card.
        TestBackend.waitUntil(() -> fragment.getDataAdapter().getItem(0).getLastMessageTime() == 1700000009000L);
        assertEquals(1, fragment.getDataAdapter().getCount());
    }
}
