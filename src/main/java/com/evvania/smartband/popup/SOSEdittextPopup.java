/*
 * Builds a popup with a title, three text fields, and cancel and confirm buttons.
 * onCreatePopupView inflates the layout into popupview; bindEvent looks up the fields and buttons
 * and makes this class their click listener. setMsg fills each field's hint and text, plus the
 * toast message. On confirm, the three trimmed values go to the SubmitClickListener together,
 * unless all three are blank.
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

public class SOSEdittextPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupview;

    private TextView popup_sosedittext_title;
    private EditText popup_sosedittext_et1;
    private EditText popup_sosedittext_et2;
    private EditText popup_sosedittext_et3;
    private TextView popup_sosedittext_cancel;
    private TextView popup_sosedittext_yes;

    /**
     * Toast text shown when all three fields are blank. It stays empty until setMsg sets it.
     */
    private String etTishi = "";

    private Context context;

    /**
     * bindEvent needs popupview already inflated during the base constructor. context is set
     * afterwards, but it is read only on a click.
     */
    public SOSEdittextPopup(Activity context) {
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
        popupview = LayoutInflater.from(getContext()).inflate(R.layout.popup_sosedittext, null);
        return popupview;
    }

    @Override
    public View initAnimaView() {
        // Looks up popup_edittext_layout inside the popup_sosedittext layout, so that layout must
        // contain a view with this id to serve as the animation target.
        return popupview.findViewById(R.id.popup_edittext_layout);
    }

    /**
     * When popupview is null this does nothing, leaving every view field null for setMsg and
     * onClick.
     */
    private void bindEvent() {
        if (popupview != null) {
            popup_sosedittext_title = (TextView) popupview.findViewById(R.id.popup_sosedittext_title);
            popup_sosedittext_et1 = (EditText) popupview.findViewById(R.id.popup_sosedittext_et1);
            popup_sosedittext_et2 = (EditText) popupview.findViewById(R.id.popup_sosedittext_et2);
            popup_sosedittext_et3 = (EditText) popupview.findViewById(R.id.popup_sosedittext_et3);
            popup_sosedittext_cancel = (TextView) popupview.findViewById(R.id.popup_sosedittext_cancel);
            popup_sosedittext_yes = (TextView) popupview.findViewById(R.id.popup_sosedittext_yes);
            popup_sosedittext_cancel.setOnClickListener(this);
            popup_sosedittext_yes.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_sosedittext_cancel:
                dismiss();
                break;
            case R.id.popup_sosedittext_yes:
                // Submit is blocked only when every field is blank after trimming. If just one is
                // filled, say the second, the listener still fires and gets empty strings for the
                // first and third.
                if (TextUtils.isEmpty(popup_sosedittext_et1.getText().toString().trim())
                        &&TextUtils.isEmpty(popup_sosedittext_et2.getText().toString().trim())
                        &&TextUtils.isEmpty(popup_sosedittext_et3.getText().toString().trim())) {
                    Toast.makeText(context, etTishi, Toast.LENGTH_SHORT).show();
                } else {
                    // The popup is not dismissed here, and without a listener the click has no
                    // effect.
                    if(null != submitClickListener){
                        // Arguments follow the fields top to bottom: et1, then et2, then et3.
                        submitClickListener.onSubmitClickListener(popup_sosedittext_et1.getText().toString().trim(),
                                popup_sosedittext_et2.getText().toString().trim(),
                                popup_sosedittext_et3.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * Hints and texts come in pairs, one pair per field in order. Each text replaces whatever that
     * field held before.
     */
    public void setMsg(String title, String hint1, String text1, String hint2, String text2, String hint3, String text3, String etTishi) {
        popup_sosedittext_title.setText(title);
        popup_sosedittext_et1.setHint(hint1);
        popup_sosedittext_et1.setText(text1);
        popup_sosedittext_et2.setHint(hint2);
        popup_sosedittext_et2.setText(text2);
        popup_sosedittext_et3.setHint(hint3);
        popup_sosedittext_et3.setText(text3);
        this.etTishi = etTishi;
    }

    private SubmitClickListener submitClickListener;

    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    public interface SubmitClickListener {
        void onSubmitClickListener(String key1, String key2, String key3);
    }
}
