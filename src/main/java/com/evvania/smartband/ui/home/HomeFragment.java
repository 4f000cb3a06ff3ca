/*
 * Shows the latest health readings and the band's battery or offline state on the home screen,
 * switching between a readings layout and a no-device prompt. doBusiness reads the stored login
 * data: with a device_id it shows the readings layout and fires two requests, getlatestdata
 * filling the reading text views and getDeviceStatus filling the battery label; otherwise only the
 * prompt is shown. A DeviceidEvent arriving over EventBus reruns the same branch, and the fragment
 * is registered for events from initDataView until onDestroy. Pull-to-refresh reissues both
 * requests without a progress dialog.
 */
package com.evvania.smartband.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.JsonCallbackV2;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseFragmentImmersionBar;
import com.evvania.smartband.base.result.Result;
import com.evvania.smartband.eventbusmsg.DeviceidEvent;
import com.evvania.smartband.model.LatestdataModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.model.vo.DeviceStatusVO;
import com.evvania.smartband.ui.home.binddevice.EWMCaptureActivity;
import com.evvania.smartband.ui.home.jibu.JiBuActivity;
import com.evvania.smartband.ui.home.xinlv.XinLvActivity;
import com.evvania.smartband.ui.home.xueya.XueYaActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragmentImmersionBar {

    @Bind(R.id.home_topview)
    View home_topview;
    @Bind(R.id.home_electricquantity)
    TextView home_electricquantity;
    @Bind(R.id.home_refreshlayout)
    SmartRefreshLayout home_refreshlayout;
    @Bind(R.id.home_blood_pressure_top)
    TextView home_blood_pressure_top;
    @Bind(R.id.home_blood_pressure_down)
    TextView home_blood_pressure_down;
    @Bind(R.id.home_blood_pressure_time)
    TextView home_blood_pressure_time;
    @Bind(R.id.home_heart_rate)
    TextView home_heart_rate;
    @Bind(R.id.home_heart_rate_time)
    TextView home_heart_rate_time;
    @Bind(R.id.home_gauges)
    TextView home_gauges;
    @Bind(R.id.home_gauges_time)
    TextView home_gauges_time;
    @Bind(R.id.home_layout_device_no)
    AutoLinearLayout home_layout_device_no;

    /**
     * Login data read once in doBusiness; only its device_id is consulted here.
     */
    LoginModel.LoginData data;

    @Override
    public int bindContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // home_topview is used as the status bar spacer, so it must already be bound when this
        // runs.
        mImmersionBar.statusBarDarkFont(false).statusBarView(home_topview).init();
    }

    @Override
    public void initDataView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness() {

        // Refreshing passes false to getlatestdata because the refresh header already shows
        // progress; only getlatestdata's onAfter ends the refresh, so the status request never
        // affects the indicator.
        home_refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getlatestdata(false);
                getDeviceStatus();
            }
        });

        data = MySingleCase.getLoginInfo(getActivity());
        // A device_id that is null or zero-length counts as no device, and then no request is
        // sent.
        if (data.device_id != null && !TextUtils.isEmpty(data.device_id)) {
            initHomeView(true);
            getlatestdata(true);
            getDeviceStatus();
        } else {
            initHomeView(false);
        }
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.home_binddevice,
            R.id.home_xueya_layout,
            R.id.home_xinlv_layout,
            R.id.home_jibu_layout})
    public void myClick(View view) {
        // Each case matches one id from the @OnClick list; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.home_binddevice:
                startActivity(new Intent(getActivity(), EWMCaptureActivity.class));
                break;
            case R.id.home_xueya_layout:
                startActivity(new Intent(getActivity(), XueYaActivity.class));
                break;
            case R.id.home_xinlv_layout:
                startActivity(new Intent(getActivity(), XinLvActivity.class));
                break;
            case R.id.home_jibu_layout:
                startActivity(new Intent(getActivity(), JiBuActivity.class));
                break;
        }
    }

    /**
     * showdialog is true on first load and after binding, false on pull-to-refresh; the response
     * values are written straight into the text views, with each time field prefixed by a fixed
     * label.
     */
    private void getlatestdata(boolean showdialog) {
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/user/getlatestdata", true, getActivity(),
                new JsonCallback<LatestdataModel>(getActivity(), "获取最新的血压，心率，计步数据", showdialog, LatestdataModel.class) {
                    @Override
                    public void onJsonSuccess(LatestdataModel model, Call call, Response response) {
                        // This local shadows the fragment's data field of login info.
                        LatestdataModel.LatestdataData data = model.data;
                        home_blood_pressure_top.setText(data.blood_pressure_top);
                        home_blood_pressure_down.setText(data.blood_pressure_down);
                        home_blood_pressure_time.setText("测量时间：" + data.blood_pressure_time);
                        home_heart_rate.setText(data.heart_rate);
                        home_heart_rate_time.setText("测量时间：" + data.heart_rate_time);
                        home_gauges.setText(data.gauges);
                        home_gauges_time.setText("测量时间：" + data.gauges_time);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        home_refreshlayout.finishRefresh();
                    }
                });
    }

    private void getDeviceStatus() {
        // The id comes from shared preferences under Api.DEVICEID, not from data.device_id, so the
        // two sources can differ.
        String deviceId = (String) AppSharePreferenceMgr.get(getActivity(), Api.DEVICEID, "");
        HttpParams getdeviceStatusParams = new HttpParams();
        getdeviceStatusParams.put("deviceId", deviceId);
        // The TypeToken keeps the generic Result<DeviceStatusVO> type for parsing despite erasure;
        // false turns off the progress dialog for this request.
        MyOkGo.postV2(getdeviceStatusParams, "http://203.0.113.10:8899/v2/wristband/device/onlineStatus", getActivity(),
                new JsonCallbackV2<Result<DeviceStatusVO>>(getActivity(),
                        "",
                        false,
                        new TypeToken<Result<DeviceStatusVO>>() {
                        }) {
                    @Override
                    public void onJsonSuccess(Result<DeviceStatusVO> result, Call call, Response response) {
                        // An unsuccessful result leaves the battery label unchanged.
                        if (!result.isSuccess()) {
                            return;
                        }
                        // Status 0 means online: with electricquantity 85 the label shows the
                        // prefix followed by 85%. Any nonzero status shows the offline text
                        // instead.
                        if (result.getResult().getStatus() != 0) {
                            home_electricquantity.setText("设备已离线");
                        } else {
                            home_electricquantity.setText("设备电量" + result.getResult().getElectricquantity() + "%");
                        }
                    }
                });
    }

    /**
     * MAIN thread mode makes the view updates below run on the UI thread whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceidEvent event) {
        // Mirrors the branch in doBusiness, but keyed on the event's isbind flag instead of the
        // stored device_id.
        if (event.isbind) {
            initHomeView(true);
            getlatestdata(true);
            getDeviceStatus();
        } else {
            initHomeView(false);
        }
    }


    /**
     * The two states are exclusive: either the no-device prompt is visible, or the battery label
     * and the refresh layout are.
     */
    private void initHomeView(boolean havedevice) {
        if (havedevice) {
            home_layout_device_no.setVisibility(View.GONE);
            home_electricquantity.setVisibility(View.VISIBLE);
            home_refreshlayout.setVisibility(View.VISIBLE);
        } else {
            home_layout_device_no.setVisibility(View.VISIBLE);
            home_electricquantity.setVisibility(View.GONE);
            home_refreshlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initDataView; without it EventBus keeps a reference to the
        // destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
