/*
 * Response model listing selectable identities, where each entry pairs an integer code with a
 * display string and an ischoice flag.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

import java.util.List;

public class IdentityModel extends BaseModel {

    /**
     * data : [{"ischoice":true,"code":1,"identity":"\u80ce\u513f"},{"ischoice":false,"code":2,"identity":"\u513f\u7ae5"},{"ischoice":false,"code":3,"identity":"\u5c11\u5e74"},{"ischoice":false,"code":4,"identity":"\u6210\u4eba"},{"ischoice":false,"code":5,"identity":"\u8001\u4eba"}]
     */

    public List<IdentityInfo> data;

    public class IdentityInfo {
        /**
         * ischoice : true
         * code : 1
         * identity : 胎儿
         */

        public boolean ischoice;
        /**
         * In the sample only the first entry has ischoice true, and the codes run from 1 to 5.
         */
        public int code;
        public String identity;
    }
}
