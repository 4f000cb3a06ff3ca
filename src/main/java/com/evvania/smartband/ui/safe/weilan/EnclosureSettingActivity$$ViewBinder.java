/*
 * Connects the enclosure-setting screen's views to its activity through ButterKnife. bind looks up
 * six required views by resource id, casts each to its declared field type and stores it on the
 * target, then attaches debounced click listeners to three more views, each of which forwards the
 * click to target.myClick. unbind clears the six view fields again, while the three listeners stay
 * on their views.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.suke.widget.SwitchButton;

public class EnclosureSettingActivity$$ViewBinder<T extends EnclosureSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup. Each findRequiredView names the quoted field in
    // the error it raises when the layout lacks that id, so a layout missing any of these views
    // fails during bind instead of later, when the field is first used.
    View view;
    view = finder.findRequiredView(source, R.id.enclosuresetting_basetitlelayout, "field 'enclosuresetting_basetitlelayout'");
    target.enclosuresetting_basetitlelayout = finder.<BaseTitleLayout>castView(view, R.id.enclosuresetting_basetitlelayout, "field 'enclosuresetting_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.enclosuresetting_mapview, "field 'enclosuresetting_mapview'");
    target.enclosuresetting_mapview = finder.<MapView>castView(view, R.id.enclosuresetting_mapview, "field 'enclosuresetting_mapview'");
    view = finder.findRequiredView(source, R.id.enclosuresetting_switchbutton, "field 'enclosuresetting_switchbutton'");
    target.enclosuresetting_switchbutton = finder.<SwitchButton>castView(view, R.id.enclosuresetting_switchbutton, "field 'enclosuresetting_switchbutton'");
    view = finder.findRequiredView(source, R.id.enclosuresetting_enclosurename, "field 'enclosuresetting_enclosurename'");
    target.enclosuresetting_enclosurename = finder.<EditText>castView(view, R.id.enclosuresetting_enclosurename, "field 'enclosuresetting_enclosurename'");
    view = finder.findRequiredView(source, R.id.enclosuresetting_address, "field 'enclosuresetting_address'");
    target.enclosuresetting_address = finder.<TextView>castView(view, R.id.enclosuresetting_address, "field 'enclosuresetting_address'");
    view = finder.findRequiredView(source, R.id.enclosuresetting_radius, "field 'enclosuresetting_radius'");
    target.enclosuresetting_radius = finder.<TextView>castView(view, R.id.enclosuresetting_radius, "field 'enclosuresetting_radius'");
    // The address row, the radius row and the search button all call the same target.myClick,
    // which tells them apart by view id; the debouncing listener drops a second tap that arrives
    // before the first one has been handled.
    view = finder.findRequiredView(source, R.id.enclosuresetting_address_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.myClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.enclosuresetting_radius_layout, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.myClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.enclosuresetting_searchaddress, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.myClick(v);
      }
    });
  }

  /**
   * Only the six view fields are nulled here; the click listeners set up in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.enclosuresetting_basetitlelayout = null;
    target.enclosuresetting_mapview = null;
    target.enclosuresetting_switchbutton = null;
    target.enclosuresetting_enclosurename = null;
    target.enclosuresetting_address = null;
    target.enclosuresetting_radius = null;
  }
}
