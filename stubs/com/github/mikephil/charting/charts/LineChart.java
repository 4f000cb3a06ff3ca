/* Stand-in for the MPAndroidChart library: a plain line chart view that draws the x labels, a legend, and one polyline
 * per data set in its colour (filled below when asked). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private LineData data;
    /**
     * The view reacts to no touch, drag or zoom, while the library's chart handles these gestures
     * by default.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = paint.getTextSize();
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", text, getHeight() / 2f, paint);
            return;
        }
        float left = text * 2, right = getWidth() - text * 2;
        float top = text * 2.5f, bottom = getHeight() - text * 2;
        // The values are scaled to their own minimum and maximum, and no y axis, labels or grid
        // lines are drawn, while the library draws them by default.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        } else if (min == max) {
            min -= 1;
            max += 1;
        }
        int count = data.getXVals().size();
        float step = count > 1 ? (right - left) / (count - 1) : 0;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            canvas.drawText(data.getXVals().get(i), left + i * step, getHeight() - text / 2, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float legendX = left;
        for (LineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, text * 0.5f, legendX + text, text * 1.5f, paint);
            paint.setColor(Color.DKGRAY);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX + text * 1.3f, text * 1.4f, paint);
            legendX += text * 2 + paint.measureText(label);
        }

        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            float firstX = 0, lastX = 0;
            boolean first = true;
            // Points are joined by straight segments only, and no circles mark the values, while
            // the library draws circles by default.
            for (Entry e : set.getEntries()) {
                float x = left + e.getXIndex() * step;
                float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
                if (first) {
                    line.moveTo(x, y);
                    firstX = x;
                    first = false;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (first) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(text / 6);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
    }
}
