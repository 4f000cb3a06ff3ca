/*
 * Response model holding one position: a now_time string plus now_longitude and now_latitude as
 * doubles.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class NearestPositionModel extends BaseModel {

    public NearestPositionData data;

    public class NearestPositionData {
        public String now_time;
        public double now_longitude;
        public double now_latitude;
    }
}
