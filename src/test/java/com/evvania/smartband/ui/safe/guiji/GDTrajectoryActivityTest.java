package com.evvania.smartband.ui.safe.guiji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.safe.Fields;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

        LocalDate yesterday = LocalDate.now().minusDays(1);
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            activity.findViewById(R.id.mycalendarlayout_time_left).performClick();
        }
        View day = dayCell(calendar, String.valueOf(yesterday.getDayOfMonth()));
        assertEquals(0xff40db25, ((TextView) day).getCurrentTextColor());
        day.performClick();
        await(() -> line(activity).getPoints().size() == 3);
        assertEquals(39.9150, line(activity).getPoints().get(2).latitude, 1e-9);
        assertEquals(116.4050, line(activity).getPoints().get(2).longitude, 1e-9);
    }

    private static Polyline line(GDTrajectoryActivity activity) {
        return Fields.get(activity, "polyline");
    }

    private static View dayCell(ViewGroup calendar, String day) {
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (day.equals(((TextView) row.getChildAt(c)).getText().toString())) {
                    return row.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no cell " + day);
    }
}
