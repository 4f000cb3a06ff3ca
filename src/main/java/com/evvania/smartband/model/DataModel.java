/*
 * Response model whose data field holds a list of calendar dates, each split into integer year,
 * month and day fields.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class DataModel extends BaseModel {

    /**
     * data : [{"year":2020,"month":4,"day":30},{"year":2017,"month":12,"day":26},{"year":2017,"month":12,"day":19},{"year":2017,"month":12,"day":14}]
     */

    public List<DataData> data;

    /**
     * A non-static inner class, so a parser must create it through an enclosing DataModel
     * instance.
     */
    public class DataData {
        /**
         * year : 2020
         * month : 4
         * day : 30
         */

        public int year;
        public int month;
        public int day;
    }
}
