package com.mb.order.common.util;

import com.lorvonix.lib.location.service.LocationInfo;

public class GetLocationInfoUtils {

    /**
     * Gets one location fix, or null when there is none.
     */
    public interface OnGetLocationInfo {
        void onGetLocation(LocationInfo locationInfo);
    }
}
