/* Stand-in for AMap's map SDK (the map renderer can't be had here): a marker icon, kept as its drawable resource id. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
