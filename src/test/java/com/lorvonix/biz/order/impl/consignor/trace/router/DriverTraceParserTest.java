/*
 * Checks that DriverTraceParser turns a drivertrace link into an intent for this package carrying
 * the order id, the decoded truck number and the refer spm. The second test parses a valid link
 * first and then one with a non-numeric order id, checking that the order id becomes 0 and that
 * nothing from the earlier link shows up in the new intent.
 */
package com.lorvonix.biz.order.impl.consignor.trace.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverTraceParserTest {

    // The host's router holds one parser for its route and calls it with each link it is given.
    private final SchemeParser parser = new DriverTraceParser();

    private Intent route(String link) {
        // Parses against the application context, as a router would.
        return parser.parse(RuntimeEnvironment.getApplication(), Uri.parse(link));
    }

    @Test
    public void aTraceLinkGivesTheTracePageOfThatOrder() {
        // The percent-encoded truck number is decoded in the extra, and the lowercase orderid
        // query key becomes the orderId extra.
        Intent intent = route("ymm://trade/drivertrace?orderid=20240315&truckNumber=%E6%B2%AAA12345&amh-refer-spm=orderlist.Contents.click_trajectory");

        assertEquals("com.lorvonix.biz.order.impl", intent.getPackage());
        assertEquals(20240315L, intent.getLongExtra("orderId", -1));
        assertEquals("沪A12345", intent.getStringExtra("truckNumber"));
        assertEquals("orderlist.Contents.click_trajectory", ReferUtil.getSpm(intent));
    }

    @Test
    public void aBadOrderIdGivesOrderZeroAndNothingOfTheLinkBefore() {
        // This earlier call is there only so the next intent can show it keeps none of its values.
        route("ymm://trade/drivertrace?orderid=7&truckNumber=A1&amh-refer-spm=p.r.e");

        Intent intent = route("ymm://trade/drivertrace?orderid=abc&truckNumber=B2");

        assertEquals(0L, intent.getLongExtra("orderId", -1));
        assertNull(intent.getStringExtra("truckNumber"));
        assertNull(ReferUtil.getSpm(intent));
    }
}
