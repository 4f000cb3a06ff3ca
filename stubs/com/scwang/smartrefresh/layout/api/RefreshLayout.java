/* Stand-in for the unavailable SmartRefreshLayout library (RefreshLayout): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
