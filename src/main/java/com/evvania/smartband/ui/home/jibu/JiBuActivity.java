/*
 * Shows step data. On start it sends three separate requests: the dates that have records, which
 * go to the calendar; the step count, mileage and calories for the calendar's current date; and a
 * seven-day step line chart. Tapping a date in the calendar requests that day's totals again, and
 * the title's right icon calls isShow on the calendar. Every request in this file sends flag 2.
 * The responses arrive independently, so nothing here depends on which one comes back first.
 */
package com.evvania.smartband.ui.home.jibu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.Calendar;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivityImmersionBar;
import com.evvania.smartband.model.DataModel;
import com.evvania.smartband.model.JiBuMaxModel;
import com.evvania.smartband.model.JiBuMaxsevenModel;
import com.evvania.smartband.utils.mpandroidchartutils.LineChartManager;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 计步页面
 */

public class JiBuActivity extends BaseActivityImmersionBar {
    @Bind(R.id.jibu_topview)
    View jibu_topview;
    @Bind(R.id.jibu_basetitlelayout)
    BaseTitleLayout jibu_basetitlelayout;
    @Bind(R.id.jibu_mycalendarlayout)
    MyCalendarLayout jibu_mycalendarlayout;
    @Bind(R.id.jibu_linechart)
    LineChart jibu_linechart;
    /**
     * Created in initView around jibu_linechart; getaveragevalueseven draws through it, so it must
     * exist before that response arrives.
     */
    private LineChartManager lineChartManager;
    @Bind(R.id.jibu_bushu)
    TextView jibu_bushu;
    @Bind(R.id.jibu_licheng)
    TextView jibu_licheng;
    @Bind(R.id.jibu_kaluli)
    TextView jibu_kaluli;

    @Override
    public int bindContentView() {
        return R.layout.activity_jibu;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // jibu_topview is given to the immersion bar as the status bar view, with light status bar
        // text to match the white title elements set below.
        mImmersionBar.statusBarDarkFont(false).statusBarView(jibu_topview).init();
        jibu_basetitlelayout.setTitle("计步");
        // A transparent background, a white back icon and a white title text make the title bar
        // sit over the header background.
        jibu_basetitlelayout.setBackground(R.color.touming);
        jibu_basetitlelayout.setReturnImg(R.mipmap.nav_icon_return_white);
        jibu_basetitlelayout.setTitleColor(R.color.white);
        lineChartManager = new LineChartManager(jibu_linechart);
    }

    @Override
    public void doBusiness(Context mContext) {
        jibu_mycalendarlayout.setOnCalendarClick(new MyCalendarLayout.OnCalendarClick() {
            @Override
            public void onCalendarClick(Calendar calendar) {
                // Each date tap sends a new request for that date's totals; the chart and the
                // record dates are not refreshed.
                getaveragevalue(calendar, 2);
            }
        });

        jibu_basetitlelayout.setOnRightClickListener(R.mipmap.icon_time_white, new BaseTitleLayout.OnRightClickListener() {
            @Override
            public void onRightClickListener(View view) {
                jibu_mycalendarlayout.isShow();
            }
        });
        // These three calls run in parallel, and each one updates only its own views.
        getData(2);
        getaveragevalue(jibu_mycalendarlayout.getCalendar(), 2);
        getaveragevalueseven(2);
    }

    /**
     * 获取有记录的日期
     */
    private void getData(int flag) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("flag", flag);
        MyOkGo.post(httpParams, "http://203.0.113.10:8080/wristband/user/getdata", true, JiBuActivity.this, new JsonCallback<DataModel>(JiBuActivity.this, "获取有记录的日期", true, DataModel.class) {
            @Override
            public void onJsonSuccess(DataModel dataModel, Call call, Response response) {
                // A null or empty list leaves the calendar unchanged rather than clearing it.
                if (dataModel.data != null && dataModel.data.size() > 0) {
                    jibu_mycalendarlayout.setMsg(dataModel.data);
                }
            }
        });
    }

    /**
     * 获取计步当天的最大值
     */
    private void getaveragevalue(Calendar calendar, int flag) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("flag", flag);
        // Year, month and day come straight from the Calendar object that the calendar layout
        // supplies.
        httpParams.put("year", calendar.getYear());
        httpParams.put("month", calendar.getMonth());
        httpParams.put("day", calendar.getDay());
        MyOkGo.post(httpParams, "http://203.0.113.10:8080/wristband/user/getaveragevalue", true, this, new JsonCallback<JiBuMaxModel>(JiBuActivity.this, "获取计步当天的最大值", true, JiBuMaxModel.class) {
            @Override
            public void onJsonSuccess(JiBuMaxModel jiBuMaxModel, Call call, Response response) {
                JiBuMaxModel.JiBuMaxData jiBuMaxData = jiBuMaxModel.data;
                // Each number is turned into text by string concatenation, because setText needs
                // text.
                jibu_bushu.setText(jiBuMaxData.gauges+"");
                jibu_licheng.setText(jiBuMaxData.mileage+"");
                jibu_kaluli.setText(jiBuMaxData.calorie+"");
            }

            @Override
            public void onJsonFail(JiBuMaxModel jiBuMaxModel, Call call, Response response) {
                super.onJsonFail(jiBuMaxModel, call, response);
                // Both failure paths reset all three fields to "0", so the values of a previously
                // selected day are not left on screen.
                jibu_bushu.setText("0");
                jibu_licheng.setText("0");
                jibu_kaluli.setText("0");
            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
                jibu_bushu.setText("0");
                jibu_licheng.setText("0");
                jibu_kaluli.setText("0");
            }
        });
    }

    /**
     * 获取最近7天每天的最大值
     */
    private void getaveragevalueseven(int flag) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("flag", flag);
        MyOkGo.post(httpParams, "http://203.0.113.10:8080/wristband/user/getaveragevalueseven", true, this, new JsonCallback<JiBuMaxsevenModel>(JiBuActivity.this, "获取最近7天每天的最大值", true, JiBuMaxsevenModel.class) {
            @Override
            public void onJsonSuccess(JiBuMaxsevenModel jiBuMaxsevenModel, Call call, Response response) {
                List<JiBuMaxsevenModel.JiBuMaxsevenInfo> data = jiBuMaxsevenModel.data;
                // When data is null or empty, the chart keeps whatever it showed before.
                if (data != null && data.size() > 0) {
                    List<String> labelList = new ArrayList<>();
                    List<List<Float>> values = new ArrayList<>();
                    List<Float> value0s = new ArrayList<>();
                    for (JiBuMaxsevenModel.JiBuMaxsevenInfo info : data) {
                        // Each label is month and day joined by a dash; for example, month 3 and
                        // day 7 give "3-7", in the same order as the response.
                        labelList.add(info.month + "-" + info.day);
                        value0s.add(Float.valueOf(info.gauges));
                    }
                    // values holds one series per line; there is one line here, and names and
                    // colours give its title and colour at index 0.
                    values.add(value0s);
                    List<String> names = new ArrayList<>();
                    names.add("步数");
                    List<Integer> colours = new ArrayList<>();
                    colours.add(R.color.text_base);
                    lineChartManager.showLineChartTianChong(labelList, values, names, colours, JiBuActivity.this);
                }
            }
        });
    }
}
