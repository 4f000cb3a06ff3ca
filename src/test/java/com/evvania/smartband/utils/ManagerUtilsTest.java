package com.evvania.smartband.utils;

import com.evvania.smartband.ui.WebViewFileActivity;
import com.evvania.smartband.ui.login.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManagerUtilsTest {

    @Test
    public void tracksOpenActivitiesAndFinishesThemAll() {
        ManagerUtils managed = ManagerUtils.getInstance();
        int before = managed.getNum();
        ActivityController<ModifyPasswordActivity> first = Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        ActivityController<WebViewFileActivity> second = Robolectric.buildActivity(WebViewFileActivity.class).setup();
        ActivityController<WebViewFileActivity> closed = Robolectric.buildActivity(WebViewFileActivity.class).setup();
        assertEquals(before + 3, managed.getNum());

        closed.pause().stop().destroy();
        assertEquals(before + 2, managed.getNum());
        assertFalse(first.get().isFinishing());

        managed.deleteAll();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        assertEquals(0, managed.getNum());
    }
}
