/*
 * Shows one day's movement trail on an AMap map, with a pop-up calendar for picking the day.
 * initView prepares the map, an empty point list and a GPS-to-map coordinate converter. doBusiness
 * wires the listeners and asks the server which dates have records. Once the map has loaded, the
 * polyline is added and the calendar's current day is fetched; later calendar clicks fetch other
 * days. Each fetch converts the returned points, refills the point list, recentres the camera and
 * pushes the list to the polyline.
 */
package com.evvania.smartband.ui.safe.guiji;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.haibin.calendarview.Calendar;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.model.DataModel;
import com.evvania.smartband.model.TrajectoryModel;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GDTrajectoryActivity extends BaseActivity {

    @Bind(R.id.gdtrajectory_basetitlelayout)
    BaseTitleLayout gdtrajectory_basetitlelayout;

    @Bind(R.id.gdtrajectory_mapview)
    MapView gdtrajectory_mapview;

    @Bind(R.id.gdtrajectory_mycalendarlayout)
    MyCalendarLayout gdtrajectory_mycalendarlayout;

    private AMap aMap;
    /**
     * Null until the map has loaded; a fetch result that arrives before then only refills mList
     * and is not pushed to any polyline.
     */
    private Polyline polyline;
    private PolylineOptions polylineOptions;   //多段线
    /**
     * Converted points of the day on display; each fetch clears and refills it, so a day without
     * data leaves it empty.
     */
    private List<LatLng> mList; //高德地图
    private CoordinateConverter converter; // 坐标转换
    /**
     * Start marker, created only when a day has exactly one point, and removed at the start of the
     * next fetch.
     */
    private Marker marker;

    @Override
    public int bindContentView() {
        return R.layout.activity_gdtrajectory;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        gdtrajectory_basetitlelayout.setTitle("活动轨迹");
        aMap = gdtrajectory_mapview.getMap();
        gdtrajectory_mapview.onCreate(savedInstanceState);// 此方法必须重写
        polylineOptions = new PolylineOptions();
        mList = new ArrayList<>();
        polylineOptions.setPoints(mList);

        converter = new CoordinateConverter(this);
        // The source type is set once here; each fetch then only hands a point to coord and
        // converts it.
        converter.from(CoordinateConverter.CoordType.GPS);
    }

    @Override
    public void doBusiness(Context context) {
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //地图异步加载完后，再来加载轨迹
                polyline = aMap.addPolyline(polylineOptions);
                // The first trajectory request is made from this callback rather than directly in
                // doBusiness, so the polyline already exists when its result arrives; every
                // request in this activity sends the same flag value 3.
                getaveragevalue(gdtrajectory_mycalendarlayout.getCalendar(), 3);
            }
        });

        //日历点击事件
        gdtrajectory_mycalendarlayout.setOnCalendarClick(new MyCalendarLayout.OnCalendarClick() {
            @Override
            public void onCalendarClick(Calendar calendar) {
                getaveragevalue(calendar, 3);
            }
        });

        //顶部工具条的点击事件
        gdtrajectory_basetitlelayout.setOnRightClickListener(R.mipmap.icon_time_black, new BaseTitleLayout.OnRightClickListener() {
            @Override
            public void onRightClickListener(View v) {
                //点击右侧按钮，弹出日历
                gdtrajectory_mycalendarlayout.isShow();
            }
        });

        // Runs without waiting for the map, so the calendar can be marked with recorded dates
        // while the map is still loading.
        getData(3);
    }

    //获取有数据的日期
    private void getData(int flag) {
        final HttpParams params = new HttpParams();
        params.put("flag", flag);
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getdata", true, this, new JsonCallback<DataModel>(this, "获取有记录的日期", true, DataModel.class) {
            @Override
            public void onJsonSuccess(DataModel dataModel, Call call, Response response) {
                // An empty or missing date list leaves the calendar's marks as they were instead
                // of clearing them.
                if (null != dataModel.data && dataModel.data.size() > 0) {
                    gdtrajectory_mycalendarlayout.setMsg(dataModel.data);
                }
            }
        });
    }

    //这是轨迹点的，异步任务
    private void getaveragevalue(Calendar calendar, int flag) {
        // Removes the previous day's single-point marker before the new day is requested.
        if (null != marker) {
            marker.remove();
        }
        HttpParams params = new HttpParams();
        params.put("year", calendar.getYear());
        params.put("month", calendar.getMonth());
        params.put("day", calendar.getDay());
        params.put("flag", flag);
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getaveragevalue", true, this, new JsonCallback<TrajectoryModel>(this, "获取轨迹", true, TrajectoryModel.class) {
            @Override
            public void onJsonSuccess(TrajectoryModel trajectoryModel, Call call, Response response) {
                List<TrajectoryModel.TrajectoryInfo> data = trajectoryModel.data;  //数据
                // Clearing happens before the null check, so a day with no data empties the trail
                // instead of keeping the previous day's line.
                mList.clear();
                if (null != data && data.size() > 0) {
                    for (TrajectoryModel.TrajectoryInfo trajectoryInfo : data) {
                        LatLng sourceLatLng = new LatLng(trajectoryInfo.latitude, trajectoryInfo.longitude);
                        // Each server point is converted from GPS to the map's coordinate system
                        // in order, so 3 returned points give 3 converted points in mList.
                        sourceLatLng = converter.coord(sourceLatLng).convert(); // 调用转换函数
                        mList.add(sourceLatLng);    //将点，添加到集合中
                    }

                    //说明只有一个点
                    if (data.size() == 1) {
                        //设置点-起始位置
                        marker = aMap.addMarker(new MarkerOptions().position(mList.get(0)).title("起始").snippet("起始地点")
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_circular)));
                    }

                    LatLng start = mList.get(0);
                    LatLng end = mList.get(mList.size() - 1);

                    new LatLngBounds(end, start);

                    // The camera centres on the first point at zoom 15, whatever the length of the
                    // trail.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15));
                }
                //添加多段线（没有点的日期清空轨迹；地图未加载完时，加载完后会再取一次）
                if (null != polyline) {
                    polyline.setPoints(mList);
                }
            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is told to destroy itself only while the bound field is still set.
        if (null != gdtrajectory_mapview) {
            gdtrajectory_mapview.onDestroy();
        }
    }

    //此方法必须重写
    @Override
    protected void onResume() {
        super.onResume();
        if (null != gdtrajectory_mapview) {
            gdtrajectory_mapview.onResume();
        }
    }

    //此方法必须重写
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the same bundle that initView later passes to its
        // onCreate.
        if (null != gdtrajectory_mapview) {
            gdtrajectory_mapview.onSaveInstanceState(outState);
        }
    }
}
