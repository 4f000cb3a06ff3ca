/*
 * Checks the trajectory screen. On opening it draws today's track, and calendar days that have
 * track data carry a mark. Picking another day redraws the private polyline with that day's
 * points. The second test covers the order in which a day's points arrive before the map is
 * visible, and expects them drawn once the activity resumes.
 */
package com.evvania.smartband.ui.safe.guiji;

import android.app.Dialog;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GDTrajectoryActivityTest extends Harness {

    @Test
    public void marksTrackDaysAndDrawsTheChosenDaysPoints() throws Exception {
        loginAs("13800000001", "123456");
        GDTrajectoryActivity activity = Robolectric.buildActivity(GDTrajectoryActivity.class).setup().get();
        CalendarView calendar = (CalendarView) activity.findViewById(R.id.mycalendarlayout_calendarview);
        // Waits until the line holds today's two points and the selected calendar day carries a
        // scheme.
        await(() -> line(activity) != null && line(activity).getPoints().size() == 2
                && calendar.getSelectedCalendar().hasScheme());
        // the wristband's GPS points are drawn in map coordinates: (39.9095, 116.3980) and (39.9100, 116.3995)
        List<LatLng> today = line(activity).getPoints();
        // Worked conversion: 39.9095 becomes 39.910904 (plus 0.001404) and 116.3980 becomes
        // 116.404244 (plus 0.006244); every GPS value these tests state shifts by those same two
        // offsets.
        assertEquals(39.910904, today.get(0).latitude, 1e-6);
        assertEquals(116.404244, today.get(0).longitude, 1e-6);
        assertEquals(39.911404, today.get(1).latitude, 1e-6);

        // Yesterday's cell is found through HomeKit and must have the mark colour; clicking it
        // loads that day's points.
        TextView day = HomeKit.dayCell(activity.findViewById(R.id.gdtrajectory_mycalendarlayout), LocalDate.now().minusDays(1));
        assertEquals(HomeKit.MARK, day.getCurrentTextColor());
        day.performClick();
        // Yesterday's track has three points, which replace today's two on the same polyline.
        await(() -> line(activity).getPoints().size() == 3);
        assertEquals(39.916404, line(activity).getPoints().get(2).latitude, 1e-6);
        assertEquals(116.411244, line(activity).getPoints().get(2).longitude, 1e-6);
    }

    @Test
    public void aDayPickedBeforeTheMapHasLoadedIsDrawnOnceItLoads() throws Exception {
        loginAs("13800000001", "123456");
        // Only created and started: the activity is neither resumed nor visible, so the map has no
        // line when the day is picked.
        ActivityController<GDTrajectoryActivity> controller = Robolectric.buildActivity(GDTrajectoryActivity.class).create().start();
        GDTrajectoryActivity activity = controller.get();
        View calendar = activity.findViewById(R.id.gdtrajectory_mycalendarlayout);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        await(() -> HomeKit.dayCell(calendar, yesterday).getCurrentTextColor() == HomeKit.MARK);
        HomeKit.dayCell(calendar, yesterday).performClick();
        // the day's answer arrives while the map has no line yet
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Resuming and showing the activity lets the map load, and the day picked earlier must
        // then be drawn with its three points.
        controller.resume().visible();
        await(() -> line(activity) != null && line(activity).getPoints().size() == 3);
    }

    private static Polyline line(GDTrajectoryActivity activity) {
        return Fields.get(activity, "polyline");
    }
}
