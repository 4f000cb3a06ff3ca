/*
 * Covers registration reached from the login screen's second page. Requesting a code starts a
 * "seconds then retry" countdown on the code button, and submitting the code, a password and the
 * agreement creates an account that can log in. Validation runs in a fixed order that the second
 * test walks one field at a time. A phone that is already registered is refused, the code button
 * resets, and submitting still asks for a code.
 */
package com.evvania.smartband.ui.login;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends Harness {
    /**
     * A number not yet registered in the sample data, so registration can succeed.
     */
    private static final String PHONE = "13800000077";
    private LoginActivity activity;

    /**
     * The register link moves the login ViewPager to page 1, and the assertion proves the register
     * form is the page in view.
     */
    private void openRegister() {
        AppSharePreferenceMgr.put(app, "isAgree", true);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(R.id.login_regist_layout);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.login_viewpager)).getCurrentItem());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and returns the toast shown straight away (null if none). */
    private String click(int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Idling the main looper before reading the toast makes sure toasts posted by the click
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sends a code request for the phone, waits for the confirmation toast and returns the code
     * the backend recorded for it.
     */
    private String requestCode(String phone) {
        type(R.id.f_regist_phone_et, phone);
        click(R.id.f_regist_yzm_tv);
        awaitToast("验证码已发送");
        return backend.lastSmsCode(phone);
    }

    @Test
    public void smsCodeThenRegisterCreatesTheAccount() throws Exception {
        openRegister();
        String code = requestCode(PHONE);
        TextView button = (TextView) activity.findViewById(R.id.f_regist_yzm_tv);
        // While the countdown runs, the button's label ends with the retry suffix instead of the
        // request label.
        assertTrue(button.getText().toString().endsWith("秒后重试"));
        type(R.id.f_regist_yzm_et, code);
        type(R.id.f_regist_password_et, "abc123");
        ((CheckBox) activity.findViewById(R.id.f_regist_checkbox)).setChecked(true);
        click(R.id.f_regist_regist);
        awaitToast("注册成功");
        assertEquals(PHONE, loginAs(PHONE, "abc123").phone);
    }

    @Test
    public void emptyFieldsAndMissingCodeAreCaught() {
        openRegister();
        // With no phone, both the code button and the submit button stop at the phone check first.
        assertEquals("请输入注册手机号", click(R.id.f_regist_yzm_tv));
        assertEquals("请输入注册手机号", click(R.id.f_regist_regist));
        type(R.id.f_regist_phone_et, PHONE);
        // Once a phone is typed, submitting without having requested a code is refused before the
        // code field is looked at.
        assertEquals("请获取验证码", click(R.id.f_regist_regist));

        requestCode(PHONE);
        // After a code has been requested, the checks go in order: code field, then password, then
        // the agreement checkbox, which is left unticked so the last toast is the agreement
        // prompt.
        assertEquals("请输入获取的验证码", click(R.id.f_regist_regist));
        type(R.id.f_regist_yzm_et, backend.lastSmsCode(PHONE));
        assertEquals("请输入注册密码", click(R.id.f_regist_regist));
        type(R.id.f_regist_password_et, "abc123");
        assertEquals("请先阅读并同意用户协议", click(R.id.f_regist_regist));
    }

    @Test
    public void registeredPhoneIsRefused() {
        openRegister();
        type(R.id.f_regist_phone_et, "13800000001");
        click(R.id.f_regist_yzm_tv);
        // The refusal comes from the server, so the test waits for it.
        awaitToast("该手机号已注册");
        TextView button = (TextView) activity.findViewById(R.id.f_regist_yzm_tv);
        // On refusal the button shows its request label again and stays clickable, so no countdown
        // was left running.
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
        // A refused request does not count as having a code, so submitting still asks for one.
        assertEquals("请获取验证码", click(R.id.f_regist_regist));
    }
}
