/*
 * Checks the heart-rate screen: today's average and a first page of ten rows, and a load-more that
 * adds one row. A further load-more ends with the no-more-data toast, a refresh goes back to the
 * first page, and another day brings its own rows and average.
 */
package com.evvania.smartband.ui.home.xinlv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.model.XinLvModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static com.evvania.smartband.ui.home.HomeKit.MARK;
import static com.evvania.smartband.ui.home.HomeKit.dayCell;
import static com.evvania.smartband.ui.home.HomeKit.drag;
import static com.evvania.smartband.ui.home.HomeKit.text;
import static org.junit.Assert.assertEquals;

public class XinLvTest extends Harness {

    @SuppressWarnings("unchecked")
    @Test
    public void dayAverageAndPagedListWithRefreshLoadMoreAndLastPage() throws Exception {
        loginAs("13800000001", "123456");
        XinLvActivity a = Robolectric.buildActivity(XinLvActivity.class).setup().get();
        View refresh = a.findViewById(R.id.xinlv_refreshlayout);
        View calendar = a.findViewById(R.id.xinlv_mycalendarlayout);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.xinlv_recyclerview);
        List<XinLvModel.XinLvInfo> rows = ((BaseQuickAdapter<XinLvModel.XinLvInfo, ?>) rv.getAdapter()).getData();
        LocalDate today = LocalDate.now();
        await(() -> rows.size() == 10 && dayCell(calendar, today).getCurrentTextColor() == MARK);
        assertEquals("72", text(a, R.id.xinlv_xinlvpingjun));
        assertEquals("06:00", rows.get(0).time);

        // Scrolling far past the end puts the list at its bottom. The drag of -300 then runs from
        // y = 305 up to y = 5, which is the load-more gesture.
        rv.scrollBy(0, 10000);
        drag(refresh, -300);
        await(() -> rows.size() == 11);
        assertEquals("81", rows.get(10).heart_rate);
        rv.scrollBy(0, 10000);
        drag(refresh, -300);
        await(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        // An empty next page adds nothing.
        assertEquals(11, rows.size());
        rv.scrollBy(0, -10000);
        drag(refresh, 300);
        // Refresh replaces the eleven rows with the first page of ten.
        await(() -> rows.size() == 10);

        dayCell(calendar, today.minusDays(1)).performClick();
        // Yesterday has two rows, and the list starts over from that day.
        await(() -> rows.size() == 2);
        assertEquals("74", text(a, R.id.xinlv_xinlvpingjun));
        assertEquals("12:00", rows.get(1).time);
    }
}
