/*
 * Connects the three views of the trajectory screen (title bar, map view and calendar) to the
 * activity's fields, and clears them again. bind looks up each id in the given source and casts it
 * to the field's type. unbind nulls the same three fields so the activity no longer holds the
 * views.
 */
package com.evvania.smartband.ui.safe.guiji;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;

public class GDTrajectoryActivity$$ViewBinder<T extends GDTrajectoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the finder reports the quoted field name when an id is absent from
   * the layout, and castView reports it again if the found view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gdtrajectory_basetitlelayout, "field 'gdtrajectory_basetitlelayout'");
    target.gdtrajectory_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.gdtrajectory_basetitlelayout, "field 'gdtrajectory_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.gdtrajectory_mapview, "field 'gdtrajectory_mapview'");
    target.gdtrajectory_mapview = (MapView) finder.castView(view, R.id.gdtrajectory_mapview, "field 'gdtrajectory_mapview'");
    view = finder.findRequiredView(source, R.id.gdtrajectory_mycalendarlayout, "field 'gdtrajectory_mycalendarlayout'");
    target.gdtrajectory_mycalendarlayout = (MyCalendarLayout) finder.castView(view, R.id.gdtrajectory_mycalendarlayout, "field 'gdtrajectory_mycalendarlayout'");
  }

  /**
   * Only drops the field references; stopping and destroying the map view is left to the
   * activity's own lifecycle methods.
   */
  @Override public void unbind(T target) {
    target.gdtrajectory_basetitlelayout = null;
    target.gdtrajectory_mapview = null;
    target.gdtrajectory_mycalendarlayout = null;
  }
}
