/*
 * Checks the round trip between the position gateway and the screens. After login, MainActivity
 * asks to start EnclosureService, which the test builds and starts itself. The test then waits
 * until the service is connected and the screens hold initial data. Fed position lines move the
 * locate screen's marker and raise an alert toast when the position is outside the fence. A
 * setting saved on the device edit screen must reach the gateway as a command string.
 */
package com.evvania.smartband.service;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.ui.mine.deviceinfo.DeviceInfoEditActivityNew;
import com.evvania.smartband.ui.safe.Fields;
import com.evvania.smartband.ui.safe.SafeFragment;
import com.evvania.smartband.ui.safe.location.LocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EnclosureServiceTest extends Harness {
    private GatewayServer gateway;
    /**
     * Kept in a field so the activity can be taken down after the test; it stays null if the test
     * fails before building it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startGateway() throws Exception {
        gateway = GatewayServer.start(8889);
    }

    @After
    public void stopGateway() {
        gateway.stop();
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void pushesPositionsToTheScreensAndRelaysCommands() throws Exception {
        loginAs("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(EnclosureService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is created
        // here and given a start command with flags 0 and start id 1.
        Robolectric.buildService(EnclosureService.class, start).create().startCommand(0, 1);
        SafeFragment safe = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SafeFragment) {
                safe = (SafeFragment) f;
            }
        }
        // This is an effectively final copy for the lambdas below, because safe is reassigned in
        // the loop. If more than one SafeFragment were present, the last one found is used.
        SafeFragment tab = safe;
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        TextView time = (TextView) location.findViewById(R.id.location_time);
        // Waits until the gateway has a client, the locate screen shows a time, and the safe tab
        // holds a fence circle with a centre, so later feeds reach screens that are ready.
        await(() -> gateway.clientCount() > 0 && time.length() > 3 && Fields.get(tab, "circle") != null
                && ((Circle) Fields.get(tab, "circle")).getCenter() != null);

        // outside the fence: the locate screen follows it and the safe tab alerts
        gateway.feed("860315002000280,2024-05-01 10:00,116.4500,39.9500");
        await(() -> "时间：2024-05-01 10:00".equals(time.getText().toString()));
        Marker marker = Fields.get(location, "marker");
        assertEquals(39.951356, marker.getPosition().latitude, 1e-6); // in map coordinates
        assertEquals(116.456183, marker.getPosition().longitude, 1e-6);
        assertEquals("设备已经出圈了", ShadowToast.getTextOfLatestToast());

        // inside the fence: it moves without an alert
        int toasts = ShadowToast.shownToastCount();
        gateway.feed("860315002000280,2024-05-01 10:05,116.3975,39.9092");
        await(() -> "时间：2024-05-01 10:05".equals(time.getText().toString()));
        assertEquals(39.910604, marker.getPosition().latitude, 1e-6);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a device setting saved on its screen reaches the gateway as a command
        DeviceInfoEditActivityNew fall = Robolectric.buildActivity(DeviceInfoEditActivityNew.class,
                new Intent(app, DeviceInfoEditActivityNew.class).putExtra("state", 4).putExtra("fall_alarm", 1)).setup().get();
        fall.findViewById(R.id.base_title_right_tv).performClick();
        await(() -> gateway.received().contains("[PL*860315002000280*000C*FALLDOWN,1,0]"));
    }
}
