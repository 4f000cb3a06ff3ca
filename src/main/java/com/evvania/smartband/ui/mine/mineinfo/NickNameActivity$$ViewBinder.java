/*
 * Connects the nickname screen's title bar and text field to a NickNameActivity, and sends clicks
 * on the clear button to its myClick.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class NickNameActivity$$ViewBinder<T extends com.evvania.smartband.ui.mine.mineinfo.NickNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Target is final because the click listener keeps it and calls myClick after bind has returned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.nickname_basetitlelayout = (BaseTitleLayout) finder.castView((View) finder.findRequiredView(source, R.id.nickname_basetitlelayout, "field 'nickname_basetitlelayout'"), R.id.nickname_basetitlelayout, "field 'nickname_basetitlelayout'");
    target.nickname_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.nickname_et, "field 'nickname_et'"), R.id.nickname_et, "field 'nickname_et'");
    ((View) finder.findRequiredView(source, R.id.nickname_delete, "method 'myClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Clears only the two view fields. The click listener on the clear button stays attached.
   */
  @Override
  public void unbind(T target) {
    target.nickname_basetitlelayout = null;
    target.nickname_et = null;
  }
}
