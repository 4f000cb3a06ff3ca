/* Stand-in for the unavailable OkGo library: a small working replacement with only the members this app calls. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

/** Request parameters: plain fields and file parts, in the order they were put. */
public class HttpParams {

    /**
     * Holds one value per key; OkGo holds value lists.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null value is not sent. */
    public void put(String key, String value) {
        if (value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    /** A null file is not sent. */
    public void put(String key, File file) {
        if (file != null) {
            fileParamsMap.put(key, file);
        }
    }
}
