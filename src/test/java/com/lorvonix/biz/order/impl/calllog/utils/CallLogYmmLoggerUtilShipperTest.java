package com.lorvonix.biz.order.impl.calllog.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The analytics helper on the shipper's client, in the shipper's own sandbox (the role's region
 * names are taken when the helper loads; see ConsignorDriverCallLogFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorvonix.biz.order.impl.calllog.shipper")
public class CallLogYmmLoggerUtilShipperTest {

    @After
    public void tearDown() {
        System.clearProperty("client");
    }

    @Test
    public void theShippersAnalyticsNameTheDriverCardAndHaveNoHistoryPage() {
        System.setProperty("client", "shipper");
        assertEquals("new_im_calllog.driver_card.tap_call", CallLogYmmLoggerUtil.getSPM(1, "tap_call"));
        assertEquals("new_im_calllog.driver_card.Driver_details", CallLogYmmLoggerUtil.getSPM(1, "Driver_details"));
        assertNull(CallLogYmmLoggerUtil.getSPM(3, "call_shipper"));
    }
}
