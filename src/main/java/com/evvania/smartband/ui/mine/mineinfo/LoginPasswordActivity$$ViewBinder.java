/*
 * Connects the password-change screen's title bar and its three text fields to a
 * LoginPasswordActivity. The bind method fills the fields, and the unbind method sets them back to
 * null.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class LoginPasswordActivity$$ViewBinder<T extends com.evvania.smartband.ui.mine.mineinfo.LoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's type. The quoted field name is
   * used in the error ButterKnife raises if the id is missing from the layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.loginpassword_basetitlelayout = (BaseTitleLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginpassword_basetitlelayout, "field 'loginpassword_basetitlelayout'"), R.id.loginpassword_basetitlelayout, "field 'loginpassword_basetitlelayout'");
    target.loginpassword_old = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.loginpassword_old, "field 'loginpassword_old'"), R.id.loginpassword_old, "field 'loginpassword_old'");
    target.loginpassword_new = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.loginpassword_new, "field 'loginpassword_new'"), R.id.loginpassword_new, "field 'loginpassword_new'");
    target.loginpassword_again = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.loginpassword_again, "field 'loginpassword_again'"), R.id.loginpassword_again, "field 'loginpassword_again'");
  }

  /**
   * Clears the same four fields that bind set, so the activity stops holding references to its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.loginpassword_basetitlelayout = null;
    target.loginpassword_old = null;
    target.loginpassword_new = null;
    target.loginpassword_again = null;
  }
}
