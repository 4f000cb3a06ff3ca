/*
 * Shows the band's most recent position on an AMap map, with its time and street address, and
 * moves it as new positions arrive by broadcast. initView registers a receiver for the service's
 * send action and prepares a GPS coordinate converter and a geocode search. After the map loads,
 * doBusiness adds the marker and requests the nearest recorded position from the server. The
 * server reply and each broadcast both convert the point, move the one shared marker and the
 * camera, show the time, and start an asynchronous reverse geocode whose listener fills in the
 * address text.
 */
package com.evvania.smartband.ui.safe.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.model.NearestPositionModel;
import com.evvania.smartband.utils.gdmaputils.GaoDeUtil;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.utils.OkLogger;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LocationActivity extends BaseActivity {

    @Bind(R.id.location_basetitlelayout)
    BaseTitleLayout location_basetitlelayout;

    @Bind(R.id.location_mapview)
    MapView location_mapview;

    @Bind(R.id.location_time)
    TextView location_time;

    @Bind(R.id.location_position)
    TextView location_position;

    private AMap aMap;
    private GeocodeSearch geocodeSearch; //逆地址编码
    private CoordinateConverter converter; // 坐标转换
    /**
     * One marker is reused for every update; it exists only after the map has loaded, and
     * broadcasts received before then are ignored.
     */
    private Marker marker;
    /**
     * Registered in initView and unregistered in onDestroy, so position updates reach the screen
     * only while the activity exists.
     */
    private UpDateLatLng broadcastReceiver;

    @Override
    public int bindContentView() {
        return R.layout.activity_location;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        location_basetitlelayout.setTitle("定位");
        aMap = location_mapview.getMap();
        location_mapview.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        // Only intents carrying this exact action reach the receiver, so the sender must use the
        // same action string.
        intentFilter.addAction("com.evvania.smartband.service.send");  //广播的过滤条件

        broadcastReceiver = new UpDateLatLng();
        //动态注册广播
        registerReceiver(broadcastReceiver, intentFilter);

        converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS); //以GPS定位进行转换
        geocodeSearch = new GeocodeSearch(this);
    }

    @Override
    public void doBusiness(Context context) {
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The marker has to exist before getnearestposition runs, because its success path
                // moves the marker without a null check.
                marker = aMap.addMarker(GaoDeUtil.getMarkerOptions());
                //获取最近定位位置
                getnearestposition();
            }
        });

        //坐标与地址之间的转化
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //经纬度转化为地址
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                // On every failure path the address text is reset to the bare label, so an old
                // address is not left beside a new marker position.
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (null != regeocodeResult && null != regeocodeResult.getRegeocodeAddress()
                            && null != regeocodeResult.getRegeocodeAddress().getFormatAddress()) {
                        location_position.setText("位置：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());

                    } else {
                        location_position.setText("位置：");
                        Toast.makeText(LocationActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    location_position.setText("位置：");
                    Toast.makeText(LocationActivity.this, "获取地址失败", Toast.LENGTH_SHORT).show();
                }
            }

            //地址转化为经纬度
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    // Only the first returned address is used; an empty list, a null first entry
                    // or a non-success code shows a toast instead of moving the camera.
                    if (null != geocodeResult && null != geocodeResult.getGeocodeAddressList() && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // 得到第一个数据，不要过滤.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        if (address != null) {
                            LatLonPoint latLonPoint = address.getLatLonPoint();
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
                        } else {
                            Toast.makeText(LocationActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LocationActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LocationActivity.this, "获取定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //获取最近定位位置
    private void getnearestposition() {
        // Sends no parameters; the empty onJsonFail override means a failed reply leaves the
        // screen unchanged here.
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/nearestposition", true, this, new JsonCallback<NearestPositionModel>(this, "获取最近定位信息", true, NearestPositionModel.class) {
            @Override
            public void onJsonFail(NearestPositionModel nearestPositionModel, Call call, Response response) {

            }

            @Override
            public void onJsonSuccess(NearestPositionModel nearestPositionModel, Call call, Response response) {
                NearestPositionModel.NearestPositionData data = nearestPositionModel.data;
                // A longitude or latitude of exactly 0 is taken as no fix, so such a reply is
                // ignored and the marker stays where it was placed.
                if (null != data && data.now_longitude != 0 && data.now_latitude != 0) {
                    LatLng sourceLatLng = new LatLng(data.now_latitude, data.now_longitude);
                    sourceLatLng = converter.coord(sourceLatLng).convert(); // 调用转换函数
                    marker.setPosition(sourceLatLng);
                    // Zoom 14 is set only for this first fix; broadcast updates later just
                    // recentre and keep whatever zoom the user has chosen.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 14));
                    location_time.setText("时间：" + data.now_time);


                    //逆地址转化
                    LatLonPoint latLonPoint = new LatLonPoint(sourceLatLng.latitude, sourceLatLng.longitude);
                    // Requests an address within 100 metres of the converted point; the answer
                    // arrives in onRegeocodeSearched.
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, "autonavi");
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                }
            }
        });
    }

    //更新位置的广播
    private class UpDateLatLng extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The catch covers a missing content extra, too few fields and numbers that fail to
            // parse; such a broadcast is only logged, and the screen keeps its last position.
            try {
                if (null != marker) {
                    String content = intent.getStringExtra("content");
                    OkLogger.e("-----------------收到广播：" + content);
                    // content is a comma-separated record in which field 1 is shown as the time,
                    // field 2 is read as longitude and field 3 as latitude, while field 0 is not
                    // read; for example "a,12:00,116.4,39.9" places the point at latitude 39.9,
                    // longitude 116.4 before conversion.
                    List<String> list = Arrays.asList(content.split(","));
                    //这里需要做转化


                    LatLng sourceLatLng = new LatLng(Double.valueOf(list.get(3)), Double.valueOf(list.get(2)));
                    sourceLatLng = converter.coord(sourceLatLng).convert(); // 调用转换函数
                    marker.setPosition(sourceLatLng);
                    // The time text is shown as the raw field, with no parsing or formatting.
                    location_time.setText("时间：" + list.get(1));

                    aMap.moveCamera(CameraUpdateFactory.newLatLng(sourceLatLng));

                    //逆地址转化
                    LatLonPoint latLonPoint = new LatLonPoint(sourceLatLng.latitude, sourceLatLng.longitude);
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, "autonavi");
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                }
            } catch (Exception e) {
                OkLogger.e("-----------------广播内容解析失败：" + e);
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != location_mapview) {
            location_mapview.onDestroy();
        }

        if (null != broadcastReceiver) {
            // Registered in initView, so it is unregistered here once the activity ends.
            unregisterReceiver(broadcastReceiver);
        }
    }

    //此方法必须重写
    @Override
    protected void onResume() {
        super.onResume();
        if (null != location_mapview) {
            location_mapview.onResume();
        }
    }

    //此方法必须重写
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != location_mapview) {
            // Saves the map view's state into the bundle that initView later passes back to its
            // onCreate.
            location_mapview.onSaveInstanceState(outState);
        }
    }
}
