/*
 * Response model for a login: one data object with the user's id, token, phone, device_id,
 * nickname, headimg and password, all as strings.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class LoginModel extends BaseModel {

    public LoginData data;

    public class LoginData {
        public String userid;
        public String token;
        public String phone;
        public String device_id;
        public String nickname;
        public String headimg;
        public String password;
    }
}
