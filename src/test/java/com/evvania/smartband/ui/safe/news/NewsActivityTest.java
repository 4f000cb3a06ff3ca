/*
 * Checks the message list's paging and pull-to-refresh against the test backend, replacing the
 * sample data's message list when needed. restartWithMessages rewrites that list in a temp file,
 * restarts the backend on it and logs in again. drag sends raw touch events to the refresh layout
 * after scrolling the list to a row, and items reads the adapter's current data. The 12-message
 * test shows pages of ten items, newest first.
 */
package com.evvania.smartband.ui.safe.news;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.model.NewsModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NewsActivityTest extends Harness {

    /** Restarts the backend with the sample data but the given number of messages for the sample wristband. */
    private void restartWithMessages(int count) throws Exception {
        // DATA is the sample file the backend normally starts from; only its messages array is
        // replaced below.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray messages = new JsonArray();
        // Every message belongs to the sample wristband and is dated day -1, with times 00:00 up
        // to (count-1):00. With 12 messages the list starts at message 11 and ends at message 0.
        for (int i = 0; i < count; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("device", "860315002000280");
            m.addProperty("day", -1);
            m.addProperty("time", String.format("%02d:00", i));
            m.addProperty("type", 1);
            m.addProperty("title", "消息" + i);
            m.addProperty("content", "内容" + i);
            messages.add(m);
        }
        data.add("messages", messages);
        // The temp file is removed when the JVM exits.
        File file = File.createTempFile("news", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped before one is started on the new file, and the login is
        // redone against the new one.
        backend.stop();
        backend = BackendServer.start(file.getPath());
        loginAs("13800000001", "123456");
    }

    /** A finger drag of dy pixels over the refresh layout, after the list is laid out and scrolled to the given row. */
    private static void drag(View layout, RecyclerView list, int row, float dy) {
        list.scrollToPosition(row);
        // Idling 100 ms lets the scroll and layout settle before the touches arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // A downward drag starts high at y 50, an upward one lower at y 350; for dy -300 the
        // finger goes 350, 200, 50.
        float y = dy > 0 ? 50 : 350;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Two moves then a lift, 10 ms apart, all at x 100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @SuppressWarnings("unchecked")
    private static List<NewsModel.NewsInfo> items(RecyclerView list) {
        return ((BaseQuickAdapter<NewsModel.NewsInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void pagesLoadMoreToTheLastPageAndRefreshStartsOver() throws Exception {
        restartWithMessages(12);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.news_recyclerview);
        View refresh = activity.findViewById(R.id.news_refreshlayout);
        // The first page holds 10 of the 12 messages, starting with the newest.
        await(() -> items(list).size() == 10);
        assertEquals("消息11", items(list).get(0).title);

        // An upward drag with the list at row 9 loads the next page, bringing the total to 12 with
        // message 0 last.
        drag(refresh, list, 9, -300);
        await(() -> items(list).size() == 12);
        assertEquals("消息0", items(list).get(11).title);
        assertEquals("内容0", items(list).get(11).content);

        // Clearing the toasts keeps an older toast from ending the wait below.
        ShadowToast.reset();
        // Another pull at the end finds no more data: a toast appears and the list stays at 12.
        drag(refresh, list, 11, -300);
        await(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, items(list).size());

        // A downward pull at the top reloads only the first page.
        drag(refresh, list, 0, 300);
        await(() -> items(list).size() == 10);
        assertEquals("消息11", items(list).get(0).title);
        // Loading more after the refresh works again, so the refresh restarted paging from the
        // first page.
        drag(refresh, list, 9, -300);
        await(() -> items(list).size() == 12);
    }

    @Test
    public void refreshToAnEmptyListShowsTheEmptyView() throws Exception {
        loginAs("13800000001", "123456");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.news_recyclerview);
        // The unchanged sample data has four messages for this user.
        await(() -> items(list).size() == 4);
        assertEquals("电量提醒", items(list).get(0).title);

        // The backend is emptied while the screen stays open, so only the refresh can notice it.
        restartWithMessages(0);
        drag(activity.findViewById(R.id.news_refreshlayout), list, 0, 300);
        await(() -> items(list).isEmpty());
        // Idling lets the empty view be laid out before the children are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A single child lacking the news title view is the adapter's empty view; its first inner
        // group's first child holds the empty text.
        assertEquals(1, list.getChildCount());
        assertNull(list.getChildAt(0).findViewById(R.id.item_news_title));
        ViewGroup empty = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("暂无数据", ((TextView) empty.getChildAt(0)).getText());
    }
}
