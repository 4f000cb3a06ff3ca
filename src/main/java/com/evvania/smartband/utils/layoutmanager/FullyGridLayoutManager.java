/*
 * Only passes the context and span count on to GridLayoutManager, so it lays out exactly like a
 * vertical GridLayoutManager.
 */
package com.evvania.smartband.utils.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 竖向的GridLayoutManager，列表高度随内容
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
