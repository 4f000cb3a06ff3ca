/*
 * Response model for the latest readings: two blood-pressure values, heart_rate, electricquantity
 * and gauges, all kept as strings. Each reading except electricquantity has its own time field.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class LatestdataModel extends BaseModel {

    /**
     * data : {"blood_pressure_down":"123","blood_pressure_time":"1234567","blood_pressure_top":"123","heart_rate":"123","electricquantity":"1251235","heart_rate_time":"123123","gauges":"123","gauges_time":"123456"}
     */

    public LatestdataData data;

    public class LatestdataData {
        /**
         * blood_pressure_down : 123
         * blood_pressure_time : 1234567
         * blood_pressure_top : 123
         * heart_rate : 123
         * electricquantity : 1251235
         * heart_rate_time : 123123
         * gauges : 123
         * gauges_time : 123456
         */

        public String blood_pressure_down;
        /**
         * Each reading carries its own time string, so readings may come from different moments,
         * and callers must parse these strings before comparing or sorting them.
         */
        public String blood_pressure_time;
        public String blood_pressure_top;
        public String heart_rate;
        public String electricquantity;
        public String heart_rate_time;
        public String gauges;
        public String gauges_time;
    }
}
