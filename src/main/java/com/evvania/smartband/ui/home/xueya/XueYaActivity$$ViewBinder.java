/*
 * Copies the blood-pressure screen's seven views from a view source into the matching fields of an
 * XueYaActivity, and clears them again. bind finds each id with findRequiredView and casts it with
 * castView to the field's type, including the LineChart and the three reading texts. unbind nulls
 * the same seven fields, so both lists must change together.
 */
package com.evvania.smartband.ui.home.xueya;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;

public class XueYaActivity$$ViewBinder<T extends XueYaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required id that the source lacks makes findRequiredView fail, so the layout must contain
   * all seven ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top view stays a plain View, so this is the one lookup without a castView step.
    view = finder.findRequiredView(source, R.id.xueya_topview, "field 'xueya_topview'");
    target.xueya_topview = view;
    view = finder.findRequiredView(source, R.id.xueya_basetitlelayout, "field 'xueya_basetitlelayout'");
    target.xueya_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.xueya_basetitlelayout, "field 'xueya_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.xueya_xueyaall, "field 'xueya_xueyaall'");
    target.xueya_xueyaall = (TextView) finder.castView(view, R.id.xueya_xueyaall, "field 'xueya_xueyaall'");
    view = finder.findRequiredView(source, R.id.xueya_xueyatop, "field 'xueya_xueyatop'");
    target.xueya_xueyatop = (TextView) finder.castView(view, R.id.xueya_xueyatop, "field 'xueya_xueyatop'");
    view = finder.findRequiredView(source, R.id.xueya_xueyadown, "field 'xueya_xueyadown'");
    target.xueya_xueyadown = (TextView) finder.castView(view, R.id.xueya_xueyadown, "field 'xueya_xueyadown'");
    view = finder.findRequiredView(source, R.id.xueya_linechart, "field 'xueya_linechart'");
    target.xueya_linechart = (LineChart) finder.castView(view, R.id.xueya_linechart, "field 'xueya_linechart'");
    view = finder.findRequiredView(source, R.id.xueya_mycalendarlayout, "field 'xueya_mycalendarlayout'");
    target.xueya_mycalendarlayout = (MyCalendarLayout) finder.castView(view, R.id.xueya_mycalendarlayout, "field 'xueya_mycalendarlayout'");
  }

  /**
   * Releases the views set by bind so the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.xueya_topview = null;
    target.xueya_basetitlelayout = null;
    target.xueya_xueyaall = null;
    target.xueya_xueyatop = null;
    target.xueya_xueyadown = null;
    target.xueya_linechart = null;
    target.xueya_mycalendarlayout = null;
  }
}
