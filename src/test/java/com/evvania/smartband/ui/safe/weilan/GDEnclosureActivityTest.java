/*
 * Checks the fence screen. It draws the wristband's fence as a circle and its last position as a
 * marker, and moves the marker on a live position broadcast. It reloads the fence after the
 * settings screen returns, and alerts when the position lies outside the fence. open waits until
 * the private marker exists and has a position.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.safe.Fields;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GDEnclosureActivityTest extends Harness {

    private GDEnclosureActivity open() throws Exception {
        loginAs("13800000001", "123456");
        GDEnclosureActivity activity = Robolectric.buildActivity(GDEnclosureActivity.class).setup().get();
        // The marker field can be set before it has a position, so both are checked.
        await(() -> Fields.get(activity, "marker") != null
                && ((Marker) Fields.get(activity, "marker")).getPosition() != null);
        return activity;
    }

    @Test
    public void showsTheFenceAndLastPositionAndReloadsAfterSettings() throws Exception {
        GDEnclosureActivity activity = open();
        Circle circle = Fields.get(activity, "circle");
        Marker marker = Fields.get(activity, "marker");
        assertEquals(39.9104, circle.getCenter().latitude, 1e-9);
        assertEquals(116.4032, circle.getCenter().longitude, 1e-9);
        assertEquals(500, circle.getRadius(), 0);
        // the GPS position (39.9100, 116.3995) in map coordinates
        assertEquals(39.911404, marker.getPosition().latitude, 1e-6);
        assertEquals(116.405744, marker.getPosition().longitude, 1e-6);
        // No toast at all means no out-of-fence alert was raised.
        assertNull(ShadowToast.getTextOfLatestToast()); // inside the fence

        // a live GPS position also moves the marker in map coordinates
        LatLng last = marker.getPosition();
        // The content is device id, time, longitude and latitude, comma separated; 116.3975,
        // 39.9092 maps to 116.403744, 39.910604.
        app.sendBroadcast(new Intent("com.evvania.smartband.service.send")
                .putExtra("content", "860315002000280,2024-05-01 10:05,116.3975,39.9092"));
        // Compared by reference, so any new position object ends the wait.
        await(() -> marker.getPosition() != last);
        assertEquals(39.910604, marker.getPosition().latitude, 1e-6);
        assertEquals(116.403744, marker.getPosition().longitude, 1e-6);

        activity.findViewById(R.id.base_title_right_tv).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnclosureSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The stored radius changes while the settings screen is open; a RESULT_OK with no data
        // must make the screen fetch the fence again and draw the 800.
        backend.wristband("860315002000280").fence.radius = 800;
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        await(() -> circle.getRadius() == 800);
    }

    @Test
    public void lastPositionOutsideTheFenceAlerts() throws Exception {
        // Changed before open, so the first load already places the fence away from the position.
        backend.wristband("860315002000280").fence.lat = 39.95; // about 4.5 km north of the position
        open();
        await(() -> "设备已经出圈了".equals(ShadowToast.getTextOfLatestToast()));
        // The alert toast comes with a 1000 ms vibration.
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
