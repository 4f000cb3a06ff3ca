/*
 * Binds TestActivity's result list and input field by id and sends clicks on the connect,
 * interrupt and send buttons to myClick through debounced listeners. unbind clears only the two
 * fields and leaves the listeners on the buttons. A missing id makes bind fail, with the field or
 * method name in the message.
 */
package com.evvania.smartband.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class TestActivity$$ViewBinder<T extends com.evvania.smartband.ui.TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lv_result'");
    target.lv_result = finder.castView(view, R.id.lv_result, "field 'lv_result'");
    view = finder.findRequiredView(source, R.id.et_sendContent, "field 'et_sendContent'");
    target.et_sendContent = finder.castView(view, R.id.et_sendContent, "field 'et_sendContent'");
    // The button views are looked up only to attach a listener, because the activity has no field
    // for them. Each button gets its own DebouncingOnClickListener.
    view = finder.findRequiredView(source, R.id.btn_connect, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_interrupt, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_result = null;
    target.et_sendContent = null;
  }
}
