/*
 * Binds the location screen's title bar, map view and the two text views for time and address to
 * the activity's fields by id, and nulls the same four fields on unbind. Each view is required and
 * cast to its field's declared type, with the quoted field name used in the finder's error
 * message.
 */
package com.evvania.smartband.ui.safe.location;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_basetitlelayout, "field 'location_basetitlelayout'");
    target.location_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.location_basetitlelayout, "field 'location_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.location_mapview, "field 'location_mapview'");
    target.location_mapview = (MapView) finder.castView(view, R.id.location_mapview, "field 'location_mapview'");
    view = finder.findRequiredView(source, R.id.location_time, "field 'location_time'");
    target.location_time = (TextView) finder.castView(view, R.id.location_time, "field 'location_time'");
    view = finder.findRequiredView(source, R.id.location_position, "field 'location_position'");
    target.location_position = (TextView) finder.castView(view, R.id.location_position, "field 'location_position'");
  }

  /**
   * Clears only the field references; the broadcast receiver and the map view are released by the
   * activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.location_basetitlelayout = null;
    target.location_mapview = null;
    target.location_time = null;
    target.location_position = null;
  }
}
