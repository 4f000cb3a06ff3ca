/*
 * Lets the user edit a device's name, phone, password and identity, and sends the changes to a
 * server. initView takes the device info from saved state or from the launching intent, and closes
 * the screen if there is none. It then fills the name and phone fields and sets up a three-column
 * grid of identities. doBusiness fetches the identities and sets single-choice selection on the
 * grid. Submitting posts only the non-empty fields and the chosen identity, and the screen closes
 * once the post succeeds.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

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
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.base.BaseModel;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.model.IdentityModel;
import com.evvania.smartband.utils.layoutmanager.FullyGridLayoutManager;
import com.evvania.smartband.utils.layoutmanager.fengexian.MyItemDecoration;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DeviceInfoEditActivity extends BaseActivity {

    @Bind(R.id.deviceinfoedit_basetitlelayout)
    BaseTitleLayout deviceinfoedit_basetitlelayout;
    @Bind(R.id.deviceinfoedit_recyclerview)
    RecyclerView deviceinfoedit_recyclerview;
    @Bind(R.id.deviceinfoedit_devicename_et)
    EditText deviceinfoedit_devicename_et;
    @Bind(R.id.deviceinfoedit_devicephone_et)
    EditText deviceinfoedit_devicephone_et;
    @Bind(R.id.deviceinfoedit_devicepassword_et)
    EditText deviceinfoedit_devicepassword_et;

    private IdentityAdapter adapter;
    private List<IdentityModel.IdentityInfo> identityList;
    /**
     * Stays null until an identity is tapped; while it is null, no identity is sent on submit.
     */
    private IdentityModel.IdentityInfo choiceIdentityInfo = null;
    private DeviceInfoModel.DeviceInfoData info = null;

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Storing info under the same key that initView reads lets a recreated activity get it
        // back from saved state instead of from the intent.
        outState.putSerializable(DeviceInfoActivity.INFO, info);
    }

    @Override
    public int bindContentView() {
        return R.layout.activity_deviceinfoedit;
    }

    @Override
    public void initView(Bundle savedInstanceState, View findContentView) {
        // Saved state comes first, so the values restored after recreation win over the original
        // intent extra.
        if (savedInstanceState != null) {
            info = (DeviceInfoModel.DeviceInfoData) savedInstanceState.getSerializable(DeviceInfoActivity.INFO);
        } else {
            info = (DeviceInfoModel.DeviceInfoData) getIntent().getSerializableExtra(DeviceInfoActivity.INFO);
        }

        deviceinfoedit_basetitlelayout.setTitle("编辑设备信息");
        // Returning here skips filling the fields and creating the adapter and list.
        if (info == null) {
            finish();
            return;
        }

        deviceinfoedit_devicename_et.setText(info.device_name);
        deviceinfoedit_devicephone_et.setText(info.device_phone);

        // The adapter is given this same list, so the clear and addAll in getidentify show up
        // after notifyDataSetChanged.
        identityList = new ArrayList<>();
        adapter = new IdentityAdapter(identityList);
        deviceinfoedit_recyclerview.setLayoutManager(new FullyGridLayoutManager(this, 3));
        deviceinfoedit_recyclerview.addItemDecoration(MyItemDecoration.getGridItemDecoration10_3(this));
        deviceinfoedit_recyclerview.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        getidentify();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // single choice: clear all, then mark the tapped identity
                for (IdentityModel.IdentityInfo id : identityList) {
                    id.ischoice = false;
                }

                IdentityModel.IdentityInfo identityInfo = identityList.get(position);
                identityInfo.ischoice = true;

                choiceIdentityInfo = identityInfo;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.deviceinfoedit_submit})
    public void myClick(View v) {
        // Only the submit id is bound, so any other id does nothing.
        switch (v.getId()) {
            case R.id.deviceinfoedit_submit://提交
                deviceinfoedit();
                break;
        }
    }

    private void getidentify() {
        MyOkGo.post(null, "http://203.0.113.1:8080/wristband/apiphone/getidentity", DeviceInfoEditActivity.this, new JsonCallback<IdentityModel>(this, "获取身份", true, IdentityModel.class) {
            @Override
            public void onJsonSuccess(IdentityModel model, Call call, Response response) {
                List<IdentityModel.IdentityInfo> data = model.data;

                // Clearing first makes a repeated fetch replace the list instead of adding to it;
                // null or empty data leaves the grid empty.
                identityList.clear();

                if (data != null && data.size() > 0) {
                    identityList.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Each value is added only when present, so a blank field is left out rather than sent empty.
     * For example, name "Band" with blank phone and password sends only devicename, plus identity
     * if one was chosen.
     */
    private void deviceinfoedit() {
        HttpParams params = new HttpParams();
        if (choiceIdentityInfo != null) {
            params.put("identity", choiceIdentityInfo.identity);
        }

        if (!TextUtils.isEmpty(deviceinfoedit_devicename_et.getText().toString())) {
            params.put("devicename", deviceinfoedit_devicename_et.getText().toString());
        }

        if (!TextUtils.isEmpty(deviceinfoedit_devicephone_et.getText().toString())) {
            params.put("phone", deviceinfoedit_devicephone_et.getText().toString());
        }

        if (!TextUtils.isEmpty(deviceinfoedit_devicepassword_et.getText().toString())) {
            // The password is sent as the result of MD5.md5 on the typed text, not as the text
            // itself.
            params.put("password", MD5.md5(deviceinfoedit_devicepassword_et.getText().toString()));
        }

        MyOkGo.post(params, "http://203.0.113.1:8080/wristband/user/editdevice", true, DeviceInfoEditActivity.this, new JsonCallback<BaseModel>(this, "编辑设备信息", true, BaseModel.class) {
            @Override
            public void onJsonSuccess(BaseModel model, Call call, Response response) {
                // The server's msg is shown and the screen closes only in this success callback.
                Toast.makeText(DeviceInfoEditActivity.this, model.msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
