/*
 * Shows a safety fence on an AMap map and warns when the band's position lies outside it. After
 * the map loads, a circle and a marker are added, then getenclosure fetches the fence centre and
 * radius and chains to getnearestposition, which converts the latest GPS fix, places the marker
 * and, if it lies outside the circle, shows a toast and vibrates. Position broadcasts also move
 * the marker, without the fence check. The isFirst flag lets only the first nearest-position reply
 * act, and returning from fence settings sets it again and reloads.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.api.RequestCode;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.model.EnclosureModel;
import com.evvania.smartband.model.NearestPositionModel;
import com.evvania.smartband.utils.gdmaputils.GaoDeUtil;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.utils.OkLogger;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 安全围栏
 * 1、mapview的生命周期问题
 */

public class GDEnclosureActivity extends BaseActivity {
    @Bind(R.id.gdenclosure_basetitlelayout)
    BaseTitleLayout gdenclosure_basetitlelayout;
    @Bind(R.id.gdenclosure_mapview)
    MapView gdenclosure_mapview;

    private AMap aMap;
    private Circle circle;
    private Marker marker;

    private UpDateLatLng broadcastReceiver;
    /**
     * True until a position has been shown. getnearestposition acts only while it is true, so once
     * a broadcast has placed the marker, a later nearest-position reply is ignored.
     */
    private boolean isFirst = true;

    /**
     * Set to GPS input once in initView and reused for every conversion, in getnearestposition and
     * in the receiver.
     */
    private CoordinateConverter converter;

    @Override
    public int bindContentView() {
        return R.layout.activity_gdenclosure;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        gdenclosure_basetitlelayout.setTitle("安全围栏");
        aMap = gdenclosure_mapview.getMap();
        // MapView must get onCreate with the saved bundle. The onResume, onSaveInstanceState and
        // onDestroy overrides below forward the other lifecycle calls.
        gdenclosure_mapview.onCreate(savedInstanceState);
        //接收设备位置更新的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evvania.smartband.service.send");
        broadcastReceiver = new UpDateLatLng();
        registerReceiver(broadcastReceiver, intentFilter);

        converter = new CoordinateConverter(this);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
    }

    @Override
    public void doBusiness(Context context) {
        gdenclosure_basetitlelayout.setOnRightTVClickListener("围栏设置", new BaseTitleLayout.OnRightTVClickListener() {
            @Override
            public void onRightTVClickListener(View view) {
                startActivityForResult(new Intent(GDEnclosureActivity.this, EnclosureSettingActivity.class), RequestCode.INTENTENCLOSURE);
            }
        });

        //地图加载完成之后，再去添加圆和marker
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //在地图上添加圆
                circle = aMap.addCircle(GaoDeUtil.getCircleOptions(GDEnclosureActivity.this));
                //返回一个Marker对象，这样就可以自己设置属性，类似上面使用addCircle(CircleOptions)方法
                marker = aMap.addMarker(GaoDeUtil.getMarkerOptions());
                //获取中心坐标,地图中心点就行
                getenclosure();
            }
        });
    }

    /**
     * 获取围栏
     */
    private void getenclosure() {
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/getenclosure", true, this, new JsonCallback<EnclosureModel>(this, "获取围栏信息", true, EnclosureModel.class) {
            @Override
            public void onJsonSuccess(EnclosureModel enclosureModel, Call call, Response response) {
                EnclosureModel.EnclosureData data = enclosureModel.data;
                // A reply without data leaves the circle at its initial options and skips the
                // position lookup.
                if (data != null) {
                    //设置圆
                    circle.setCenter(new LatLng(data.latitude, data.longitude));
                    circle.setRadius(Double.valueOf(data.radius));
                    //设置中心点
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(data.latitude, data.longitude), 14));

                    // Chained after the circle has its centre and radius, so the inside-fence
                    // check compares against the current fence.
                    getnearestposition();
                }
            }

            @Override
            public void onJsonFail(EnclosureModel enclosureModel, Call call, Response response) {

            }
        });
    }

    /**
     * 最近定位
     */
    private void getnearestposition() {
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/nearestposition", true, this, new JsonCallback<NearestPositionModel>(this, "获取最近定位信息", true, NearestPositionModel.class) {
            @Override
            public void onJsonSuccess(NearestPositionModel positionModel, Call call, Response response) {
                NearestPositionModel.NearestPositionData data = positionModel.data;
                // A zero longitude or latitude counts as no fix. For example, now_latitude 0 with
                // any longitude does nothing.
                if (data != null && data.now_longitude != 0 && data.now_latitude != 0 && isFirst) {
                    //转化成高德的坐标
                    LatLng latLng = new LatLng(data.now_latitude, data.now_longitude);
                    // Converts the GPS fix into the map's coordinate system before it is drawn or
                    // tested.
                    latLng = converter.coord(latLng).convert();
                    //设置marker
                    marker.setPosition(latLng);
                    //设置中心点
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                    isFirst = false;
                    //判断是否在圆内
                    if (!circle.contains(latLng)) {
                        Toast.makeText(GDEnclosureActivity.this, "设备已经出圈了", Toast.LENGTH_LONG).show();
                        //震动
                        Vibrator vibrator = (Vibrator) GDEnclosureActivity.this.getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                    }
                }
            }

            @Override
            public void onJsonFail(NearestPositionModel positionModel, Call call, Response response) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the fence settings screen triggers a reload. Cancelling
        // there leaves the current fence shown.
        if (resultCode == RESULT_OK && requestCode == RequestCode.INTENTENCLOSURE) {
            //重新获取围栏，并按新围栏重新判断最近定位
            isFirst = true;
            getenclosure();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gdenclosure_mapview != null) {
            gdenclosure_mapview.onDestroy();
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gdenclosure_mapview != null) {
            gdenclosure_mapview.onResume();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gdenclosure_mapview != null) {
            gdenclosure_mapview.onSaveInstanceState(outState);
        }
    }

    /**
     * Handles the position broadcast. The content extra is a comma-separated string whose third
     * field is longitude and fourth is latitude. For example, "a,b,116.4,39.9" becomes
     * LatLng(39.9, 116.4) before conversion.
     */
    private class UpDateLatLng extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收广播--更新中心点
            try {
                // Broadcasts that arrive before the map has loaded are dropped, since the marker
                // does not exist yet.
                if (marker != null) {
                    String longitudeAndDimension = intent.getStringExtra("content");
                    OkLogger.e("-----------------收到广播：" + longitudeAndDimension);
                    //转化成高德的坐标
                    List<String> parts = Arrays.asList(longitudeAndDimension.split(","));
                    LatLng latLng = new LatLng(Double.valueOf(parts.get(3)), Double.valueOf(parts.get(2)));
                    latLng = converter.coord(latLng).convert();
                    //设置marker
                    marker.setPosition(latLng);
                    //设置中心
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    // Marks a position as shown, so a later getnearestposition reply no longer
                    // moves the marker. Unlike that path, no fence check runs here and the zoom
                    // level is kept.
                    isFirst = false;
                }
            } catch (Exception e) {
                OkLogger.e("-----------------广播内容解析失败：" + e);
            }
        }
    }
}
