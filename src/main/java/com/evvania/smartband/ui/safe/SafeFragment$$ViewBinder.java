/*
 * Fills SafeFragment's four view fields from the inflated layout and clears them again. bind looks
 * up each view by resource id and casts it to the field's type; if a view is missing, the lookup
 * fails with the quoted field description. unbind sets the same four fields back to null so the
 * fragment no longer holds the views.
 */
package com.evvania.smartband.ui.safe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class SafeFragment$$ViewBinder<T extends SafeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // safe_topview is declared as a plain View, so unlike the other three lookups it needs no
    // cast.
    view = (View) finder.findRequiredView(source, R.id.safe_topview, "field 'safe_topview'");
    target.safe_topview = view;
    view = (View) finder.findRequiredView(source, R.id.safe_basetitlelayout, "field 'safe_basetitlelayout'");
    target.safe_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.safe_basetitlelayout, "field 'safe_basetitlelayout'");
    view = (View) finder.findRequiredView(source, R.id.safe_mapview, "field 'safe_mapview'");
    target.safe_mapview = (MapView) finder.castView(view, R.id.safe_mapview, "field 'safe_mapview'");
    view = (View) finder.findRequiredView(source, R.id.safe_recyclerview, "field 'safe_recyclerview'");
    target.safe_recyclerview = (RecyclerView) finder.castView(view, R.id.safe_recyclerview, "field 'safe_recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind filled them; SafeFragment's lifecycle methods check
    // safe_mapview for null for this reason.
    target.safe_topview = null;
    target.safe_basetitlelayout = null;
    target.safe_mapview = null;
    target.safe_recyclerview = null;
  }
}
