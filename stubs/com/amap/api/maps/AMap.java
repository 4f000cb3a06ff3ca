/* Stand-in for AMap's map SDK (the map renderer can't be had here): keeps the overlays and the camera of a MapView,
 * calls onMapLoaded once the view has been laid out, reports camera moves, and feeds the phone's position from the
 * platform LocationManager (converted to GCJ-02) to the my-location listener. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final String STATE_CAMERA = "com.amap.api.maps.camera";

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean loadedNotified;
    private boolean destroyed;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean locating;
    private Location myLocation;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocationFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        loadedNotified = false;
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            postMapLoaded();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        mapView.invalidate();
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null && !destroyed) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mapView, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(mapView, options);
        circles.add(circle);
        mapView.invalidate();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(mapView, options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (locating) { // the update interval may have changed
            stopLocation();
            startLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    void onViewSized() {
        if (!loadedNotified) {
            postMapLoaded();
        }
    }

    private void postMapLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loadedNotified && mapLoadedListener != null && !destroyed) {
                    loadedNotified = true;
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void onResume() {
        if (myLocationEnabled) {
            startLocation();
        }
    }

    void onPause() {
        stopLocation();
    }

    void onDestroy() {
        destroyed = true;
        stopLocation();
        handler.removeCallbacksAndMessages(null);
    }

    void saveState(Bundle outState) {
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    void restoreState(Bundle savedState) {
        double[] saved = savedState.getDoubleArray(STATE_CAMERA);
        if (saved != null) {
            camera = new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2]);
        }
    }

    private void startLocation() {
        if (locating || destroyed) {
            return;
        }
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f, locationListener, Looper.getMainLooper());
                locating = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: this one gives no fixes
            }
        }
    }

    private void stopLocation() {
        if (!locating) {
            return;
        }
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
        locating = false;
    }

    private void onLocationFix(Location location) {
        LatLng latLng = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        Location fix = new Location(location);
        fix.setLatitude(latLng.latitude);
        fix.setLongitude(latLng.longitude);
        myLocation = fix;
        int type = myLocationStyle.getMyLocationType();
        if (type <= MyLocationStyle.LOCATION_TYPE_LOCATE) { // these two types locate once
            stopLocation();
        }
        if (type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            moveCamera(CameraUpdateFactory.newLatLng(latLng)); // these types bring the position to the centre
        }
        mapView.invalidate();
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(fix);
        }
    }

    /**
     * Draws no base map, only the overlays as flat shapes; AMap itself renders the map beneath
     * them.
     */
    void draw(Canvas canvas) {
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double metresPerPixel = 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(camera.target.latitude))
                / (256.0 * Math.pow(2, camera.zoom));
        for (Iterator<Circle> it = circles.iterator(); it.hasNext(); ) {
            Circle circle = it.next();
            if (circle.isRemoved()) {
                it.remove();
            } else if (circle.isVisible() && circle.getCenter() != null) {
                Point c = projection.toScreenLocation(circle.getCenter());
                float r = (float) (circle.getRadius() / metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(c.x, c.y, r, paint);
                if (circle.getStrokeWidth() > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(circle.getStrokeWidth());
                    paint.setColor(circle.getStrokeColor());
                    canvas.drawCircle(c.x, c.y, r, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Iterator<Polyline> it = polylines.iterator(); it.hasNext(); ) {
            Polyline polyline = it.next();
            if (polyline.isRemoved()) {
                it.remove();
                continue;
            }
            Path path = new Path();
            boolean first = true;
            for (LatLng point : polyline.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (first) {
                    path.moveTo(p.x, p.y);
                    first = false;
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        // Markers are plain red dots of radius 12 here, whatever the MarkerOptions hold; AMap
        // draws each marker's icon, and a default pin when none is set.
        for (Iterator<Marker> it = markers.iterator(); it.hasNext(); ) {
            Marker marker = it.next();
            if (marker.isRemoved()) {
                it.remove();
            } else if (marker.isVisible() && marker.getPosition() != null) {
                Point p = projection.toScreenLocation(marker.getPosition());
                canvas.drawCircle(p.x, p.y, 12f, paint);
            }
        }
        // The phone's own position is a plain blue dot here, while AMap draws the icon and
        // accuracy circle that the MyLocationStyle sets.
        if (myLocationEnabled && myLocation != null && myLocationStyle.isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 10f, paint);
        }
    }
}
