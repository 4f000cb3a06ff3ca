/*
 * Response model for an SMS send request; data is a string, and it is empty in the sample.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class SendSMSModel extends BaseModel {
    /**
     * code : 200
     * msg : 你们已提交
     * data :
     */
    public String data;
}
