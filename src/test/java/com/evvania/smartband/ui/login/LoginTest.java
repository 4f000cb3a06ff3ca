/*
 * Exercises the login screen: a correct phone and password opens MainActivity, finishes the login
 * screen and stores the device id and the login record in preferences. Empty fields are refused
 * locally with an immediate toast. A wrong password is refused by the server, with nothing started
 * and nothing stored.
 */
package com.evvania.smartband.ui.login;

import android.content.Intent;
import android.os.Looper;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends Harness {

    /**
     * Agreement is stored first so that no privacy popup covers the form.
     */
    private LoginActivity open() {
        AppSharePreferenceMgr.put(app, "isAgree", true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields, clears old toasts, taps login and runs the main looper. Local validation
     * toasts can therefore be read straight after the call, while server replies still need an
     * await.
     */
    private void login(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.f_login_phone_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.f_login_password_et)).setText(password);
        ShadowToast.reset();
        activity.findViewById(R.id.f_login_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStoresTheDeviceAndOpensMain() {
        LoginActivity activity = open();
        login(activity, "13800000001", "123456");

        // A one-element array lets the await lambda keep the intent it pulls. Each call to
        // getNextStartedActivity takes the next one off the list, so it cannot simply be called
        // again.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The device id of the sample user is saved under Api.DEVICEID on success.
        assertEquals("860315002000280", AppSharePreferenceMgr.get(app, Api.DEVICEID, ""));
        // The login record is stored as JSON, and the check only asks that it has a token field.
        assertTrue(((String) AppSharePreferenceMgr.get(app, Api.LOGININFOKEY, "")).contains("\"token\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity activity = open();
        // Empty-field checks happen before any request, so these toasts are asserted without
        // waiting.
        login(activity, "", "123456");
        assertEquals("请输入登录手机号", ShadowToast.getTextOfLatestToast());
        login(activity, "13800000001", "");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        login(activity, "13800000001", "bad");
        // The wrong-password toast comes from the server reply, so it needs an await.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The empty-string default comes back, which shows no device id was written on the failed
        // login.
        assertEquals("", AppSharePreferenceMgr.get(app, Api.DEVICEID, ""));
    }
}
