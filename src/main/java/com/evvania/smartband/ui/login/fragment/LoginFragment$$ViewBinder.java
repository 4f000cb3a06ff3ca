/*
 * Wires LoginFragment's views for ButterKnife. bind stores the two input fields on the fragment
 * and attaches debounced click listeners to four views. All four forward to myClick, which tells
 * them apart by view id. unbind clears the stored fields.
 */
package com.evvania.smartband.ui.login.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.f_login_phone_et, "field 'f_login_phone_et'");
    target.f_login_phone_et = finder.castView(view, R.id.f_login_phone_et, "field 'f_login_phone_et'");
    view = finder.findRequiredView(source, R.id.f_login_password_et, "field 'f_login_password_et'");
    target.f_login_password_et = finder.castView(view, R.id.f_login_password_et, "field 'f_login_password_et'");
    view = finder.findRequiredView(source, R.id.f_login_login, "method 'myClick'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap runs myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_login_forgetpassword, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_login_yhxy, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_login_yszc, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on their views.
    target.f_login_phone_et = null;
    target.f_login_password_et = null;
  }
}
