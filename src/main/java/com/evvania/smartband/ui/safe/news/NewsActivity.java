/*
 * Shows a paged news list in a pull-to-refresh RecyclerView. initView builds the adapter over
 * mList, and doBusiness uses that adapter, so it needs initView to have run first. doBusiness
 * wires refresh and load-more and fetches the first page. getNews posts the current page, and its
 * callback fills mList, advances page and ends the refresh animations. Every request reads and
 * updates the shared page and mList.
 */
package com.evvania.smartband.ui.safe.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvania.smartband.R;
import com.evvania.smartband.adapter.NewsAdapter;
import com.evvania.smartband.api.JsonCallback;
import com.evvania.smartband.api.MyOkGo;
import com.evvania.smartband.base.BaseActivity;
import com.evvania.smartband.model.NewsModel;
import com.evvania.smartband.utils.layoutmanager.fengexian.MyItemDecoration;
import com.evvania.smartband.view.BaseTitleLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewsActivity extends BaseActivity {

    @Bind(R.id.news_basetitlelayout)
    BaseTitleLayout news_basetitlelayout;
    @Bind(R.id.news_refreshlayout)
    SmartRefreshLayout news_refreshlayout;
    @Bind(R.id.news_recyclerview)
    RecyclerView news_recyclerview;


    @Override
    public int bindContentView() {
        return R.layout.activity_news;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        news_basetitlelayout.setTitle("消息");
        mList = new ArrayList<>();
        adapter = new NewsAdapter(mList);
        // The adapter shows this view while mList holds no items.
        adapter.setEmptyView(getView(R.layout.empty_view));
        news_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        news_recyclerview.addItemDecoration(MyItemDecoration.getItemDecoration1(NewsActivity.this));
        news_recyclerview.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        news_refreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is not changed here, because each successful non-empty response has already
                // moved it to the next page.
                getNews(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the callback clear mList before adding the fresh
                // results.
                page = 1;
                getNews(false);
            }
        });
        page = 1;
        // Only this first load passes true, so swipe-driven loads run without the loading
        // indicator.
        getNews(true);
    }

    /**
     * Next page to request: it starts at 1 and only advances when a response brings items.
     */
    private int page = 1;

    private List<NewsModel.NewsInfo> mList;
    private NewsAdapter adapter;

    private void getNews(boolean showLoading) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        MyOkGo.post(params, "http://203.0.113.1:8080/wristband/user/getnews", true, this, new JsonCallback<NewsModel>(NewsActivity.this, "获取消息列表", showLoading, NewsModel.class) {
            @Override
            public void onJsonSuccess(NewsModel newsModel, Call call, Response response) {
                List<NewsModel.NewsInfo> list_temp = newsModel.data.list;
                // With 10 items on page 1, mList is cleared, the 10 are added and page becomes 2.
                // If page 2 then comes back empty, the toast shows and page stays 2, so the next
                // load-more asks for page 2 again.
                if (list_temp != null && list_temp.size() > 0) {
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(list_temp);
                    page++;
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page still clears the old items so that the empty view
                    // appears.
                    if (page == 1) {
                        mList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(NewsActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Both finish calls run so that whichever animation started this request, refresh
                // or load-more, is stopped.
                super.onAfter(s, e);
                news_refreshlayout.finishRefresh();
                news_refreshlayout.finishLoadmore();
            }
        });
    }
}
