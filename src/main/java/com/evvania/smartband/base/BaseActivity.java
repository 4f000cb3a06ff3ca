/*
 * Template base for activities. onCreate runs onBefor before the platform setup, then inflates the
 * layout id from bindContentView, binds ButterKnife and calls initView and doBusiness in that
 * order, registering the activity with ManagerUtils and the application stack. onDestroy unbinds
 * views, cancels OkGo requests tagged with this activity and unregisters from ManagerUtils. Touch
 * dispatch hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.evvania.smartband.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evvania.smartband.MyApplication;
import com.evvania.smartband.utils.ManagerUtils;
import com.lzy.okgo.OkGo;

/**
 * 功能描述：activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 初始视图
     *
     * @param savedInstanceState bundle
     * @param contentView        视图
     */
    public abstract void initView(Bundle savedInstanceState, View contentView);

    /**
     * 业务操作
     *
     * @param mContext context
     */
    public abstract void doBusiness(Context mContext);

    /**
     * 绑定layout
     *
     * @return layoutId
     */
    public abstract int bindContentView();

    /**
     * 在onCreate前操作
     *
     * @param savedInstanceState bundle
     */
    public void onBefor(Bundle savedInstanceState) {

    }

    /**
     * 设置通知栏
     */
    protected void initImmersionBar() {
    }

    /**
     * Root view inflated in onCreate; it is set before initView receives it.
     */
    protected View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can restore its own state before the activity
        // is built.
        onBefor(savedInstanceState);
        super.onCreate(savedInstanceState);
        initImmersionBar();
        ManagerUtils.getInstance().addActivity(this);
        // Inflated with no parent, so the root's own layout parameters are not resolved against a
        // container.
        contentView = LayoutInflater.from(this).inflate(this.bindContentView(), null);
        setContentView(contentView);
        // Must follow setContentView so the bound views can be found.
        ButterKnife.bind(this);
        initView(savedInstanceState, contentView);
        doBusiness(this);
        addStack();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Stops requests tagged with this activity so none reports back after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        ManagerUtils.getInstance().removeActivity(this);
    }

    public View getView(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    /**
     * 隐藏输入键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) can hide the keyboard; other events take the path below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and fall back to onTouchEvent, the same route
        // Activity uses by default.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // True when the touch is outside the field or on its edge; an EditText at left 100 and
            // width 200 has right 300, so a touch at x 50 fails 50 > 100 and hides the keyboard,
            // while x 150 inside its height keeps it.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // No focus or a focused view that is not an EditText leaves the keyboard alone.
        return false;
    }

    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Width in pixels of the default display in its current orientation.
        return outMetrics.widthPixels;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void addStack() {
        MyApplication.addActStack(this);
    }
}
