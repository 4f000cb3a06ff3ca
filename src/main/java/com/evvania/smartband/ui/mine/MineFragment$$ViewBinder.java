/*
 * Connects MineFragment to its inflated layout. bind finds the top bar, avatar and nickname views
 * and stores them in the fragment's fields. It also routes taps on four menu rows to the
 * fragment's myClick, each through a listener that filters rapid repeated taps. unbind clears only
 * the three view fields and leaves the click listeners on the views.
 */
package com.evvania.smartband.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, when the id is missing from source.
    // A layout without mine_topview therefore fails at bind time rather than later through a null
    // field.
    view = (View) finder.findRequiredView(source, R.id.mine_topview, "field 'mine_topview'");
    target.mine_topview = view;
    view = (View) finder.findRequiredView(source, R.id.mine_img, "field 'mine_img'");
    target.mine_img = finder.castView(view, R.id.mine_img, "field 'mine_img'");
    view = (View) finder.findRequiredView(source, R.id.mine_nickname, "field 'mine_nickname'");
    target.mine_nickname = finder.castView(view, R.id.mine_nickname, "field 'mine_nickname'");
    view = (View) finder.findRequiredView(source, R.id.mine_mineinfo, "method 'myClick'");
    // All four rows share one dispatch method, and myClick tells them apart by view id, so each id
    // wired here also needs a case in the fragment's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mine_deviceinfo, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mine_sos, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mine_setting, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Nulling the view fields stops the fragment from holding views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.mine_topview = null;
    target.mine_img = null;
    target.mine_nickname = null;
  }
}
