/*
 * Opens the location screen for a logged-in user and checks that the wristband's last position
 * appears both in the label and as the private marker, in map coordinates. The GPS point 39.9100,
 * 116.3995 becomes 39.911404, 116.405744, shifted by the same offsets as the other screens'
 * points. The label is polled for its prefix first because it is filled only after the answer
 * arrives.
 */
package com.evvania.smartband.ui.safe.location;

import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.safe.Fields;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class LocationActivityTest extends Harness {

    @Test
    public void showsTheLastPositionWithItsAddress() throws Exception {
        loginAs("13800000001", "123456");
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        TextView position = (TextView) activity.findViewById(R.id.location_position);
        await(() -> position.getText().toString().startsWith("位置：纬度"));
        // the GPS position (39.9100, 116.3995) in map coordinates
        assertEquals("位置：纬度 39.911404, 经度 116.405744", position.getText().toString());
        // The time label is today's date followed by 09:30.
        assertEquals("时间：" + LocalDate.now() + " 09:30",
                ((TextView) activity.findViewById(R.id.location_time)).getText().toString());
        Marker marker = Fields.get(activity, "marker");
        assertEquals(39.911404, marker.getPosition().latitude, 1e-6);
        assertEquals(116.405744, marker.getPosition().longitude, 1e-6);
    }
}
