/*
 * Links BindDeviceIDActivity to its layout. bind looks up the title bar and the device-ID text box
 * by resource ID, casts them into the activity's fields, and sends clicks on the next button to
 * myClick; unbind clears the two fields.
 */
package com.evvania.smartband.ui.home.binddevice;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class BindDeviceIDActivity$$ViewBinder<T extends com.evvania.smartband.ui.home.binddevice.BindDeviceIDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; findRequiredView throws, quoting the description
    // string, if the ID is not found under source.
    View view;
    view = finder.findRequiredView(source, R.id.binddeviceid_basetitlelayout, "field 'binddeviceid_basetitlelayout'");
    // castView checks the view against the field's type, and a mismatch raises an error with the
    // same description.
    target.binddeviceid_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.binddeviceid_basetitlelayout, "field 'binddeviceid_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.binddeviceid_deviceid_et, "field 'binddeviceid_deviceid_et'");
    target.binddeviceid_deviceid_et = (EditText) finder.castView(view, R.id.binddeviceid_deviceid_et, "field 'binddeviceid_deviceid_et'");
    view = finder.findRequiredView(source, R.id.binddeviceid_next, "method 'myClick'");
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap starts only one status request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the listener set on the next button stays on that view.
    target.binddeviceid_basetitlelayout = null;
    target.binddeviceid_deviceid_et = null;
  }
}
