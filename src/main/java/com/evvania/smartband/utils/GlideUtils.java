/*
 * Wraps Glide request chains that show remote or resource images in ImageViews and custom targets,
 * and manages Glide's caches. Each loader starts from Glide.with on the given Context, Fragment or
 * FragmentActivity, so the request follows that owner's lifecycle. It then applies one fixed set
 * of options and ends with into, which starts the load asynchronously. The cache helpers work on
 * two layers: first Glide's own clear calls for disk and memory, then a manual recursive delete of
 * the image_manager_disk_cache folder under the app cache directory. getCacheSize measures and
 * formats that same folder.
 */
package com.evvania.smartband.utils;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evvania.smartband.api.Api;

import java.io.File;
import java.math.BigDecimal;

/**
 * Static helpers over Glide's request builder; every URL-taking method routes the address through
 * imgurl first, so relative paths and absolute http or https links are both accepted.
 */
public class GlideUtils {

    private static GlideUtils glideUtils;

    /**
     * Lazily creates the one shared instance on first call; every helper here is static, so the
     * instance carries no state of its own.
     */
    public static GlideUtils getInstance(){
        if (glideUtils == null)glideUtils = new GlideUtils();
        return glideUtils;
    }

    /**
     * 补全图片地址，非http地址时拼接图片服务器前缀
     * @param url
     * @return
     */

    public static String imgurl(String url){
        // TextUtils.isEmpty is true for both null and "", so either one comes back unchanged and
        // Glide receives it as it is.
        if(TextUtils.isEmpty(url)){
            return url;
        }else{
            if(url.contains("http://") || url.contains("https://")){
                return url;
            }
            return Api.IMGHEAD+url;
        }
    }

