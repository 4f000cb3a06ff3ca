/*
 * Response model for one enclosure: a centre given as latitude and longitude doubles, an integer
 * radius, an isopen switch, name and address, and two string IDs.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class EnclosureModel extends BaseModel {

    public EnclosureData data;

    public class EnclosureData {
        /**
         * radius : 1
         * isopen : 1
         * enclosure_id : 2
         * id : 2
         */

        public int radius;
        public String name;
        public int isopen;
        public String address;
        public double latitude;
        public double longitude;
        public String enclosure_id;
        public String id;
    }
}
