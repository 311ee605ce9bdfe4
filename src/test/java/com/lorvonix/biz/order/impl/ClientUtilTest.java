/*
 * Checks that ClientUtil's driver and consignor checks follow the client system property. Each
 * check must be the opposite of the other for both the driver and the shipper value.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client role comes from the host's app info (client type 7 driver, 6 shipper). */
@RunWith(RobolectricTestRunner.class)
public class ClientUtilTest {

    @After
    public void tearDown() {
        // Clearing the property after each test keeps a role set here from leaking into later
        // tests in the same JVM.
        System.clearProperty("client");
    }

    @Test
    public void roleChecksFollowTheHostsClientType() {
        System.setProperty("client", "driver");
        assertTrue(ClientUtil.isDriverClient());
        assertFalse(ClientUtil.isConsignorClient());
        // Switching roles within one test proves the role is read on every call; a value cached on
        // first use would fail the next two asserts.
        System.setProperty("client", "shipper");
        assertFalse(ClientUtil.isDriverClient());
        assertTrue(ClientUtil.isConsignorClient());
    }
}
