/*
 * Builds a notice popup with a title, a message, a cancel button and a public submit button. The
 * constructor stores context and calls bindEvent, which looks up the views and makes cancel
 * dismiss the popup. Each setMsg variant fills in the texts and then shows the popup itself. The
 * submit button's action is left to callers, who reach it through the public field.
 */
package com.evvania.smartband.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.evvania.smartband.R;

import razerdp.basepopup.BasePopupWindow;

public class TiShiPopup extends BasePopupWindow {
    private View popupview;

    private TextView popup_tishi_title;
    private TextView popup_tishi_msg;
    private TextView popup_tishi_cancel;
    /**
     * Public so callers can attach their own click listener; this class sets none on it.
     */
    public TextView popup_tishi_submit;

    private Context context;

    public TiShiPopup(Activity context) {
        super(context);
        this.context=context;
        bindEvent();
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
        popupview = LayoutInflater.from(getContext()).inflate(R.layout.popup_tishi, null);
        return popupview;
    }

    @Override
    public View initAnimaView() {
        return popupview.findViewById(R.id.popup_tishi_layout);
    }

    /**
     * Only cancel gets a listener here. Without popupview, every view field stays null.
     */
    private void bindEvent() {
        if (popupview != null) {
            popup_tishi_title = (TextView) popupview.findViewById(R.id.popup_tishi_title);
            popup_tishi_msg = (TextView) popupview.findViewById(R.id.popup_tishi_msg);
            popup_tishi_cancel = (TextView) popupview.findViewById(R.id.popup_tishi_cancel);
            popup_tishi_submit = (TextView) popupview.findViewById(R.id.popup_tishi_submit);
            popup_tishi_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Uses a fixed title and a fixed button text around the given message.
     */
    public void setMsg(String msg) {
        setMsg("提示", msg, "完成");
    }

    /**
     * Passes an empty message, which hides the message view and leaves only the title and button.
     */
    public void setTitle(String title) {
        setMsg(title, "", "完成");
    }

    public void setMsg(String title, String msg, String submitText) {
        popup_tishi_title.setText(title);
        // Visibility is reset on each call, so a popup reused after setTitle shows the message
        // view again once a non-empty message is given.
        if(TextUtils.isEmpty(msg)){
            popup_tishi_msg.setVisibility(View.GONE);
        }else{
            popup_tishi_msg.setVisibility(View.VISIBLE);
        }
        popup_tishi_msg.setText(msg);
        popup_tishi_submit.setText(submitText);
        // Every setMsg variant ends here, so filling in the texts also opens the popup.
        showPopupWindow();
    }
}
