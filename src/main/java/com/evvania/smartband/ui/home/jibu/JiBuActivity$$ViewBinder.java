/*
 * Connects JiBuActivity's seven view fields to the views in its layout, and sets them back to null
 * on unbind.
 */
package com.evvania.smartband.ui.home.jibu;

import android.view.View;

import butterknife.ButterKnife;

import com.evvania.smartband.R;

public class JiBuActivity$$ViewBinder<T extends JiBuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // jibu_topview is declared as a plain View, so it is assigned directly with no castView step,
    // unlike the other fields.
    view = finder.findRequiredView(source, R.id.jibu_topview, "field 'jibu_topview'");
    target.jibu_topview = view;
    // Every other field goes through castView, which checks the view against the field's declared
    // type and reports the quoted field name if it fails.
    view = finder.findRequiredView(source, R.id.jibu_basetitlelayout, "field 'jibu_basetitlelayout'");
    target.jibu_basetitlelayout = finder.castView(view, R.id.jibu_basetitlelayout, "field 'jibu_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.jibu_bushu, "field 'jibu_bushu'");
    target.jibu_bushu = finder.castView(view, R.id.jibu_bushu, "field 'jibu_bushu'");
    view = finder.findRequiredView(source, R.id.jibu_licheng, "field 'jibu_licheng'");
    target.jibu_licheng = finder.castView(view, R.id.jibu_licheng, "field 'jibu_licheng'");
    view = finder.findRequiredView(source, R.id.jibu_kaluli, "field 'jibu_kaluli'");
    target.jibu_kaluli = finder.castView(view, R.id.jibu_kaluli, "field 'jibu_kaluli'");
    view = finder.findRequiredView(source, R.id.jibu_linechart, "field 'jibu_linechart'");
    target.jibu_linechart = finder.castView(view, R.id.jibu_linechart, "field 'jibu_linechart'");
    view = finder.findRequiredView(source, R.id.jibu_mycalendarlayout, "field 'jibu_mycalendarlayout'");
    target.jibu_mycalendarlayout = finder.castView(view, R.id.jibu_mycalendarlayout, "field 'jibu_mycalendarlayout'");
  }

  /**
   * Unbind nulls all seven fields, so the activity stops holding its views once it is unbound; no
   * listeners are attached here, so nothing else is undone.
   */
  @Override public void unbind(T target) {
    target.jibu_topview = null;
    target.jibu_basetitlelayout = null;
    target.jibu_bushu = null;
    target.jibu_licheng = null;
    target.jibu_kaluli = null;
    target.jibu_linechart = null;
    target.jibu_mycalendarlayout = null;
  }
}
