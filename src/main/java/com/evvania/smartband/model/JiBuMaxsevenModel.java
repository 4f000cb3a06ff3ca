/*
 * Response model whose data is a list of per-day entries, each with a gauges value, a newdata
 * label, and year, month and day kept as strings.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class JiBuMaxsevenModel extends BaseModel {

    /**
     * data : [{"newdata":"MM-dd","gauges":"123","year":2018,"month":12,"day":13},{"newdata":"MM-dd","gauges":"456","year":2018,"month":12,"day":12},{"newdata":"MM-dd","gauges":"789","year":2018,"month":12,"day":11}]
     */

    public List<JiBuMaxsevenInfo> data;

    public class JiBuMaxsevenInfo {
        /**
         * newdata : MM-dd
         * gauges : 123
         * year : 2018
         * month : 12
         * day : 13
         */

        public String newdata;
        /**
         * Declared float although the sample quotes values like "123". The year, month and day
         * below are Strings although the sample sends them as numbers.
         */
        public float gauges;
        public String year;
        public String month;
        public String day;
    }
}
