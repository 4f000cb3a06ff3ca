/*
 * Checks the steps screen: today's figures and calendar mark after loading, the chart built from
 * recent days, and picking other days through the calendar. A day with records shows its steps,
 * mileage and calories. A day without records stays unmarked, and tapping it neither opens a
 * loading dialog nor closes the calendar panel.
 */
package com.evvania.smartband.ui.home.jibu;

import android.app.Dialog;
import android.view.View;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static com.evvania.smartband.ui.home.HomeKit.MARK;
import static com.evvania.smartband.ui.home.HomeKit.dayCell;
import static com.evvania.smartband.ui.home.HomeKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class JiBuTest extends Harness {

    @Test
    public void dayMaximumMileageCaloriesAndSevenDayChart() throws Exception {
        loginAs("13800000001", "123456");
        JiBuActivity a = Robolectric.buildActivity(JiBuActivity.class).setup().get();
        LineChart chart = (LineChart) a.findViewById(R.id.jibu_linechart);
        View calendar = a.findViewById(R.id.jibu_mycalendarlayout);
        LocalDate today = LocalDate.now();
        // A day counts as loaded and marked when its cell text has the MARK colour.
        await(() -> chart.getData() != null && dayCell(calendar, today).getCurrentTextColor() == MARK);
        assertEquals("4200", text(a, R.id.jibu_bushu));
        // The figures keep fixed ratios: 2940 = 4200 × 0.7 and 168 = 4200 × 0.04. The values 4340
        // and 248 relate to 6200 in the same way below.
        assertEquals("2940", text(a, R.id.jibu_licheng));
        assertEquals("168", text(a, R.id.jibu_kaluli));

        LineDataSet steps = chart.getData().getDataSets().get(0);
        assertTrue(steps.isDrawFilledEnabled());
        assertEquals(3, steps.getEntries().size());
        // Entry 1 holds 8400, the same count the second test reads for yesterday.
        assertEquals(8400f, steps.getEntries().get(1).getVal(), 0.01);

        dayCell(calendar, today.minusDays(3)).performClick();
        await(() -> text(a, R.id.jibu_bushu).equals("6200"));
        assertEquals("4340", text(a, R.id.jibu_licheng));
        assertEquals("248", text(a, R.id.jibu_kaluli));
    }

    @Test
    public void aDayWithoutRecordsIsNotMarkedAndNotAsked() throws Exception {
        loginAs("13800000001", "123456");
        JiBuActivity a = Robolectric.buildActivity(JiBuActivity.class).setup().get();
        View calendar = a.findViewById(R.id.jibu_mycalendarlayout);
        LocalDate today = LocalDate.now();
        await(() -> text(a, R.id.jibu_bushu).equals("4200") && dayCell(calendar, today).getCurrentTextColor() == MARK);
        a.findViewById(R.id.base_title_right_img).performClick();
        View panel = a.findViewById(R.id.mycalendarlayout_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        LocalDate empty = today.minusDays(2);
        assertNotEquals(MARK, dayCell(calendar, empty).getCurrentTextColor());
        // Taking the latest dialog before the tap lets assertSame prove that tapping the empty day
        // opened no new dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        dayCell(calendar, empty).performClick();
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // A day with records closes the panel and loads that day's figures.
        dayCell(calendar, today.minusDays(1)).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        await(() -> text(a, R.id.jibu_bushu).equals("8400"));
    }
}
