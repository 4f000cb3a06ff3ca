/*
 * Looks up the three views a NewsActivity uses by resource id and stores them in its fields, then
 * clears those fields again on unbind. Each view goes through findRequiredView and then castView,
 * and unbind releases only what bind set.
 */
package com.evvania.smartband.ui.safe.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when the id is absent from the layout, and
    // castView turns the found View into the field's type.
    view = finder.findRequiredView(source, R.id.news_basetitlelayout, "field 'news_basetitlelayout'");
    target.news_basetitlelayout = finder.castView(view, R.id.news_basetitlelayout, "field 'news_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.news_refreshlayout, "field 'news_refreshlayout'");
    target.news_refreshlayout = finder.castView(view, R.id.news_refreshlayout, "field 'news_refreshlayout'");
    view = finder.findRequiredView(source, R.id.news_recyclerview, "field 'news_recyclerview'");
    target.news_recyclerview = finder.castView(view, R.id.news_recyclerview, "field 'news_recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.news_basetitlelayout = null;
    target.news_refreshlayout = null;
    target.news_recyclerview = null;
  }
}
