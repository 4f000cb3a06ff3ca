/*
 * Binds the views of the device-setting edit screen to the activity's fields and connects its two
 * step-range rows to the activity's click handler. bind looks up each view by resource ID in the
 * given source, casts it to the field's declared type and stores it on the target, so every field
 * the activity reads is filled before the activity's own code uses it. The start and end rows also
 * get a debouncing listener that passes the clicked view to myClick. unbind sets each of the
 * fifteen fields filled by bind back to null, but it does not remove the click listeners.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.suke.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;

public class DeviceInfoEditActivityNew$$ViewBinder<T extends DeviceInfoEditActivityNew> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the quoted field when an ID is not found in
   * source. A layout missing any of these IDs therefore stops binding at that view, and only the
   * fields before it are set. The quoted text is used only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_basetitlelayout, "field 'deviceinfoeditnew_basetitlelayout'");
    target.deviceinfoeditnew_basetitlelayout = finder.castView(view, R.id.deviceinfoeditnew_basetitlelayout, "field 'deviceinfoeditnew_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_location_interval_layout, "field 'deviceinfoeditnew_location_interval_layout'");
    target.deviceinfoeditnew_location_interval_layout = finder.castView(view, R.id.deviceinfoeditnew_location_interval_layout, "field 'deviceinfoeditnew_location_interval_layout'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_location_interval_et, "field 'deviceinfoeditnew_location_interval_et'");
    target.deviceinfoeditnew_location_interval_et = finder.castView(view, R.id.deviceinfoeditnew_location_interval_et, "field 'deviceinfoeditnew_location_interval_et'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_bloodpressure_interval_layout, "field 'deviceinfoeditnew_bloodpressure_interval_layout'");
    target.deviceinfoeditnew_bloodpressure_interval_layout = finder.castView(view, R.id.deviceinfoeditnew_bloodpressure_interval_layout, "field 'deviceinfoeditnew_bloodpressure_interval_layout'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_bloodpressure_interval_et, "field 'deviceinfoeditnew_bloodpressure_interval_et'");
    target.deviceinfoeditnew_bloodpressure_interval_et = finder.castView(view, R.id.deviceinfoeditnew_bloodpressure_interval_et, "field 'deviceinfoeditnew_bloodpressure_interval_et'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_step_interval_layout, "field 'deviceinfoeditnew_step_interval_layout'");
    target.deviceinfoeditnew_step_interval_layout = finder.castView(view, R.id.deviceinfoeditnew_step_interval_layout, "field 'deviceinfoeditnew_step_interval_layout'");
    // The description also names myClick because this view has a click binding as well as a field,
    // so a missing view is reported for both.
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_step_start_layout, "field 'deviceinfoeditnew_step_start_layout' and method 'myClick'");
    target.deviceinfoeditnew_step_start_layout = finder.castView(view, R.id.deviceinfoeditnew_step_start_layout, "field 'deviceinfoeditnew_step_start_layout'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap opens the picker once. doClick passes the row itself, and myClick chooses
    // the picker from that row's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_step_start_tv, "field 'deviceinfoeditnew_step_start_tv'");
    target.deviceinfoeditnew_step_start_tv = finder.castView(view, R.id.deviceinfoeditnew_step_start_tv, "field 'deviceinfoeditnew_step_start_tv'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_step_end_layout, "field 'deviceinfoeditnew_step_end_layout' and method 'myClick'");
    target.deviceinfoeditnew_step_end_layout = finder.castView(view, R.id.deviceinfoeditnew_step_end_layout, "field 'deviceinfoeditnew_step_end_layout'");
    // This is the same forwarding as on the start row. Both rows share myClick, which tells them
    // apart only by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_step_end_tv, "field 'deviceinfoeditnew_step_end_tv'");
    target.deviceinfoeditnew_step_end_tv = finder.castView(view, R.id.deviceinfoeditnew_step_end_tv, "field 'deviceinfoeditnew_step_end_tv'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_fall_layout, "field 'deviceinfoeditnew_fall_layout'");
    target.deviceinfoeditnew_fall_layout = finder.castView(view, R.id.deviceinfoeditnew_fall_layout, "field 'deviceinfoeditnew_fall_layout'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_fall_alarm_switchbutton, "field 'deviceinfoeditnew_fall_alarm_switchbutton'");
    target.deviceinfoeditnew_fall_alarm_switchbutton = finder.castView(view, R.id.deviceinfoeditnew_fall_alarm_switchbutton, "field 'deviceinfoeditnew_fall_alarm_switchbutton'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_fall_phone_switchbutton, "field 'deviceinfoeditnew_fall_phone_switchbutton'");
    target.deviceinfoeditnew_fall_phone_switchbutton = finder.castView(view, R.id.deviceinfoeditnew_fall_phone_switchbutton, "field 'deviceinfoeditnew_fall_phone_switchbutton'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_center_phone_layout, "field 'deviceinfoeditnew_center_phone_layout'");
    target.deviceinfoeditnew_center_phone_layout = finder.castView(view, R.id.deviceinfoeditnew_center_phone_layout, "field 'deviceinfoeditnew_center_phone_layout'");
    view = finder.findRequiredView(source, R.id.deviceinfoeditnew_center_phone_et, "field 'deviceinfoeditnew_center_phone_et'");
    target.deviceinfoeditnew_center_phone_et = finder.castView(view, R.id.deviceinfoeditnew_center_phone_et, "field 'deviceinfoeditnew_center_phone_et'");
  }

  /**
   * After this call the target's bound fields are null, so activity code that runs later must not
   * dereference them. The listeners attached in bind are left in place.
   */
  @Override public void unbind(T target) {
    target.deviceinfoeditnew_basetitlelayout = null;
    target.deviceinfoeditnew_location_interval_layout = null;
    target.deviceinfoeditnew_location_interval_et = null;
    target.deviceinfoeditnew_bloodpressure_interval_layout = null;
    target.deviceinfoeditnew_bloodpressure_interval_et = null;
    target.deviceinfoeditnew_step_interval_layout = null;
    target.deviceinfoeditnew_step_start_layout = null;
    target.deviceinfoeditnew_step_start_tv = null;
    target.deviceinfoeditnew_step_end_layout = null;
    target.deviceinfoeditnew_step_end_tv = null;
    target.deviceinfoeditnew_fall_layout = null;
    target.deviceinfoeditnew_fall_alarm_switchbutton = null;
    target.deviceinfoeditnew_fall_phone_switchbutton = null;
    target.deviceinfoeditnew_center_phone_layout = null;
    target.deviceinfoeditnew_center_phone_et = null;
  }
}
