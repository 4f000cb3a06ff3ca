/*
 * Common response envelope with a numeric code and message.
 */
package com.evvania.smartband.base;

public class BaseModel {

    public int code;
    public String msg;
}
