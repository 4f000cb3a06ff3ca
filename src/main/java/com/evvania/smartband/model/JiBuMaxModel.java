/*
 * Response model holding one data object with three integer totals: gauges, calorie and mileage.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class JiBuMaxModel extends BaseModel {
    /**
     * data : {"gauges":"1234","calorie":"1234","mileage":"1234"}
     */

    public JiBuMaxData data;

    public class JiBuMaxData {
        /**
         * gauges : 1234
         * calorie : 1234
         * mileage : 1234
         */

        public int gauges;
        /**
         * The sample sends these values as quoted strings such as "1234", while the fields are
         * int, so the parser must accept numeric strings.
         */
        public int calorie;
        public int mileage;
    }
}
