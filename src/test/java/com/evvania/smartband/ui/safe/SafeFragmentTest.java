/*
 * Opens the main screen on its safe tab as a logged-in user and checks the fence on the map, the
 * tiles and the call flow of the safe fragment. openSafeTab must run first in each test. It grants
 * coarse location, builds the activity, switches tabs and finds the fragment. It then waits until
 * the fragment's private circle exists and no dialog is still showing; closeMain takes the
 * activity down afterwards. Private map objects are read through Fields, and tiles are clicked
 * through their view holders by adapter position.
 */
package com.evvania.smartband.ui.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.Circle;
import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.ui.home.binddevice.EWMCaptureActivity;
import com.evvania.smartband.ui.safe.guiji.GDTrajectoryActivity;
import com.evvania.smartband.ui.safe.location.LocationActivity;
import com.evvania.smartband.ui.safe.news.NewsActivity;
import com.evvania.smartband.ui.safe.weilan.GDEnclosureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SafeFragmentTest extends Harness {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private SafeFragment safe;

    private void openSafeTab() throws Exception {
        loginAs("13800000001", "123456");
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.main_safe_layout).performClick();
        // The manager can hold several fragments; the loop keeps the last SafeFragment it meets,
        // and safe stays null if the tab added none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SafeFragment) {
                safe = (SafeFragment) f;
            }
        }
        // the map has loaded and every request it started has been answered
        await(() -> circle() != null && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private Circle circle() {
        // Null until the map has drawn the fence, which is what openSafeTab polls on.
        return Fields.get(safe, "circle");
    }

    private void tile(int position) {
        RecyclerView tiles = (RecyclerView) safe.getView().findViewById(R.id.safe_recyclerview);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // position off screen makes this throw a NullPointerException.
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void mapShowsTheFenceAndTilesOpenTheirScreens() throws Exception {
        openSafeTab();
        assertTrue(circle().isVisible());
        // The fence is expected centred at 39.9104, 116.4032 with a 500 m radius, the same values
        // the fence screen tests check.
        assertEquals(39.9104, circle().getCenter().latitude, 1e-9);
        assertEquals(116.4032, circle().getCenter().longitude, 1e-9);
        assertEquals(500, circle().getRadius(), 0);

        Class<?>[] screens = {GDTrajectoryActivity.class, GDEnclosureActivity.class, LocationActivity.class,
                EWMCaptureActivity.class, NewsActivity.class};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Positions 0 to 4 map to the screens in array order; position 5 is the call tile, tested
        // separately.
        for (int i = 0; i < screens.length; i++) {
            tile(i);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Answers the system permission dialog the way Android hands the answer back. */
    private void answerPermissionDialog(int result) {
        // The request must name CALL_PHONE first; the matching system dialog is then found among
        // the started activities by its action, skipping anything started before it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.CALL_PHONE", request.requestedPermissions[0]);
        Intent dialog;
        do {
            dialog = shadowOf(main).getNextStartedActivity();
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.getAction()));
        // The result carries the permission names and a one-element results array, the extras
        // Android's permission activity returns, so the activity's permission callback receives
        // the given answer.
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void callTileAsksForThePermissionThenDialsTheWristband() throws Exception {
        openSafeTab();
        tile(5);
        // A denied answer only shows a toast and opens no popup.
        answerPermissionDialog(PackageManager.PERMISSION_DENIED);
        assertEquals("您未授权通话权限", ShadowToast.getTextOfLatestToast());

        tile(5);
        // The grant is also recorded in the shadow application, so any check made after the dialog
        // sees the permission as held.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        answerPermissionDialog(PackageManager.PERMISSION_GRANTED);
        PopupWindow[] popup = new PopupWindow[1];
        // The popup is looked up on each poll and stored in a one-element array so the lambda can
        // assign it; the wait ends once a popup exists and is showing.
        await(() -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null && popup[0].isShowing());
        TextView msg = (TextView) popup[0].getContentView().findViewById(R.id.popup_tishi_msg);
        assertEquals("13900000001", msg.getText().toString());

        // Confirming must start ACTION_CALL to the number shown in the popup and close the popup.
        popup[0].getContentView().findViewById(R.id.popup_tishi_submit).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        assertFalse(popup[0].isShowing());
    }
}
