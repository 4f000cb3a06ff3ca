package com.evvania.smartband.eventbusmsg;

/**
 * 登录数据
 *
 */
public class LoginDataEvent {
}
