/*
 * Connects LoginActivity's annotated fields and click handler to the views of its inflated layout.
 * bind looks up each required view in source through the finder. Where the field is not a plain
 * View, it casts the view to the field's type, then stores it on the target. The two tab
 * containers get listeners that forward clicks to myClick. unbind clears only the six view fields,
 * so it is meant to follow bind, and the click listeners stay on the views.
 */
package com.evvania.smartband.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.evvania.smartband.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids breaks binding of the whole screen.
    view = finder.findRequiredView(source, R.id.login_basetitlelayout, "field 'login_basetitlelayout'");
    target.login_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.login_basetitlelayout, "field 'login_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.login_login_tv, "field 'login_login_tv'");
    target.login_login_tv = (TextView) finder.castView(view, R.id.login_login_tv, "field 'login_login_tv'");
    view = finder.findRequiredView(source, R.id.login_login_line, "field 'login_login_line'");
    target.login_login_line = view;
    view = finder.findRequiredView(source, R.id.login_regist_tv, "field 'login_regist_tv'");
    target.login_regist_tv = (TextView) finder.castView(view, R.id.login_regist_tv, "field 'login_regist_tv'");
    view = finder.findRequiredView(source, R.id.login_regist_line, "field 'login_regist_line'");
    target.login_regist_line = view;
    view = finder.findRequiredView(source, R.id.login_viewpager, "field 'login_viewpager'");
    target.login_viewpager = (ViewPager) finder.castView(view, R.id.login_viewpager, "field 'login_viewpager'");
    view = finder.findRequiredView(source, R.id.login_login_layout, "method 'myClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on a tab reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_regist_layout, "method 'myClick'");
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
    target.login_basetitlelayout = null;
    target.login_login_tv = null;
    target.login_login_line = null;
    target.login_regist_tv = null;
    target.login_regist_line = null;
    target.login_viewpager = null;
  }
}
