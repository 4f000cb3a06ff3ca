/*
 * Opens MainActivity for a logged-in sample user, switches to the mine tab and checks the nickname
 * shown there. It then sends an SOS through a confirm popup and checks that the command broadcast
 * is built from the login record stored at send time. Last, it checks that the device-info entry
 * starts DeviceInfoActivity with the user's device data as a serializable extra.
 */
package com.evvania.smartband.ui.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.model.DeviceInfoModel;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.ui.mine.deviceinfo.DeviceInfoActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends Harness {

    /** A tap, then the main looper runs what it posted (the click debouncing waits for that). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineTabShowsTheUserSendsSosAndOpensDeviceInfo() throws Exception {
        // The returned login data is kept so that a field can be changed and written back below.
        LoginModel.LoginData login = loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_mine_layout));
        assertEquals("小王", ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());

        // The SOS names the wristband and phone of whoever is logged in when it is sent, not fixed ones.
        login.device_id = "865000000000017";
        // Rewriting the stored login JSON with another device id makes the expected SOS content
        // differ from the sample user's own device.
        AppSharePreferenceMgr.put(app, Api.LOGININFOKEY, MySingleCase.getGson().toJson(login));
        tap(main.findViewById(R.id.mine_sos));
        // The confirm popup is shown asynchronously, so the test waits until the latest popup
        // exists and is showing.
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("确定要发送sos吗？", ((TextView) popup.getContentView().findViewById(R.id.popup_tishi_msg)).getText().toString());
        tap(popup.getContentView().findViewById(R.id.popup_tishi_submit));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, since earlier ones may have been sent during
        // setup.
        Intent sos = sent.get(sent.size() - 1);
        assertEquals("com.evvania.smartband.service.get", sos.getAction());
        // The content carries the device id just stored and the logged-in phone, between a fixed
        // prefix and a fixed middle field.
        assertEquals("SEND*IWBP32,865000000000017,200426,13800000001#", sos.getStringExtra("content"));

        tap(main.findViewById(R.id.mine_deviceinfo));
        Intent[] started = new Intent[1];
        // Started intents are pulled one by one until one targets DeviceInfoActivity, which skips
        // any that were started earlier.
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && DeviceInfoActivity.class.getName().equals(started[0].getComponent().getClassName()));
        DeviceInfoModel.DeviceInfoData info = (DeviceInfoModel.DeviceInfoData) started[0].getSerializableExtra(DeviceInfoActivity.INFO);
        assertEquals("860315002000280", info.device_id);
        assertEquals("爸爸的手环", info.device_name);
        // For the sample user the info arrives with edit set, so the device screen will allow
        // changes.
        assertTrue(info.edit);
    }
}
