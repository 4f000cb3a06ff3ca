/* Stand-in for the unavailable CalendarView library: a small working month view with only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month as a grid of day cells (weeks start on Sunday), or, while the year select
 * layout is open, the twelve months of one year. Tapping a day selects it (isClick true);
 * paging to another month selects today in the current month, otherwise the 1st (isClick
 * false). Days found in the scheme map are drawn in their scheme colour.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BACKGROUND = 0xFFDDDDDD;

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, because it has no minimum or maximum date;
         * the library calls it when a day outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private boolean mYearLayoutVisible;
    private int mYearLayoutYear;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShownYear = mCurYear;
        mShownMonth = mCurMonth;
        mSelected = dayOf(mCurYear, mCurMonth, mCurDay);
        render();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /** Keys are Calendar.toString() (yyyyMMdd); the map replaces the marks set before. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = new HashMap<>(schemes);
        mSelected = dayOf(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay());
        render();
    }

    public void scrollToNext() {
        showMonth(mShownMonth == 12 ? mShownYear + 1 : mShownYear, mShownMonth == 12 ? 1 : mShownMonth + 1);
    }

    public void scrollToPre() {
        showMonth(mShownMonth == 1 ? mShownYear - 1 : mShownYear, mShownMonth == 1 ? 12 : mShownMonth - 1);
    }

    public boolean isYearSelectLayoutVisible() {
        return mYearLayoutVisible;
    }

    public void showYearSelectLayout(int year) {
        mYearLayoutVisible = true;
        mYearLayoutYear = year;
        render();
    }

    public void scrollToYear(int year) {
        mYearLayoutYear = year;
        render();
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    /** A day with the scheme (if any) that the scheme map holds for it. */
    private Calendar dayOf(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = mSchemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private void showMonth(int year, int month) {
        mYearLayoutVisible = false;
        mShownYear = year;
        mShownMonth = month;
        boolean current = year == mCurYear && month == mCurMonth;
        select(current ? mCurDay : 1, false);
    }

    private void select(int day, boolean isClick) {
        mSelected = dayOf(mShownYear, mShownMonth, day);
        render();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    private void render() {
        removeAllViews();
        if (mYearLayoutVisible) {
            for (int row = 0; row < 3; row++) {
                LinearLayout line = addRow();
                for (int col = 0; col < 4; col++) {
                    final int month = row * 4 + col + 1;
                    TextView cell = addCell(line, month + "月");
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMonth(mYearLayoutYear, month);
                        }
                    });
                }
            }
            return;
        }
        LinearLayout header = addRow();
        for (String name : WEEK) {
            addCell(header, name);
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mShownYear, mShownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout line = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                line = addRow();
            }
            if (i < offset) {
                addCell(line, "");
                continue;
            }
            final int day = i - offset + 1;
            Calendar calendar = dayOf(mShownYear, mShownMonth, day);
            TextView cell = addCell(line, String.valueOf(day));
            if (calendar.hasScheme()) {
                cell.setTextColor(calendar.getSchemeColor());
            }
            if (calendar.toString().equals(mSelected.toString())) {
                cell.setBackgroundColor(SELECTED_BACKGROUND);
            }
            if (mShownYear == mCurYear && mShownMonth == mCurMonth && day == mCurDay) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day, true);
                }
            });
        }
        for (int i = offset + days; i % 7 != 0; i++) {
            addCell(line, "");
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
