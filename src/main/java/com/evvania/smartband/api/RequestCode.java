/*
 * Distinct int request codes; each must stay unique so a returned result maps back to one request.
 */
package com.evvania.smartband.api;

public class RequestCode {

    /**
     * 拍照/相册返回码
     */
    public static final int INTENTCAPTURE=1;
    /**
     * 添加高频新增地址返回码
     */
    public static final int INTENTGDADDRESS=2;
    /**
     * 设置栅栏
     */
    public static final int INTENTENCLOSURE=3;
    /**
     * 设备编辑
     */
    public static final int INTENTDEVICEEDIT=4;
}
