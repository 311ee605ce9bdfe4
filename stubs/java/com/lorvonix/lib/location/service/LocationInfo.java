/* Stand-in for the host's location fix: whether it succeeded, and its latitude and longitude. */
package com.lorvonix.lib.location.service;

public class LocationInfo {

    private final boolean success;
    private final double latitude;
    private final double longitude;

    public LocationInfo(boolean success, double latitude, double longitude) {
        this.success = success;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isSuccess() {
        return success;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
