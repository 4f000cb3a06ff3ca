/*
 * Walks the password-reset flow from the login screen to the reset screen: request an SMS code,
 * enter it with a new password, then submit. The test then confirms the new password logs in. A
 * second test checks that an unregistered number is refused when a code is requested.
 */
package com.evvania.smartband.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends Harness {
    /**
     * Sample number that the backend already knows, so the reset is allowed.
     */
    private static final String PHONE = "13800000001";
    /**
     * Shared by the helpers below, so each test must assign it before typing or clicking.
     */
    private ModifyPasswordActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast equals the given text, for replies that come back from the
     * server.
     */
    private void clickThenAwait(int id, String toast) {
        // Clearing earlier toasts first stops an old toast with the same text from ending the wait
        // too early.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeTypeOneThenNewPassword() throws Exception {
        // Pre-agreeing the privacy terms keeps LoginActivity from opening its privacy popup, which
        // StartTest shows happening on a first launch.
        AppSharePreferenceMgr.put(app, "isAgree", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.f_login_forgetpassword).performClick();
        // The reset screen is opened with the exact intent that the forgot-password link started,
        // not a fresh one.
        Intent intent = shadowOf(login).getNextStartedActivity();
        activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();

        type(R.id.modifypassword_phone_et, PHONE);
        clickThenAwait(R.id.modifypassword_yzm_tv, "验证码已发送");
        // The code is read from the backend's record of the last SMS sent to this number, so the
        // test never hard-codes it.
        String code = backend.lastSmsCode(PHONE);
        type(R.id.modifypassword_yzm_et, code);
        type(R.id.modifypassword_password_et, "newpass");
        clickThenAwait(R.id.modifypassword_submit, "密码修改成功");
        assertTrue(activity.isFinishing());
        // The new password is checked end to end: logging in with it returns the same phone.
        assertEquals(PHONE, loginAs(PHONE, "newpass").phone);
    }

    @Test
    public void unknownPhoneIsRefused() {
        activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(R.id.modifypassword_phone_et, "13800000099");
        clickThenAwait(R.id.modifypassword_yzm_tv, "该手机号未注册");
        // After the refusal the code button is still clickable, so no countdown has started for an
        // unregistered number.
        assertTrue(activity.findViewById(R.id.modifypassword_yzm_tv).isClickable());
    }
}
