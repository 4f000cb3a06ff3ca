/*
 * Fills each message row with the message's title, content and creation time, each exactly as
 * received.
 */
package com.evvania.smartband.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvania.smartband.R;
import com.evvania.smartband.model.NewsModel;

import java.util.List;

/**
 * 消息列表 的适配器
 */
public class NewsAdapter extends BaseQuickAdapter<NewsModel.NewsInfo, BaseViewHolder> {

    public NewsAdapter(List<NewsModel.NewsInfo> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel.NewsInfo item) {
        helper.setText(R.id.item_news_title, item.title);
        helper.setText(R.id.item_news_content, item.content);
        helper.setText(R.id.item_news_time, item.create_time);
    }
}
