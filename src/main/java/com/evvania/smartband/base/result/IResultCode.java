package com.evvania.smartband.base.result;

/**
 * 返回码接口
 *
 */
public interface IResultCode {

    /**
     * 返回码
     */
    int getCode();

    /**
     * 描述
     */
    String getMsg();

}
