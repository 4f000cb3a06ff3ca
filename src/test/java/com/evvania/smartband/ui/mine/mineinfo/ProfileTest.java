/*
 * Covers the profile screens for the logged-in sample user. A camera head image must get
 * permissions first; the captured file is then uploaded and downloaded back to compare bytes. The
 * nickname editor validates input, saves the new name to the local login record and the server,
 * and updates the mine tab. The login-password editor checks its three fields in a fixed order
 * before the server compares the old password, then stores the new password locally as an MD5
 * digest.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvania.smartband.Harness;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.ui.MainActivity;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.utils.mykeyutil.MD5;
import com.jph.takephoto.permission.PermissionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends Harness {

    /** A tap, then the main looper runs what it posted (the click debouncing waits for that). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the photo dialog (0: camera, 1: album) and returns the request it starts. */
    private static ShadowActivity.IntentForResult pick(Activity activity, int item) {
        // The item click goes through the dialog's shadow, so it does not depend on how the list
        // rows are laid out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Waits until the stored head-image name differs from `before`, then downloads the image by
     * joining Api.IMGHEAD with that name and returns its raw bytes.
     */
    private byte[] headImage(String before) throws Exception {
        await(() -> !before.equals(MySingleCase.getLoginInfo(app).headimg));
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(Api.IMGHEAD + MySingleCase.getLoginInfo(app).headimg).build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void headImageFromCameraIsUploaded() throws Exception {
        loginAs("13800000001", "123456");
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertEquals("小王", ((TextView) activity.findViewById(R.id.mineinfo_nickname)).getText().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.mineinfo_phone)).getText().toString());

        // camera: the permissions are asked for first, the capture starts once they are granted
        tap(activity.findViewById(R.id.mineinfo_img_layout));
        // Choosing the camera first starts the permission request under the photo library's
        // request code, not the capture itself.
        assertEquals(PermissionManager.REQUEST_PERMISSIONS, pick(activity, 0).requestCode);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Only after the granted result is delivered does the capture intent appear.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        byte[] photo = "camera-photo".getBytes(StandardCharsets.UTF_8);
        // Writing known bytes to the file named by EXTRA_OUTPUT stands in for the camera, and the
        // upload must send exactly these bytes.
        Files.write(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        // The result carries no data, because the image is read from the output file.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Passing "" assumes the sample user starts with an empty head-image name.
        assertArrayEquals(photo, headImage(""));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameIsCheckedChangedAndShownOnTheMineTab() throws Exception {
        loginAs("13800000001", "123456");
        // MainActivity is built before the editor so the test can later check that its mine-tab
        // nickname was updated.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.nickname_et);
        TextView done = (TextView) activity.findViewById(R.id.base_title_right_tv);
        assertEquals("小王", name.getText().toString());

        // The delete button empties the field, so saving hits the empty-name check.
        tap(activity.findViewById(R.id.nickname_delete));
        tap(done);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("小王");
        tap(done);
        // Saving the unchanged name is refused as well.
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());

        name.setText("老王");
        tap(done);
        await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new name is written into the stored login record, and the later login shows the
        // server kept it too.
        assertEquals("老王", MySingleCase.getLoginInfo(app).nickname);
        assertEquals("老王", ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
        assertEquals("老王", loginAs("13800000001", "123456").nickname);
    }

    @Test
    public void loginPasswordChecksThenChangesThePassword() throws Exception {
        loginAs("13800000001", "123456");
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        EditText old = (EditText) activity.findViewById(R.id.loginpassword_old);
        EditText fresh = (EditText) activity.findViewById(R.id.loginpassword_new);
        EditText again = (EditText) activity.findViewById(R.id.loginpassword_again);
        TextView done = (TextView) activity.findViewById(R.id.base_title_right_tv);

        // Each row is old, new, confirm and the expected toast. The rows walk the checks in order:
        // old empty, new empty, confirm empty, new equal to old, and confirm different from new.
        String[][] steps = {{"", "", "", "请输入原密码"}, {"123456", "", "", "请输入新密码"},
                {"123456", "123456", "", "请确认新密码"}, {"123456", "123456", "123456", "新密码不能与原密码相同"},
                {"123456", "abcdef", "abcdeg", "确认密码不正确"}};
        for (String[] step : steps) {
            old.setText(step[0]);
            fresh.setText(step[1]);
            again.setText(step[2]);
            tap(done);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // After the mismatch row the confirm field has been cleared, even though it was set to
        // "abcdeg".
        assertEquals("", again.getText().toString());

        // The new field still holds "abcdef" from the last row, so only old and confirm need
        // setting.
        old.setText("654321");
        again.setText("abcdef");
        tap(done);
        // A wrong old password passes the local checks and is refused by the server, which leaves
        // the screen open.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        old.setText("123456");
        tap(done);
        await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored login keeps the MD5 helper's digest of the new password, compared here as an
        // exact string.
        assertEquals(MD5.md5("abcdef"), MySingleCase.getLoginInfo(app).password);
        // The new password logs in and returns a token.
        assertNotEquals(null, loginAs("13800000001", "abcdef").token);
    }
}
