/*
 * Starts a photo capture or gallery pick through the TakePhoto library, after first setting
 * compression and rotation-correction options on the given instance. photograph and album follow
 * the same order: configure compression from the larger of outputX and outputY, enable image
 * correction, then start either a cropping or a non-cropping pick. Camera capture and cropping
 * write to a fresh timestamped JPEG in a temp folder under external storage.
 */
package com.evvania.smartband.utils;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;


public class CustomHelper {
    /**
     * 拍照
     *
     * @param takePhoto TakePhoto实例
     * @param isCrop    是否裁剪
     * @param outputX   裁剪比例X / 压缩尺寸
     * @param outputY   裁剪比例Y / 压缩尺寸
     */
    public static void photograph(TakePhoto takePhoto, boolean isCrop, int outputX, int outputY) {
        //压缩
        configCompress(takePhoto, true, outputX, outputY);
        //是否纠正拍照的照片旋转角度
        configTakePhotoOption(takePhoto);
        if (isCrop) {
            //裁剪
            takePhoto.onPickFromCaptureWithCrop(getUri(takePhoto), getCropOptions(true, outputX, outputY));

        } else {
            takePhoto.onPickFromCapture(getUri(takePhoto));
        }

    }

    /**
     * 从相册选择
     */
    public static void album(TakePhoto takePhoto, boolean isCrop, int outputX, int outputY) {
        configCompress(takePhoto, true, outputX, outputY);
        configTakePhotoOption(takePhoto);
        if (isCrop) {
            //裁剪
            takePhoto.onPickFromGalleryWithCrop(getUri(takePhoto), getCropOptions(true, outputX, outputY));
        } else {
            // The plain gallery pick takes no output Uri, so no temp file path is built on this
            // path.
            takePhoto.onPickFromGallery();
        }

    }

    private static Uri getUri(TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder is created on first use, and the millisecond timestamp gives each call
        // its own file name.
        if (!file.getParentFile().exists()) file.getParentFile().mkdir();
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    /**
     * 压缩参数配置
     *
     * @param takePhoto TakePhoto实例
     */
    private static void configCompress(TakePhoto takePhoto, boolean isCompress, int outputX, int outputY) {
        if (!isCompress) {
            takePhoto.onEnableCompress(null, false);
            return;
        }
        int maxSize = Integer.parseInt("102400");
        // The larger side becomes the pixel limit, so outputX=800 and outputY=600 give 800,
        // whichever way the image is oriented.
        int preferredSize = outputX < outputY ? outputY : outputX;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(preferredSize)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 拍照选项配置
     *
     */
    private static void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //纠正拍照的照片旋转角度
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private static CropOptions getCropOptions(boolean isCrop, int outputX, int outputY) {
        if (!isCrop) {
            return null;
        }
        //裁剪比例
        CropOptions.Builder builder = new CropOptions.Builder();
        // Here outputX and outputY act as the crop aspect ratio, so 800 and 600 give a 4:3 crop,
        // while compression uses them only as a maximum pixel size.
        builder.setAspectX(outputX).setAspectY(outputY);
        //true：用takephoto自带的裁剪工具
        builder.setWithOwnCrop(true);
        return builder.create();
    }

}
