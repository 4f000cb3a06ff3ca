/*
 * Decrypted socket message; code 200 with quest "login" triggers a reply.
 */
package com.evvania.smartband.base;

public class BaseModelSocket {

    public int code;
    public String msg;
    public String quest;
    public String data;
}
