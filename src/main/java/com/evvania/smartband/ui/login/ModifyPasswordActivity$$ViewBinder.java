/*
 * Connects ModifyPasswordActivity's annotated fields and click handler to views in its layout.
 * bind finds each required view in source, casts it to the field's type and stores it on the
 * target. The code text view is both a field and a click source, while the submit view is only a
 * click source; both forward clicks to myClick. unbind nulls the five view fields but leaves the
 * listeners attached.
 */
package com.evvania.smartband.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

// Generated code from Butter Knife. Do not modify!
public class ModifyPasswordActivity$$ViewBinder<T extends com.evvania.smartband.ui.login.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modifypassword_basetitlelayout, "field 'modifypassword_basetitlelayout'");
    target.modifypassword_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.modifypassword_basetitlelayout, "field 'modifypassword_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.modifypassword_phone_et, "field 'modifypassword_phone_et'");
    target.modifypassword_phone_et = (EditText) finder.castView(view, R.id.modifypassword_phone_et, "field 'modifypassword_phone_et'");
    view = finder.findRequiredView(source, R.id.modifypassword_yzm_et, "field 'modifypassword_yzm_et'");
    target.modifypassword_yzm_et = (EditText) finder.castView(view, R.id.modifypassword_yzm_et, "field 'modifypassword_yzm_et'");
    // One lookup serves both the field and the listener, so this view is cast and stored before
    // its click listener is attached to the same view object.
    view = finder.findRequiredView(source, R.id.modifypassword_yzm_tv, "field 'modifypassword_yzm_tv' and method 'myClick'");
    target.modifypassword_yzm_tv = (TextView) finder.castView(view, R.id.modifypassword_yzm_tv, "field 'modifypassword_yzm_tv'");
    // The debounce swallows a click that closely follows another, so one double tap on the code
    // text sends a single code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modifypassword_password_et, "field 'modifypassword_password_et'");
    target.modifypassword_password_et = (EditText) finder.castView(view, R.id.modifypassword_password_et, "field 'modifypassword_password_et'");
    view = finder.findRequiredView(source, R.id.modifypassword_submit, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.modifypassword_basetitlelayout = null;
    target.modifypassword_phone_et = null;
    target.modifypassword_yzm_et = null;
    target.modifypassword_yzm_tv = null;
    target.modifypassword_password_et = null;
  }
}
