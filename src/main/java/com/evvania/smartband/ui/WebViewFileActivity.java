/*
 * Shows one of four bundled HTML pages in a WebView, chosen by an integer flag. After each page
 * loads, it sets the title bar to the page's own title. The flag is saved in onSaveInstanceState,
 * and initView reads it from the saved state before falling back to the launching intent, so a
 * recreated activity shows the same page.
 */
package com.evvania.smartband.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.evvania.smartband.R;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.view.BaseTitleLayout;

public class WebViewFileActivity extends BaseActivity {
    @Bind(R.id.webviewfile_basetitlelayout)
    BaseTitleLayout webviewfile_basetitlelayout;
    @Bind(R.id.webviewfile_webview)
    WebView webviewfile_webview;

    /**
     * Values outside 0 to 3 match no case in initView, so the WebView loads nothing.
     */
    private int flag = 0;//0:用户协议、1：帮助、2：关于我们、3：隐私政策

    @Override
    public int bindContentView() {
        return R.layout.activity_webviewfile;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // A missing flag defaults to 0 on both paths, which loads the user agreement page.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag", 0);
        } else {
            flag = getIntent().getIntExtra("flag", 0);
        }
        webviewfile_webview.getSettings().setJavaScriptEnabled(true);
        webviewfile_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webviewfile_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This second setCacheMode call replaces the first, so LOAD_NO_CACHE is the mode in
        // effect.
        webviewfile_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        switch (flag) {
            case 0:
                webviewfile_webview.loadUrl("file:///android_asset/userAgreement.html");
                break;
            case 1:
                webviewfile_webview.loadUrl("file:///android_asset/help.html");
                break;
            case 2:
                webviewfile_webview.loadUrl("file:///android_asset/aboutUs.html");
                break;
            case 3:
                webviewfile_webview.loadUrl("file:///android_asset/yszc.html");
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        webviewfile_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // An empty or missing title leaves the title bar's existing text unchanged.
                if (!TextUtils.isEmpty(title)) {
                    webviewfile_basetitlelayout.setTitle(title);
                }
            }
        });
    }
}
