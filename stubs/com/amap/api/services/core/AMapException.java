/* Stand-in for AMap's search SDK (AMap's servers can't be reached here): the result codes of a search. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
