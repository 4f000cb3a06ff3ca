/*
 * Checks the fence settings screen: the order of the save button's validation, the address search
 * round trip, the radius picker, and what the backend stores for the sample wristband. open logs
 * in, builds the screen and waits for its private circle and device info. save clicks the title's
 * right button and returns the latest toast. search drives the address search screen by hand and
 * hands its result back. The second test feeds a location fix and expects the existing fence to
 * load and then be edited in place.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.ui.safe.Fields;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnclosureSettingActivityTest extends Harness {
    private static final String BAND = "860315002000280";
    private EnclosureSettingActivity activity;

    private void open() throws Exception {
        loginAs("13800000001", "123456");
        activity = Robolectric.buildActivity(EnclosureSettingActivity.class).setup().get();
        // Both fields must be loaded before any save, or the checks below could meet a half-loaded
        // screen.
        await(() -> Fields.get(activity, "circle") != null && Fields.get(activity, "deviceInfoModel") != null);
    }

    private String save() {
        activity.findViewById(R.id.base_title_right_tv).performClick();
        // The toast is read right after the click, which suits the checks that toast at once; the
        // outcome of the final save is awaited instead.
        return ShadowToast.getTextOfLatestToast();
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Types into the address search, picks the first tip and hands it back to the settings screen. */
    private void search(String words) {
        activity.findViewById(R.id.enclosuresetting_address_layout).performClick();
        // This started intent builds SearchAddressActivity and is later the request whose result
        // is delivered.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.searchaddress_et)).setText(words);
        RecyclerView tips = (RecyclerView) search.findViewById(R.id.searchaddress_recyclerview);
        // Waits until exactly one tip is listed.
        await(() -> tips.getChildCount() == 1);
        tips.getChildAt(0).performClick();
        // Picking a tip finishes the search screen, and its result intent is passed back to the
        // settings screen as RESULT_OK.
        assertTrue(search.isFinishing());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    @Test
    public void savesAFenceAtASearchedPlaceAfterItsChecks() throws Exception {
        open();
        // The checks run in this order: coordinates, then radius, then name.
        assertEquals("坐标不能为空", save());

        search("天安门"); // a tip without a point is geocoded
        // Geocoding finds nothing, so the screen still has no coordinates.
        await(() -> "对不起，没有搜索到相关数据！".equals(ShadowToast.getTextOfLatestToast()));

        // A tip typed as latitude,longitude gives coordinates; the address field filling in is the
        // sign they arrived.
        search("39.95,116.30");
        await(() -> text(R.id.enclosuresetting_address).length() > 0);
        assertEquals("围栏半径不能为空", save());

        activity.findViewById(R.id.enclosuresetting_radius_layout).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 2 of the radius list gives 500 m, as the label check shows.
        picker.getListView().setItemChecked(2, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "500米".equals(text(R.id.enclosuresetting_radius).getText().toString()));
        assertEquals("围栏名称不能为空", save());

        text(R.id.enclosuresetting_enclosurename).setText("学校");
        save();
        await(() -> activity.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with RESULT_OK, which the fence screen answers by reloading.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored fence holds the typed name, the picked radius, the searched point within
        // 0.001 and the address shown on screen.
        BackendServer.Fence fence = backend.wristband(BAND).fence;
        assertEquals("学校", fence.name);
        assertEquals(500, fence.radius);
        assertEquals(39.95, fence.lat, 1e-3);
        assertEquals(116.30, fence.lon, 1e-3);
        assertEquals(text(R.id.enclosuresetting_address).getText().toString(), fence.address);
    }

    @Test
    public void aLocationFixLoadsTheFenceAndSavingEditsIt() throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        open();
        // The fence id is kept to show that saving edits this fence instead of adding a new one.
        String id = backend.wristband(BAND).fence.id;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        // The fix at 31.2304, 121.4737 is fed through the shadow location manager; the screen then
        // loads the existing fence: name, a 500 m radius and the switch on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> "家".equals(text(R.id.enclosuresetting_enclosurename).getText().toString()));
        assertEquals("500米", text(R.id.enclosuresetting_radius).getText().toString());
        assertTrue(((SwitchButton) activity.findViewById(R.id.enclosuresetting_switchbutton)).isChecked());

        text(R.id.enclosuresetting_enclosurename).setText("老家");
        save();
        await(() -> activity.isFinishing());
        BackendServer.Fence fence = backend.wristband(BAND).fence;
        assertEquals(id, fence.id);
        assertEquals("老家", fence.name);
        // isopen 1 matches the switch left on.
        assertEquals(1, fence.isopen);
        assertEquals(39.9104, fence.lat, 1e-3); // the map went back to the fence's centre
        assertEquals(116.4032, fence.lon, 1e-3);
    }
}
