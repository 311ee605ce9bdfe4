package com.mb.order.common.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lorvonix.lib.location.service.LocationInfo;

/**
 * The device's location for trade requests.
 */
public class TradeLocationService {

    /**
     * Hands the last known fix (network, else GPS) to the callback, or null when the device has
     * none or the app may not read it.
     */
    public static void locateOnce(Context context, GetLocationInfoUtils.OnGetLocationInfo callback) {
        LocationInfo info = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null && manager != null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                info = new LocationInfo(true, location.getLatitude(), location.getLongitude());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            info = null;
        }
        if (callback != null) {
            callback.onGetLocation(info);
        }
    }
}
