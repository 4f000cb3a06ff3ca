package com.evvania.smartband.constant;

/**
 * 申请动态权限时的REQUETCODE
 *
 */
public class PermissionConstant {
/**动态权限设置回调**/
    /**拨号**/
    public static final int CALL_PHONE = 1001;
    /**定位**/
    public static final int ACCESS_COARSE_LOCATION = 1002;
    /**读写**/
    public static final int WRITE_EXTERNAL_STORAGE = 1003;
}
