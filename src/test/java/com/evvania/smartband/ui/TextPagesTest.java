/*
 * Checks that two links on the login screen and two on the settings screen each start
 * WebViewFileActivity loading a bundled HTML asset, and that the asset carries the expected title.
 */
package com.evvania.smartband.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.login.LoginActivity;
import com.evvania.smartband.ui.mine.setting.SettingActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextPagesTest extends Harness {

    /** Taps the link, opens the page it starts and checks it loads the bundled asset with that title. */
    private void opens(Activity from, int link, String asset, String title) throws Exception {
        from.findViewById(link).performClick();
        // Idling lets the click's posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewFileActivity page = Robolectric.buildActivity(WebViewFileActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webviewfile_webview);
        // The page is built from the intent the link started, so this checks the asset path the
        // link put into it.
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open(asset)) {
            // The \\A delimiter makes the scanner's single token the whole file, read as UTF-8.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>" + title + "</title>"));
        }
    }

    @Test
    public void loginRegisterAndSettingsOpenTheFourPages() throws Exception {
        // Set the same way loginAs sets it, because no login happens in this test.
        AppSharePreferenceMgr.put(app, "isAgree", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        opens(login, R.id.f_login_yhxy, "userAgreement.html", "用户协议");
        opens(login, R.id.f_regist_yszc, "yszc.html", "隐私政策");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        opens(settings, R.id.setting_help, "help.html", "帮助");
        opens(settings, R.id.setting_aboutus, "aboutUs.html", "关于我们");
    }
}
