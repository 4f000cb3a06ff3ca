/*
 * Tests the device-info screen and its two editors against the backend and the command broadcasts.
 * The device data is fetched straight from the backend with the sample user's token and passed in
 * as the screen's INFO extra, just as the mine tab does. Each setting editor is opened by a
 * "state" extra together with preset values. Saving sends a bracketed command through a broadcast
 * that lastCommand reads, and hands the new value back as a result. The remaining edits (SOS
 * numbers, unbind, name, phone, password, identity) are checked by reading the backend's record
 * for the wristband.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceInfoTest extends Harness {

    /** A tap, then the main looper runs what it posted (the click debouncing waits for that). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Device id bound to the sample user, used both in command strings and for backend lookups.
     */
    private static final String ID = "860315002000280";

    /** What user/deviceinfo answers for the logged-in sample user, as MineFragment passes it on. */
    private DeviceInfoModel.DeviceInfoData info() throws Exception {
        // Logs in to get a fresh token, then posts it as a form field and deserialises the reply
        // with the app's own Gson, returning only its data part.
        String token = loginAs("13800000001", "123456").token;
        Request request = new Request.Builder().url("http://127.0.0.1:8080/wristband/user/deviceinfo")
                .post(new FormBody.Builder().add("token", token).build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return MySingleCase.getGson().fromJson(r.body().string(), DeviceInfoModel.class).data;
        }
    }

    /**
     * Builds the screen with the info as the INFO extra, the same way it is opened from the mine
     * tab.
     */
    private DeviceInfoActivity open(DeviceInfoModel.DeviceInfoData info) {
        return Robolectric.buildActivity(DeviceInfoActivity.class,
                new Intent(app, DeviceInfoActivity.class).putExtra(DeviceInfoActivity.INFO, info)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the content of the newest broadcast and first fails the test if that broadcast is
     * not the service command action.
     */
    private String lastCommand() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.evvania.smartband.service.get", last.getAction());
        return last.getStringExtra("content");
    }

    @Test
    public void showsTheDeviceSetsSosNumbersAndUnbinds() throws Exception {
        DeviceInfoActivity activity = open(info());
        assertEquals("儿子", text(activity, R.id.deviceinfo_identity));
        assertEquals("13900000001", text(activity, R.id.deviceinfo_phone));
        assertEquals(ID, text(activity, R.id.deviceinfo_deviceid));
        assertEquals("爸爸的手环", text(activity, R.id.deviceinfo_devicename));
        // The SOS numbers are shown with a trailing comma after each one, e.g. two numbers give
        // "a,b,".
        assertEquals("13800000001,13800000002,", text(activity, R.id.deviceinfo_sos_phone));
        assertEquals("60秒", text(activity, R.id.location_interval_tv));
        assertEquals("3600秒", text(activity, R.id.bloodpressure_interval_tv));
        assertEquals("8-20", text(activity, R.id.step_interval_tv));
        assertEquals("13800000001", text(activity, R.id.center_phone_tv));

        tap(activity.findViewById(R.id.deviceinfo_sos_layout));
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        EditText[] sos = {(EditText) popup.findViewById(R.id.popup_sosedittext_et1),
                (EditText) popup.findViewById(R.id.popup_sosedittext_et2), (EditText) popup.findViewById(R.id.popup_sosedittext_et3)};
        // The popup is prefilled from the info, so the second field holds the second stored
        // number.
        assertEquals("13800000002", sos[1].getText().toString());
        for (EditText e : sos) {
            // A single space in every field must still count as empty.
            e.setText(" ");
        }
        tap(popup.findViewById(R.id.popup_sosedittext_yes));
        // Spaces alone are refused, so each field is trimmed before the "at least one number"
        // check.
        assertEquals("至少输入一个紧急联系电话", ShadowToast.getTextOfLatestToast());
        sos[0].setText("13700000001");
        // The trailing space here is trimmed before sending, and the middle field is left as a
        // space.
        sos[2].setText("13700000003 ");
        tap(popup.findViewById(R.id.popup_sosedittext_yes));
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Empty slots are kept in place, so the backend stores three entries with an empty middle
        // one.
        assertEquals(Arrays.asList("13700000001", "", "13700000003"), backend.wristband(ID).sos);
        // After a save the display is joined with commas and no trailing comma, unlike the format
        // used on first load.
        assertEquals("13700000001,,13700000003", text(activity, R.id.deviceinfo_sos_phone));

        tap(activity.findViewById(R.id.deviceinfo_unbind));
        // Unbinding finishes the screen, clears the stored login's device id and removes the
        // backend's admin for the band.
        await(activity::isFinishing);
        assertEquals("", MySingleCase.getLoginInfo(app).device_id);
        assertNull(backend.wristband(ID).admin);
    }

    @Test
    public void locationIntervalIsEditedOnlyByTheAdminAndComesBack() throws Exception {
        DeviceInfoModel.DeviceInfoData info = info();
        // With edit false, tapping a setting only toasts the no-permission message and starts
        // nothing.
        info.edit = false;
        DeviceInfoActivity viewer = open(info);
        tap(viewer.findViewById(R.id.location_interval_layout));
        assertEquals("您没有修改权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());

        info.edit = true;
        DeviceInfoActivity activity = open(info);
        tap(activity.findViewById(R.id.location_interval_layout));
        // The editor is started for a result, and its intent is reused below to build the editor
        // and to route the result back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        DeviceInfoEditActivityNew editor = Robolectric.buildActivity(DeviceInfoEditActivityNew.class, request.intent).setup().get();
        EditText interval = (EditText) editor.findViewById(R.id.deviceinfoeditnew_location_interval_et);
        // The editor is prefilled with the current interval taken from the info.
        assertEquals("60", interval.getText().toString());
        interval.setText("");
        tap(editor.findViewById(R.id.base_title_right_tv));
        // An empty value is refused and the editor stays open.
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        interval.setText("600");
        tap(editor.findViewById(R.id.base_title_right_tv));
        // Saving 600 sends the device id and the value in this bracketed form, then finishes with
        // RESULT_OK.
        assertEquals("[PL*" + ID + "*000A*UPLOAD,600]", lastCommand());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Feeding the editor's result intent back into the info screen updates the shown interval
        // with its unit suffix.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("600秒", text(activity, R.id.location_interval_tv));
    }

    /**
     * Reuses the caller's intent, with its extras, and points it at the new editor so each case
     * needs only its state and preset values.
     */
    private DeviceInfoEditActivityNew editor(Intent extras) {
        return Robolectric.buildActivity(DeviceInfoEditActivityNew.class,
                extras.setClass(app, DeviceInfoEditActivityNew.class)).setup().get();
    }

    /** Sets the hour and minute of the time picker dialog that is showing and confirms it. */
    private static void pickTime(int hour, int minute) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pickers are collected in view-tree order, and this helper treats the first as hour and
        // the second as minute.
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(hour);
        pickers.get(1).setValue(minute);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void collect(View v, List<NumberPicker> out) {
        // A NumberPicker is added without searching inside it, so only the outer pickers are
        // collected.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theOtherDeviceSettingsSendTheirCommands() throws Exception {
        // Login is needed because the commands carry the logged-in user's device id, even though
        // no info screen is opened.
        loginAs("13800000001", "123456");
        // State 2 opens the editor on the second setting's interval field.
        DeviceInfoEditActivityNew blood = editor(new Intent().putExtra("state", 2).putExtra("bloodpressure", "3600"));
        ((EditText) blood.findViewById(R.id.deviceinfoeditnew_bloodpressure_interval_et)).setText("30");
        tap(blood.findViewById(R.id.base_title_right_tv));
        assertEquals("[PL*" + ID + "*000B*hrtstart,30]", lastCommand());
        // The typed value is also returned in the result under the same extra it came in with.
        assertEquals("30", shadowOf(blood).getResultIntent().getStringExtra("bloodpressure"));

        DeviceInfoEditActivityNew step = editor(new Intent().putExtra("state", 3).putExtra("step_start", "8").putExtra("step_end", "20"));
        tap(step.findViewById(R.id.deviceinfoeditnew_step_start_layout));
        pickTime(7, 30);
        tap(step.findViewById(R.id.deviceinfoeditnew_step_end_layout));
        pickTime(21, 5);
        tap(step.findViewById(R.id.base_title_right_tv));
        // The picked times are zero-padded to two digits, so (7, 30) and (21, 5) give
        // "07:30-21:05".
        assertEquals("[PL*" + ID + "*0014*WALKTIME,07:30-21:05]", lastCommand());

        // State 4 takes int flags, and 1 and 0 preset the two switches to on and off.
        DeviceInfoEditActivityNew fall = editor(new Intent().putExtra("state", 4).putExtra("fall_alarm", 1).putExtra("fall_phone", 0));
        SwitchButton alarm = (SwitchButton) fall.findViewById(R.id.deviceinfoeditnew_fall_alarm_switchbutton);
        SwitchButton phone = (SwitchButton) fall.findViewById(R.id.deviceinfoeditnew_fall_phone_switchbutton);
        assertTrue(alarm.isChecked());
        assertFalse(phone.isChecked());
        alarm.setChecked(false);
        phone.setChecked(true);
        // Lets a second of posted main-looper work run after the switches change and before
        // saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(fall.findViewById(R.id.base_title_right_tv));
        // The two flags follow the alarm then phone order, so they read 0 and 1 after the toggles.
        assertEquals("[PL*" + ID + "*000C*FALLDOWN,0,1]", lastCommand());
        assertEquals(1, shadowOf(fall).getResultIntent().getIntExtra("fall_phone", -1));

        DeviceInfoEditActivityNew center = editor(new Intent().putExtra("state", 5).putExtra("center_phone", "13800000001"));
        EditText number = (EditText) center.findViewById(R.id.deviceinfoeditnew_center_phone_et);
        // The broadcast count is noted so the test can show that an invalid number sends nothing.
        int sent = shadowOf(app).getBroadcastIntents().size();
        // A seven-digit number fails the phone-number check.
        number.setText("1380000");
        tap(center.findViewById(R.id.base_title_right_tv));
        assertEquals("输入的手机号码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
        // Surrounding spaces are trimmed before the number is checked and sent.
        number.setText(" 13912345678 ");
        tap(center.findViewById(R.id.base_title_right_tv));
        assertEquals("[PL*" + ID + "*0012*CENTER,13912345678]", lastCommand());
    }

    @Test
    public void editsIdentityNamePhoneAndPassword() throws Exception {
        DeviceInfoActivity info = open(info());
        // The title's right image closes the info screen and starts the edit screen, which is
        // built from that started intent.
        tap(info.findViewById(R.id.base_title_right_img));
        assertTrue(info.isFinishing());
        DeviceInfoEditActivity activity = Robolectric.buildActivity(DeviceInfoEditActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView identities = (RecyclerView) activity.findViewById(R.id.deviceinfoedit_recyclerview);
        // The identity list fills asynchronously and is expected to hold five choices.
        await(() -> identities.getAdapter().getItemCount() == 5);
        assertEquals("爸爸的手环", ((EditText) activity.findViewById(R.id.deviceinfoedit_devicename_et)).getText().toString());
        // Gives the list 100 ms of main-looper time before a row's view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Selecting the row at adapter position 1 sets the identity that the backend later stores
        // as this user's link.
        tap(identities.findViewHolderForAdapterPosition(1).itemView);
        ((EditText) activity.findViewById(R.id.deviceinfoedit_devicename_et)).setText("妈妈的手环");
        ((EditText) activity.findViewById(R.id.deviceinfoedit_devicephone_et)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.deviceinfoedit_devicepassword_et)).setText("888888");
        tap(activity.findViewById(R.id.deviceinfoedit_submit));
        await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Band band = backend.wristband(ID);
        assertEquals("妈妈的手环", band.name);
        assertEquals("13900000009", band.phone);
        // The backend stores the password as the MD5 helper's hex digest, compared here ignoring
        // case.
        assertTrue(MD5.md5("888888").equalsIgnoreCase(band.password));
        // Links are keyed by the logged-in user's id, so each user has their own identity per
        // band.
        assertEquals("母亲", band.links.get(MySingleCase.getLoginInfo(app).userid));
    }
}
