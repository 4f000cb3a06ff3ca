/*
 * Copies the heart-rate screen's six views from a view source into the matching fields of an
 * XinLvActivity, and clears them again. bind finds each id with findRequiredView and casts it to
 * the field's type with castView. unbind nulls the same six fields, so both methods must name the
 * same fields whenever the layout changes.
 */
package com.evvania.smartband.ui.home.xinlv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.evvania.smartband.view.rili.MyCalendarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XinLvActivity$$ViewBinder<T extends XinLvActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required id that the source lacks makes findRequiredView fail, so the layout must contain
   * all six ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top view stays a plain View, which is why this lookup has no castView step.
    view = finder.findRequiredView(source, R.id.xinlv_topview, "field 'xinlv_topview'");
    target.xinlv_topview = view;
    view = finder.findRequiredView(source, R.id.xinlv_basetitlelayout, "field 'xinlv_basetitlelayout'");
    target.xinlv_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.xinlv_basetitlelayout, "field 'xinlv_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.xinlv_xinlvpingjun, "field 'xinlv_xinlvpingjun'");
    target.xinlv_xinlvpingjun = (TextView) finder.castView(view, R.id.xinlv_xinlvpingjun, "field 'xinlv_xinlvpingjun'");
    view = finder.findRequiredView(source, R.id.xinlv_refreshlayout, "field 'xinlv_refreshlayout'");
    target.xinlv_refreshlayout = (SmartRefreshLayout) finder.castView(view, R.id.xinlv_refreshlayout, "field 'xinlv_refreshlayout'");
    view = finder.findRequiredView(source, R.id.xinlv_recyclerview, "field 'xinlv_recyclerview'");
    target.xinlv_recyclerview = (RecyclerView) finder.castView(view, R.id.xinlv_recyclerview, "field 'xinlv_recyclerview'");
    view = finder.findRequiredView(source, R.id.xinlv_mycalendarlayout, "field 'xinlv_mycalendarlayout'");
    target.xinlv_mycalendarlayout = (MyCalendarLayout) finder.castView(view, R.id.xinlv_mycalendarlayout, "field 'xinlv_mycalendarlayout'");
  }

  /**
   * Releases the views set by bind so the activity no longer holds them.
   */
  @Override
  public void unbind(T target) {
    target.xinlv_topview = null;
    target.xinlv_basetitlelayout = null;
    target.xinlv_xinlvpingjun = null;
    target.xinlv_refreshlayout = null;
    target.xinlv_recyclerview = null;
    target.xinlv_mycalendarlayout = null;
  }
}
