/* Stand-in for the unavailable ImmersionBar library: applies the chained settings with the platform window API, only the members this app calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * init() makes the status bar transparent with the content laid out under it, with dark or
 * light icons as statusBarDarkFont asks, and gives the statusBarView the status bar's height so
 * it fills the space behind the bar.
 */
public class ImmersionBar {

    private Activity mActivity;
    private boolean mDarkFont;
    private float mStatusBarAlpha;
    private View mStatusBarView;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** statusBarAlpha darkens the bar where dark icons are not available (before API 23). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusBarAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusBarAlpha;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            int alpha = mDarkFont ? (int) (mStatusBarAlpha * 255) : 0;
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight();
                mStatusBarView.setLayoutParams(params);
            }
        }
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
