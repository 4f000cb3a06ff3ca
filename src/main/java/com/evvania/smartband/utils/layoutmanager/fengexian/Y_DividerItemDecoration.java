/*
 * Asks the subclass's getDivider for each item's widths and colour. getItemOffsets reserves that
 * space around the item, and onDraw paints it on the canvas behind the items. Both methods call
 * getDivider for the same position, so it must return the same divider for a position every time.
 */
package com.evvania.smartband.utils.layoutmanager.fengexian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * RecyclerView 分割线：每个item四边的宽度（dp）和颜色由 getDivider 给出
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used only for the display metrics in dp2px.
     */
    private Context context;
    private Paint mPaint;

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param itemPosition item的位置
     * @return 这个item的分割线
     */
    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, so the divider follows where the item is currently laid out.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        Y_Divider divider = getDivider(itemPosition);
        // Reserves space on each side. A side whose width is 0 dp gets no offset.
        outRect.set(dp2px(divider.getLeftWidth()), dp2px(divider.getTopWidth()),
                dp2px(divider.getRightWidth()), dp2px(divider.getBottomWidth()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, because items off screen are not children.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Y_Divider divider = getDivider(params.getViewLayoutPosition());
            //透明的分割线只留空白
            if (Color.alpha(divider.getColorARGB()) == 0) {
                continue;
            }
            mPaint.setColor(divider.getColorARGB());

            // Measures outward from the margins, so a divider sits outside any item margin.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int leftWidth = dp2px(divider.getLeftWidth());
            int topWidth = dp2px(divider.getTopWidth());
            int rightWidth = dp2px(divider.getRightWidth());
            int bottomWidth = dp2px(divider.getBottomWidth());

            //左右两边画满整个高度（含上下的分割线），上下两边只画item的宽度
            if (leftWidth > 0) {
                // Left and right bars extend past the top and bottom by those widths to fill the
                // corners. For example, with left 2 dp and top 1 dp, the left bar also covers the
                // top-left corner.
                c.drawRect(left - leftWidth, top - topWidth, left, bottom + bottomWidth, mPaint);
            }
            if (rightWidth > 0) {
                c.drawRect(right, top - topWidth, right + rightWidth, bottom + bottomWidth, mPaint);
            }
            if (topWidth > 0) {
                // Top and bottom bars span only the item's width, so the corners are not painted
                // twice.
                c.drawRect(left, top - topWidth, right, top, mPaint);
            }
            if (bottomWidth > 0) {
                c.drawRect(left, bottom, right, bottom + bottomWidth, mPaint);
            }
        }
    }

    private int dp2px(float dpValue) {
        // At density 3, 0.5 dp becomes 1.5 px, and the int cast truncates that to 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
