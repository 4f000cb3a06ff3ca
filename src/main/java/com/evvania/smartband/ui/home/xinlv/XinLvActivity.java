/*
 * Shows the heart-rate screen: a calendar for picking a day, that day's average value and a paged
 * list of its records, all loaded over HTTP with flag 1. initView sets up the title bar and an
 * adapter over an empty list. doBusiness then wires the calendar, title-bar and refresh listeners
 * and starts two requests: one for the dates that have records, which get marked on the calendar,
 * and one for the current day's records. getaveragevalue shares the page counter with the
 * listeners. They reset it to 1 for a fresh load, and each non-empty response appends rows and
 * advances it, so load-more asks for the next page.
 */
package com.evvania.smartband.ui.home.xinlv;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.haibin.calendarview.Calendar;
import com.evvania.smartband.R;
import com.evvania.smartband.adapter.XinLvListAdapter;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivityImmersionBar;
import com.evvania.smartband.model.DataModel;
import com.evvania.smartband.model.XinLvModel;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XinLvActivity extends BaseActivityImmersionBar {
    @Bind(R.id.xinlv_topview)
    View xinlv_topview;
    @Bind(R.id.xinlv_basetitlelayout)
    BaseTitleLayout xinlv_basetitlelayout;
    @Bind(R.id.xinlv_xinlvpingjun)
    TextView xinlv_xinlvpingjun;
    @Bind(R.id.xinlv_refreshlayout)
    SmartRefreshLayout xinlv_refreshlayout;
    @Bind(R.id.xinlv_recyclerview)
    RecyclerView xinlv_recyclerview;
    @Bind(R.id.xinlv_mycalendarlayout)
    MyCalendarLayout xinlv_mycalendarlayout;


    private XinLvListAdapter adapter;
    /**
     * Backing list handed to the adapter; the adapter shows edits only after notifyDataSetChanged.
     */
    private List<XinLvModel.XinLvInfo> mList;
    /**
     * Next page to request, shared by the listeners and the response handler; 1 means the response
     * replaces the list. After pages 1 and 2 both return rows, it holds 3.
     */
    private int page = 1;

    @Override
    public int bindContentView() {
        return R.layout.activity_xinlv;
    }

    @Override
    public void initView(Bundle savedInstanceState, View ContentView) {
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(xinlv_topview)
                .init();

        xinlv_basetitlelayout.setTitle("心率");
        xinlv_basetitlelayout.setBackground(R.color.touming);
        xinlv_basetitlelayout.setReturnImg(R.mipmap.nav_icon_return_white);
        xinlv_basetitlelayout.setTitleColor(R.color.white);

        mList = new ArrayList<>();
        adapter = new XinLvListAdapter(mList);
        // Shown by the adapter while mList is empty, such as after a day with no records.
        adapter.setEmptyView(getView(R.layout.empty_view));

        xinlv_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        xinlv_recyclerview.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        xinlv_mycalendarlayout.setOnCalendarClick(new MyCalendarLayout.OnCalendarClick() {
            @Override
            public void onCalendarClick(Calendar calendar) {
                // Reset before the request so the new day's rows replace the old day's rows rather
                // than being appended to them.
                page = 1;

                //获取时间当天心率记录
                getaveragevalue(calendar, 1, true);
            }
        });

        xinlv_basetitlelayout.setOnRightClickListener(R.mipmap.icon_time_white, new BaseTitleLayout.OnRightClickListener() {
            @Override
            public void onRightClickListener(View v) {
                xinlv_mycalendarlayout.isShow();
            }
        });


        xinlv_refreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            // Keeps page as it is, so this asks for the page after the last one that returned
            // rows; both pull gestures pass false for isShow.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //获取当天心率记录
                getaveragevalue(xinlv_mycalendarlayout.getCalendar(), 1, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1 for the day the calendar currently holds.
                page = 1;

                //获取当天心率记录
                getaveragevalue(xinlv_mycalendarlayout.getCalendar(), 1, false);
            }
        });

        //获取有记录的日期
        getData(1);

        //获取当天心率记录
        getaveragevalue(xinlv_mycalendarlayout.getCalendar(), 1, true);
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
                    xinlv_mycalendarlayout.setMsg(model.data);
                }
            }
        });
    }

    /**
     * 获取心率当前日期记录
     */
    private void getaveragevalue(Calendar calendar, final int flag, boolean isShow) {
        final HttpParams params = new HttpParams();
        params.put("flag", flag);
        params.put("year", calendar.getYear());
        params.put("month", calendar.getMonth());
        params.put("day", calendar.getDay());
        // Sends page as it stands when the call is made; the handler below changes it only when
        // rows arrive.
        params.put("page", page);
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/getaveragevalue", true, this, new JsonCallback<XinLvModel>(this, "获取心率当前日期记录", isShow, XinLvModel.class) {
            @Override
            public void onJsonSuccess(XinLvModel model, Call call, Response response) {
                XinLvModel.XinLvData data = model.data;
                // The average text is set on every successful response, including responses for
                // later pages.
                xinlv_xinlvpingjun.setText(data.heart_rate + "");

                List<XinLvModel.XinLvInfo> list = data.list.list;
                if (list != null && list.size() > 0) {
                    // Page 1 clears the list before adding; later pages append. page advances only
                    // here, so an empty later page leaves it unchanged and the next load-more asks
                    // for the same page again.
                    if (page == 1) mList.clear();
                    mList.addAll(list);
                    page++;
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears the old rows so the empty view appears; an empty
                    // later page only shows a no-more-data toast.
                    if (page == 1) {
                        mList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(XinLvActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onJsonFail(XinLvModel model, Call call, Response response) {
                super.onJsonFail(model, call, response);
                // On failure the average shows 0, while the list keeps its previous rows.
                xinlv_xinlvpingjun.setText("0");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                xinlv_xinlvpingjun.setText("0");
            }

            @Override
            public void onAfter(String msg, Exception e) {
                super.onAfter(msg, e);
                //结束刷新
                xinlv_refreshlayout.finishRefresh();
                // Both indicators are finished whichever gesture started the request, on success
                // and failure alike.
                xinlv_refreshlayout.finishLoadmore();
            }
        });
    }
}
