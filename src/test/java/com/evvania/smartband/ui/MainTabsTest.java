/*
 * Drives MainActivity's three-page pager by tab taps and finger swipes. After each move it checks
 * the shown page and that only that page's label is highlighted. It then checks the double-back
 * timing, in which only a quick second press sends the task to the back.
 */
package com.evvania.smartband.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity is instrumented so that its System.currentTimeMillis follows the looper's clock. */
@Config(instrumentedPackages = "com.evvania.smartband.ui.MainActivity")
public class MainTabsTest extends Harness {
    private MainActivity activity;
    private ViewPager pager;

    /** The pager shows the page and only its tab label has the highlight colour. */
    private void assertTab(int page) {
        assertEquals(page, pager.getCurrentItem());
        int[] labels = {R.id.main_home_tv, R.id.main_safe_tv, R.id.main_mine_tv};
        for (int i = 0; i < labels.length; i++) {
            // Labels are in page order, so label i is expected in text_base when it is the current
            // page and in text_gray otherwise.
            int color = activity.getResources().getColor(i == page ? R.color.text_base : R.color.text_gray);
            assertEquals(color, ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger across the pager from fromX to toX (fractions of its width). */
    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves are spread evenly over the distance, 20 ms apart. For 0.9 to 0.1 the fifth
            // move lands at (0.9 - 0.8 × 5 / 10) × w = 0.5w, and the lift comes 220 ms after the
            // press.
            float x = (fromX + (toX - fromX) * i / 10) * w;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX * w, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing draws here, so the settling scroll that drawing would drive is finished by hand.
        pager.computeScroll();
        pager.computeScroll();
    }

    private void back() {
        // Clearing the recorded toasts means the latest-toast check after this press sees only a
        // toast that this press showed, or none.
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsByTapAndSwipeAndDoubleBack() throws Exception {
        loginAs("13800000001", "123456");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.main_viewpager);
        assertTab(0);
        click(R.id.main_mine_layout);
        assertTab(2);
        click(R.id.main_home_layout);
        assertTab(0);
        swipe(0.9f, 0.1f);
        assertTab(1);
        swipe(0.9f, 0.1f);
        assertTab(2);
        swipe(0.1f, 0.9f);
        assertTab(1);
        // Tapping the tab that is already shown keeps page 1 and its highlight in place.
        click(R.id.main_safe_layout);
        assertTab(1);

        back();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        // A 900 ms gap is too long, so the next press shows the prompt again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        back();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // A press 500 ms after the last prompt falls within the window and sends the task to the
        // back, while the activity itself is not finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        back();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
