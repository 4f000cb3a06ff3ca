/*
 * Response model wrapping one device's settings record: identifiers, three SOS phone numbers,
 * interval and step-window values kept as strings, two integer alarm fields and a device name. The
 * record type is Serializable, so it can be handed on as one object.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.io.Serializable;

public class DeviceInfoModel extends BaseModel {

    public DeviceInfoData data;

    public class DeviceInfoData implements Serializable {
        /**
         * userid : 63
         * device_id : 2
         * location_interval : 10
         * bloodpressure_interval : 60
         * fall_alarm : 1
         * fall_phone : 1
         */

        public String userid;
        public String device_id;
        public String device_identity;
        public String phone_sos2;
        public String phone_sos1;
        public String phone_sos3;
        public String location_interval;
        public String bloodpressure_interval;
        public String step_start;
        public String step_end;
        public String device_phone;
        public String center_phone;
        public int fall_alarm;//设置状态
        public int fall_phone;
        public String device_name;

        /**
         * Local edit flag that the sample response does not include, so it keeps its default false
         * unless set.
         */
        public boolean edit;
    }
}
