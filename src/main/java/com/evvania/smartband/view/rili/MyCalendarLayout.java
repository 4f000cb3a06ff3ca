/*
 * Inflates a calendar panel with a year-month header, previous and next arrows and a dismiss area,
 * and lets the host show or hide it. setMsg marks the days from a list of records as scheme dates.
 * A click on a marked day reports that Calendar to the registered OnCalendarClick and hides the
 * panel. mYear follows the shown year through the select and year-change listeners, and the arrows
 * and header tap read it. The isShow flag drives the visibility toggle.
 */
package com.evvania.smartband.view.rili;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evvania.smartband.R;
import com.evvania.smartband.model.DataModel;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCalendarLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Used in onMeasure to adjust children before the normal measure pass.
     */
    private AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private CalendarLayout mycalendarlayout_calendarlayout;
    private ImageView mycalendarlayout_time_left;
    private ImageView mycalendarlayout_time_right;
    private TextView mycalendarlayout_time;
    private CalendarView mycalendarlayout_calendarview;
    private View mycalendarlayout_downview;
    /**
     * Starts at the current year and is updated whenever a day is selected or the year picker
     * changes year.
     */
    private int mYear;
    /**
     * Starts false whatever visibility the inflated layout gives the panel, so the first toggle
     * always makes it visible.
     */
    private boolean isShow = false;
    private AutoLinearLayout mycalendarlayout_layout;
    private Context context;

    public MyCalendarLayout(Context context) {
        super(context);
        init(context);
    }

    public MyCalendarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCalendarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors go through here. Inflating with this as root makes the panel a child
     * of this layout, so the findViewById calls below can find its views.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_mycalendarlayout, this);
        mycalendarlayout_layout = (AutoLinearLayout) findViewById(R.id.mycalendarlayout_layout);
        mycalendarlayout_calendarlayout = (CalendarLayout) findViewById(R.id.mycalendarlayout_calendarlayout);
        mycalendarlayout_time_left = (ImageView) findViewById(R.id.mycalendarlayout_time_left);
        mycalendarlayout_time = (TextView) findViewById(R.id.mycalendarlayout_time);
        mycalendarlayout_time_right = (ImageView) findViewById(R.id.mycalendarlayout_time_right);
        mycalendarlayout_calendarview = (CalendarView) findViewById(R.id.mycalendarlayout_calendarview);
        mycalendarlayout_downview = findViewById(R.id.mycalendarlayout_downview);

        mycalendarlayout_time_left.setOnClickListener(this);
        mycalendarlayout_time.setOnClickListener(this);
        mycalendarlayout_time_right.setOnClickListener(this);
        mycalendarlayout_downview.setOnClickListener(this);

        initCalendar();

    }

    private void initCalendar() {
        mYear = mycalendarlayout_calendarview.getCurYear();
        String month = "";
        // Pads single-digit months, so month 3 shows as "03" while 11 stays "11".
        if (mycalendarlayout_calendarview.getCurMonth() > 9) {
            month = mycalendarlayout_calendarview.getCurMonth() + "";
        } else {
            month = "0" + mycalendarlayout_calendarview.getCurMonth();
        }
        mycalendarlayout_time.setText(mycalendarlayout_calendarview.getCurYear() + "-" + month);
        // This must happen here and not earlier in the field declaration: the field's null
        // initializer runs before the constructor body, so a map created anywhere before init
        // would be reset to null.
        map = new HashMap<>();
        //监听日期选择
        mycalendarlayout_calendarview.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            // The header switches back to year-month form whenever a day becomes selected, whether
            // by click or not.
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                String month = "";
                if (calendar.getMonth() > 9) {
                    month = calendar.getMonth() + "";
                } else {
                    month = "0" + calendar.getMonth();
                }

                mycalendarlayout_time.setText(calendar.getYear() + "-" + month);
                mYear = calendar.getYear();
                //点击
                if (isClick && calendar.hasScheme()) {
                    if (null != onCalendarClick) {
                        onCalendarClick.onCalendarClick(calendar);
                    }
                    mycalendarlayout_layout.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        //年份变化
        mycalendarlayout_calendarview.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            public void onYearChange(int year) {
                // While the year picker is in use, the header shows only the year, without a
                // month.
                mycalendarlayout_time.setText(String.valueOf(year));
                mYear = year;
            }
        });

    }

    /**
     * Keyed by each Calendar's toString, so a repeated date replaces the earlier entry. Marks add
     * up across setMsg calls.
     */
    private Map<String, Calendar> map = null;

    /**
     * Builds the mark for one day: the scheme colour and text are what CalendarView draws on that
     * date.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    public interface OnCalendarClick {
        public void onCalendarClick(Calendar calendar);
    }

    private MyCalendarLayout.OnCalendarClick onCalendarClick;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mycalendarlayout_time_left:
                // With the year picker open, the arrow moves by one year from mYear. Otherwise it
                // moves one page.
                if (mycalendarlayout_calendarview.isYearSelectLayoutVisible()) {
                    mycalendarlayout_calendarview.scrollToYear(mYear - 1);
                } else {
                    mycalendarlayout_calendarview.scrollToPre();
                }
                break;
            case R.id.mycalendarlayout_time_right:
                if (mycalendarlayout_calendarview.isYearSelectLayoutVisible()) {
                    mycalendarlayout_calendarview.scrollToYear(mYear + 1);
                } else {
                    mycalendarlayout_calendarview.scrollToNext();
                }
                break;
            case R.id.mycalendarlayout_time:
                // Both branches open the year picker at mYear. Only when the CalendarLayout is
                // expanded does the header also change to the bare year.
                if (!mycalendarlayout_calendarlayout.isExpand()) {
                    mycalendarlayout_calendarview.showYearSelectLayout(mYear);
                    return;
                }
                mycalendarlayout_calendarview.showYearSelectLayout(mYear);
                mycalendarlayout_time.setText(String.valueOf(mYear));
                break;
            case R.id.mycalendarlayout_downview:
                // Closes the panel the same way a click on a marked day does.
                mycalendarlayout_layout.setVisibility(View.GONE);
                isShow = false;
                break;
        }
    }

    /**
     * Flips visibility from the flag rather than from the view's real visibility. Any direct
     * setVisibility must keep isShow in step.
     */
    public void isShow() {
        if (isShow) {
            mycalendarlayout_layout.setVisibility(View.GONE);
            isShow = false;
        } else {
            mycalendarlayout_layout.setVisibility(View.VISIBLE);
            isShow = true;
        }
    }

    /**
     * Each record yields two equal Calendars, one supplying the key string and one stored as the
     * value. The whole accumulated map is then handed to the view. A null list throws on the loop.
     */
    public void setMsg(List<DataModel.DataData> datas) {
        for (DataModel.DataData data : datas) {
            map.put(getSchemeCalendar(data.year, data.month, data.day, 0xff40db25, "100").toString(),
                    getSchemeCalendar(data.year, data.month, data.day, 0xff40db25, "100"));
        }

        mycalendarlayout_calendarview.setSchemeDate(map);
    }

    public Calendar getCalendar(){
       // Reflects the view's current selection, which may be a day with or without a mark.
       return mycalendarlayout_calendarview.getSelectedCalendar();
    }

    /**
     * Holds a single listener and replaces any earlier one. Passing null stops the click
     * notification, since the select handler checks for null.
     */
    public void setOnCalendarClick(MyCalendarLayout.OnCalendarClick onCalendarClick) {
        this.onCalendarClick = onCalendarClick;
    }

    /**
     * Gives children inflated into this layout AutoLinearLayout params rather than plain
     * LinearLayout ones.
     */
    @Override
    public AutoLinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoLinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 支持自动适配
        if (!isInEditMode()) {
            // Runs before super.onMeasure so children are measured with the adjusted sizes. It is
            // skipped in the layout editor's edit mode.
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
