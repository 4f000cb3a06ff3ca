/*
 * Connects DeviceInfoEditActivity's layout views and submit button to the activity through
 * ButterKnife. bind finds each required view by id in the source and casts it into the matching
 * field on the target. It then attaches a debouncing click listener to the submit view that
 * forwards taps to myClick. unbind clears the view fields again, so bind has to run before the
 * activity reads them.
 */
package com.evvania.smartband.ui.mine.deviceinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class DeviceInfoEditActivity$$ViewBinder<T extends DeviceInfoEditActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field that failed if the view is absent or of the wrong
    // type, so the error points at the right binding.
    view = finder.findRequiredView(source, R.id.deviceinfoedit_basetitlelayout, "field 'deviceinfoedit_basetitlelayout'");
    target.deviceinfoedit_basetitlelayout = finder.castView(view, R.id.deviceinfoedit_basetitlelayout, "field 'deviceinfoedit_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.deviceinfoedit_recyclerview, "field 'deviceinfoedit_recyclerview'");
    target.deviceinfoedit_recyclerview = finder.castView(view, R.id.deviceinfoedit_recyclerview, "field 'deviceinfoedit_recyclerview'");
    view = finder.findRequiredView(source, R.id.deviceinfoedit_devicename_et, "field 'deviceinfoedit_devicename_et'");
    target.deviceinfoedit_devicename_et = finder.castView(view, R.id.deviceinfoedit_devicename_et, "field 'deviceinfoedit_devicename_et'");
    view = finder.findRequiredView(source, R.id.deviceinfoedit_devicephone_et, "field 'deviceinfoedit_devicephone_et'");
    target.deviceinfoedit_devicephone_et = finder.castView(view, R.id.deviceinfoedit_devicephone_et, "field 'deviceinfoedit_devicephone_et'");
    view = finder.findRequiredView(source, R.id.deviceinfoedit_devicepassword_et, "field 'deviceinfoedit_devicepassword_et'");
    target.deviceinfoedit_devicepassword_et = finder.castView(view, R.id.deviceinfoedit_devicepassword_et, "field 'deviceinfoedit_devicepassword_et'");
    // The submit view is not kept in a field; only the listener created here refers to the target,
    // through myClick.
    view = finder.findRequiredView(source, R.id.deviceinfoedit_submit, "method 'myClick'");
    // The debouncing listener drops further taps that arrive right after one is handled, so one
    // fast double tap does not send the edit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are set back to null; the listener on the submit view stays
   * attached.
   */
  @Override public void unbind(T target) {
    target.deviceinfoedit_basetitlelayout = null;
    target.deviceinfoedit_recyclerview = null;
    target.deviceinfoedit_devicename_et = null;
    target.deviceinfoedit_devicephone_et = null;
    target.deviceinfoedit_devicepassword_et = null;
  }
}
