/*
 * Connects the profile screen's title bar, avatar, nickname and phone views to a MineInfoActivity.
 * It also routes clicks on the avatar row, the nickname row and the change-password entry to the
 * activity's myClick, which tells them apart by view id.
 */
package com.evvania.smartband.ui.mine.mineinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineInfoActivity$$ViewBinder<T extends com.evvania.smartband.ui.mine.mineinfo.MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Target is final because the anonymous listeners below keep it and call myClick on it later.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mineinfo_basetitlelayout = (BaseTitleLayout) finder.castView((View) finder.findRequiredView(source, R.id.mineinfo_basetitlelayout, "field 'mineinfo_basetitlelayout'"), R.id.mineinfo_basetitlelayout, "field 'mineinfo_basetitlelayout'");
    target.mineinfo_img = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.mineinfo_img, "field 'mineinfo_img'"), R.id.mineinfo_img, "field 'mineinfo_img'");
    target.mineinfo_nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mineinfo_nickname, "field 'mineinfo_nickname'"), R.id.mineinfo_nickname, "field 'mineinfo_nickname'");
    target.mineinfo_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mineinfo_phone, "field 'mineinfo_phone'"), R.id.mineinfo_phone, "field 'mineinfo_phone'");
    ((View) finder.findRequiredView(source, R.id.mineinfo_img_layout, "method 'myClick'")).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, so a quick double tap opens only one screen or dialog.
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.mineinfo_nickname_layout, "method 'myClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.mineinfo_modify_password, "method 'myClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared. The click listeners stay attached to their views, and
   * those views still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.mineinfo_basetitlelayout = null;
    target.mineinfo_img = null;
    target.mineinfo_nickname = null;
    target.mineinfo_phone = null;
  }
}
