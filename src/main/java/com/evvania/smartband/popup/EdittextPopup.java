/*
 * Builds a popup with a title, one text field, and cancel and confirm buttons. onCreatePopupView
 * inflates the layout into popupview; bindEvent then looks up the child views and makes this class
 * their click listener. setMsg fills in the title, hint, text and blank-input message. On confirm,
 * the trimmed input goes to the SubmitClickListener, or a toast shows etTishi if the input is
 * blank.
 */
package com.evvania.smartband.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvania.smartband.R;

import razerdp.basepopup.BasePopupWindow;

public class EdittextPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupview;

    private TextView popup_edittext_title;
    private EditText popup_edittext_et;
    private TextView popup_edittext_cancel;
    private TextView popup_edittext_yes;

    /**
     * Message toasted on blank input. It stays empty until a setMsg call supplies one, and the
     * three-argument setMsg fills in a fixed default.
     */
    private String etTishi = "";

    private Context context;

    /**
     * bindEvent runs after super and relies on popupview having been inflated by then. context is
     * assigned afterwards, but it is first read only in onClick.
     */
    public EdittextPopup(Activity context) {
        super(context);
        setAutoShowInputMethod(true);
        bindEvent();
        this.context=context;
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
        popupview = LayoutInflater.from(getContext()).inflate(R.layout.popup_edittext, null);
        return popupview;
    }

    @Override
    public View initAnimaView() {
        return popupview.findViewById(R.id.popup_edittext_layout);
    }

    /**
     * Skipped when popupview is null, and in that case every view field stays null.
     */
    private void bindEvent() {
        if (popupview != null) {
            popup_edittext_title = (TextView) popupview.findViewById(R.id.popup_edittext_title);
            popup_edittext_et = (EditText) popupview.findViewById(R.id.popup_edittext_et);
            popup_edittext_cancel = (TextView) popupview.findViewById(R.id.popup_edittext_cancel);
            popup_edittext_yes = (TextView) popupview.findViewById(R.id.popup_edittext_yes);
            popup_edittext_cancel.setOnClickListener(this);
            popup_edittext_yes.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_edittext_cancel:
                dismiss();
                break;
            case R.id.popup_edittext_yes:
                // Input is trimmed before the check, so whitespace-only input counts as empty:
                // three spaces give the toast and no callback.
                if (TextUtils.isEmpty(popup_edittext_et.getText().toString().trim())) {
                    Toast.makeText(context, etTishi, Toast.LENGTH_SHORT).show();
                } else {
                    // The popup stays open after a submit, leaving it to the listener to close it.
                    // With no listener set, a non-blank confirm does nothing.
                    if(null != submitClickListener){
                        submitClickListener.onSubmitClickListener(popup_edittext_et.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * Delegates to the four-argument form with a fixed default as the blank-input toast.
     */
    public void setMsg(String title, String hint, String text) {
        setMsg(title, hint, text, "输入不能为空!");
    }

    /**
     * Replaces any text already in the field, so reopening shows the caller's value rather than
     * earlier typing.
     */
    public void setMsg(String title, String hint, String text, String etTishi) {
        popup_edittext_title.setText(title);
        popup_edittext_et.setHint(hint);
        popup_edittext_et.setText(text);
        this.etTishi = etTishi;
    }

    private SubmitClickListener submitClickListener;

    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    public interface SubmitClickListener {
        void onSubmitClickListener(String key);
    }
}
