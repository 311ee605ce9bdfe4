/*
 * Builds a TraceItemView on a plain activity and feeds it trace points that Gson parses from JSON,
 * checking the date, time, address and location fields it shows. A second point with an HTML
 * status and a data object with hitGrayRoute set checks the status branch. Clicks then toggle the
 * row between two marker states and address colours, reporting the row's position to a listener
 * each time.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.consignor.trace.model.DriverTraceData;
import com.lorvonix.biz.order.impl.consignor.trace.model.WaybillLogDTOsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TraceItemViewTest {

    /**
     * Reads the shown text of a child TextView of the row by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsATraceItemAndTogglesItsSelectionOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TraceItemView row = new TraceItemView(activity);
        // GregorianCalendar months start at zero, so 2 is March; in the default time zone this
        // gives the expected 03-15 and 14:07.
        long positionTime = new GregorianCalendar(2024, 2, 15, 14, 7).getTimeInMillis();
        long createTime = new GregorianCalendar(2024, 2, 16, 8, 30).getTimeInMillis();
        WaybillLogDTOsBean point = new Gson().fromJson("{\"positionTime\":" + positionTime + ",\"createTime\":" + createTime
                + ",\"address\":\"上海市浦东新区\",\"typeInfo\":\"GPS\",\"nearLoadUnloadAddress\":\"距装货地1公里\"}", WaybillLogDTOsBean.class);

        // Both times are set, and the shown date and time come from positionTime, 03-15 14:07,
        // rather than createTime, 03-16.
        row.setData(point, new DriverTraceData());
        assertEquals("03-15", text(row, R.id.tv_driver_trace_data));
        assertEquals("14:07", text(row, R.id.tv_driver_trace_time));
        assertEquals("上海市浦东新区", text(row, R.id.tv_driver_trace_address));
        assertEquals("(GPS)", text(row, R.id.tv_location_type));
        assertEquals("距装货地1公里", text(row, R.id.tv_near_address));

        DriverTraceData grayRoute = new Gson().fromJson("{\"hitGrayRoute\":true}", DriverTraceData.class);
        // This point has no positionTime, so the date and time fall back to createTime, giving
        // 03-16 08:30.
        WaybillLogDTOsBean status = new Gson().fromJson("{\"createTime\":" + createTime
                + ",\"orderStatusDesc\":\"<font color='#FF6A00'>司机已装货</font>\",\"address\":\"不显示\"}", WaybillLogDTOsBean.class);
        row.setData(status, grayRoute);
        assertEquals("03-16", text(row, R.id.tv_driver_trace_data));
        assertEquals("08:30", text(row, R.id.tv_driver_trace_time));
        // The orderStatusDesc HTML is shown as plain text in place of the address, and the
        // location type and near-address views are hidden.
        assertEquals("司机已装货", text(row, R.id.tv_driver_trace_address));
        assertEquals(View.GONE, row.findViewById(R.id.tv_location_type).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_near_address).getVisibility());

        List<Integer> clicked = new ArrayList<>();
        // The listener receives the position set here on every click, giving 3 twice after two
        // clicks.
        row.setViewPosition(3);
        row.setOnItemClickListener(clicked::add);
        // The first click selects the row: the second marker and line appear and the address turns
        // #333333; the second click restores the first marker and #999999.
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.cv_tag).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cv_tag_2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_driver_trace_line_2).getVisibility());
        assertEquals(Color.parseColor("#333333"), ((TextView) row.findViewById(R.id.tv_driver_trace_address)).getCurrentTextColor());
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.cv_tag).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cv_tag_2).getVisibility());
        assertEquals(Color.parseColor("#999999"), ((TextView) row.findViewById(R.id.tv_driver_trace_address)).getCurrentTextColor());
        assertEquals(List.of(3, 3), clicked);

        // setItemSelect sets the state the next click toggles from, so a click after setting true
        // shows the unselected marker.
        row.setItemSelect(true);
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.cv_tag).getVisibility());
    }
}
