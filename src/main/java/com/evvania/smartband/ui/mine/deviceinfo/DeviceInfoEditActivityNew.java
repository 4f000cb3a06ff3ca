/*
 * Lets the user edit one device setting per launch, chosen by the integer "state" extra, and
 * broadcasts the new value as a text command carrying the logged-in device's ID. initView reads
 * state and the current value from the launching intent, makes the matching section visible, fills
 * it, and builds the two hour-minute pickers used by the step range. doBusiness attaches the
 * title's "完成" button. That handler reads the section's input, checks it, and broadcasts a
 * "[PL*id*length*command]" string in the "content" extra on the com.evvania.smartband.service.get
 * action. It then writes the new values back into the launching intent and returns it as the
 * RESULT_OK result. The state field links both methods: it decides which section is shown and
 * which command is sent.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.evvania.smartband.R;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.utils.DateUtils;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.view.BaseTitleLayout;
import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Date;

public class DeviceInfoEditActivityNew extends BaseActivity {
    @Bind(R.id.deviceinfoeditnew_basetitlelayout)
    BaseTitleLayout deviceinfoeditnew_basetitlelayout;
    @Bind(R.id.deviceinfoeditnew_location_interval_layout)
    AutoLinearLayout deviceinfoeditnew_location_interval_layout;
    @Bind(R.id.deviceinfoeditnew_location_interval_et)
    EditText deviceinfoeditnew_location_interval_et;
    @Bind(R.id.deviceinfoeditnew_bloodpressure_interval_layout)
    AutoLinearLayout deviceinfoeditnew_bloodpressure_interval_layout;
    @Bind(R.id.deviceinfoeditnew_bloodpressure_interval_et)
    EditText deviceinfoeditnew_bloodpressure_interval_et;
    @Bind(R.id.deviceinfoeditnew_step_interval_layout)
    AutoLinearLayout deviceinfoeditnew_step_interval_layout;
    @Bind(R.id.deviceinfoeditnew_step_start_layout)
    AutoLinearLayout deviceinfoeditnew_step_start_layout;
    @Bind(R.id.deviceinfoeditnew_step_start_tv)
    TextView deviceinfoeditnew_step_start_tv;
    @Bind(R.id.deviceinfoeditnew_step_end_layout)
    AutoLinearLayout deviceinfoeditnew_step_end_layout;
    @Bind(R.id.deviceinfoeditnew_step_end_tv)
    TextView deviceinfoeditnew_step_end_tv;
    @Bind(R.id.deviceinfoeditnew_fall_layout)
    AutoLinearLayout deviceinfoeditnew_fall_layout;
    @Bind(R.id.deviceinfoeditnew_fall_alarm_switchbutton)
    SwitchButton deviceinfoeditnew_fall_alarm_switchbutton;
    @Bind(R.id.deviceinfoeditnew_fall_phone_switchbutton)
    SwitchButton deviceinfoeditnew_fall_phone_switchbutton;
    @Bind(R.id.deviceinfoeditnew_center_phone_layout)
    AutoLinearLayout deviceinfoeditnew_center_phone_layout;
    @Bind(R.id.deviceinfoeditnew_center_phone_et)
    EditText deviceinfoeditnew_center_phone_et;
    /**
     * This is set once in initView from the extra. Any value outside 1 to 5 makes no section
     * visible, and the done button then returns RESULT_OK with the intent as it arrived.
     */
    private int state = 0;      //0初始，1位置，2心率血压，3计步时间段，4跌倒提醒，5跌倒电话
    /**
     * The launching intent is reused as the result intent, so the result carries the caller's
     * extras plus the values written on save.
     */
    private Intent intentMain;
    private String location = "";
    private String bloodpressure = "";
    private String step_start = "";
    private String step_end = "";
    /**
     * 0 means off and 1 means on, both as read from the extras and as sent in the FALLDOWN
     * command; the save handler rewrites these fields from the switches.
     */
    private int fall_alarm = 0;
    private int fall_phone = 0;
    private String center_phone = "";
    /**
     * This picker sets the start of the step range and mTimePickerView2 sets the end. Each writes
     * only to its text view, and the save handler reads those text views.
     */
    private TimePickerView mTimePickerView1;
    private TimePickerView mTimePickerView2;

    @Override
    public int bindContentView() {
        return R.layout.activity_deviceinfoeditnew;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        intentMain = getIntent();
        // This defaults to 0 when the extra is absent, and the switch below then matches no case.
        state = intentMain.getIntExtra("state", 0);
        switch (state) {
            case 1:     //位置
                deviceinfoeditnew_basetitlelayout.setTitle("定位间隔");
                deviceinfoeditnew_location_interval_layout.setVisibility(View.VISIBLE);
                location = intentMain.getStringExtra("location");
                deviceinfoeditnew_location_interval_et.setText(location);
                break;
            case 2:     //心率血压
                deviceinfoeditnew_basetitlelayout.setTitle("心率,血压间隔");
                deviceinfoeditnew_bloodpressure_interval_layout.setVisibility(View.VISIBLE);
                bloodpressure = intentMain.getStringExtra("bloodpressure");
                deviceinfoeditnew_bloodpressure_interval_et.setText(bloodpressure);
                break;
            case 3:     //计步时间段
                deviceinfoeditnew_basetitlelayout.setTitle("计步时间段");
                deviceinfoeditnew_step_interval_layout.setVisibility(View.VISIBLE);
                step_start = intentMain.getStringExtra("step_start");
                step_end = intentMain.getStringExtra("step_end");
                deviceinfoeditnew_step_start_tv.setText(step_start);
                deviceinfoeditnew_step_end_tv.setText(step_end);
                break;
            case 4:     //跌倒提醒
                deviceinfoeditnew_basetitlelayout.setTitle("跌倒提醒");
                fall_alarm = intentMain.getIntExtra("fall_alarm", 0);
                fall_phone = intentMain.getIntExtra("fall_phone", 0);
                deviceinfoeditnew_fall_layout.setVisibility(View.VISIBLE);
                // Only 0 and 1 are mapped, so any other stored value leaves the switch in its
                // layout state.
                switch (fall_alarm) {
                    case 0:
                        deviceinfoeditnew_fall_alarm_switchbutton.setChecked(false);
                        break;
                    case 1:
                        deviceinfoeditnew_fall_alarm_switchbutton.setChecked(true);
                        break;
                }
                switch (fall_phone) {
                    case 0:
                        deviceinfoeditnew_fall_phone_switchbutton.setChecked(false);
                        break;
                    case 1:
                        deviceinfoeditnew_fall_phone_switchbutton.setChecked(true);
                        break;
                }
                break;
            case 5:     //跌倒电话
                deviceinfoeditnew_basetitlelayout.setTitle("跌倒电话");
                center_phone = intentMain.getStringExtra("center_phone");
                deviceinfoeditnew_center_phone_layout.setVisibility(View.VISIBLE);
                deviceinfoeditnew_center_phone_et.setText(center_phone);
                break;
        }
        // Both pickers are built for every state, but only the step-range rows open them. The type
        // flags follow the label order, year to second, and enable only the hour and minute
        // wheels.
        mTimePickerView1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted text becomes what case 3 of the save handler sends, so the format
                // of DateUtils.getDateHourMin decides the WALKTIME payload.
                String time = DateUtils.getDateHourMin(date);
                deviceinfoeditnew_step_start_tv.setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        mTimePickerView2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.getDateHourMin(date);
                deviceinfoeditnew_step_end_tv.setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Each case returns early on invalid input, skipping setResult and finish, so the screen
        // stays open for correction.
        deviceinfoeditnew_basetitlelayout.setOnRightTVClickListener("完成", new BaseTitleLayout.OnRightTVClickListener() {
            @Override
            public void onRightTVClickListener(View view) {
                switch (state) {
                    case 1:     //位置
                        // Only emptiness is checked, and the text is sent exactly as typed, so its
                        // length drives the length field below.
                        String location_str = deviceinfoeditnew_location_interval_et.getText().toString();
                        if (TextUtils.isEmpty(location_str)) {
                            Toast.makeText(DeviceInfoEditActivityNew.this, "不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent_set_location = new Intent("com.evvania.smartband.service.get");
                        // The length field is the content length (input length + 7) as four hex
                        // digits, like the other commands: "60" gives "0009", "600" gives "000A".
                        intent_set_location.putExtra("content", "[PL*" + MySingleCase.getLoginInfo(DeviceInfoEditActivityNew.this).device_id + "*" + String.format("%04X", location_str.length() + 7) + "*UPLOAD," + location_str + "]");
                        sendBroadcast(intent_set_location);
                        // Writing state back lets the caller tell which setting the result holds.
                        intentMain.putExtra("state", 1);
                        intentMain.putExtra("location", location_str);
                        break;
                    case 2:     //心率血压
                        String bloodpressure_str = deviceinfoeditnew_bloodpressure_interval_et.getText().toString();
                        if (TextUtils.isEmpty(bloodpressure_str)) {
                            Toast.makeText(DeviceInfoEditActivityNew.this, "不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent_set_bloodpressure = new Intent("com.evvania.smartband.service.get");
                        // The length field is the input length plus 9 as four hex digits. For "30",
                        // 2 + 9 = 11 gives "000B".
                        int length = bloodpressure_str.length() + 9;
                        intent_set_bloodpressure.putExtra("content", "[PL*" + MySingleCase.getLoginInfo(DeviceInfoEditActivityNew.this).device_id + "*" + String.format("%04X", length) + "*hrtstart," + bloodpressure_str + "]");
                        sendBroadcast(intent_set_bloodpressure);
                        intentMain.putExtra("state", 2);
                        intentMain.putExtra("bloodpressure", bloodpressure_str);
                        break;
                    case 3:     //计步时间段
                        String step_start_str = deviceinfoeditnew_step_start_tv.getText().toString();
                        String step_end_str = deviceinfoeditnew_step_end_tv.getText().toString();
                        // An empty start or end stops the save with the same message; the two
                        // times are never compared.
                        if (TextUtils.isEmpty(step_start_str)) {
                            Toast.makeText(DeviceInfoEditActivityNew.this, "不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(step_end_str)) {
                            Toast.makeText(DeviceInfoEditActivityNew.this, "不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent_set_step = new Intent("com.evvania.smartband.service.get");
                        // The length field is fixed at 0014, which is 20. That equals the nine
                        // characters of "WALKTIME," plus an eleven-character range such as
                        // "08:00-22:00". A range of any other length is still sent with 0014.
                        intent_set_step.putExtra("content", "[PL*" + MySingleCase.getLoginInfo(DeviceInfoEditActivityNew.this).device_id + "*0014*WALKTIME," + step_start_str + "-" + step_end_str + "]");
                        sendBroadcast(intent_set_step);
                        intentMain.putExtra("state", 3);
                        intentMain.putExtra("step_start", step_start_str);
                        intentMain.putExtra("step_end", step_end_str);
                        break;
                    case 4:     //跌倒提醒
                        // The switch states are mapped to 1 or 0 and stored back into the fields
                        // before the command is built.
                        if (deviceinfoeditnew_fall_alarm_switchbutton.isChecked()) {
                            fall_alarm = 1;
                        } else {
                            fall_alarm = 0;
                        }
                        if (deviceinfoeditnew_fall_phone_switchbutton.isChecked()) {
                            fall_phone = 1;
                        } else {
                            fall_phone = 0;
                        }
                        Intent intent_set_fall = new Intent("com.evvania.smartband.service.get");
                        // The payload is always two single digits and a comma, so the fixed 000C
                        // (12) equals "FALLDOWN," (9) plus three characters such as "1,0".
                        intent_set_fall.putExtra("content", "[PL*" + MySingleCase.getLoginInfo(DeviceInfoEditActivityNew.this).device_id + "*000C*FALLDOWN," + fall_alarm + "," + fall_phone + "]");
                        sendBroadcast(intent_set_fall);
                        intentMain.putExtra("state", 4);
                        intentMain.putExtra("fall_alarm", fall_alarm);
                        intentMain.putExtra("fall_phone", fall_phone);
                        break;
                    case 5:     //跌倒电话
                        // The text is trimmed before the check, so surrounding spaces neither fail
                        // validation nor reach the command.
                        center_phone = deviceinfoeditnew_center_phone_et.getText().toString().trim();
                        // If RegexUtils.isMobileSimple rejects the number, the else branch shows a
                        // toast and returns without setting a result.
                        if (RegexUtils.isMobileSimple(center_phone)) {
                            Intent intent_set_phone = new Intent("com.evvania.smartband.service.get");
                            // The fixed 0012 (18) equals "CENTER," (7) plus an eleven-character
                            // number; a number of another length is still sent with 0012.
                            intent_set_phone.putExtra("content", "[PL*" + MySingleCase.getLoginInfo(DeviceInfoEditActivityNew.this).device_id + "*0012*CENTER," + center_phone + "]");
                            sendBroadcast(intent_set_phone);
                            intentMain.putExtra("state", 5);
                            intentMain.putExtra("center_phone", center_phone);
                        } else {
                            Toast.makeText(DeviceInfoEditActivityNew.this, "输入的手机号码不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
                // This line is also reached when state matched no case, and then it returns
                // RESULT_OK with the intent unchanged.
                setResult(RESULT_OK, intentMain);
                finish();
            }
        });
    }

    /**
     * Both step-range rows route here through the debouncing listeners set up by the binder.
     */
    @OnClick({R.id.deviceinfoeditnew_step_start_layout, R.id.deviceinfoeditnew_step_end_layout})
    public void myClick(View view) {
        // Any other view ID matches no case, and nothing happens.
        switch (view.getId()) {
            case R.id.deviceinfoeditnew_step_start_layout:
                mTimePickerView1.show();
                break;
            case R.id.deviceinfoeditnew_step_end_layout:
                mTimePickerView2.show();
                break;
        }
    }
}
