/*
 * Response model listing readings by hour. Each entry has blood_pressure_top and
 * blood_pressure_down floats and an integer hour, for example hour 2 with top 124 and down 123 in
 * the sample.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class XueYaRecordModel extends BaseModel {

    /**
     * data : [{"blood_pressure_top":"124","blood_pressure_down":"123","hour":2},{"blood_pressure_top":"456","blood_pressure_down":"789","hour":5}]
     */

    public List<XueYaRecordInfo> data;

    public class XueYaRecordInfo {
        /**
         * blood_pressure_top : 124
         * blood_pressure_down : 123
         * hour : 2
         */

        public float blood_pressure_top;
        /**
         * The sample quotes these values as strings, and they are parsed into float fields.
         */
        public float blood_pressure_down;
        public int hour;
    }
}
