/*
 * Shared base for Robolectric tests of the order tab. Before each test it starts a fresh
 * TestBackend that answers the order count and the driver's order list, and after each test it
 * tears down the started activity and then the backend. Tests start the tab with startTab, wait
 * for rows with waitForRows, then read and tap the screen through helpers that walk the whole view
 * tree from the window's decor view. The client system property is cleared on both setup and
 * teardown, so a role set by one test never reaches the next. restartAsShipper replays teardown
 * and setup and sets the shipper role in between.
 */
package com.mb.order.biz.common.order.list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.order.biz.common.order.list.common.ui.activity.OrderListActivity;
import com.mb.order.biz.common.order.list.common.ui.fragment.TabLeftFragment;
import com.lorvonix.test.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The order tab as the launcher starts it (OrderListActivity), fed by the backend stand-in. The
 * role is the driver unless a test sets client=shipper before starting.
 */
@Config(qualifiers = "w400dp-h860dp")
public abstract class OrderListTestBase {

    /**
     * Request paths the backend answers. Tests replace the responses on these paths with put or
     * putResource before starting the tab, because the tab requests them while it starts.
     */
    protected static final String COUNT = "/ymm-cargoorder-app/order/getordernum";
    protected static final String LIST = "/trade-om-app/order/getorderlist";

    protected TestBackend backend;
    /**
     * Stays null until startTab or a subclass starts an activity, which is why stopAll checks it
     * before tearing down.
     */
    protected ActivityController<? extends Activity> controller;

    @Before
    public void startBackend() throws Exception {
        // Cleared before the backend starts, so the driver role holds unless a test sets the
        // property itself afterwards.
        System.clearProperty("client");
        backend = TestBackend.start();
        backend.put(COUNT, "{\"result\":1,\"info\":{\"totalOrderCount\":1}}");
        backend.putResource(LIST, "orderlist/orders_driver.json");
    }

    @After
    public void stopAll() {
        if (controller != null) {
            // Runs the activity's remaining lifecycle callbacks while the backend is still up,
            // before backend.stop below.
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.clearProperty("client");
    }

    /** Closes the tab and starts again as the shipper, on a fresh backend with the shipper's orders. */
    protected void restartAsShipper() throws Exception {
        stopAll();
        // Nulled so that the stopAll run by @After does not pause and destroy the same activity a
        // second time.
        controller = null;
        startBackend();
        // Must come after startBackend, which clears the property; in the other order the shipper
        // role would be wiped at once.
        System.setProperty("client", "shipper");
        backend.putResource(LIST, "orderlist/orders_shipper.json");
    }

    protected OrderListActivity startTab(Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views exist on return. The wait then blocks until at least one tab title is shown.
        ActivityController<OrderListActivity> started = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        controller = started;
        TestBackend.waitUntil(() -> !tabTitles().isEmpty());
        return started.get();
    }

    protected void waitForRows() {
        // Returns only once an order row is on screen; settle is called after that wait, so it
        // runs after the first page has arrived.
        TestBackend.waitUntil(this::rowsShown);
        backend.settle();
    }

    protected Activity activity() {
        return controller.get();
    }

    protected TabLeftFragment tab() {
        // Finds the fragment by the tag order_tab. This returns null when nothing is attached
        // under that tag, and the cast fails if the activity is not an OrderListActivity.
        return (TabLeftFragment) ((OrderListActivity) activity()).getSupportFragmentManager().findFragmentByTag("order_tab");
    }

    protected <T extends View> T view(int id) {
        return activity().findViewById(id);
    }

    /** The titles of the shown tab strip. */
    protected List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        View strip = view(com.mb.order.biz.common.R.id.tab_layout);
        // Falls back to the red-point strip when the plain strip is missing or hidden, so titles
        // come from whichever of the two layouts is showing.
        if (strip == null || !strip.isShown()) {
            strip = view(com.mb.order.biz.common.R.id.tab_layout_red_point);
        }
        if (strip != null) {
            for (TextView title : all(strip, TextView.class)) {
                // Only shown views with the tab title id count, so other TextViews inside the
                // strip are skipped.
                if (title.getId() == com.mb.order.biz.common.R.id.tv_tab_title && title.isShown()) {
                    titles.add(title.getText().toString());
                }
            }
        }
        return titles;
    }

    /** Whether an order row is on screen. */
    protected boolean rowsShown() {
        // Searches the whole window rather than one fragment, so a row on any page counts; a row
        // that is hidden or outside the window does not.
        for (View row : all(activity().getWindow().getDecorView(), View.class)) {
            if (row.getId() == com.mb.order.biz.common.R.id.ll_order_item && onScreen(row)) {
                return true;
            }
        }
        return false;
    }

    /** The texts on screen, in order. */
    protected List<String> screenTexts() {
        // Runs pending main-looper tasks first, so texts set by posted callbacks are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (TextView text : all(activity().getWindow().getDecorView(), TextView.class)) {
            // Empty texts are dropped; the order is that of the depth-first walk in all().
            if (onScreen(text) && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    protected static boolean onScreen(View view) {
        // isShown requires this view and every ancestor to be visible and attached;
        // getGlobalVisibleRect adds that some part of it lies inside the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The shown view with this text. */
    protected View shownText(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView view : all(activity().getWindow().getDecorView(), TextView.class)) {
            // contentEquals compares characters, so spanned text also matches; the first match in
            // traversal order is returned.
            if (onScreen(view) && text.contentEquals(view.getText())) {
                return view;
            }
        }
        // The failure message lists every text on screen, to show what was there instead.
        throw new AssertionError("no " + text + " on screen: " + screenTexts());
    }

    /** A tap a while after the last one (the taps are guarded against double taps). */
    protected static void click(View view) {
        // Moves the main looper clock two seconds ahead before the tap, so it falls outside the
        // double-tap guard of the previous tap. The idle afterwards runs the work the click
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        // Consumes the next recorded activity start, so two calls return two different starts, and
        // null once none is left.
        return shadowOf(activity()).getNextStartedActivity();
    }
}
