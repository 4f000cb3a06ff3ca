/*
 * Mutable holder for one item's divider: a color plus four edge widths. The constructor sets them,
 * and the getDivider methods can change them through the setters before returning the divider.
 */
package com.evvania.smartband.utils.layoutmanager.fengexian;

import android.support.annotation.ColorInt;

public class Y_Divider{

    /**
     * The argument order is left, right, top, bottom, and the decorations rely on it. For example,
     * (c, 0, 0, 5, 0) sets only a top width of 5.
     */
    public Y_Divider(@ColorInt int colorARGB, float leftWidth
            , float rightWidth, float topWidth, float bottomWidth) {
        this.colorARGB = colorARGB;
        this.leftWidth = leftWidth;
        this.rightWidth = rightWidth;
        this.topWidth = topWidth;
        this.bottomWidth = bottomWidth;
    }

    /**
     * Color.TRANSPARENT has zero alpha, so that color yields spacing with no visible line.
     */
    public int colorARGB;//0xAARRGGBB

    //left
    public float leftWidth;
    public float getLeftWidth() {
        return leftWidth;
    }
    public void setLeftWidth(float leftWidth) {
        this.leftWidth = leftWidth;
    }

    //right
    public float rightWidth;
    public float getRightWidth() {
        return rightWidth;
    }
    public void setRightWidth(float rightWidth) {
        this.rightWidth = rightWidth;
    }

    //top
    public float topWidth;
    public float getTopWidth() {
        return topWidth;
    }
    public void setTopWidth(float topWidth) {
        this.topWidth = topWidth;
    }

    //bottom
    public float bottomWidth;
    public float getBottomWidth() {
        return bottomWidth;
    }
    public void setBottomWidth(float bottomWidth) {
        this.bottomWidth = bottomWidth;
    }

    public int getColorARGB() {
        return colorARGB;
    }
    public void setColorARGB(@ColorInt int colorARGB) {
        this.colorARGB = colorARGB;
    }
}
