/*
 * Connects DeviceInfoActivity to its layout. bind finds the title bar and nine text views and
 * stores them in the activity's fields, then routes taps on seven rows to the activity's single
 * myClick handler. Each lookup is required, so a layout missing any of these ids fails when bind
 * runs. unbind clears only the field references and leaves the listeners set on the views.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class DeviceInfoActivity$$ViewBinder<T extends DeviceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type. An id that points at a
    // view of another class fails here, with the description string in the message.
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_basetitlelayout, "field 'deviceinfo_basetitlelayout'");
    target.deviceinfo_basetitlelayout = finder.castView(view, R.id.deviceinfo_basetitlelayout, "field 'deviceinfo_basetitlelayout'");
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_identity, "field 'deviceinfo_identity'");
    target.deviceinfo_identity = finder.castView(view, R.id.deviceinfo_identity, "field 'deviceinfo_identity'");
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_phone, "field 'deviceinfo_phone'");
    target.deviceinfo_phone = finder.castView(view, R.id.deviceinfo_phone, "field 'deviceinfo_phone'");
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_deviceid, "field 'deviceinfo_deviceid'");
    target.deviceinfo_deviceid = finder.castView(view, R.id.deviceinfo_deviceid, "field 'deviceinfo_deviceid'");
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_devicename, "field 'deviceinfo_devicename'");
    target.deviceinfo_devicename = finder.castView(view, R.id.deviceinfo_devicename, "field 'deviceinfo_devicename'");
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_sos_phone, "field 'deviceinfo_sos_phone'");
    target.deviceinfo_sos_phone = finder.castView(view, R.id.deviceinfo_sos_phone, "field 'deviceinfo_sos_phone'");
    // The interval, step and center phone labels are bound even when the activity leaves them
    // blank. They are filled later from the info data or from an editor result.
    view = (View) finder.findRequiredView(source, R.id.location_interval_tv, "field 'location_interval_tv'");
    target.location_interval_tv = finder.castView(view, R.id.location_interval_tv, "field 'location_interval_tv'");
    view = (View) finder.findRequiredView(source, R.id.bloodpressure_interval_tv, "field 'bloodpressure_interval_tv'");
    target.bloodpressure_interval_tv = finder.castView(view, R.id.bloodpressure_interval_tv, "field 'bloodpressure_interval_tv'");
    view = (View) finder.findRequiredView(source, R.id.center_phone_tv, "field 'center_phone_tv'");
    target.center_phone_tv = finder.castView(view, R.id.center_phone_tv, "field 'center_phone_tv'");
    view = (View) finder.findRequiredView(source, R.id.step_interval_tv, "field 'step_interval_tv'");
    target.step_interval_tv = finder.castView(view, R.id.step_interval_tv, "field 'step_interval_tv'");
    // Every listener forwards to target.myClick, which switches on the view id. The debouncing
    // listener drops a tap arriving too soon after the previous one, which keeps a quick double
    // tap from launching an editor twice.
    view = (View) finder.findRequiredView(source, R.id.location_interval_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bloodpressure_interval_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.step_interval_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    // fall_alarm_layout gets a click handler but no bound label; results from its editor only
    // change the stored data.
    view = (View) finder.findRequiredView(source, R.id.fall_alarm_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.center_phone_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    // The unbind row goes through the same myClick, which starts the server request that releases
    // the device.
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_unbind, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.deviceinfo_sos_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clearing these references lets the activity's views be collected after teardown; nothing else
   * on target is touched.
   */
  @Override public void unbind(T target) {
    target.deviceinfo_basetitlelayout = null;
    target.deviceinfo_identity = null;
    target.deviceinfo_phone = null;
    target.deviceinfo_deviceid = null;
    target.deviceinfo_devicename = null;
    target.deviceinfo_sos_phone = null;
    target.location_interval_tv = null;
    target.bloodpressure_interval_tv = null;
    target.center_phone_tv = null;
    target.step_interval_tv = null;
  }
}
