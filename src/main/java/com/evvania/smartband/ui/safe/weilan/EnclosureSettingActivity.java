/*
 * Lets the user place one circular enclosure on an AMap map and save it to the server. initView
 * gets the map, passes the saved state to the MapView, requests the bound device and builds the
 * radius picker; doBusiness wires the save action and the map listeners. The first location fix
 * centres the circle and camera, reverse-geocodes the point into the address field and loads any
 * stored enclosure, which fills the form and moves the camera. Later camera stops re-centre the
 * circle on the pinned marker. The picker, address search and form feed the shared fields
 * enclosureLatLng, radius and enclosure_id, which saveenclosure checks and posts.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.JsonCallbackV2;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.api.RequestCode;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.base.result.Result;
import com.evvania.smartband.eventbusmsg.EnclosureEvent;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.model.EnclosureModel;
import com.evvania.smartband.model.RadiusInfo;
import com.evvania.smartband.utils.gdmaputils.GaoDeUtil;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.OkLogger;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class EnclosureSettingActivity extends BaseActivity {
    @Bind(R.id.enclosuresetting_basetitlelayout)
    BaseTitleLayout enclosuresetting_basetitlelayout;
    @Bind(R.id.enclosuresetting_mapview)
    MapView enclosuresetting_mapview;
    @Bind(R.id.enclosuresetting_switchbutton)
    SwitchButton enclosuresetting_switchbutton;
    @Bind(R.id.enclosuresetting_enclosurename)
    EditText enclosuresetting_enclosurename;
    @Bind(R.id.enclosuresetting_address)
    TextView enclosuresetting_address;
    @Bind(R.id.enclosuresetting_radius)
    TextView enclosuresetting_radius;
    /**
     * Taken from the MapView in initView; every map listener and camera move goes through it.
     */
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Stays null until onMapLoaded creates it, which is why the picker callback checks it before
     * resizing.
     */
    private Circle circle;
    /**
     * Created in onMapLoaded at the pixel position of the camera target, so it marks the screen
     * centre and its position is read as the new enclosure centre after each camera stop.
     */
    private Marker marker;
    /**
     * Null until the first location fix or camera stop, and saveenclosure refuses to save while it
     * is null.
     */
    private LatLng enclosureLatLng;//当前地图中心点经纬度
    /**
     * Picker options; the picker's first index selects the entry whose radius string is applied.
     */
    private List<RadiusInfo> radiusList;
    private OptionsPickerView pickerView;
    /**
     * Zero means no radius has been chosen yet, and saveenclosure rejects it; it is set by the
     * picker or by a loaded enclosure.
     */
    private int radius = 0;//围栏半径
    /**
     * Stays empty for a new enclosure; a loaded enclosure's id is sent as "id" on save so the
     * server record is updated instead of a new one being created.
     */
    private String enclosure_id = "";//围栏id
    /**
     * Null until getDeviceInfo succeeds, and saving is blocked until then because the request
     * needs its device_id.
     */
    private DeviceInfoModel deviceInfoModel = null;

    @Override
    public int bindContentView() {
        return R.layout.activity_enclosuresetting;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        enclosuresetting_basetitlelayout.setTitle("围栏设置");
        aMap = enclosuresetting_mapview.getMap();
        // MapView needs its onCreate with the saved state before it can restore the map; the other
        // lifecycle calls are forwarded in onResume, onDestroy and onSaveInstanceState below.
        enclosuresetting_mapview.onCreate(savedInstanceState);
        geocodeSearch = new GeocodeSearch(this);
        // Requested right away so the device id is likely already present by the time the user
        // saves.
        getDeviceInfo();
        initPickview();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The "save" text in the title bar's right slot is the only path to saveenclosure.
        enclosuresetting_basetitlelayout.setOnRightTVClickListener("保存", new BaseTitleLayout.OnRightTVClickListener() {
            @Override
            public void onRightTVClickListener(View view) {
                saveenclosure();
            }
        });
        initMap();
    }

    /**
     * The address row and the search button both open SearchAddressActivity under the same request
     * code, and the result is handled in onActivityResult; the radius row shows the picker built
     * in initPickview.
     */
    @OnClick({R.id.enclosuresetting_address_layout, R.id.enclosuresetting_radius_layout, R.id.enclosuresetting_searchaddress})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.enclosuresetting_address_layout:
                startActivityForResult(new Intent(this, SearchAddressActivity.class), RequestCode.INTENTGDADDRESS);
                break;
            case R.id.enclosuresetting_radius_layout:
                pickerView.show();
                break;
            case R.id.enclosuresetting_searchaddress://搜索地点
                startActivityForResult(new Intent(this, SearchAddressActivity.class), RequestCode.INTENTGDADDRESS);
                break;
        }
    }

    /**
     * Registers the map-load, location, camera and geocode listeners; nothing here runs until the
     * map or the search service raises those events.
     */
    private void initMap() {
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationStyle(GaoDeUtil.getMyLocationStyle());
                // Circle and marker are created only once the map has loaded; the location and
                // camera callbacks dereference both.
                circle = aMap.addCircle(GaoDeUtil.getCircleOptions(EnclosureSettingActivity.this));
                aMap.setMyLocationEnabled(true);
                UiSettings uiSettings = aMap.getUiSettings();
                GaoDeUtil.setUiSettings(uiSettings);
                // Converting the camera target to screen pixels and pinning the marker there keeps
                // it at the screen centre while the map is dragged underneath it.
                LatLng mapCenter = aMap.getCameraPosition().target;
                Point screenPosition = aMap.getProjection().toScreenLocation(mapCenter);
                marker = aMap.addMarker(GaoDeUtil.getMarkerOptions());
                marker.setPositionByPixels(screenPosition.x, screenPosition.y);
            }
        });

        // On each location fix, the circle and enclosureLatLng move to the fix, the address is
        // reverse-geocoded, the camera jumps there at zoom 14 and the stored enclosure is
        // requested again.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                circle.setCenter(latLng);
                enclosureLatLng = latLng;
                LatLonPoint latLonPoint = new LatLonPoint(enclosureLatLng.latitude, enclosureLatLng.longitude);
                // Searches within 100 metres of the point using AMap coordinates; the answer
                // arrives asynchronously in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                //偏移到当前位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                // A stored enclosure found here can overwrite the form and move the camera away
                // from the current location.
                getenclosure();
            }
        });

        //监听地图移动停止事件，获取移动停止后的经纬度
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition arg0) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // After any camera stop, whether from a drag, a search result or a loaded
                // enclosure, the point under the pinned marker becomes the enclosure centre and is
                // reverse-geocoded again.
                enclosureLatLng = marker.getPosition();
                circle.setCenter(marker.getPosition());
                LatLonPoint latLonPoint = new LatLonPoint(enclosureLatLng.latitude, enclosureLatLng.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                OkLogger.e("--------经度：" + enclosureLatLng.longitude + "纬度：" + enclosureLatLng.latitude);
            }
        });
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Every failure or empty reply clears the address text, so saveenclosure's
                // empty-address check then blocks saving until a later lookup succeeds.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        enclosuresetting_address.setText(result.getRegeocodeAddress().getFormatAddress());
                    } else {
                        enclosuresetting_address.setText("");
                        Toast.makeText(EnclosureSettingActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    enclosuresetting_address.setText("");
                    Toast.makeText(EnclosureSettingActivity.this, "获取地址失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        if (address != null) {
                            LatLonPoint latLonPoint = address.getLatLonPoint();
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
                        } else {
                            Toast.makeText(EnclosureSettingActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(EnclosureSettingActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EnclosureSettingActivity.this, "获取定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /***
     * 添加地理围栏
     */
    private void createEnclosure() {
        // Builds a device-side AMap geofence that reports entering, leaving and staying, with a
        // radius fixed at 1000 metres instead of the chosen radius field.
        GeoFenceClient geoFenceClient = new GeoFenceClient(getApplicationContext());
        geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
        DPoint centerPoint = new DPoint();
        centerPoint.setLatitude(enclosureLatLng.latitude);
        centerPoint.setLongitude(enclosureLatLng.longitude);
        float radius = 1000f;
        geoFenceClient.addGeoFence(centerPoint, radius, "自有id");
        geoFenceClient.setGeoFenceListener(new GeoFenceListener() {
            @Override
            public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
                if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                    Toast.makeText(EnclosureSettingActivity.this, "添加围栏成功", Toast.LENGTH_LONG).show();
                    // Trigger broadcasts use GEOFENCE_BROADCAST_ACTION; the filter also admits
                    // connectivity changes, but onReceive ignores any other action.
                    geoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    filter.addAction(GEOFENCE_BROADCAST_ACTION);
                    EnclosureSettingActivity.this.registerReceiver(mGeoFenceReceiver, filter);
                    // Draws a separate 1000-metre circle at the enclosure centre, apart from the
                    // editable circle field.
                    Circle circle = aMap.addCircle(GaoDeUtil.getCircleOptions(EnclosureSettingActivity.this));
                    circle.setCenter(enclosureLatLng);
                    circle.setRadius(1000);
                } else {
                    Toast.makeText(EnclosureSettingActivity.this, "添加围栏失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 接收触发围栏后的广播
    private static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * 创建BroadcastReceiver
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For the geofence action, onReceive only logs the extras; it changes no state.
            String action = intent.getAction();

            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                OkLogger.e("---------"+intent.getExtras().toString());
            }
        }
    };

    private void initPickview() {
        // Eight choices from 300 to 1000 metres in steps of 100. For example, picking index 2
        // gives "500": the circle becomes 500.0 m, the label reads "500米" and radius becomes 500.
        radiusList = new ArrayList<>();
        radiusList.add(new RadiusInfo("300"));
        radiusList.add(new RadiusInfo("400"));
        radiusList.add(new RadiusInfo("500"));
        radiusList.add(new RadiusInfo("600"));
        radiusList.add(new RadiusInfo("700"));
        radiusList.add(new RadiusInfo("800"));
        radiusList.add(new RadiusInfo("900"));
        radiusList.add(new RadiusInfo("1000"));
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (circle != null) { // 地图加载完才有圆
                    circle.setRadius(Double.valueOf(radiusList.get(options1).radius));
                }
                enclosuresetting_radius.setText(radiusList.get(options1).radius + "米");
                radius = Integer.valueOf(radiusList.get(options1).radius);
            }
        }).setTitleText("半径选择")
                .setTitleColor(getResources().getColor(R.color.colorAccent)).setCyclic(false, false, false).setSelectOptions(0).build();
        pickerView.setPicker(radiusList);
    }

    /***
     * 保存围栏
     */
    private void saveenclosure() {
        // The checks run in this order, and the first failure shows its message and stops without
        // sending anything.
        if (enclosureLatLng == null) {
            Toast.makeText(this, "坐标不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (radius == 0) {
            Toast.makeText(this, "围栏半径不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(enclosuresetting_address.getText().toString().trim())) {
            Toast.makeText(this, "围栏地点不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(enclosuresetting_enclosurename.getText().toString().trim())) {
            Toast.makeText(this, "围栏名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (deviceInfoModel == null) {
            Toast.makeText(this, "当前未绑定设备", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams params = new HttpParams();
        // The switch state is sent as 1 when on and 0 when off.
        if (enclosuresetting_switchbutton.isChecked()) {
            params.put("isopen", 1);
        } else {
            params.put("isopen", 0);
        }
        if (!TextUtils.isEmpty(enclosure_id)){
            params.put("id", enclosure_id);//修改时传id
        }
        params.put("deviceid", deviceInfoModel.data.device_id);
        params.put("longitude", enclosureLatLng.longitude);
        params.put("latitude", enclosureLatLng.latitude);
        params.put("radius", radius);
        params.put("address", enclosuresetting_address.getText().toString().trim());//地址
        params.put("name", enclosuresetting_enclosurename.getText().toString().trim());//围栏名称
        // On success, posts an EnclosureEvent for listeners elsewhere, shows the server's message,
        // returns RESULT_OK to the caller and closes the screen.
        MyOkGo.postV2(params, "http://203.0.113.10:8899/v2/wristband/enclosure/setEnclosure", this, new JsonCallbackV2<Result>(this, "设置围栏", true, Result.class) {
            @Override
            public void onJsonSuccess(Result result, Call call, Response response) {
                EventBus.getDefault().post(new EnclosureEvent());
                Toast.makeText(EnclosureSettingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void getDeviceInfo() {
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/deviceinfo", true, this, new JsonCallback<DeviceInfoModel>(this, "获取设备信息", true, DeviceInfoModel.class) {
            @Override
            public void onJsonSuccess(DeviceInfoModel s, Call call, Response response) {
                // Kept whole; saveenclosure reads data.device_id from it.
                deviceInfoModel = s;
            }
        });
    }

    private void getenclosure() {
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/getenclosure", true, this, new JsonCallback<EnclosureModel>(this, "获取围栏信息", true, EnclosureModel.class) {
            @Override
            public void onJsonSuccess(EnclosureModel s, Call call, Response response) {
                // A reply with no data leaves the form untouched, so the screen stays in create
                // mode with enclosure_id empty.
                if (s.data != null) {
                    enclosure_id = s.data.id;
                    // Any isopen value other than 0 or 1 leaves the switch as it was.
                    switch (s.data.isopen) {
                        case 0:
                            enclosuresetting_switchbutton.setChecked(false);
                            break;
                        case 1:
                            enclosuresetting_switchbutton.setChecked(true);
                            break;
                    }
                    enclosuresetting_enclosurename.setText(s.data.name);
                    enclosuresetting_address.setText(s.data.address);
                    radius = s.data.radius;
                    circle.setRadius(Double.valueOf(radius));
                    enclosuresetting_radius.setText(radius + "米");
                    // Moving the camera to the stored point lets the camera-stop listener take
                    // that point from the pinned marker as enclosureLatLng.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(s.data.latitude, s.data.longitude)));
                }
            }

            @Override
            public void onJsonFail(EnclosureModel s, Call call, Response response) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches are ignored. A tip with coordinates moves the camera and circle
        // directly; a tip without them is forward-geocoded from district plus address, and the
        // answer arrives in onGeocodeSearched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCode.INTENTGDADDRESS:
                    Tip tip = data.getParcelableExtra("tipinfo");
                    LatLonPoint point = tip.getPoint();
                    if (point != null) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(point.getLatitude(), point.getLongitude())));
                        circle.setCenter(new LatLng(point.getLatitude(), point.getLongitude()));
                    } else {
                        GeocodeQuery query = new GeocodeQuery(tip.getDistrict() + tip.getAddress(), "");
                        geocodeSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a view field that unbind has already cleared; the same guard
        // appears in onResume and onSaveInstanceState.
        if (enclosuresetting_mapview != null) {
            enclosuresetting_mapview.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (enclosuresetting_mapview != null) {
            enclosuresetting_mapview.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (enclosuresetting_mapview != null) {
            // Saves the map's own state into the bundle that initView later passes back to
            // MapView.onCreate.
            enclosuresetting_mapview.onSaveInstanceState(outState);
        }
    }
}
