/*
 * Looks up the title layout and WebView by id, casts them into WebViewFileActivity's fields, and
 * sets both to null in unbind; if either view is missing from the layout, bind fails.
 */
package com.evvania.smartband.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.evvania.smartband.R;

public class WebViewFileActivity$$ViewBinder<T extends com.evvania.smartband.ui.WebViewFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webviewfile_basetitlelayout, "field 'webviewfile_basetitlelayout'");
    target.webviewfile_basetitlelayout = finder.castView(view, R.id.webviewfile_basetitlelayout, "field 'webviewfile_basetitlelayout'");
    view = finder.findRequiredView(source, R.id.webviewfile_webview, "field 'webviewfile_webview'");
    target.webviewfile_webview = finder.castView(view, R.id.webviewfile_webview, "field 'webviewfile_webview'");
  }

  @Override
  public void unbind(T target) {
    target.webviewfile_basetitlelayout = null;
    target.webviewfile_webview = null;
  }
}
