/*
 * Shows the blood-pressure screen: the top and bottom readings for a chosen day and a line chart
 * of recent daily averages, loaded over HTTP with flag 0. initView sets up the title bar and wraps
 * the chart in a LineChartManager. doBusiness wires the calendar and title-bar listeners, then
 * starts three requests: the dates that have records, which get marked on the calendar; the
 * current calendar day's readings; and the chart data. Picking another day afterwards reloads only
 * the day's readings.
 */
package com.evvania.smartband.ui.home.xueya;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.Calendar;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivityImmersionBar;
import com.evvania.smartband.model.DataModel;
import com.evvania.smartband.model.XueYaAverageValueModel;
import com.evvania.smartband.model.XueYaAveragevaluesevenModel;
import com.evvania.smartband.model.XueYaRecordModel;
import com.evvania.smartband.utils.mpandroidchartutils.LineChartManager;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XueYaActivity extends BaseActivityImmersionBar {
    @Bind(R.id.xueya_topview)
    View xueya_topview;
    @Bind(R.id.xueya_basetitlelayout)
    BaseTitleLayout xueya_basetitlelayout;
    @Bind(R.id.xueya_xueyaall)
    TextView xueya_xueyaall;
    @Bind(R.id.xueya_xueyatop)
    TextView xueya_xueyatop;
    @Bind(R.id.xueya_xueyadown)
    TextView xueya_xueyadown;
    @Bind(R.id.xueya_linechart)
    LineChart xueya_linechart;
    @Bind(R.id.xueya_mycalendarlayout)
    MyCalendarLayout xueya_mycalendarlayout;


    /**
     * Wraps the bound chart; getaveragevalueseven draws through it.
     */
    private LineChartManager lineChartManager;

    @Override
    public int bindContentView() {
        return R.layout.activity_xueya;
    }

    @Override
    public void initView(Bundle savedInstanceState, View ContentView) {
        // Light status-bar text over the top view, to match the white title and return icon set
        // below.
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(xueya_topview)
                .init();

        xueya_basetitlelayout.setTitle("血压");
        xueya_basetitlelayout.setBackground(R.color.touming);
        xueya_basetitlelayout.setReturnImg(R.mipmap.nav_icon_return_white);
        xueya_basetitlelayout.setTitleColor(R.color.white);

        lineChartManager = new LineChartManager(xueya_linechart);
    }

    @Override
    public void doBusiness(Context mContext) {
        xueya_mycalendarlayout.setOnCalendarClick(new MyCalendarLayout.OnCalendarClick() {
            // Picking a day reloads only the three reading texts; the chart and the calendar marks
            // are not requested again.
            @Override
            public void onCalendarClick(Calendar calendar) {
                //获取时间当天血压记录
                getaveragevalue(calendar, 0);
            }
        });

        xueya_basetitlelayout.setOnRightClickListener(R.mipmap.icon_time_white, new BaseTitleLayout.OnRightClickListener() {
            @Override
            public void onRightClickListener(View v) {
                xueya_mycalendarlayout.isShow();
            }
        });


        //获取有记录的日期
        getData(0);

        //获取当天血压记录
        getaveragevalue(xueya_mycalendarlayout.getCalendar(), 0);

        //血压图表
        getaveragevalueseven(0);
    }

    /**
     * 获取有记录的日期
     */
    private void getData(final int flag) {
        final HttpParams params = new HttpParams();
        params.put("flag", flag);

        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getdata", true, this, new JsonCallback<DataModel>(this, "获取有记录的日期", true, DataModel.class) {
            @Override
            public void onJsonSuccess(DataModel model, Call call, Response response) {
                // A null or empty list leaves the calendar unmarked.
                if (model.data != null && model.data.size() > 0) {
                    //标记有记录的日期
                    xueya_mycalendarlayout.setMsg(model.data);
                }
            }
        });
    }

    /**
     * 获取血压当前日期记录
     */
    private void getaveragevalue(Calendar calendar, final int flag) {
        final HttpParams params = new HttpParams();
        // Flag 0 is sent here and in the other requests, while the heart-rate screen sends 1 to
        // the same getdata and getaveragevalue paths.
        params.put("flag", flag);
        params.put("year", calendar.getYear());
        params.put("month", calendar.getMonth());
        params.put("day", calendar.getDay());
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getaveragevalue", true, this, new JsonCallback<XueYaAverageValueModel>(this, "获取血压当前日期记录", true, XueYaAverageValueModel.class) {
            @Override
            public void onJsonSuccess(XueYaAverageValueModel model, Call call, Response response) {
                // The combined text is top, a slash, then bottom: 120 and 80 give "120/80". The
                // two single texts get the same numbers.
                xueya_xueyaall.setText(model.data.blood_pressure_top + "/" + model.data.blood_pressure_down);
                xueya_xueyatop.setText(model.data.blood_pressure_top + "");
                xueya_xueyadown.setText(model.data.blood_pressure_down + "");
            }

            @Override
            public void onJsonFail(XueYaAverageValueModel model, Call call, Response response) {
                super.onJsonFail(model, call, response);
                // A failed day shows zeros in all three texts, so the previous day's readings do
                // not stay on screen.
                xueya_xueyaall.setText("0/0");
                xueya_xueyatop.setText("0");
                xueya_xueyadown.setText("0");
            }

            @Override
            public void onFail(String msg) {
                // The other failure path resets the texts the same way.
                super.onFail(msg);
                xueya_xueyaall.setText("0/0");
                xueya_xueyatop.setText("0");
                xueya_xueyadown.setText("0");
            }
        });
    }

    /**
     * 获取最近7天的平均值,血压图表
     */
    private void getaveragevalueseven(int flag) {
        // Takes no date; the request is sent with only the flag, and the result feeds the chart.
        HttpParams params = new HttpParams();
        params.put("flag", flag);
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getaveragevalueseven", true, this, new JsonCallback<XueYaAveragevaluesevenModel>(this, "获取最近7天的平均值", true, XueYaAveragevaluesevenModel.class) {
            @Override
            public void onJsonSuccess(XueYaAveragevaluesevenModel model, Call call, Response response) {
                List<XueYaAveragevaluesevenModel.XueYaAveragevaluesevenInfo> data = model.data;
                // An empty or null list leaves the chart as it was.
                if (data != null && data.size() > 0) {
                    List<String> labelList = new ArrayList<>();
                    List<List<Float>> values = new ArrayList<>();
                    List<Float> values1 = new ArrayList<>();
                    List<Float> values2 = new ArrayList<>();
                    // One x label and one point per series for each item, in the order the server
                    // sends them; month 3 and day 14 give the label "3-14".
                    for (XueYaAveragevaluesevenModel.XueYaAveragevaluesevenInfo itemData : data) {
                        labelList.add(itemData.month + "-" + itemData.day);
                        values1.add(Float.valueOf(itemData.blood_pressure_top));
                        values2.add(Float.valueOf(itemData.blood_pressure_down));
                    }
                    // Top values are series 0 and bottom values are series 1; names and colorList
                    // must keep the same index order.
                    values.add(values1);
                    values.add(values2);

                    List<String> names = new ArrayList<>();
                    names.add("高压");
                    names.add("低压");//设置图例
                    List<Integer> colorList = new ArrayList<>();
                    // Color resource ids, not resolved color values, are passed on to the chart
                    // manager.
                    colorList.add(R.color.yellow);
                    colorList.add(R.color.text_base);
                    // With n items, the chart gets n labels and two series of n points each.
                    lineChartManager.showLineChartNew(labelList, values, names, colorList, XueYaActivity.this);
                }
            }
        });
    }

    /**
     * 获取血压当前日期记录
     */
    private void getRecord(Calendar calendar, int flag) {
        final HttpParams params = new HttpParams();
        params.put("flag", flag);
        params.put("year", calendar.getYear());
        params.put("month", calendar.getMonth());
        params.put("day", calendar.getDay());
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getrecord", true, this, new JsonCallback<XueYaRecordModel>(this, "获取血压当前日期记录", true, XueYaRecordModel.class) {
            @Override
            public void onJsonSuccess(XueYaRecordModel model, Call call, Response response) {
                if (model.data != null && model.data.size() > 0) {
                    List<Integer> labelList = new ArrayList<>();
                    List<Float> lowList = new ArrayList<>();
                    List<Float> heightList = new ArrayList<>();
                    for (XueYaRecordModel.XueYaRecordInfo itemData : model.data) {
                        labelList.add(Integer.valueOf(itemData.hour));
                        lowList.add(Float.valueOf(itemData.blood_pressure_down));
                        heightList.add(Float.valueOf(itemData.blood_pressure_top));
                    }
                } else {
                    Toast.makeText(XueYaActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
