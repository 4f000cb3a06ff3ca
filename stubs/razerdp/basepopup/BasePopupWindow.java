/* Stand-in for the unavailable BasePopup library (old BasePopupWindow API): a PopupWindow wrapper with only the members this app calls. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * The constructor asks the subclass for its views (onCreatePopupView, initAnimaView,
 * initShowAnimation, getClickToDismissView) and puts the popup view full screen in a
 * PopupWindow. A click on the click-to-dismiss view closes the popup unless
 * setDismissWhenTouchOuside(false) was called.
 */
public abstract class BasePopupWindow {

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final PopupWindow mPopupWindow;
    private boolean mDismissWhenTouchOutside;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setDismissWhenTouchOuside(true);
        mShowAnimation = initShowAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    /** The part of the popup view that the show animation runs on; may be null. */
    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    protected Animation getDefaultScaleAnimation() {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /** Keeps the soft keyboard up while the popup shows. */
    public void setAutoShowInputMethod(boolean autoShow) {
        mPopupWindow.setSoftInputMode(autoShow
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    /** false: neither a click on the click-to-dismiss view nor an outside touch closes the popup. */
    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        mPopupWindow.setFocusable(dismissWhenTouchOutside);
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
        mPopupWindow.setBackgroundDrawable(dismissWhenTouchOutside ? new ColorDrawable() : null);
    }

    /** Shows over the activity; before the activity's window is attached it waits for it. */
    public void showPopupWindow() {
        View anchor = mContext.getWindow().getDecorView();
        if (anchor.getWindowToken() == null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow();
                }
            });
            return;
        }
        if (mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
