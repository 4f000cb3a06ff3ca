/*
 * Activity base that adds the TakePhoto library. The TakePhoto object is created early through
 * onBefor, and saved state, activity results and permission results are forwarded to it. On
 * success the first compressed image is uploaded as the form field "file", and the parsed response
 * and the file go to the subclass through upImgSuccessSetImg. invoke keeps the pending call when
 * the permission check answers WAIT, so onRequestPermissionsResult can pass it back once the user
 * replies.
 */
package com.evvania.smartband.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.model.UpdateheadimgModel;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：拍照基类
 *
 */
public abstract class BaseActivityTakePhone extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created on first use by getTakePhoto.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check must wait; read when the permission result arrives.
     */
    private InvokeParam invokeParam;

    @Override
    public void onBefor(Bundle savedInstanceState) {
        super.onBefor(savedInstanceState);
        // BaseActivity calls onBefor before super.onCreate, so TakePhoto restores its state before
        // the view is built.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the bundle before the platform saves the rest.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so camera and album results reach TakePhoto whatever the request code.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.jph.takephoto.permission.PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapped by TakePhotoInvocationHandler with this activity as InvokeListener, so take
            // calls pass through invoke and its permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(
                    new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        OkLogger.i("takeSuccess:-------------", result.getImage().getCompressPath());
        List<TImage> images = result.getImages();
        // Only the first image is uploaded, using its compressed path.
        final File file = new File(images.get(0).getCompressPath());
        HttpParams params = new HttpParams();
        params.put("file", file);
        MyOkGo.post(params, "http://203.0.113.10:8080/wristband/img/updateheadimg", true, this, new JsonCallback<UpdateheadimgModel>(this, "图片上传", true, UpdateheadimgModel.class) {
            @Override
            public void onJsonSuccess(UpdateheadimgModel updateheadimgModel, Call call, Response response) {
                // The subclass receives the response together with the uploaded file.
                upImgSuccessSetImg(updateheadimgModel, file);
            }
        });
    }

    protected abstract void upImgSuccessSetImg(UpdateheadimgModel updateheadimgModel, File file);

    /**
     * Failures are ignored; no message is shown.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public com.jph.takephoto.permission.PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Other outcomes are returned without storing the parameter.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
