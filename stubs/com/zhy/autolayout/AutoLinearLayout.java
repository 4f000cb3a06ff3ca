/* Stand-in for the unavailable AutoLayout library (AutoLinearLayout): a plain LinearLayout. */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout sizes are used as written: the app declares no design size to scale from, so this is a
 * LinearLayout under the library's name.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflation here never creates these; AutoLayout's layout does.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
