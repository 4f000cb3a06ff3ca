/*
 * Covers linking a wristband to an account. The flows are: scanning the QR code of a free
 * wristband and filling the relation form; typing the id of one held by another user and giving
 * its password; the checks on a typed id and on the relation form; and leaving a binding while
 * home keeps the user's own wristband. Each flow waits on toasts, on a screen finishing or on a
 * started intent. It then checks the stored login info, shared preferences, the backend's
 * wristband record or the broadcast to the service. Toasts from local validation are asserted
 * right after click, without waiting.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.MySingleCase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindDeviceTest extends Harness {

    private static Bitmap qr(String text) throws Exception {
        // Renders the text as a 240 × 240 QR bitmap pixel by pixel, black where the matrix bit is
        // set and white elsewhere. It is fed straight to the capture fragment in place of a camera
        // frame.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    private static void set(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run: the clicks are debounced until it does. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanFreeWristbandAndRelateIt() throws Exception {
        loginAs("13800000009", "123456");
        EWMCaptureActivity scan = Robolectric.buildActivity(EWMCaptureActivity.class).setup().get();
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.ewmcapture_framelayout);
        camera.decodeFrame(qr("860315002000281"));
        // A one-slot array lets the lambda store the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertEquals(RelationDeviceActivity.class.getName(), next[0].getComponent().getClassName());

        RelationDeviceActivity relate = Robolectric.buildActivity(RelationDeviceActivity.class, next[0]).setup().get();
        RecyclerView identities = (RecyclerView) relate.findViewById(R.id.relationdevice_recyclerview);
        // Five identities must be loaded before one can be picked. Idling next lets the list lay
        // out its rows, so position 1 has a holder to click.
        await(() -> identities.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        identities.findViewHolderForAdapterPosition(1).itemView.performClick();
        View form = relate.getWindow().getDecorView();
        set(form, R.id.relationdevice_devicename_et, "妈妈的手环");
        set(form, R.id.relationdevice_devicephone_et, "13900000002");
        set(form, R.id.relationdevice_devicepassword_et, "654321");
        click(form, R.id.relationdevice_submit);
        await(relate::isFinishing);

        // Success is checked in three places: the stored login info, the device id preference, and
        // the backend. The backend's link for this wristband must hold the identity picked at
        // position 1.
        assertEquals("860315002000281", MySingleCase.getLoginInfo(app).device_id);
        assertEquals("860315002000281", AppSharePreferenceMgr.get(app, Api.DEVICEID, ""));
        assertEquals("母亲", backend.wristband("860315002000281").links.values().iterator().next());
        assertEquals("妈妈的手环", backend.wristband("860315002000281").name);
    }

    @Test
    public void typedWristbandOfAnotherUserNeedsItsPasswordThenLinks() throws Exception {
        loginAs("13800000009", "123456");
        BindDeviceIDActivity bind = Robolectric.buildActivity(BindDeviceIDActivity.class).setup().get();
        set(bind.getWindow().getDecorView(), R.id.binddeviceid_deviceid_et, "860315002000280");
        click(bind.getWindow().getDecorView(), R.id.binddeviceid_next);
        await(() -> "该设备已被别的用户关联，请输入关联密码".equals(ShadowToast.getTextOfLatestToast()));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        set(popup, R.id.popup_edittext_et, " ");
        click(popup, R.id.popup_edittext_yes);
        assertEquals("请输入设备密码", ShadowToast.getTextOfLatestToast());
        set(popup, R.id.popup_edittext_et, "000000");
        click(popup, R.id.popup_edittext_yes);
        await(() -> "设备密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A wrong password leaves the screen open and the stored device id still empty.
        assertEquals("", MySingleCase.getLoginInfo(app).device_id);

        set(popup, R.id.popup_edittext_et, "123456");
        click(popup, R.id.popup_edittext_yes);
        await(bind::isFinishing);
        assertEquals("860315002000280", MySingleCase.getLoginInfo(app).device_id);
        // The last broadcast is the one sent after linking; it carries the command string for the
        // service in the content extra.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent lk = sent.get(sent.size() - 1);
        assertEquals("com.evvania.smartband.service.get", lk.getAction());
        assertEquals("[PL*860315002000280*0002*LK]", lk.getStringExtra("content"));
    }

    @Test
    public void typedIdChecks() throws Exception {
        loginAs("13800000001", "123456");
        BindDeviceIDActivity bind = Robolectric.buildActivity(BindDeviceIDActivity.class).setup().get();
        View v = bind.getWindow().getDecorView();
        // With the field empty, the toast appears without any waiting.
        click(v, R.id.binddeviceid_next);
        assertEquals("请输入设备序列号", ShadowToast.getTextOfLatestToast());
        set(v, R.id.binddeviceid_deviceid_et, "860315009999999");
        click(v, R.id.binddeviceid_next);
        await(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown id starts no next screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
        set(v, R.id.binddeviceid_deviceid_et, "860315002000280");
        click(v, R.id.binddeviceid_next);
        await(() -> "您已绑定该设备".equals(ShadowToast.getTextOfLatestToast()));
        // Typing the wristband the user already holds shows a toast and closes the screen.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void leavingTheBindingOfAnotherWristbandKeepsHomeOnTheOwnOne() throws Exception {
        loginAs("13800000001", "123456");
        BindDeviceIDActivity bind = Robolectric.buildActivity(BindDeviceIDActivity.class).setup().get();
        set(bind.getWindow().getDecorView(), R.id.binddeviceid_deviceid_et, "860315002000281");
        click(bind.getWindow().getDecorView(), R.id.binddeviceid_next);
        // A different wristband, entered by a user who already has one, closes this screen without
        // a binding being completed. Home must still show the user's own battery afterwards.
        await(bind::isFinishing);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView battery = (TextView) main.findViewById(R.id.home_electricquantity);
        // Waiting only for some text and then comparing it exactly makes a wrong battery line fail
        // at once instead of timing out.
        await(() -> battery.getText().length() > 0);
        assertEquals("设备电量76%", battery.getText().toString());
    }

    @Test
    public void relationFormChecks() throws Exception {
        loginAs("13800000009", "123456");
        Intent intent = new Intent(app, RelationDeviceActivity.class).putExtra(RelationDeviceActivity.DEVICEID, "860315002000281");
        RelationDeviceActivity relate = Robolectric.buildActivity(RelationDeviceActivity.class, intent).setup().get();
        RecyclerView identities = (RecyclerView) relate.findViewById(R.id.relationdevice_recyclerview);
        await(() -> identities.getAdapter().getItemCount() == 5);
        View v = relate.getWindow().getDecorView();
        // Before an identity is picked, submitting shows the identity toast first.
        click(v, R.id.relationdevice_submit);
        assertEquals("请选择监护人身份", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        identities.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each pass submits with the next field still empty, expects its toast, then fills that
        // field, which proves the order name, phone, password. The final filled form is not
        // submitted.
        String[] checks = {"请输入设备名称", "请输入监护人号码", "请输入设备密码"};
        int[] fields = {R.id.relationdevice_devicename_et, R.id.relationdevice_devicephone_et, R.id.relationdevice_devicepassword_et};
        String[] values = {"手环", "13900000002", "111111"};
        for (int i = 0; i < 3; i++) {
            click(v, R.id.relationdevice_submit);
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
            set(v, fields[i], values[i]);
        }
    }
}
