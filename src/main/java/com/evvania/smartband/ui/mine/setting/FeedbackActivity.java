/*
 * Collects feedback text, an optional contact phone and an optional picture, and posts them as
 * form parameters to a feedback endpoint. Tapping the image opens a bottom list offering camera or
 * album. upImgSuccessSetImg, an override of a hook in BaseActivityTakePhone, stores the returned
 * path in imgpath and shows it in the image view. submit reads that shared imgpath later, so a
 * picture is sent only if that callback ran before the submit tap. A successful post shows the
 * server's message and closes the screen.
 */
package com.evvania.smartband.ui.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.evvania.smartband.R;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivityTakePhone;
import com.evvania.smartband.base.BaseModel;
import com.evvania.smartband.model.UpdateheadimgModel;
import com.evvania.smartband.utils.CustomHelper;
import com.evvania.smartband.utils.GlideUtils;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackActivity extends BaseActivityTakePhone {
    /**
     * These fields are filled by FeedbackActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.feedback_basetitlelayout)
    BaseTitleLayout feedback_basetitlelayout;
    @Bind(R.id.feedback_content)
    EditText feedback_content;
    @Bind(R.id.feedback_img)
    ImageView feedback_img;
    @Bind(R.id.feedback_phone)
    EditText feedback_phone;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        feedback_basetitlelayout.setTitle("意见反馈");
    }

    @Override
    public int bindContentView() {
        return R.layout.activity_feedback;
    }

    /**
     * One handler serves both views: the view id picks the branch, and any other id does nothing.
     */
    @OnClick({R.id.feedback_submit, R.id.feedback_img})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit:
                submit();
                break;
            case R.id.feedback_img:
                // The dialog is built and shown on the first tap, then kept and shown again on
                // later taps instead of being rebuilt.
                if (imgDialog == null) {
                    imgDialog = showPhotoChangeDialog();
                } else {
                    imgDialog.show();
                }
                break;
        }
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * An empty string means no picture is attached; submit adds "img" only when this is non-empty.
     */
    private String imgpath = "";

    @Override
    protected void upImgSuccessSetImg(UpdateheadimgModel model, File mysubfile) {
        //上传成功
        imgpath = model.data;
        // The path from model.data replaces any earlier one, so after two uploads only the second
        // is sent; the camera icon resource is passed along with the path.
        GlideUtils.loadImageViewSaveA(this, imgpath, feedback_img, R.mipmap.icon_camera);
    }

    private Dialog imgDialog = null;

    private Dialog showPhotoChangeDialog() {


        // The list index decides the action: 0 is the camera and 1 is the album, so this order
        // must match the switch cases below.
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("相册");


        //底部列表弹框
        return StyledDialog.buildBottomItemDialog(this, data, "取消", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 0:
                        //拍照
                        CustomHelper.photograph(getTakePhoto(), true, 400, 400);
                        break;

                    case 1:
                        //相册
                        CustomHelper.album(getTakePhoto(), true, 400, 400);
                        break;
                }
            }
        }).setCancelable(true, true).show();
    }

    private void submit() {
        // Only empty content blocks submission; text made of spaces still passes, because
        // TextUtils.isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(feedback_content.getText().toString())) {
            Toast.makeText(this, "请填写意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // Content is always sent, while img and phone are added only when non-empty, so the server
        // gets them absent rather than blank.
        HttpParams params = new HttpParams();
        params.put("content", feedback_content.getText().toString());
        if (!TextUtils.isEmpty(imgpath)) {
            params.put("img", imgpath);
        }
        if (!TextUtils.isEmpty(feedback_phone.getText().toString())) {
            params.put("phone", feedback_phone.getText().toString());
        }
        // The screen closes only in the success callback; on any other outcome it stays open with
        // the entered text.
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/user/feedback", true, this, new JsonCallback<BaseModel>(this, "意见反馈", true, BaseModel.class) {
            @Override
            public void onJsonSuccess(BaseModel baseModel, Call call, Response response) {
                Toast.makeText(FeedbackActivity.this, baseModel.msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
