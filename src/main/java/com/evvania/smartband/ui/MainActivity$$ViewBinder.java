/*
 * Wires MainActivity's views and tab click handlers. bind looks up each required view by id in the
 * source, casts it into the matching target field, and attaches listeners to the three tab layouts
 * that all call myClick. unbind clears the view fields so the activity stops holding those views.
 * findRequiredView fails on a missing id, and the string passed with it names the field or method
 * in that failure message.
 */
package com.evvania.smartband.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class MainActivity$$ViewBinder<T extends com.evvania.smartband.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_home_img, "field 'main_home_img'");
    target.main_home_img = finder.castView(view, R.id.main_home_img, "field 'main_home_img'");
    view = finder.findRequiredView(source, R.id.main_home_tv, "field 'main_home_tv'");
    target.main_home_tv = finder.castView(view, R.id.main_home_tv, "field 'main_home_tv'");
    view = finder.findRequiredView(source, R.id.main_safe_img, "field 'main_safe_img'");
    target.main_safe_img = finder.castView(view, R.id.main_safe_img, "field 'main_safe_img'");
    view = finder.findRequiredView(source, R.id.main_safe_tv, "field 'main_safe_tv'");
    target.main_safe_tv = finder.castView(view, R.id.main_safe_tv, "field 'main_safe_tv'");
    view = finder.findRequiredView(source, R.id.main_mine_img, "field 'main_mine_img'");
    target.main_mine_img = finder.castView(view, R.id.main_mine_img, "field 'main_mine_img'");
    view = finder.findRequiredView(source, R.id.main_mine_tv, "field 'main_mine_tv'");
    target.main_mine_tv = finder.castView(view, R.id.main_mine_tv, "field 'main_mine_tv'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewpager'");
    target.main_viewpager = finder.castView(view, R.id.main_viewpager, "field 'main_viewpager'");
    // The tab layouts are not stored in fields, and each gets its own DebouncingOnClickListener,
    // which filters out rapid repeat clicks before calling myClick.
    view = finder.findRequiredView(source, R.id.main_home_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_safe_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_mine_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to the layouts, and only the field references are reset.
    target.main_home_img = null;
    target.main_home_tv = null;
    target.main_safe_img = null;
    target.main_safe_tv = null;
    target.main_mine_img = null;
    target.main_mine_tv = null;
    target.main_viewpager = null;
  }
}
