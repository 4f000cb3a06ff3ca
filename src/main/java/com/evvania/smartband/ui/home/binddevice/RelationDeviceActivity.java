/*
 * Links a device to the user's account. On start it fetches a list of identities into a
 * three-column grid, and the user picks exactly one. On submit it checks that an identity is
 * chosen and that the name, phone and password fields are filled, then posts them with the device
 * id. On success it stores the device id that the server returns in the saved login info and in
 * preferences, posts a DeviceidEvent and closes. initView must run before doBusiness, because
 * doBusiness uses the adapter and list that initView creates.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvania.smartband.R;
import com.evvania.smartband.adapter.IdentityAdapter;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.eventbusmsg.DeviceidEvent;
import com.evvania.smartband.model.DataStringModel;
import com.evvania.smartband.model.IdentityModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.layoutmanager.FullyGridLayoutManager;
import com.evvania.smartband.utils.layoutmanager.fengexian.MyItemDecoration;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备关联页面
 */

public class RelationDeviceActivity extends BaseActivity {
    @Bind(R.id.relationdevice_basetitlelayout)
    BaseTitleLayout relationdevice_basetitlelayout;

    /**
     * The adapter wraps identityList itself, so changing that list and then calling
     * notifyDataSetChanged is how the grid is refreshed.
     */
    private IdentityAdapter adapter;
    private List<IdentityModel.IdentityInfo> identityList;
    /**
     * Stays null until a grid item is tapped; relationdevice refuses to submit while it is null.
     */
    private IdentityModel.IdentityInfo choiceIdentityInfo = null;

    @Bind(R.id.relationdevice_recyclerview)
    RecyclerView relationdevice_recyclerview;
    @Bind(R.id.relationdevice_devicename_et)
    EditText relationdevice_devicename_et;
    @Bind(R.id.relationdevice_devicephone_et)
    EditText relationdevice_devicephone_et;
    @Bind(R.id.relationdevice_devicepassword_et)
    EditText relationdevice_devicepassword_et;

    /**
     * One key serves both the intent extra and the saved-state entry.
     */
    public static String DEVICEID = "deviceid";

    private String deviceid = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity keeps the id even though it no longer reads it from
        // the intent.
        outState.putString(DEVICEID, deviceid);
    }

    @Override
    public int bindContentView() {
        return R.layout.activity_relationdevice;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Saved state wins over the intent; getStringExtra returns null when the extra is absent,
        // whereas the saved-state path falls back to a default.
        if (savedInstanceState != null) {
            deviceid = savedInstanceState.getString(DEVICEID, "");
        } else {
            deviceid = getIntent().getStringExtra(DEVICEID);
        }
        relationdevice_basetitlelayout.setTitle("设备关联");
        identityList = new ArrayList<>();
        adapter = new IdentityAdapter(identityList);
        // Three columns: for example, six identities lay out as two rows of three.
        relationdevice_recyclerview.setLayoutManager(new FullyGridLayoutManager(this, 3));
        relationdevice_recyclerview.addItemDecoration(MyItemDecoration.getGridItemDecoration10_3(this));
        relationdevice_recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.relationdevice_submit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.relationdevice_submit:
                relationdevice();
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The item click listener is set after the request starts, and it only acts on items that
        // are already in identityList.
        getidentify();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the selection single: every flag is cleared before the tapped item is
                // flagged, so tapping position 2 after position 0 leaves only item 2 marked.
                for (IdentityModel.IdentityInfo identityInfo : identityList) {
                    identityInfo.ischoice = false;
                }
                IdentityModel.IdentityInfo identityInfo = identityList.get(position);
                identityInfo.ischoice = true;
                // The same object that sits in the list is kept, so its identity field is what
                // relationdevice sends.
                choiceIdentityInfo = identityInfo;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getidentify() {
        MyOkGo.post(null, "http://203.0.113.10:8080/wristband/apiphone/getidentity", this, new JsonCallback<IdentityModel>(RelationDeviceActivity.this, "获取身份", true, IdentityModel.class) {

            @Override
            public void onJsonSuccess(IdentityModel identityModel, Call call, Response response) {
                List<IdentityModel.IdentityInfo> data = identityModel.data;

                // Clearing first means a repeated load replaces the items instead of appending
                // duplicates; a null or empty response leaves the grid empty.
                identityList.clear();
                if (data != null && data.size() > 0) {
                    identityList.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void relationdevice() {
        // The checks run in order and stop at the first failure, so the user sees one toast at a
        // time, starting with the missing identity.
        if (choiceIdentityInfo == null) {
            Toast.makeText(this, "请选择监护人身份", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(relationdevice_devicename_et.getText().toString())) {
            Toast.makeText(this, "请输入设备名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(relationdevice_devicephone_et.getText().toString())) {
            Toast.makeText(this, "请输入监护人号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(relationdevice_devicepassword_et.getText().toString())) {
            Toast.makeText(this, "请输入设备密码", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("identity", choiceIdentityInfo.identity);
        httpParams.put("devicename", relationdevice_devicename_et.getText().toString());
        httpParams.put("phone", relationdevice_devicephone_et.getText().toString());
        // The typed password is not sent as typed; it is first passed through MD5.md5.
        httpParams.put("password", MD5.md5(relationdevice_devicepassword_et.getText().toString()));
        // This is whatever initView restored, which can be null when the activity was started
        // without the extra.
        httpParams.put("deviceid", deviceid);

        MyOkGo.post(httpParams, "http://203.0.113.10:8080/wristband/user/relationdevice", true, this, new JsonCallback<DataStringModel>(RelationDeviceActivity.this, "关联设备", true, DataStringModel.class) {
            @Override
            public void onJsonSuccess(DataStringModel dataStringModel, Call call, Response response) {
                // The cached login info is updated in place with the returned id, then written
                // back as JSON under LOGININFOKEY; the id is also stored on its own under
                // DEVICEID, so both stored copies agree.
                LoginModel.LoginData loginInfo = MySingleCase.getLoginInfo(RelationDeviceActivity.this);
                loginInfo.device_id = dataStringModel.data;
                AppSharePreferenceMgr.put(RelationDeviceActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginInfo));
                AppSharePreferenceMgr.put(RelationDeviceActivity.this, Api.DEVICEID, loginInfo.device_id);
                Toast.makeText(RelationDeviceActivity.this, dataStringModel.msg, Toast.LENGTH_SHORT).show();
                // Posted before finish so that other screens subscribed to DeviceidEvent learn
                // that a device is now linked.
                EventBus.getDefault().post(new DeviceidEvent(true));
                finish();
            }
        });
    }
}
