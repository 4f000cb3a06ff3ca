/* Stand-in for the unavailable CalendarView library (CalendarLayout): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical container for the CalendarView; it never folds the month to a week row. */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Always true here, unlike the library's layout, which can fold to a week.
     */
    public boolean isExpand() {
        return true;
    }
}
