/*
 * Inflates the shared title bar layout into this RelativeLayout. It applies a white background by
 * default and tints the return icon. The return button finishes the activity that hosts the bar.
 * The right-side image and text buttons stay in their layout state until a setter gives them
 * content and a listener.
 */
package com.evvania.smartband.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvania.smartband.R;

/**
 * 界面顶部的标题栏：返回键，标题，右侧图片按钮，右侧文字按钮
 */
public class BaseTitleLayout extends RelativeLayout {

    private ImageView base_title_return;
    private TextView base_title_title;
    private ImageView base_title_right_img;
    private TextView base_title_right_tv;

    public BaseTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.base_title_layout, this, true);
        base_title_return = (ImageView) findViewById(R.id.base_title_return);
        base_title_title = (TextView) findViewById(R.id.base_title_title);
        base_title_right_img = (ImageView) findViewById(R.id.base_title_right_img);
        base_title_right_tv = (TextView) findViewById(R.id.base_title_right_tv);

        //布局里没有设置背景时用白色
        if (getBackground() == null) {
            // super(context, attrs) has already applied any android:background, so white is used
            // only when the layout set no background.
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        //默认返回图标是白色的，着成标题的颜色
        base_title_return.setColorFilter(ContextCompat.getColor(context, R.color.text_base));
        //返回键结束所在的activity
        base_title_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // If no hosting activity is found, for example when the bar was inflated with
                    // an application context, the click does nothing.
                    activity.finish();
                }
            }
        });
    }

    /**
     * Walks down through ContextWrapper layers, such as a ContextThemeWrapper, until it finds an
     * Activity. It returns null when the chain ends without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        base_title_title.setText(title);
    }

    /**
     * @param visibility View.VISIBLE / View.INVISIBLE / View.GONE
     */
    public void setReturnBackVisible(int visibility) {
        base_title_return.setVisibility(visibility);
    }

    /**
     * @param colorRes 背景颜色的资源id
     */
    public void setBackground(int colorRes) {
        // Takes a colour resource id. This int overload is separate from
        // View.setBackground(Drawable).
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * @param res 返回键图片的资源id，按原图显示
     */
    public void setReturnImg(int res) {
        // Clears the tint set in the constructor so the new image shows in its own colours.
        base_title_return.clearColorFilter();
        base_title_return.setImageResource(res);
    }

    /**
     * @param colorRes 标题颜色的资源id
     */
    public void setTitleColor(int colorRes) {
        base_title_title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 显示右侧图片按钮
     */
    public void setOnRightClickListener(int imgRes, final OnRightClickListener listener) {
        // Each call replaces the image and the listener, and the button stays hidden until this is
        // first called.
        base_title_right_img.setImageResource(imgRes);
        base_title_right_img.setVisibility(VISIBLE);
        base_title_right_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener throws NullPointerException on click, not when it is set.
                listener.onRightClickListener(v);
            }
        });
    }

    /**
     * 显示右侧文字按钮
     */
    public void setOnRightTVClickListener(String text, final OnRightTVClickListener listener) {
        // Each call replaces the text and the listener, and the button stays hidden until this is
        // first called.
        base_title_right_tv.setText(text);
        base_title_right_tv.setVisibility(VISIBLE);
        base_title_right_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightTVClickListener(v);
            }
        });
    }

    public interface OnRightClickListener {
        void onRightClickListener(View v);
    }

    public interface OnRightTVClickListener {
        void onRightTVClickListener(View view);
    }
}
