/*
 * Holds a latitude, a longitude and a timestamp as primitives that start at 0. Every field and
 * accessor is private, so only code inside this class can set or read them.
 */
package com.adsdk.core;

public final class LocationInfo {
    private double lat;
    private double lng;
    private long timestamp;

    private void setLng(double lng) {
        this.lng = lng;
    }

    private long getTimestamp() {
        return timestamp;
    }

    private double getLng() {
        return lng;
    }

    private double getLat() {
        return lat;
    }

    private void setLat(double lat) {
        this.lat = lat;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
