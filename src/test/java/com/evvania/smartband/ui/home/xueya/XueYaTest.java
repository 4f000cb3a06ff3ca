/*
 * Drives the blood-pressure screen for a logged-in sample user and checks three things: the
 * calendar marks days that have readings, today's average is shown as "top/bottom", and the line
 * chart holds the recent readings. After the first await, the test taps yesterday's calendar cell.
 * It then checks that the summary and the split top/bottom fields switch to that day, while the
 * other marked days keep their mark.
 */
package com.evvania.smartband.ui.home.xueya;

import android.view.View;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;

import static com.evvania.smartband.ui.home.HomeKit.MARK;
import static com.evvania.smartband.ui.home.HomeKit.dayCell;
import static com.evvania.smartband.ui.home.HomeKit.text;
import static org.junit.Assert.assertEquals;

public class XueYaTest extends Harness {

    @Test
    public void marksDaysShowsDayAverageAndSevenDayChart() throws Exception {
        // The screen loads its readings for the logged-in user, so login must come before the
        // activity is built.
        loginAs("13800000001", "123456");
        XueYaActivity a = Robolectric.buildActivity(XueYaActivity.class).setup().get();
        LineChart chart = (LineChart) a.findViewById(R.id.xueya_linechart);
        View calendar = a.findViewById(R.id.xueya_mycalendarlayout);
        LocalDate today = LocalDate.now();
        // Both the chart data and the mark colour on today's cell arrive after setup, so the test
        // waits for both before it reads the summary.
        await(() -> chart.getData() != null && dayCell(calendar, today).getCurrentTextColor() == MARK);
        assertEquals("118/76", text(a, R.id.xueya_xueyaall));

        LineData data = chart.getData();
        LocalDate d6 = today.minusDays(6);
        // Chart labels are "month-day" with no zero padding, and the first one is six days back,
        // e.g. today 2 March gives "2-24".
        assertEquals(d6.getMonthValue() + "-" + d6.getDayOfMonth(), data.getXVals().get(0));
        // The chart has only five labels even though its first label is six days back.
        assertEquals(5, data.getXVals().size());
        assertEquals(124f, data.getDataSets().get(0).getEntries().get(3).getVal(), 0.01);
        assertEquals(80f, data.getDataSets().get(1).getEntries().get(3).getVal(), 0.01);

        // A tap on a marked cell reloads the summary for that day, which is why the next line
        // waits instead of asserting at once.
        dayCell(calendar, today.minusDays(1)).performClick();
        await(() -> text(a, R.id.xueya_xueyaall).equals("124/80"));
        assertEquals(Arrays.asList("124", "80"),
                Arrays.asList(text(a, R.id.xueya_xueyatop), text(a, R.id.xueya_xueyadown)));
        // The cell from four days ago keeps its mark after a different day is selected.
        assertEquals(MARK, dayCell(calendar, today.minusDays(4)).getCurrentTextColor());
    }
}
