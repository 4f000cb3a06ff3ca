/*
 * Drives the feedback and settings screens for a logged-in user under Robolectric, then checks
 * both the screens and what the test backend stored. The feedback test submits three times. The
 * first submit is empty and only meets the validation. The second sends text, a phone number and
 * an image picked through the chooser's second item. The third sends text only. The settings test
 * taps each text-page row, the feedback row and logout, and reads each started intent from the
 * activity's shadow in the order it was started.
 */
package com.evvania.smartband.ui.mine.setting;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.ui.WebViewFileActivity;
import com.evvania.smartband.ui.login.LoginActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends Harness {

    /** A tap, then the main looper runs what it posted (the click debouncing waits for that). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackNeedsTextAndSendsTheOptionalImageAndPhone() throws Exception {
        loginAs("13800000001", "123456");
        // Storage and camera permissions are granted before the screen is built, so the image
        // choice below runs with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(activity.findViewById(R.id.feedback_submit));
        // An empty content field stops at this toast and sends nothing, so the first entry the
        // backend stores later is the second submission.
        assertEquals("请填写意见", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.feedback_img));
        // Item 1 is the chooser's second entry; the test expects it to start an activity for
        // result, which is answered next with a small file written to the cache dir.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picked = new File(app.getCacheDir(), "shot.jpg");
        Files.write(picked.toPath(), "screenshot".getBytes(StandardCharsets.UTF_8));
        // The answer goes back against the same intent that was started, with the file's Uri as
        // data, as a picker would return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The wait ends once the latest dialog is a progress dialog that has been dismissed; the
        // later check that the stored img begins with upload/ depends on this step having
        // finished.
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("定位不准");
        ((EditText) activity.findViewById(R.id.feedback_phone)).setText("13800000009");
        tap(activity.findViewById(R.id.feedback_submit));
        // A successful submit finishes the screen, so the toast is read only after that.
        await(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // A fresh screen with only the content filled sends neither an image nor a phone number.
        FeedbackActivity plain = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) plain.findViewById(R.id.feedback_content)).setText("很好用");
        tap(plain.findViewById(R.id.feedback_submit));
        await(plain::isFinishing);

        // Entries are read by index in submission order: 0 is the full submission and 1 the
        // text-only one, whose optional fields arrive as empty strings rather than null.
        List<BackendServer.Feedback> all = backend.feedback();
        assertEquals("定位不准", all.get(0).content);
        assertEquals("13800000009", all.get(0).phone);
        assertTrue(all.get(0).img.startsWith("upload/"));
        assertEquals("很好用", all.get(1).content);
        assertEquals("", all.get(1).img);
        assertEquals("", all.get(1).phone);
    }

    @Test
    public void opensTheTextPagesAndLogsOut() throws Exception {
        loginAs("13800000001", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The rows are listed in the order of the flag each one passes, so the loop index is the
        // expected extra, from 0 for the first row to 3 for the last.
        int[] rows = {R.id.setting_yhxy, R.id.setting_help, R.id.setting_aboutus, R.id.setting_yszc};
        for (int flag = 0; flag < rows.length; flag++) {
            tap(activity.findViewById(rows[flag]));
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewFileActivity.class.getName(), page.getComponent().getClassName());
            // -1 is the fallback for an absent extra, so a row that opens the page without a flag
            // fails here.
            assertEquals(flag, page.getIntExtra("flag", -1));
        }
        tap(activity.findViewById(R.id.setting_yjfk));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout must start the login screen, finish this one and leave the stored login info as
        // an empty string.
        tap(activity.findViewById(R.id.setting_logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", AppSharePreferenceMgr.get(app, Api.LOGININFOKEY, ""));
    }
}
