/* Stand-in for the unavailable Android-PickerView library (TimePickerView): a number-picker dialog with only the members this app calls. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * One NumberPicker (with its label) per field that setType turns on, in the order year, month,
 * day, hour, minute, second, starting at the current time. "确定" passes the chosen date; fields
 * not shown keep the current time's values.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    /**
     * The day picker always runs from 1 to 31 whatever month is picked, while the library's day
     * wheel follows the chosen month. The clamp on confirm makes up for this.
     */
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = new String[6];

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar now = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[6];
        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(builder.context);
            pickers[i].setMinValue(MIN[i]);
            pickers[i].setMaxValue(MAX[i]);
            pickers[i].setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            row.addView(pickers[i]);
            if (builder.labels[i] != null) {
                TextView label = new TextView(builder.context);
                label.setText(builder.labels[i]);
                row.addView(label);
            }
        }
        new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int[] values = new int[6];
                        for (int i = 0; i < 6; i++) {
                            values[i] = pickers[i] != null ? pickers[i].getValue() - (i == 1 ? 1 : 0) : now.get(FIELDS[i]);
                        }
                        Calendar chosen = (Calendar) now.clone();
                        // The day is set last and kept within the chosen month (31 in February becomes the 28th or 29th).
                        chosen.set(values[0], values[1], 1, values[3], values[4], values[5]);
                        chosen.set(Calendar.DAY_OF_MONTH, Math.min(values[2], chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        builder.listener.onTimeSelect(chosen.getTime(), null);
                    }
                })
                .show();
    }
}
