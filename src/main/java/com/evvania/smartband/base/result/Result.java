/*
 * Holds a v2 response as filled in by Gson. It has no setters, and any field missing from the JSON
 * keeps its default: false, or null.
 */
package com.evvania.smartband.base.result;

/**
 * v2 接口的返回结果：{success, message, result}
 */
public class Result<T> {

    private boolean success;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