    /**
     * 加载图片
     * @param activity
     * @param url
     * @param imageview
     * @param res
     */
    public static void loadImageViewSaveC(Context activity, String url, ImageView imageview, int res){
        // This is the same chain as the F and A variants below, differing only in the owner type
        // passed to Glide.with. res serves as both the placeholder and the error image. RESULT
        // keeps only the transformed, center-cropped output on disk, not the downloaded source.
        Glide.with(activity).load(imgurl(url))
                .centerCrop()//自适应组件大小
                .priority(Priority.HIGH) // 优先加载图片
                .placeholder(res) // 设置占位图
                .error(res) // 设置错误图片
                .dontAnimate() // 禁用掉hapha动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
    }
    /**
     * 加载图片
     * @param activity
     * @param url
     * @param imageview
     * @param res
     */
    public static void loadImageViewSaveF(Fragment activity, String url, ImageView imageview, int res){
        // With a Fragment owner, Glide ties the request to that fragment's lifecycle, so the load
        // pauses and clears along with the fragment.
        Glide.with(activity).load(imgurl(url))
                .centerCrop()//自适应组件大小
                .priority(Priority.HIGH) // 优先加载图片
                .placeholder(res) // 设置占位图
                .error(res) // 设置错误图片
                .dontAnimate() // 禁用掉hapha动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
    }
    /**
     * 加载图片
     * @param activity
     * @param url
     * @param imageview
     * @param res
     */
    public static void loadImageViewSaveA(FragmentActivity activity, String url, ImageView imageview, int res){
        // With a FragmentActivity owner, the request follows that activity's lifecycle rather than
        // the application's.
        Glide.with(activity).load(imgurl(url))
                .centerCrop()//自适应组件大小
                .priority(Priority.HIGH) // 优先加载图片
                .placeholder(res) // 设置占位图
                .error(res) // 设置错误图片
                .dontAnimate() // 禁用掉hapha动画
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageview);
    }


    /**
     * 加载图片
     * @param activity
     * @param url
     * @param imageview
     * @param res
     */
    public static void loadImageViewSC(Context activity, String url, ImageView imageview, int res){
        // Unlike the Save variants, NONE writes nothing to disk, so a load that misses the memory
        // cache fetches again from the source; the memory cache is still used.
        Glide.with(activity).load(imgurl(url))
                .centerCrop()//自适应组件大小
                .priority(Priority.HIGH) // 优先加载图片
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                .placeholder(res) // 设置占位图
                .error(res) // 设置错误图片
                .dontAnimate() // 禁用掉hapha动画
                .into(imageview);
    }
    /**
     * 加载图片
     * @param activity
     * @param url
     * @param imageview
     * @param res
     */
    public static void loadImageViewSF(Fragment activity, String url, ImageView imageview, int res){
        Glide.with(activity).load(imgurl(url))
                .centerCrop()//自适应组件大小
                .priority(Priority.HIGH) // 优先加载图片
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                .placeholder(res) // 设置占位图
                .error(res) // 设置错误图片
                .dontAnimate() // 禁用掉hapha动画
                .into(imageview);
    }

    /**
     * 加载图片
     * @param activity
     * @param url
     * @param imageview
     * @param res
     */
    public static void loadImageViewSA(FragmentActivity activity, String url, ImageView imageview, int res){
        Glide.with(activity).load(imgurl(url))
                .centerCrop()//自适应组件大小
                .priority(Priority.HIGH) // 优先加载图片
                // 设置缓存策略
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                .placeholder(res) // 设置占位图
                .error(res) // 设置错误图片
                .dontAnimate() // 禁用掉hapha动画
                .into(imageview);
    }


    /**
     * A bare load that keeps Glide's defaults for caching, transformation and animation.
     */
    public static void loadImageView(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(imgurl(url))
                .into(mImageView);
    }

    /**
     * 按指定尺寸加载图片
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewSize(Context mContext, String url, int width, int height, ImageView mImageView) {
        // override asks for a width x height target instead of waiting for the view's laid-out
        // size, so the decode size does not depend on the ImageView's dimensions.
        Glide.with(mContext)
                .load(imgurl(url))
                .override(width, height)
                .into(mImageView);
    }

    /**
     * 给ImageView设置一个占位图，该占位图会在图片加载出来之前显示.在图片加载结束后，占位图会被替换成正确的图片显示出来。
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewLoding(Context mContext, String url, ImageView mImageView, int loadImg,int errorImg) {
        // Separate ids let the loading and failure states look different, unlike the Save and S
        // variants, which reuse one res for both.
        Glide.with(mContext)
                .load(imgurl(url))
                .placeholder(loadImg)
                .error(errorImg)
                .into(mImageView);
    }
    /**
     * 按指定尺寸加载图片，并设置占位图和错误图片
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewLodingSize(Context mContext, String url,int width, int height, ImageView mImageView, int loadImg,int errorImg) {
        Glide.with(mContext)
                .load(imgurl(url))
                .override(width, height)
                .placeholder(loadImg)
                .error(errorImg)
                .into(mImageView);
    }

    /**
     * 禁用Glide的内存缓存  .skipMemoryCache(true)
     * @param mContext
     * @param id
     * @param mImageView
     */
    public static void loadImageViewCache(Context mContext, int id, ImageView mImageView) {
        // Loads a drawable resource id rather than a URL, so imgurl is not applied;
        // skipMemoryCache bypasses only the memory layer, and disk caching keeps its default.
        Glide.with(mContext)
                .load(id)
                .skipMemoryCache(true)/*不使用内存缓存  默认使用--false*/
                .into(mImageView);
    }

    public static void loadImageViewCache(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(imgurl(url))
                .skipMemoryCache(true)/*不使用内存缓存  默认使用--false*/
                .into(mImageView);
    }

    /**
     * These overloads differ by int id versus String url and by an optional placeholder; Java
     * picks the overload by the second argument's type, so an int is always loaded as a resource
     * id.
     */
    public static void loadImageViewCache(Context mContext, int id, int res, ImageView mImageView) {
        Glide.with(mContext)
                .load(id)
                .skipMemoryCache(true)/*不使用内存缓存  默认使用--false*/
                .placeholder(res)
                .into(mImageView);
    }

    public static void loadImageViewCache(Context mContext, String url, int res, ImageView mImageView) {
        Glide.with(mContext)
                .load(imgurl(url))
                .skipMemoryCache(true)/*不使用内存缓存  默认使用--false*/
                .placeholder(res)
                .into(mImageView);
    }

    /**
     * 设置加载优先级
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewPriority(Context mContext, String url, ImageView mImageView) {
        // NORMAL is below the HIGH used by the Save and S variants, so when both are pending Glide
        // runs these requests after those.
        Glide.with(mContext)
                .load(imgurl(url))
                .priority(Priority.NORMAL)/*普通优先级*/
                .into(mImageView);
    }


    /**
     * 硬盘缓存
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewDiskCache(Context mContext, String url, ImageView mImageView) {
        // ALL stores both the downloaded source and the transformed result, so later requests for
        // the same URL at other sizes can skip the network.
        Glide.with(mContext)
                .load(imgurl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);
    }


    /**
     * 过渡动画
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewAnim(Context mContext, String url, int animation, ImageView mImageView) {
        // animation is an animation resource id that is played when the image is set, in place of
        // Glide's default animation.
        Glide.with(mContext)
                .load(imgurl(url))
                .animate(animation)
                .into(mImageView);
    }


    /**
     * 缩略图支持（相当于预览图）
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
        // thumbnail(0.1f) runs a second request at a tenth of the target size alongside the full
        // one and shows it until the full image is ready; e.g. a 500x500 target first gets a 50x50
        // decode.
        Glide.with(mContext)
                .load(imgurl(url))
                .thumbnail(0.1f)/*先显示原图0.1倍的缩略图*/
                .into(mImageView);
    }


    /**
     * 居中剪切
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewCrop(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(imgurl(url))
                .centerCrop() /*居中剪切*/
                .into(mImageView);
    }


    /**
     * 动态Gif加载方式
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewDynamicGif(Context mContext, String url, ImageView mImageView) {
        // With asGif, data that does not decode as a GIF makes the load fail instead of being
        // shown as a still image.
        Glide.with(mContext)
                .load(imgurl(url))
                .asGif()
                .into(mImageView);
    }

    /**
     * 静态Gif加载方式
     * asBitmap:显示第一帧
     */
    public static void loadImageViewStaticGif(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(imgurl(url))
                .asBitmap()
                .into(mImageView);
    }


    /**
     * 使用listener监听加载状态
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadImageViewListener(Context mContext, String url, ImageView mImageView, RequestListener<String, GlideDrawable> listener) {
        // The listener receives onException and onResourceReady; returning true from either one
        // stops Glide from setting the result or the error drawable on the view itself.
        Glide.with(mContext)
                .load(imgurl(url))
                .listener(listener)
                .into(mImageView);
    }


    /**
     * 加载图片到自定义Target
     *
     * @param mContext
     * @param url
     */
    public static void loadImageViewContent(Context mContext, String url, SimpleTarget<GlideDrawable> simpleTarget) {
        // The drawable is delivered to the caller's SimpleTarget instead of a view, and centerCrop
        // works against whatever size that target reports.
        Glide.with(mContext)
                .load(imgurl(url))
                .centerCrop()//自适应组件大小
                .into(simpleTarget);
    }

    /**
     * 清除磁盘缓存，在主线程调用时单独开启一个线程执行
     *
     * @param mContext
     */
    public static void clearDiskCache(final Context mContext) {
        // Any exception, including a failure to get the Glide instance, is swallowed, so the
        // caller cannot tell whether clearing ran.
        try {
            // Glide's clearDiskCache must not run on the main thread, so there it moves to a new
            // thread and this method returns before clearing ends; on any other thread it runs
            // synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(mContext).clearDiskCache();
            }
        } catch (Exception e) {

        }
    }

    public static void clearMemory(Context context) {
        try {
            // Glide's clearMemory must run on the main thread; when called from any other thread,
            // this method does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();  //清理内存缓存
            }
        } catch (Exception e) {

        }
    }

    /**
     * 清除所有缓存
     *
     * @param context
     */
    public static void clearImageAllCache(Context context) {
        // clearDiskCache may still be running on its own thread, so the manual delete below can
        // overlap with Glide clearing the same folder.
        clearDiskCache(context);
        clearMemory(context);
        // Glide's internal disk cache folder, the one getCacheSize measures.
        String path = context.getCacheDir() + "/image_manager_disk_cache";
        // Passing true also removes the folder itself once it is empty.
        deleteFolderFile(path, true);
    }

    /**
     * 获取缓存信息
     *
     * @param context
     * @return
     */
    public static String getCacheSize(Context context) {
        try {
            // Any failure yields an empty string rather than a size.
            return getFormatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // When file is not a directory or cannot be listed, listFiles returns null and the
            // loop throws; the catch then returns the sum so far (0 for the top call), so the
            // declared Exception never escapes.
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    // Recursion into subfolders makes the total count every file at any depth.
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param deleteThisPath
     * @param filePath
     * @return
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    // Children are always deleted with true, so the whole subtree goes; only the
                    // top folder honours deleteThisPath.
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A folder is removed only when all of its children are already gone; if
                        // any child delete failed, the folder stays.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    private static String getFormatSize(double size) {
        // Picks the largest unit whose value is at least 1 by dividing by 1024 at each step; e.g.
        // 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the result is "1.50KB".
        double kiloByte = size / 1024;

        if (kiloByte < 1) {
            // Below 1024 the raw double is printed, e.g. 512 gives "512.0Byte".
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the shortest decimal text, so HALF_UP rounding to 2 places
            // works on that text rather than on the binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
