/*
 * Robolectric tests for the order search page as a VIEW intent for its link starts it, with its
 * tag data and results fed by the test backend. open checks that the link resolves to the search
 * activity, starts it through start, which keeps every controller so closePages can tear it down
 * after each test, and waits for a time tag to render. Tests pick keywords, status tags, preset
 * time tags and calendar ranges, then read the extras of the results intent that searched
 * captures, or the result intent when the page is started for source 3. day and label compute the
 * expected midnight times and range text, and tapDay taps a day on the calendar sheet by position.
 */
package com.mb.order.biz.common.order.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.OrderListTestBase;
import com.mb.order.biz.common.order.search.component.calendar.range.CustomRangeMonthView;
import com.lorvonix.test.TestBackend;
import com.lorvonix.test.ViewText;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListViewFooter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The search page as the order list opens it (the link ymm://trade/ordersearch), fed by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderListSearchActivityTest extends OrderListTestBase {

    /**
     * Path of the tag data that the search page loads on open and again when a search is started
     * over.
     */
    private static final String TAGS = "/trade-om-app/order/getSearchTagInfo";
    private static final String SEARCH = "/trade-om-app/order/getOrderListSearch";
    private static final String LINK = "ymm://trade/ordersearch";
    /**
     * One day in milliseconds; a range's end extra is the chosen last day's midnight plus this, so
     * the last day is covered in full.
     */
    private static final long DAY = 86400000L;

    /**
     * Every controller started by start, kept so that closePages can pause, stop and destroy each
     * one after the test.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    /** Starts the page that the link resolves to, as the router's VIEW intent starts it, once it shows that text. */
    private Activity open(Intent link, String shown) {
        // Confirms the link resolves to the search activity through the app's manifest, so the
        // test starts the same page the router would.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(OrderListSearchActivity.class.getName(), resolved.activityInfo.name);
        Activity page = start(Robolectric.buildActivity(OrderListSearchActivity.class, link));
        TestBackend.waitUntil(() -> ViewText.find(decor(page), shown) != null);
        return page;
    }

    private Activity open(Intent link) throws Exception {
        // Loads the shared tag data, whose time tags include the one waited for below.
        backend.putResource(TAGS, "search/tags.json");
        return open(link, "近三个月");
    }

    private Activity start(ActivityController<? extends Activity> page) {
        pages.add(page.setup());
        return page.get();
    }

    private static View decor(Activity page) {
        return page.getWindow().getDecorView();
    }

    private static void tap(Activity page, String text) {
        click(ViewText.find(decor(page), text));
    }

    /**
     * Local midnight of today shifted by the given number of days; for example, -2 gives two days
     * ago at 00:00:00.000, which is the start instant the page sends for that day.
     */
    private static Calendar day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * Expected range text: start as year.month.day, a dash, then the end's year only if it
     * differs, then month.day, and a closing >; a range from month 1 day 5 to month 3 day 5 of one
     * year gives that year followed by .1.5-3.5>.
     */
    private static String label(Calendar start, Calendar end) {
        return start.get(Calendar.YEAR) + "." + (start.get(Calendar.MONTH) + 1) + "." + start.get(Calendar.DAY_OF_MONTH) + "-"
                + (start.get(Calendar.YEAR) != end.get(Calendar.YEAR) ? end.get(Calendar.YEAR) + "." : "")
                + (end.get(Calendar.MONTH) + 1) + "." + end.get(Calendar.DAY_OF_MONTH) + ">";
    }

    /** Taps a day on the calendar sheet: its month grid (the months start a year before this one) and its cell. */
    private static void tapDay(Calendar day) {
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<CustomRangeMonthView> months = all(sheet, CustomRangeMonthView.class);
        Calendar now = Calendar.getInstance();
        // Grid index 12 is the current month, so each month back subtracts one and each year back
        // subtracts twelve; the same month of the previous year is index 0.
        int month = 12 + (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Zero-based cell index in a seven-column grid that starts on Sunday: DAY_OF_WEEK counts
        // Sunday as 1, so the first day sits at DAY_OF_WEEK - 1 and later days follow it; a month
        // starting on a Wednesday (4) puts day 10 at cell 12, column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 2 + day.get(Calendar.DAY_OF_MONTH);
        View grid = months.get(month);
        // Touches the centre of the cell; the row count is the row of the month's last cell plus
        // one, so a 31-day month starting on a Wednesday gives (2 + 31) / 7 + 1 = 5 rows.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * grid.getHeight() / ((first.get(Calendar.DAY_OF_WEEK) - 2 + first.getActualMaximum(Calendar.DAY_OF_MONTH)) / 7 + 1);
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the month view handle the tap and any toast before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps search and returns the intent it started, after checking that the intent targets the
     * results activity.
     */
    private static Intent searched(Activity page) {
        click(page.findViewById(R.id.tv_search));
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderSearchResultActivity.class.getName(), results.getComponent().getClassName());
        return results;
    }

    /**
     * The list's end tip opens the search page, and its search carries the chosen conditions.
     */
    @Test
    public void theListsEndTipOpensTheSearchPageWhichSearchesWithTheChosenConditions() throws Exception {
        startTab(new Intent());
        waitForRows();
        View footer = all(activity().getWindow().getDecorView(), XListViewFooter.class).get(0);
        // An ACTION_UP on the footer is enough to make it open the search link, which nextStarted
        // then returns.
        footer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Activity page = open(nextStarted());
        EditText input = page.findViewById(R.id.et_input);
        assertEquals("输入城市或订单号", input.getHint().toString());
        input.setText("钢材");
        // Picking the three-month preset fills the range text from three months before today's
        // midnight up to today.
        tap(page, "近三个月");
        Calendar start = day(0);
        start.add(Calendar.MONTH, -3);
        assertEquals(label(start, day(0)), ((TextView) page.findViewById(R.id.tv_date_select)).getText().toString());
        tap(page, "运输中");
        // Tags in this group select one at a time: choosing the second deselects the first.
        tap(page, "已完成");
        assertFalse(ViewText.find(decor(page), "运输中").isSelected());
        click(all(decor(page), CheckBox.class).get(0));

        Intent results = searched(page);
        assertEquals("钢材", results.getStringExtra("search_keyword"));
        assertEquals(start.getTimeInMillis(), results.getLongExtra("start_time", -1));
        // The end extra is tomorrow's midnight, so today is fully included.
        assertEquals(day(0).getTimeInMillis() + DAY, results.getLongExtra("end_time", -1));
        // 52 and 701 are the keys that the tag data gives to the chosen status tag and the first
        // checkbox.
        assertEquals(Collections.singletonList(52), results.getIntegerArrayListExtra("search_tags_list"));
        assertEquals(Collections.singletonList(701), results.getIntegerArrayListExtra("query_other_app"));
    }

    /**
     * With no conditions the search sends an empty keyword and start 0, and its end is no earlier
     * than the time read just before.
     */
    @Test
    public void anEmptySearchSpansEverythingUpToNowAndSourceThreeReturnsTheConditions() throws Exception {
        Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        long before = System.currentTimeMillis();
        Intent results = searched(page);
        assertEquals("", results.getStringExtra("search_keyword"));
        assertEquals(0, results.getLongExtra("start_time", -1));
        assertTrue(results.getLongExtra("end_time", -1) >= before);
        assertTrue(results.getIntegerArrayListExtra("search_tags_list").isEmpty());

        // Source 3 is sent to the tag request, and the page finishes with the conditions as its
        // result instead of starting the results page.
        Activity picker = open(OrderListSearchActivity.buildIntent(RuntimeEnvironment.getApplication(), 3)
                .setData(Uri.parse(LINK)).setAction(Intent.ACTION_VIEW));
        assertTrue(backend.server.lastBody(TAGS).contains("\"source\":3"));
        ((EditText) picker.findViewById(R.id.et_input)).setText("上海");
        tap(picker, "近一个月");
        tap(picker, "运输中");
        click(picker.findViewById(R.id.tv_search));
        assertTrue(picker.isFinishing());
        Intent conditions = shadowOf(picker).getResultIntent();
        assertEquals("上海", conditions.getStringExtra("key"));
        assertEquals(Collections.singletonList(51), conditions.getIntegerArrayListExtra("searchTagsType"));
        Calendar start = day(0);
        start.add(Calendar.MONTH, -1);
        // In this result, before holds the range start and after holds the end.
        assertEquals(start.getTimeInMillis(), conditions.getLongExtra("before", -1));
        assertEquals(day(0).getTimeInMillis() + DAY, conditions.getLongExtra("after", -1));
    }

    /**
     * The sheet picks a range, blocks days after today with a toast, and reset clears a
     * half-picked range.
     */
    @Test
    public void theCalendarSheetPicksARangeBlocksFutureDaysAndResets() throws Exception {
        Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        TextView range = page.findViewById(R.id.tv_date_select);
        tap(page, "近一个月");
        click(range);
        // A tap on tomorrow gives a toast naming today's day of month.
        tapDay(day(1));
        assertEquals("请选择" + day(0).get(Calendar.DAY_OF_MONTH) + "号之前的日期", ShadowToast.getTextOfLatestToast());
        // The earlier day is tapped first, which sets the start, and the later tap sets the end.
        tapDay(day(-40));
        tapDay(day(-2));
        ViewText.click(ShadowDialog.getLatestDialog(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label(day(-40), day(-2)), range.getText().toString());
        // A custom range clears the preset tag.
        assertFalse(ViewText.find(decor(page), "近一个月").isSelected());

        click(range);
        tapDay(day(-3));
        // Reset drops the first tap, so the next single tap plus confirm gives a one-day range.
        ViewText.click(ShadowDialog.getLatestDialog(), "重置");
        tapDay(day(-4));
        ViewText.click(ShadowDialog.getLatestDialog(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label(day(-4), day(-4)), range.getText().toString());
        Intent results = searched(page);
        // The one-day range runs from that day's midnight to the next midnight.
        assertEquals(day(-4).getTimeInMillis(), results.getLongExtra("start_time", -1));
        assertEquals(day(-4).getTimeInMillis() + DAY, results.getLongExtra("end_time", -1));
    }

    /**
     * Searching from this page shows each role's rows, and each role sends the same keyword and
     * tag.
     */
    @Test
    public void theResultsShowTheRolesRowsForTheConditions() throws Exception {
        for (String role : Arrays.asList("driver", "shipper")) {
            if (role.equals("shipper")) {
                // The shipper round runs after the driver round, so the restart happens only for
                // it.
                restartAsShipper();
            }
            backend.putResource(SEARCH, "orderlist/orders_" + role + ".json");
            Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
            ((EditText) page.findViewById(R.id.et_input)).setText("钢材");
            tap(page, "已完成");
            // The captured results intent is started as its own activity and assigned to
            // controller, so the base helpers read its screen.
            controller = Robolectric.buildActivity(OrderSearchResultActivity.class, searched(page)).setup();
            waitForRows();
            assertTrue(screenTexts().contains(role.equals("driver") ? "张先生" : "王师傅"));
            String request = backend.server.lastBody(SEARCH);
            assertTrue(request, request.contains("\"key\":\"钢材\"") && request.contains("\"searchTagsType\":[52]"));
        }
    }

    /**
     * Starting a new search from empty results finishes the results page and makes the search page
     * reload its tags, dropping the old choices.
     */
    @Test
    public void searchingAgainFromEmptyResultsRendersTheTagsAfresh() throws Exception {
        backend.put(SEARCH, "{\"result\":1,\"all\":1,\"list\":[],\"emptyUrls\":{}}");
        Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        tap(page, "已完成");
        click(all(decor(page), CheckBox.class).get(0));
        controller = Robolectric.buildActivity(OrderSearchResultActivity.class, searched(page)).setup();
        TestBackend.waitUntil(() -> view(R.id.ll_search_empty_jump_search) != null && onScreen(view(R.id.ll_search_empty_jump_search)));

        // New tag data with a different status tag set as default, so a page that rendered it
        // afresh can be told apart from the old one.
        backend.put(TAGS, "{\"result\":1,\"data\":{\"orderTypeSearchTagsList\":[{\"key\":6,\"title\":\"订单类型\","
                + "\"orderTypeSearchTagList\":[{\"key\":61,\"tagName\":\"零担\",\"defaultShown\":true}]}],"
                + "\"orderSingleSelectSearchTagList\":[{\"key\":701,\"title\":\"显示其他App订单\"}]}}");
        click(view(R.id.ll_search_empty_jump_search));
        assertTrue(activity().isFinishing());
        TestBackend.waitUntil(() -> ViewText.find(decor(page), "零担") != null);
        assertEquals(null, ViewText.find(decor(page), "已完成"));
        // Two tag requests: one when the page opened and one on the new search.
        assertEquals(2, backend.server.requests().stream().filter(r -> r.path.equals(TAGS)).count());
        Intent again = searched(page);
        // The new default tag is selected, and the checkbox ticked before the restart is unticked.
        assertEquals(Collections.singletonList(61), again.getIntegerArrayListExtra("search_tags_list"));
        assertTrue(again.getIntegerArrayListExtra("query_other_app").isEmpty());
    }

    /**
     * A failed tag load toasts the backend's errorMsg, hides the time tags, and leaves the start
     * at 0.
     */
    @Test
    public void aFailedTagLoadToastsAndShowsNoTimeTags() throws Exception {
        backend.put(TAGS, "{\"result\":0,\"errorMsg\":\"系统繁忙\"}");
        Activity page = start(Robolectric.buildActivity(OrderListSearchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))));
        TestBackend.waitUntil(() -> ShadowToast.showedToast("系统繁忙"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_data_select).getVisibility());
        assertEquals(0, searched(page).getLongExtra("start_time", -1));
    }

    /**
     * The tag data carries a notice dialog, an ad, and time tags whose monthCount 0 sets no range.
     */
    @Test
    public void theNoticeTheAdAndTimeTagsThatSetNoRange() throws Exception {
        backend.put(TAGS, "{\"result\":1,\"popupText\":\"仅可搜索近一年的订单\",\"data\":{"
                + "\"topAdvertisingList\":[{\"jumpUrl\":\"ymm://trade/insurance\"}],"
                + "\"searchTagList\":[{\"title\":\"全部\",\"monthCount\":0,\"defaultShown\":true},{\"title\":\"近一个月\",\"monthCount\":1}]}}");
        Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), "近一个月");
        assertTrue(ViewText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仅可搜索近一年的订单") != null);
        TextView range = page.findViewById(R.id.tv_date_select);
        // A default time tag with monthCount 0 stays selected but leaves the placeholder text in
        // the range view.
        assertTrue(ViewText.find(decor(page), "全部").isSelected());
        assertEquals("请选择日期范围>", range.getText().toString());
        tap(page, "近一个月");
        assertFalse(range.getText().toString().startsWith("请选择"));
        // Tapping the selected preset again deselects it and brings the placeholder back.
        tap(page, "近一个月");
        assertEquals("请选择日期范围>", range.getText().toString());

        // The top ad image starts its jumpUrl.
        click(page.findViewById(R.id.round_image));
        assertEquals("ymm://trade/insurance", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
