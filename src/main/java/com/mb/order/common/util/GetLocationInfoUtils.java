package com.mb.order.common.util;

import com.lorvonix.lib.location.service.LocationInfo;

public class GetLocationInfoUtils {

    /**
     * The answer of a location request: the fix, or null when there is none.
     */
    public interface OnGetLocationInfo {
        void onGetLocation(LocationInfo locationInfo);
    }
}
