/*
 * Shows the user's profile (avatar, nickname and phone) from the cached login data, and routes
 * taps to a photo picker or to the nickname and password screens. A new photo is uploaded, and the
 * server's image value is written into the cached login data. A LoginDataEvent then triggers this
 * screen's EventBus subscriber, which reloads the cache and redraws the views. The nickname screen
 * posts the same event, so this screen also updates after a nickname change.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.evvania.smartband.R;
import com.evvania.smartband.api.Api;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivityTakePhone;
import com.evvania.smartband.eventbusmsg.LoginDataEvent;
import com.evvania.smartband.model.LoginModel;
import com.evvania.smartband.model.UpdateheadimgModel;
import com.evvania.smartband.utils.AppSharePreferenceMgr;
import com.evvania.smartband.utils.CustomHelper;
import com.evvania.smartband.utils.GlideUtils;
import com.evvania.smartband.utils.MySingleCase;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivityTakePhone, which supplies getTakePhoto and calls takeSuccess with the chosen
 * image.
 */
public class MineInfoActivity extends BaseActivityTakePhone {

    @Bind(R.id.mineinfo_basetitlelayout)
    BaseTitleLayout mineinfo_basetitlelayout;
    @Bind(R.id.mineinfo_img)
    RoundedImageView mineinfo_img;
    @Bind(R.id.mineinfo_nickname)
    TextView mineinfo_nickname;
    @Bind(R.id.mineinfo_phone)
    TextView mineinfo_phone;
    /**
     * Built on the first avatar tap and reused afterwards.
     */
    private Dialog imgDialog = null;


    @Override
    public int bindContentView() {
        return R.layout.activity_mineinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Registration here is matched by the unregister call in onDestroy. Without the unregister
        // call, EventBus would keep this destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        mineinfo_basetitlelayout.setTitle("个人资料");
        // Fills the views once at start-up. Later changes arrive through onEvent.
        setLoginInfo(MySingleCase.getLoginInfo(this));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.mineinfo_img_layout, R.id.mineinfo_nickname_layout, R.id.mineinfo_modify_password})
    public void myClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mineinfo_img_layout:
                // The first tap builds the dialog, and building it also shows it. Later taps show
                // the same dialog instance again.
                if (imgDialog == null) {
                    imgDialog = showPhotoChangeDialog();
                } else {
                    imgDialog.show();
                }
                break;
            case R.id.mineinfo_nickname_layout:
                intent = new Intent(this, NickNameActivity.class);
                startActivity(intent);
                break;
            case R.id.mineinfo_modify_password:
                intent = new Intent(this, LoginPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setLoginInfo(LoginModel.LoginData loginData) {
        // Loads headimg through GlideUtils, with pho_head passed as the fallback resource.
        // Nickname and phone are copied as plain text.
        GlideUtils.loadImageViewSaveA(this, loginData.headimg, mineinfo_img, R.mipmap.pho_head);
        mineinfo_nickname.setText(loginData.nickname);
        mineinfo_phone.setText(loginData.phone);
    }

    //图片更换dialog
    private Dialog showPhotoChangeDialog() {
        List<String> datas = new ArrayList<String>();
        datas.add("拍照");
        datas.add("相册");
        // The bottom sheet lists the items in the order they were added, so position 0 is "拍照" and
        // position 1 is "相册", matching the switch below.
        return StyledDialog.buildBottomItemDialog(this, datas, "取消",
                new MyItemDialogListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        switch (position) {
                            case 0:
                                // Both options pass the same 400 by 400 size and the same flag to
                                // CustomHelper, so camera and album results are handled alike.
                                CustomHelper.photograph(getTakePhoto(), true, 400, 400);
                                break;
                            case 1:
                                CustomHelper.album(getTakePhoto(), true, 400, 400);
                                break;
                            default:
                                break;
                        }
                    }
                }).setCancelable(true, true).show();

    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is uploaded, using its compressed file path. An empty image list
        // would fail at get(0).
        List<TImage> images = result.getImages();
        File uploadFile = new File(images.get(0).getCompressPath());
        HttpParams params = new HttpParams();
        // The image goes in the multipart field named "file" through MyOkGo.postfile.
        params.put("file", uploadFile);
        MyOkGo.postfile(params, "http://203.0.113.10:8080/wristband/img/updateheadimg", true, this,
                new JsonCallback<UpdateheadimgModel>(this,"个人头像上传",true,UpdateheadimgModel.class) {
                    @Override
                    public void onJsonSuccess(UpdateheadimgModel updateheadimgModel, Call call, Response response) {
                        // Writes the server's data value into headimg, stores the updated cache,
                        // and then posts LoginDataEvent. The event must come after the write,
                        // because onEvent reads the cache.
                        LoginModel.LoginData loginData = MySingleCase.getLoginInfo(MineInfoActivity.this);
                        loginData.headimg=updateheadimgModel.data;
                        AppSharePreferenceMgr.put(MineInfoActivity.this, Api.LOGININFOKEY, MySingleCase.getGson().toJson(loginData));
                        EventBus.getDefault().post(new LoginDataEvent());
                        Toast.makeText(MineInfoActivity.this,updateheadimgModel.msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Left empty, because takeSuccess handles the upload and the refresh itself.
     */
    @Override
    protected void upImgSuccessSetImg(UpdateheadimgModel imageData, File uploadFile) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //刷新头像接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginDataEvent messageEvent) {
        // Runs on the main thread, so it can touch the views directly. It reads the cached login
        // data afresh each time instead of reading anything from the event.
        setLoginInfo(MySingleCase.getLoginInfo(this));
    }
}
