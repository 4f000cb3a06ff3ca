/*
 * Shows the safety screen: a map with a geofence circle, a grid of six shortcuts and a call action
 * for the bound device. initDataView builds the list, adapter, map, popup and broadcast receiver
 * that doBusiness then wires up, so it must run first. Once the map loads, a hidden circle is
 * added and getenclosure fetches the fence centre and radius from the server to show it; fence or
 * binding events fetch it again. Position broadcasts are converted from GPS coordinates and tested
 * against the circle, with a toast and vibration when the device is outside.
 */
package com.evvania.smartband.ui.safe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvania.smartband.R;
import com.evvania.smartband.adapter.SafeAdapter;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseFragmentImmersionBar;
import com.evvania.smartband.constant.PermissionConstant;
import com.evvania.smartband.eventbusmsg.DeviceidEvent;
import com.evvania.smartband.eventbusmsg.EnclosureEvent;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.model.EnclosureModel;
import com.evvania.smartband.popup.TiShiPopup;
import com.evvania.smartband.ui.home.binddevice.EWMCaptureActivity;
import com.evvania.smartband.ui.safe.guiji.GDTrajectoryActivity;
import com.evvania.smartband.ui.safe.location.LocationActivity;
import com.evvania.smartband.ui.safe.news.NewsActivity;
import com.evvania.smartband.ui.safe.weilan.GDEnclosureActivity;
import com.evvania.smartband.utils.PermissionsUtil;
import com.evvania.smartband.utils.gdmaputils.GaoDeUtil;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeFragment extends BaseFragmentImmersionBar {
    @Bind(R.id.safe_topview)
    View safe_topview;
    @Bind(R.id.safe_basetitlelayout)
    BaseTitleLayout safe_basetitlelayout;
    @Bind(R.id.safe_mapview)
    MapView safe_mapview;
    @Bind(R.id.safe_recyclerview)
    RecyclerView safe_recyclerview;

    /**
     * Stays true until the camera has been centred on a location fix; onMyLocationChange decides
     * when it is cleared.
     */
    private boolean isFirst = true;
    private AMap aMap;//高德地图
    /**
     * Null until the map finishes loading, and getenclosure results and broadcasts are ignored
     * while it is null.
     */
    private Circle circle; // 电子围栏
    private SafeAdapter adapter;
    private List<SafeInfo> mList;
    private TiShiPopup popup;
    /**
     * Starts empty and is filled only by getDeviceInfo; the popup's submit button dials whatever
     * value it holds.
     */
    private String phone = "";      //设备号码
    private UpDateLatLng broadcastReceiver;// 广播接收
    /**
     * Set up in initDataView to read GPS coordinates, so broadcast positions match the map's
     * system before the fence test.
     */
    private CoordinateConverter converter;     //坐标转换


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top view becomes the status bar placeholder, and the status bar text is drawn dark.
        mImmersionBar.statusBarDarkFont(true,0.2f).statusBarView(safe_topview).init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is cancelled, counts as denied; only
        // the first entry is checked because each request here asks for one permission.
        boolean ispower  = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case PermissionConstant.CALL_PHONE:
                if (ispower) {
                    // On grant, the phone number is fetched, the same step a tap on the call item
                    // takes when permission is already held.
                    getDeviceInfo();
                } else {
                    Toast.makeText(getActivity(), "您未授权通话权限", Toast.LENGTH_LONG).show();
                }
                break;
            case PermissionConstant.ACCESS_COARSE_LOCATION:
                if (ispower) {
                    // Takes the map object again once location permission is granted.
                    aMap = safe_mapview.getMap(); // 地图对象
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Only coarse location is requested up front; call permission is requested later, when the
        // call item is tapped.
        if (!PermissionsUtil.checkHasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, PermissionConstant.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void initDataView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; neither onEvent subscriber receives anything
        // before this line.
        EventBus.getDefault().register(this);
        safe_basetitlelayout.setTitle("安全");
        popup = new TiShiPopup(getActivity());
        safe_basetitlelayout.setReturnBackVisible(View.GONE);
        //初始化界面按钮
        mList = new ArrayList<>();
        // The order of these six entries gives positions 0 to 5 in the item click switch in
        // doBusiness, so adding or reordering entries means changing that switch too.
        mList.add(new SafeInfo(R.mipmap.icon_trajectory, "活动轨迹"));
        mList.add(new SafeInfo(R.mipmap.icon_enclosure, "安全围栏"));
        mList.add(new SafeInfo(R.mipmap.icon_location, "设备定位"));
        mList.add(new SafeInfo(R.mipmap.icon_set, "绑定设备"));
        mList.add(new SafeInfo(R.mipmap.icon_news, "消息"));
        mList.add(new SafeInfo(R.mipmap.icon_call, "通话"));

        adapter = new SafeAdapter(mList);
        // Three columns, so the six entries lay out as two rows of three.
        safe_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        safe_recyclerview.setAdapter(adapter);

        aMap = safe_mapview.getMap(); // 地图对象
        // MapView must get onCreate with the saved state; onResume, onPause, onDestroy and
        // onSaveInstanceState below forward the rest of its lifecycle.
        safe_mapview.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evvania.smartband.service.send");
        broadcastReceiver = new UpDateLatLng();
        // Registered on the hosting activity, so onDestroy unregisters it there.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);//动态注册广播
        converter = new CoordinateConverter(getActivity());
        converter.from(CoordinateConverter.CoordType.GPS);
    }

    /**
     * Uses aMap, popup and adapter created in initDataView; called before that, these would still
     * be null.
     */
    @Override
    public void doBusiness() {
        //地图初始化成功
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationStyle(GaoDeUtil.getShiShiStyle(getActivity())); // 设置定位蓝点的Style
                UiSettings uiSettings = aMap.getUiSettings(); // 获取地图 UiSettings 类。
                uiSettings.setZoomControlsEnabled(false); //缩放按钮不显示。
                uiSettings.setCompassEnabled(false); //指南针按钮不显示。
                uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示(可以定位手机位置)。
                uiSettings.setScaleControlsEnabled(true);
                aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                // The circle is created hidden and shown only once getenclosure returns fence
                // data, so no default fence appears before the server answers.
                circle = aMap.addCircle(GaoDeUtil.getCircleOptions(getActivity()));
                circle.setVisible(false);
                // Fetching only after load ensures circle exists when the result arrives.
                getenclosure();
            }
        });

        //定位回调监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (isFirst) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    //设置地图中心点
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    // The flag is cleared only while coarse location permission is held, so
                    // without it every later fix moves the camera back to the current position.
                    if(PermissionsUtil.checkHasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")){
                        isFirst = false;
                    }
                }
            }
        });

        //拨打电话监听
        popup.popup_tishi_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once without showing the dialer, which is why the call item
                // checks CALL_PHONE permission first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                popup.dismiss();
            }
        });

        //点击Item跳转界面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of mList built in initDataView: trajectory, fence,
                // location, bind device, messages and call.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), GDTrajectoryActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), GDEnclosureActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), LocationActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), EWMCaptureActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), NewsActivity.class));
                        break;
                    case 5:
                        // With permission the number is fetched now; otherwise
                        // onRequestPermissionsResult fetches it if the user grants.
                        if(PermissionsUtil.checkHasPermission(getActivity(), "android.permission.CALL_PHONE")){
                            getDeviceInfo();
                        }else {
                            requestPermissions(new String[]{"android.permission.CALL_PHONE"}, PermissionConstant.CALL_PHONE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取设备信息。
     */
    private void getDeviceInfo() {
        // Posts with no parameters of its own; on success it stores the device number and puts it
        // into the popup's message.
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/deviceinfo", true, getActivity(), new JsonCallback<DeviceInfoModel>(getActivity(),"获取设备信息",true,DeviceInfoModel.class) {
            @Override
            public void onJsonSuccess(DeviceInfoModel result, Call call, Response response) {
                phone = result.data.device_phone;
                popup.setMsg(phone);
            }
        });
    }

    /**
     * 获取围栏配置信息。
     */
    private void getenclosure(){
        // Posts with no parameters of its own; on success it moves the circle to the returned
        // latitude and longitude, applies the returned radius and makes the circle visible.
        MyOkGo.post(null,"http://203.0.113.10:8080/wristband/user/getenclosure",true,getActivity(),new JsonCallback<EnclosureModel>(getActivity(),"获取围栏信息",true,EnclosureModel.class) {
            @Override
            public void onJsonSuccess(EnclosureModel result, Call call, Response response) {
                EnclosureModel.EnclosureData data = result.data;
                // Missing data, or a circle not yet created because the map has not loaded, leaves
                // the map unchanged and drops the result.
                if(data != null && circle !=null){
                    circle.setCenter(new LatLng(data.latitude,data.longitude));
                    circle.setRadius(Double.valueOf(data.radius));
                    circle.setVisible(true);
                }
            }
            @Override
            public void onJsonFail(EnclosureModel result, Call call, Response response) {
            }
        });
    }


    // 设置围栏后刷新围栏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnclosureEvent e) {
        // Fired after the fence is changed elsewhere, so the circle here shows the new centre and
        // radius.
        getenclosure();
    }

    //绑定设备后刷新围栏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceidEvent e) {
        // Only a bind event refreshes the fence; any other DeviceidEvent leaves the current circle
        // as it is.
        if(e.isbind){
            getenclosure();
        }
    }

    //内部类
    public class SafeInfo {
        /**
         * Drawable resource id for the grid entry; name is its label.
         */
        public int img;
        public String name;

        public SafeInfo(int img, String name) {
            this.img = img;
            this.name = name;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips forwarding when the map view field is null, for example after the view binder's
        // unbind has cleared it.
        if(safe_mapview!=null){
            safe_mapview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(safe_mapview!=null){
            safe_mapview.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(safe_mapview!=null){
            // The map view is destroyed before the receiver and EventBus registrations made in
            // initDataView are removed.
            safe_mapview.onDestroy();
        }
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(safe_mapview!=null){
            safe_mapview.onSaveInstanceState(outState);
        }
    }

    // 广播接收器
    private class UpDateLatLng extends BroadcastReceiver {

        /**
         * Runs for each broadcast with the service action; content is a comma-separated string
         * whose third and fourth fields are longitude and latitude.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (circle != null) {
                    // For example, content "a,b,116.4,39.9" gives LatLng(39.9, 116.4) before
                    // conversion, since index 3 is latitude and index 2 is longitude.
                    List<String> split = Arrays.asList(intent.getStringExtra("content").split(","));
                    LatLng centerLatLng = new LatLng(Double.valueOf(split.get(3)), Double.valueOf(split.get(2)));
                    centerLatLng = converter.coord(centerLatLng).convert();
                    // Inside the circle, it only logs. Outside, each broadcast shows a toast and
                    // vibrates for 1000 milliseconds, with no memory of whether the device was
                    // already outside.
                    if (circle.contains(centerLatLng)) {
                        OkLogger.e("-----------------包含该定位");
                    } else {
                        Toast.makeText(getActivity(), "设备已经出圈了", Toast.LENGTH_LONG).show();
                        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
                    }
                }
            } catch (Exception e) {
                // A missing content extra, fewer than four fields or a non-numeric field ends up
                // here and is only logged.
                OkLogger.e("-----------------广播内容解析失败：" + e);
            }
        }
    }


    @Override
    public int bindContentView() {
        // The layout must contain the four ids that the view binder looks up, or binding fails.
        return R.layout.fragment_safe;
    }
}
