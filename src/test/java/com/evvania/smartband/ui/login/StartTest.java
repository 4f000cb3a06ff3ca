/*
 * Checks the first-start privacy prompt on the launcher activity. The manifest's launch intent
 * must resolve to LoginActivity, which shows a popup when no agreement is stored. Confirming
 * closes the popup and stores "isAgree" as true, so a later launch shows no popup. Cancelling
 * finishes the login screen and also an activity that was opened earlier.
 */
package com.evvania.smartband.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.evvania.smartband.Harness;
import com.evvania.smartband.MyApplication;
import com.evvania.smartband.R;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Harness {

    /** Launches what the manifest names as launcher and returns it with its privacy popup. */
    private Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the test if the manifest's launcher is not LoginActivity, before the activity is
        // built with that intent.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The popup is shown through work posted to the main looper, so the looper is idled before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private PopupWindow popup() {
        // Returns whichever popup the application recorded last, which may be an older one if no
        // new popup was shown.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void firstStartAsksOnceAndAgreeIsStored() {
        assertTrue(app instanceof MyApplication);
        launch();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_private_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // The stored value is a boolean true, not a string, under the "isAgree" key.
        assertEquals(true, AppSharePreferenceMgr.get(app, "isAgree", false));

        launch();
        // On the second launch the latest popup is not showing, so the stored agreement suppresses
        // the prompt.
        assertFalse(popup().isShowing());
    }

    @Test
    public void declineClosesEveryActivity() {
        // Built before the login screen, so the test can show that cancelling reaches activities
        // beyond the one that owns the popup.
        Activity other = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        Activity login = launch();
        popup().getContentView().findViewById(R.id.popup_private_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }
}
