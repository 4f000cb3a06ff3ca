/*
 * Wires RegistFragment's views for ButterKnife. bind stores five views on the fragment and sets
 * debounced listeners on four views, all forwarding to onClick, which switches on the view id.
 * unbind nulls the five fields.
 */
package com.evvania.smartband.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_regist_phone_et, "field 'f_regist_phone_et'");
    target.f_regist_phone_et = finder.castView(view, R.id.f_regist_phone_et, "field 'f_regist_phone_et'");
    view = finder.findRequiredView(source, R.id.f_regist_yzm_et, "field 'f_regist_yzm_et'");
    target.f_regist_yzm_et = finder.castView(view, R.id.f_regist_yzm_et, "field 'f_regist_yzm_et'");
    // This view is both a stored field and a click target, so one lookup serves both, and its
    // description names the field and the method. RegistFragment hands this field to its countdown
    // object.
    view = finder.findRequiredView(source, R.id.f_regist_yzm_tv, "field 'f_regist_yzm_tv' and method 'onClick'");
    target.f_regist_yzm_tv = finder.castView(view, R.id.f_regist_yzm_tv, "field 'f_regist_yzm_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_regist_password_et, "field 'f_regist_password_et'");
    target.f_regist_password_et = finder.castView(view, R.id.f_regist_password_et, "field 'f_regist_password_et'");
    // castView fails with the quoted description if the view found for the id is not the field's
    // type, here CheckBox.
    view = finder.findRequiredView(source, R.id.f_regist_checkbox, "field 'f_regist_checkbox'");
    target.f_regist_checkbox = finder.castView(view, R.id.f_regist_checkbox, "field 'f_regist_checkbox'");
    view = finder.findRequiredView(source, R.id.f_regist_regist, "method 'onClick'");
    // Because each listener debounces, a rapid second tap on the register button does not send a
    // second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_regist_yhxy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_regist_yszc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are left on their views; only the field references are dropped.
    target.f_regist_phone_et = null;
    target.f_regist_yzm_et = null;
    target.f_regist_yzm_tv = null;
    target.f_regist_password_et = null;
    target.f_regist_checkbox = null;
  }
}
