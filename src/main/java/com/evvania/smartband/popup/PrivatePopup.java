/*
 * Shows a popup holding a WebView with a bundled asset page and confirm and cancel buttons.
 * Construction inflates the layout, then bindEvent wires the buttons, configures the WebView and
 * loads the page. Confirm dismisses the popup and saves isAgree as true; cancel calls
 * MyApplication.finishAllActivity.
 */
package com.evvania.smartband.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvania.smartband.MyApplication;
import com.evvania.smartband.R;
import com.evvania.smartband.utils.AppSharePreferenceMgr;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("HandlerLeak")
public class PrivatePopup extends BasePopupWindow implements View.OnClickListener {
    private View popupview;
    private TextView pop_confirm;
    private TextView pop_cancel;
    private WebView webView;

    private Activity context;

    public PrivatePopup(Activity context) {
        super(context);
        setAutoShowInputMethod(true);
        // Touches outside the popup are set not to dismiss it, so the user answers through its
        // buttons.
        setDismissWhenTouchOuside(false);
        bindEvent();
        this.context = context;
    }

    /**
     * Runs only when popupview has already been inflated; otherwise the buttons get no listener
     * and no page is loaded.
     */
    private void bindEvent() {
        if (popupview != null) {
            webView = (WebView) popupview.findViewById(R.id.popup_private_webview);
            pop_confirm = (TextView) popupview.findViewById(R.id.popup_private_confirm);
            pop_cancel = (TextView) popupview.findViewById(R.id.popup_private_cancel);
            pop_confirm.setOnClickListener(this);
            pop_cancel.setOnClickListener(this);
            // JavaScript is turned on before the page loads, so scripts in the asset page can run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // There are two setCacheMode calls in a row. The second replaces the first, so
            // LOAD_NO_CACHE is the mode in effect.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Loads the page from the app's assets folder, so showing it needs no network.
            webView.loadUrl("file:///android_asset/yszc.html");
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        popupview = LayoutInflater.from(getContext()).inflate(R.layout.popup_private, webView);
        return popupview;
    }

    @Override
    public View initAnimaView() {
        return popupview.findViewById(R.id.popup_private_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_private_cancel:
                // Cancel neither dismisses the popup nor stores a choice; it only calls
                // finishAllActivity.
                MyApplication.finishAllActivity();
                break;
            case R.id.popup_private_confirm:
                dismiss();
                // Stored under the key isAgree with the value true, after the popup is dismissed.
                AppSharePreferenceMgr.put(context, "isAgree", true);
                break;
        }
    }
}
