/*
 * Checks the verification-code countdown on ModifyPasswordActivity's code button under
 * Robolectric, moving the main looper's clock by hand. While it counts, the button shows the
 * remaining seconds as two red digits and can't be clicked. Once the 60 s are up, the original
 * label, clickability and white text come back.
 */
package com.evvania.smartband.utils;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evvania.smartband.R;
import com.evvania.smartband.ui.login.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YZMCountTimeTest {

    /**
     * The counting state is the given text, a button that can't be clicked, and exactly one red
     * ForegroundColorSpan covering characters 0 and 1, the two digits.
     */
    private static void assertCounting(TextView button, String text) {
        assertEquals(text, button.getText().toString());
        assertFalse(button.isClickable());
        Spanned shown = (Spanned) button.getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(0, shown.getSpanStart(spans[0]));
        assertEquals(2, shown.getSpanEnd(spans[0]));
    }

    @Test
    public void countsDownInPaddedSecondsThenEnablesAgain() {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        TextView button = (TextView) activity.findViewById(R.id.modifypassword_yzm_tv);
        new YZMCountTime(button, activity, 60000, 1000).start();
        // Running the work that start queued on the main looper lets the first tick set the text
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertCounting(button, "60秒后重试");

        // 51 s after the 60 was shown, 60 - 51 leaves 9 s, which must be padded to two digits as
        // 09.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertCounting(button, "09秒后重试");

        // Ten more seconds brings the clock to 61 s, past the 60000 ms total, so the countdown has
        // ended and the button is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
        assertEquals(activity.getResources().getColor(R.color.white), button.getCurrentTextColor());
    }
}
