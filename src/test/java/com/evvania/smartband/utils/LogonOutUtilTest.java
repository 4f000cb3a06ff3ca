/*
 * Checks that a saved login with a stale token logs the user out. The login comes from the Harness
 * helper loginAs, and its token is swapped before it is saved as JSON under Api.LOGININFOKEY.
 * Opening NewsActivity must then start LoginActivity with a logout message, clear the saved login
 * and finish the activity.
 */
package com.evvania.smartband.utils;

import android.content.Intent;

import com.evvania.smartband.Harness;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.ui.login.LoginActivity;
import com.evvania.smartband.ui.safe.news.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogonOutUtilTest extends Harness {

    @Test
    public void aRejectedTokenLogsTheUserOut() throws Exception {
        LoginModel.LoginData login = loginAs("13800000001", "123456");
        login.token = "stale-token";
        AppSharePreferenceMgr.put(app, Api.LOGININFOKEY, MySingleCase.getGson().toJson(login));

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The lambda both stores the next started intent and tests it, so started[0] holds that
        // intent once await returns; the one-element array is what lets the lambda write it.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("该账户在另外设备上登录", started[0].getStringExtra(LoginActivity.LOGOUT));
        assertEquals("", AppSharePreferenceMgr.get(app, Api.LOGININFOKEY, ""));
        assertTrue(activity.isFinishing());
    }
}
