package com.evvania.smartband.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvania.smartband.R;

import java.time.LocalDate;

/** Shared moves for the home screens: tap a calendar day, drag a refresh layout. */
public final class HomeKit {
    /**
     * Opaque ARGB text colour the calendar gives days that have records; the tests compare cells
     * against it.
     */
    public static final int MARK = 0xff40db25;

    /** The day cell of the calendar inside a MyCalendarLayout, paging to the day's month first. */
    public static TextView dayCell(View calendarLayout, LocalDate date) {
        // The header reads as "yyyy-MM"; with the zero-padded month a string compare orders
        // months, e.g. "2024-05" < "2024-11", which decides left or right.
        String month = String.format("%d-%02d", date.getYear(), date.getMonthValue());
        TextView header = (TextView) calendarLayout.findViewById(R.id.mycalendarlayout_time);
        int way;
        while ((way = header.getText().toString().compareTo(month)) != 0) {
            calendarLayout.findViewById(way > 0 ? R.id.mycalendarlayout_time_left : R.id.mycalendarlayout_time_right).performClick();
        }
        ViewGroup grid = (ViewGroup) calendarLayout.findViewById(R.id.mycalendarlayout_calendarview);
        // Row 0 of the grid is skipped; the first cell whose text is the day number is taken.
        for (int r = 1; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().equals(String.valueOf(date.getDayOfMonth()))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    /** Drags down (dy > 0, refresh) or up (dy < 0, load more) on the view and lets go. */
    public static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Keeps the whole drag at positive y: +300 goes from 5 to 305, -300 from 305 to 5.
        float y = dy > 0 ? 5 : 5 - dy;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down, half way, full way, then up at the end point, 10 ms apart.
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 20, ys[i], 0);
            v.dispatchTouchEvent(e);
            // Each obtained event is recycled once dispatched.
            e.recycle();
        }
    }

    public static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private HomeKit() {
    }
}
