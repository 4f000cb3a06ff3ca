/*
 * Response model nested three levels deep. XinLvData holds an integer heart_rate and a XinLvList
 * page, whose list holds XinLvInfo entries with heart_rate and time strings.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class XinLvModel extends BaseModel {

    /**
     * data : {"heart_rate":123,"list":{"firstPage":true,"lastPage":true,"pageNumber":1,"pageSize":10,"totalPage":1,"totalRow":5,"list":[{"heart_rate":"123","time":"12:12"}]}}
     */

    public XinLvData data;

    public class XinLvData {
        /**
         * heart_rate : 123
         * list : {"firstPage":true,"lastPage":true,"pageNumber":1,"pageSize":10,"totalPage":1,"totalRow":5,"list":[{"heart_rate":"123","time":"12:12"}]}
         */

        public int heart_rate;
        /**
         * The name list appears at two levels: data.list is this page object, and data.list.list
         * holds the entries.
         */
        public XinLvList list;
    }

    /**
     * Same paging fields as NewsModel.NewsData. The sample gives totalRow 5 with pageSize 10,
     * which fits in totalPage 1.
     */
    public class XinLvList {
        /**
         * firstPage : true
         * lastPage : true
         * pageNumber : 1
         * pageSize : 10
         * totalPage : 1
         * totalRow : 5
         * list : [{"heart_rate":"123","time":"12:12"}]
         */

        public boolean firstPage;
        public boolean lastPage;
        public int pageNumber;
        public int pageSize;
        public int totalPage;
        public int totalRow;
        public List<XinLvInfo> list;
    }

    public class XinLvInfo {
        /**
         * heart_rate : 123
         * time : 12:12
         */

        public String heart_rate;
        /**
         * Here heart_rate is a String, while XinLvData.heart_rate is an int, so the two need
         * conversion before they can be compared.
         */
        public String time;
    }
}
