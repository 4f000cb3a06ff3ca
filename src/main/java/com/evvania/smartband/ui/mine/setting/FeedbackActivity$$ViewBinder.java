/*
 * Wires the feedback screen's views into a FeedbackActivity. bind looks up each required view by
 * id from the source, casts it and stores it in the target's field, and attaches debounced click
 * listeners that send taps on the image view and the submit button to the target's myClick. unbind
 * clears the four stored view fields so the activity stops holding them. The submit button is
 * never stored in a field, so unbind has nothing to clear for it.
 */
package com.evvania.smartband.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup, and each setOnClickListener acts on the view
    // fetched just before it, so a lookup and its listener must stay next to each other.
    View view;
        view = (View) finder.findRequiredView(source, R.id.feedback_basetitlelayout, "field 'feedback_basetitlelayout'");
        target.feedback_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.feedback_basetitlelayout, "field 'feedback_basetitlelayout'");
        view = (View) finder.findRequiredView(source, R.id.feedback_content, "field 'feedback_content'");
        target.feedback_content = (EditText) finder.castView(view, R.id.feedback_content, "field 'feedback_content'");
        // The description names both the field and the method, so the error raised for a missing
        // view mentions both uses.
        view = (View) finder.findRequiredView(source, R.id.feedback_img, "field 'feedback_img' and method 'myClick'");
        target.feedback_img = (ImageView) finder.castView(view, R.id.feedback_img, "field 'feedback_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.feedback_phone, "field 'feedback_phone'");
        target.feedback_phone = (EditText) finder.castView(view, R.id.feedback_phone, "field 'feedback_phone'");
        // Only a listener is attached here, because the activity declares no field for the submit
        // button.
        view = (View) finder.findRequiredView(source, R.id.feedback_submit, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.feedback_basetitlelayout = null;
        target.feedback_content = null;
        target.feedback_img = null;
        target.feedback_phone = null;
    }
}
