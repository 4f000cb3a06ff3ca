/*
 * Checks the home tab for a user with a wristband and for a user without one. For the first, the
 * latest readings, battery and steps fill in, and the battery line turns to offline after a
 * pull-to-refresh. For the second, only the bind view shows, and its button opens the QR capture
 * screen.
 */
package com.evvania.smartband.ui.home;

import android.app.Activity;
import android.view.View;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.ui.home.binddevice.EWMCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static com.evvania.smartband.ui.home.HomeKit.drag;
import static com.evvania.smartband.ui.home.HomeKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends Harness {

    @Test
    public void showsLatestReadingsAndBatteryAndRefreshes() throws Exception {
        loginAs("13800000001", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These two texts are the signal that loading is done; the assertions below do not wait.
        await(() -> text(main, R.id.home_electricquantity).equals("设备电量76%")
                && text(main, R.id.home_gauges).equals("4200"));
        String today = LocalDate.now().toString();
        assertEquals("118", text(main, R.id.home_blood_pressure_top));
        assertEquals("76", text(main, R.id.home_blood_pressure_down));
        assertEquals("测量时间：" + today + " 08:00", text(main, R.id.home_blood_pressure_time));
        assertEquals("81", text(main, R.id.home_heart_rate));
        assertEquals("测量时间：" + today + " 16:00", text(main, R.id.home_heart_rate_time));
        assertEquals("测量时间：" + today + " 12:00", text(main, R.id.home_gauges_time));
        assertEquals(View.GONE, main.findViewById(R.id.home_layout_device_no).getVisibility());

        // Changes the backend's record directly, so the next answer reports the wristband offline.
        // The downward drag of 300 runs from y = 5 to y = 305 and starts the refresh that fetches
        // it.
        backend.wristband("860315002000280").online = false;
        drag(main.findViewById(R.id.home_refreshlayout), 300);
        await(() -> text(main, R.id.home_electricquantity).equals("设备已离线"));
    }

    @Test
    public void userWithoutWristbandSeesTheBindView() throws Exception {
        loginAs("13800000009", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_layout_device_no).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_refreshlayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_electricquantity).getVisibility());
        // getNextStartedActivity removes each intent it returns, so this loop drains the earlier
        // starts and the next intent read is the one from the bind button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the other tabs
        }
        main.findViewById(R.id.home_binddevice).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(EWMCaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
