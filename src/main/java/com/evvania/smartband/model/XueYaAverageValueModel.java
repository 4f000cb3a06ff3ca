/*
 * Response model with one data object holding blood_pressure_down and blood_pressure_top as
 * integers, for example 135 and 136 in the sample.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class XueYaAverageValueModel extends BaseModel {

    /**
     * data : {"blood_pressure_down":135,"blood_pressure_top":136}
     */

    public XueYaAverageValueData data;

    public class XueYaAverageValueData {
        /**
         * blood_pressure_down : 135
         * blood_pressure_top : 136
         */

        public int blood_pressure_down;
        public int blood_pressure_top;
    }
}
