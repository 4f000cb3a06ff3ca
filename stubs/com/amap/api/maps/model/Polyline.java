/* Stand-in for AMap's map SDK (the map renderer can't be had here): a line through a list of points. */
package com.amap.api.maps.model;

import com.amap.api.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final MapView mapView;
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Width and colour are fixed when the line is made, while AMap's Polyline also offers setWidth
     * and setColor.
     */
    private final float width;
    private final int color;
    private boolean removed;

    public Polyline(MapView mapView, PolylineOptions options) {
        this.mapView = mapView;
        this.points.addAll(options.points);
        this.width = options.width;
        this.color = options.color;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        mapView.invalidate();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        removed = true;
        mapView.invalidate();
    }

    public boolean isRemoved() {
        return removed;
    }
}
