/*
 * Response model listing per-day entries, each with blood_pressure_top and blood_pressure_down
 * floats, a newdata label, and year, month and day strings.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class XueYaAveragevaluesevenModel extends BaseModel {

    /**
     * data : [{"newdata":"MM-dd","blood_pressure_top":"779","blood_pressure_down":"4.45560069846E+11","year":2018,"month":12,"day":11}]
     */

    public List<XueYaAveragevaluesevenInfo> data;

    public class XueYaAveragevaluesevenInfo {
        /**
         * newdata : MM-dd
         * blood_pressure_top : 779
         * blood_pressure_down : 4.45560069846E+11
         * year : 2018
         * month : 12
         * day : 11
         */

        public String newdata;
        /**
         * The sample sends these as strings, some in exponent form. A float keeps only about seven
         * significant digits, so large values lose their lower digits.
         */
        public float blood_pressure_top;
        public float blood_pressure_down;
        public String year;
        public String month;
        public String day;
    }
}
