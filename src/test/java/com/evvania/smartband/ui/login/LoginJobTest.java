package com.evvania.smartband.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobTest extends Harness {

    @Test
    public void loginStoresTheDeviceAndOpensMain() {
        AppSharePreferenceMgr.put(app, "isAgree", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.f_login_phone_et)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.f_login_password_et)).setText("123456");
        activity.findViewById(R.id.f_login_login).performClick();

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("860315002000280", AppSharePreferenceMgr.get(app, Api.DEVICEID, ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppSharePreferenceMgr.put(app, "isAgree", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.f_login_phone_et)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.f_login_password_et)).setText("bad");
        activity.findViewById(R.id.f_login_login).performClick();

        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
