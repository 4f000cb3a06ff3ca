/*
 * Response model for one page of news items. NewsData holds the paging fields and a list of
 * NewsInfo entries, each with a title, an integer type, a create_time string and content.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class NewsModel extends BaseModel {

    /**
     * data : {"firstPage":true,"lastPage":true,"pageNumber":1,"pageSize":10,"totalPage":1,"totalRow":5,"list":[{"title":"LOD检测仪LCD彩屏升级，离线数据等"}]}
     */

    public NewsData data;

    /**
     * Paging wrapper. In the sample, totalRow 5 with pageSize 10 gives totalPage 1, so firstPage
     * and lastPage are both true.
     */
    public class NewsData {
        /**
         * firstPage : true
         * lastPage : true
         * pageNumber : 1
         * pageSize : 10
         * totalPage : 1
         * totalRow : 5
         * list : [{"title":"LOD检测仪LCD彩屏升级，离线数据等"}]
         */

        public boolean firstPage;
        public boolean lastPage;
        public int pageNumber;
        public int pageSize;
        public int totalPage;
        public int totalRow;
        public List<NewsInfo> list;
    }

    /**
     * Declared beside NewsData rather than inside it, but it is still a non-static inner class of
     * NewsModel.
     */
    public class NewsInfo {
        /**
         * title : LOD检测仪LCD彩屏升级，离线数据等
         * type : 0
         * create_time : 2019-12-27
         * content : 内容
         */

        public String title;
        public int type;
        public String create_time;
        public String content;
    }
}
