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
        assertEquals("位置：纬度 39.910000, 经度 116.399500", position.getText().toString());
        assertEquals("时间：" + LocalDate.now() + " 09:30",
                ((TextView) activity.findViewById(R.id.location_time)).getText().toString());
        Marker marker = Fields.get(activity, "marker");
        assertEquals(39.9100, marker.getPosition().latitude, 1e-9);
        assertEquals(116.3995, marker.getPosition().longitude, 1e-9);
    }
}
