/*
 * Connects RelationDeviceActivity's five view fields and its submit click to the views in the
 * layout, and clears those fields again on unbind.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class RelationDeviceActivity$$ViewBinder<T extends RelationDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair looks up one id in the source and assigns the result to
    // the field; the quoted text names that field in the error ButterKnife raises if the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.relationdevice_basetitlelayout, "field 'relationdevice_basetitlelayout'");
    target.relationdevice_basetitlelayout = finder.castView(view, R.id.relationdevice_basetitlelayout, "field 'relationdevice_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.relationdevice_recyclerview, "field 'relationdevice_recyclerview'");
    target.relationdevice_recyclerview = finder.castView(view, R.id.relationdevice_recyclerview, "field 'relationdevice_recyclerview'");
    view = finder.findRequiredView(source, R.id.relationdevice_devicename_et, "field 'relationdevice_devicename_et'");
    target.relationdevice_devicename_et = finder.castView(view, R.id.relationdevice_devicename_et, "field 'relationdevice_devicename_et'");
    view = finder.findRequiredView(source, R.id.relationdevice_devicephone_et, "field 'relationdevice_devicephone_et'");
    target.relationdevice_devicephone_et = finder.castView(view, R.id.relationdevice_devicephone_et, "field 'relationdevice_devicephone_et'");
    view = finder.findRequiredView(source, R.id.relationdevice_devicepassword_et, "field 'relationdevice_devicepassword_et'");
    target.relationdevice_devicepassword_et = finder.castView(view, R.id.relationdevice_devicepassword_et, "field 'relationdevice_devicepassword_et'");
    // The submit button has no field of its own; its view is used only to attach the click handler
    // that forwards to myClick.
    view = finder.findRequiredView(source, R.id.relationdevice_submit, "method 'myClick'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not fire myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
  }

  /**
   * Only the five bound fields are nulled here, so the activity no longer holds those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.relationdevice_basetitlelayout = null;
    target.relationdevice_recyclerview = null;
    target.relationdevice_devicename_et = null;
    target.relationdevice_devicephone_et = null;
    target.relationdevice_devicepassword_et = null;
  }
}
