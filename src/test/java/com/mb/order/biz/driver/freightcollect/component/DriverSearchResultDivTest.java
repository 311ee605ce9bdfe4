/*
 * Robolectric test of the driver search result view, hosted in a started FreightCollectActivity
 * for its resources. It checks that the confirm button appears only for a driver who is both
 * registered and real-name, and that row selection, the confirm listener and clear() behave as
 * asserted.
 */
package com.mb.order.biz.driver.freightcollect.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.freightcollect.model.response.DriverUserInfo;
import com.mb.order.biz.driver.freightcollect.model.response.model.ActionButton;
import com.mb.order.biz.driver.freightcollect.ui.activity.FreightCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriverSearchResultDivTest {

    @Test
    public void showsTheDriverConfirmOnlyForRegisteredRealNameSelectsAndClears() {
        FreightCollectActivity activity = Robolectric.buildActivity(FreightCollectActivity.class).setup().get();
        // Built with null attributes; the listener only records each confirm tap so the count can
        // be checked.
        DriverSearchResultDiv div = new DriverSearchResultDiv(activity, null);
        List<String> confirmed = new ArrayList<>();
        div.setSearchResultListener(() -> confirmed.add("confirm"));
        Gson gson = new Gson();
        DriverUserInfo driver = gson.fromJson(
                "{\"registered\":true,\"realName\":true,\"userName\":\"王师傅\",\"phone\":\"13800000001\"}", DriverUserInfo.class);
        ActionButton button = gson.fromJson("{\"text\":\"确认代收\",\"textColor\":\"#FFFFFF\"}", ActionButton.class);

        // For a registered real-name driver, confirm takes the ActionButton text, and the name and
        // phone rows show the driver's own fields rather than the searched number.
        div.showSearchDriverResult(driver, "13800000009", null, button);
        TextView confirm = div.findViewById(R.id.confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("确认代收", confirm.getText().toString());
        assertEquals("王师傅", ((TextView) div.findViewById(R.id.tv_driver_status)).getText().toString());
        assertEquals("13800000001", ((TextView) div.findViewById(R.id.tv_phone)).getText().toString());
        // Selection starts empty and is set only by tapping the driver row, which stores the same
        // instance that was passed in.
        assertNull(div.getSelectedDriver());
        div.findViewById(R.id.driver_info).performClick();
        assertSame(driver, div.getSelectedDriver());
        confirm.performClick();
        assertEquals(List.of("confirm"), confirmed);

        DriverUserInfo unregistered = gson.fromJson("{\"registered\":false,\"userName\":\"未注册司机\"}", DriverUserInfo.class);
        // An unregistered driver hides confirm, shows the searched number in the phone row and
        // drops the earlier selection.
        div.showSearchDriverResult(unregistered, "13800000009", null, button);
        assertEquals(View.GONE, confirm.getVisibility());
        assertEquals("13800000009", ((TextView) div.findViewById(R.id.tv_phone)).getText().toString());
        assertNull(div.getSelectedDriver());
        DriverUserInfo notRealName = gson.fromJson("{\"registered\":true,\"realName\":false}", DriverUserInfo.class);
        // Registration alone is not enough: without realName, confirm stays hidden, here with an
        // empty search and no button.
        div.showSearchDriverResult(notRealName, "", null, null);
        assertEquals(View.GONE, confirm.getVisibility());

        div.clear();
        assertEquals(View.GONE, div.getVisibility());
    }
}
