/*
 * Links EWMCaptureActivity to its layout. The status-bar spacer view goes into ewmcapture_topview,
 * and both the return button and the manual-bind button send clicks to myClick, which tells them
 * apart by view ID.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class EWMCaptureActivity$$ViewBinder<T extends com.evvania.smartband.ui.home.binddevice.EWMCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ewmcapture_topview, "field 'ewmcapture_topview'");
    target.ewmcapture_topview = view;
    // Each button gets its own debouncing listener, and both call the same myClick.
    view = finder.findRequiredView(source, R.id.ewmcapture_return, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ewmcapture_shoudongbind, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the two click listeners stay on their views.
    target.ewmcapture_topview = null;
  }
}
