/*
 * Response model listing track points, each with longitude and latitude doubles and a time string.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class TrajectoryModel extends BaseModel {

    public List<TrajectoryInfo> data;

    public class TrajectoryInfo {
        public double longitude;
        public double latitude;
        public String time;
    }
}
