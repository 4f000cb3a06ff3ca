/*
 * Builds AMap settings for the app's map: a marker style, two my-location styles, a fill-only
 * circle and on/off switches for the map controls. The marker, the first location style and the
 * circle are built into static fields on their first request and then shared by every caller.
 * getShiShiStyle makes a new object on each call, and setUiSettings changes the settings object
 * passed to it.
 */
package com.evvania.smartband.utils.gdmaputils;

import android.content.Context;

import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.evvania.smartband.R;

public class GaoDeUtil {
    /**
     * These caches are filled on first use. After that, each getter returns the same object, so a
     * caller that changes it also changes it for all later callers.
     */
    private static CircleOptions circleOptions;
    private static MarkerOptions markerOptions;
    private static MyLocationStyle myLocationStyle;

    public static MarkerOptions getMarkerOptions(){
        if (markerOptions==null) {
            markerOptions = new MarkerOptions();
            // The anchor 0.5, 0.5 puts the center of the icon on the marker's coordinate.
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_circular));
        }
        return markerOptions;
    }

    public static MyLocationStyle getMyLocationStyle(){//定位小蓝点
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(1000);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            // With showMyLocation(false), this style still locates but draws no position dot.
            myLocationStyle.showMyLocation(false);
        }
        return myLocationStyle;
    }


    /**
     * Unlike the cached getters, this returns a new style on each call, so callers may change it
     * freely. The accuracy circle gets the same color as its zero-width stroke.
     */
    public static MyLocationStyle getShiShiStyle(Context context){
        MyLocationStyle   mMyLocationStyle;
        mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.interval(2000);

        mMyLocationStyle.myLocationType(6);
        mMyLocationStyle.showMyLocation(true);
        mMyLocationStyle.strokeWidth(0f);
        mMyLocationStyle.radiusFillColor(context.getResources().getColor(R.color.circle_touming));
        mMyLocationStyle.strokeColor(context.getResources().getColor(R.color.circle_touming));

       return mMyLocationStyle;
    }

    public static CircleOptions getCircleOptions(Context context){//地图圆圈（扩大）
        // The context is read only on the first call. Later calls return the cached circle with
        // the color resolved at that time, whatever context they pass.
        if (circleOptions == null) {
            circleOptions = new CircleOptions();
            circleOptions.radius(1000);
            circleOptions.strokeWidth(0f);
            circleOptions.fillColor(context.getResources().getColor(R.color.circle_touming));
        }
        return circleOptions;
    }

    public static void setUiSettings(UiSettings mUiSettings){
        mUiSettings.setZoomControlsEnabled(false);//缩放
        mUiSettings.setCompassEnabled(true);//指南针
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setScaleControlsEnabled(true);//比列尺
    }

}
