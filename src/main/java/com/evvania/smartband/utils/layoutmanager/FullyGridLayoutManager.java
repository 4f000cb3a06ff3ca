package com.evvania.smartband.utils.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测量全部item的GridLayoutManager（竖向），RecyclerView放在ScrollView里时能显示全部内容
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private Rect insets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        //自己测量，不用RecyclerView的自动测量
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int spanCount = getSpanCount();
        int spanWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount;

        //每行取最高的item，累加每行的高度
        int height = 0;
        int rowHeight = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            int itemHeight = measureItemHeight(recycler, i, spanWidth);
            rowHeight = Math.max(rowHeight, itemHeight);
            if (i % spanCount == spanCount - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        height += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(chooseSize(widthSpec, widthSize, getMinimumWidth()),
                chooseSize(heightSpec, height, getMinimumHeight()));
    }

    /**
     * 按一列的宽度测量item，返回含分割线和外边距的高度
     */
    private int measureItemHeight(RecyclerView.Recycler recycler, int position, int spanWidth) {
        View child = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        calculateItemDecorationsForChild(child, insets);
        int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int vertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(spanWidth, View.MeasureSpec.EXACTLY), horizontal, lp.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), vertical, lp.height);
        child.measure(childWidthSpec, childHeightSpec);
        int itemHeight = child.getMeasuredHeight() + vertical;
        recycler.recycleView(child);
        return itemHeight;
    }
}
