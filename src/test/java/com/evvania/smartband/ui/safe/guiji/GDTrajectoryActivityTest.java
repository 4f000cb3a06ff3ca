package com.evvania.smartband.ui.safe.guiji;

import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.home.HomeKit;
import com.evvania.smartband.ui.safe.Fields;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GDTrajectoryActivityTest extends Harness {

    @Test
    public void marksTrackDaysAndDrawsTheChosenDaysPoints() throws Exception {
        loginAs("13800000001", "123456");
        GDTrajectoryActivity activity = Robolectric.buildActivity(GDTrajectoryActivity.class).setup().get();
        CalendarView calendar = (CalendarView) activity.findViewById(R.id.mycalendarlayout_calendarview);
        await(() -> line(activity) != null && line(activity).getPoints().size() == 2
                && calendar.getSelectedCalendar().hasScheme());
        List<LatLng> today = line(activity).getPoints();
        assertEquals(39.9095, today.get(0).latitude, 1e-9);
        assertEquals(116.3980, today.get(0).longitude, 1e-9);
        assertEquals(39.9100, today.get(1).latitude, 1e-9);

        TextView day = HomeKit.dayCell(activity.findViewById(R.id.gdtrajectory_mycalendarlayout), LocalDate.now().minusDays(1));
        assertEquals(HomeKit.MARK, day.getCurrentTextColor());
        day.performClick();
        await(() -> line(activity).getPoints().size() == 3);
        assertEquals(39.9150, line(activity).getPoints().get(2).latitude, 1e-9);
        assertEquals(116.4050, line(activity).getPoints().get(2).longitude, 1e-9);
    }

    private static Polyline line(GDTrajectoryActivity activity) {
        return Fields.get(activity, "polyline");
    }
}
