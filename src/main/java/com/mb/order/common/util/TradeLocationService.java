package com.mb.order.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * One-shot location of the device: the last known fix of the network or GPS provider, when the
 * app may read the location.
 */
public class TradeLocationService {

    private static final String TAG = "TradeLocationService";

    /**
     * Answers at once with the fix, or with null when there is no permission or no fix.
     */
    public static void locateOnce(Context context, GetLocationInfoUtils.OnGetLocationInfo callback) {
        LocationInfo info = null;
        Location location = lastKnownLocation(context);
        if (location != null) {
            info = new LocationInfo(true, location.getLatitude(), location.getLongitude());
        }
        if (callback != null) {
            callback.onGetLocation(info);
        }
    }

    /**
     * Reports the current fix right away (to the log; the host's location reporting is not here).
     */
    public static void immediatelyUpload() {
        Ymmlog.i(TAG, "immediatelyUpload");
    }

    private static Location lastKnownLocation(Context context) {
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
