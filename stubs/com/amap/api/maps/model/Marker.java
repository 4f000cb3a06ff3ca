/* Stand-in for AMap's map SDK (the map renderer can't be had here): a point on the map, placed by coordinates or
 * pinned to a screen pixel (then its position follows the camera). */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.MapView;

public class Marker {
    private final MapView mapView;
    private LatLng position;
    private Point pixel;
    private boolean visible = true;
    private boolean removed;
    private final String title;

    public Marker(MapView mapView, MarkerOptions options) {
        this.mapView = mapView;
        this.position = options.position;
        this.title = options.title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixel = null;
        mapView.invalidate();
    }

    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
        mapView.invalidate();
    }

    public LatLng getPosition() {
        if (pixel != null) {
            return mapView.getMap().getProjection().fromScreenLocation(pixel);
        }
        return position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        removed = true;
        mapView.invalidate();
    }

    public boolean isRemoved() {
        return removed;
    }
}
