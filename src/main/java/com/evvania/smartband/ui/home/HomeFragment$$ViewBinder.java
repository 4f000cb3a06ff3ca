/*
 * Connects a HomeFragment to the views of its layout. bind looks up each id in source, casts it to
 * the field's declared type and stores it on the target, and wires four clickable ids to the
 * fragment's myClick through debouncing listeners. unbind clears the same eleven view fields so
 * the fragment no longer holds those views. findRequiredView fails for any listed id that is
 * absent from the layout, so every id here must exist in fragment_home.
 */
package com.evvania.smartband.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeFragment$$ViewBinder<T extends com.evvania.smartband.ui.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // home_topview is stored as a plain View, so no cast step follows; the description string is
    // only used in the error message when the id is missing.
    view = finder.findRequiredView(source, R.id.home_topview, "field 'home_topview'");
    target.home_topview = view;
    view = finder.findRequiredView(source, R.id.home_electricquantity, "field 'home_electricquantity'");
    // castView checks the found view against the field type, so a layout element of the wrong
    // class fails here with the same field description.
    target.home_electricquantity = finder.<TextView>castView(view, R.id.home_electricquantity, "field 'home_electricquantity'");
    view = finder.findRequiredView(source, R.id.home_refreshlayout, "field 'home_refreshlayout'");
    target.home_refreshlayout = finder.<SmartRefreshLayout>castView(view, R.id.home_refreshlayout, "field 'home_refreshlayout'");
    view = finder.findRequiredView(source, R.id.home_blood_pressure_top, "field 'home_blood_pressure_top'");
    target.home_blood_pressure_top = finder.<TextView>castView(view, R.id.home_blood_pressure_top, "field 'home_blood_pressure_top'");
    view = finder.findRequiredView(source, R.id.home_blood_pressure_down, "field 'home_blood_pressure_down'");
    target.home_blood_pressure_down = finder.<TextView>castView(view, R.id.home_blood_pressure_down, "field 'home_blood_pressure_down'");
    view = finder.findRequiredView(source, R.id.home_blood_pressure_time, "field 'home_blood_pressure_time'");
    target.home_blood_pressure_time = finder.<TextView>castView(view, R.id.home_blood_pressure_time, "field 'home_blood_pressure_time'");
    view = finder.findRequiredView(source, R.id.home_heart_rate, "field 'home_heart_rate'");
    target.home_heart_rate = finder.<TextView>castView(view, R.id.home_heart_rate, "field 'home_heart_rate'");
    view = finder.findRequiredView(source, R.id.home_heart_rate_time, "field 'home_heart_rate_time'");
    target.home_heart_rate_time = finder.<TextView>castView(view, R.id.home_heart_rate_time, "field 'home_heart_rate_time'");
    view = finder.findRequiredView(source, R.id.home_gauges, "field 'home_gauges'");
    target.home_gauges = finder.<TextView>castView(view, R.id.home_gauges, "field 'home_gauges'");
    view = finder.findRequiredView(source, R.id.home_gauges_time, "field 'home_gauges_time'");
    target.home_gauges_time = finder.<TextView>castView(view, R.id.home_gauges_time, "field 'home_gauges_time'");
    view = finder.findRequiredView(source, R.id.home_layout_device_no, "field 'home_layout_device_no'");
    target.home_layout_device_no = finder.<AutoLinearLayout>castView(view, R.id.home_layout_device_no, "field 'home_layout_device_no'");
    // This id has no field; the view is only found to attach the listener, which is why the
    // description names the method instead of a field.
    view = finder.findRequiredView(source, R.id.home_binddevice, "method 'myClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // All four listeners call the same myClick, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.home_xueya_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_xinlv_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_jibu_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.home_topview = null;
    target.home_electricquantity = null;
    target.home_refreshlayout = null;
    target.home_blood_pressure_top = null;
    target.home_blood_pressure_down = null;
    target.home_blood_pressure_time = null;
    target.home_heart_rate = null;
    target.home_heart_rate_time = null;
    target.home_gauges = null;
    target.home_gauges_time = null;
    target.home_layout_device_no = null;
  }
}
