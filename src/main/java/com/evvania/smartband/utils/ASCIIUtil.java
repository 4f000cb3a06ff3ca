/*
 * Builds a query-style string "k1=v1&k2=v2" from a map, ordering the entries by String.compareTo
 * on their original keys, with optional UTF-8 URL-encoding of values and lowercasing of keys. Both
 * methods take the same path: copy the entries into a list, sort them, append each pair followed
 * by "&", then drop the final "&". Any exception inside either method is caught and makes the
 * result null, while an empty map yields an empty string.
 */
package com.evvania.smartband.utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ASCIIUtil {
    /**
     * 将Map转String，并按key的ASCII排序
     *
     * @param map      map
     * @param isEncode 是否将value进行UTF8编码
     * @param isLower  是否将key转换为小写
     */
    public static String formatUrlMap(Map<String, String> map, boolean isEncode, boolean isLower) {
        String urlParamString = null;
        try {
            //map表转化为list表
            List<Map.Entry<String, String>> infoIds = new ArrayList<>(map.entrySet());
            //通过重写排序规则排序
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey().toString().compareTo(o2.getKey()));
                }
            });
            //拼接
            StringBuilder sb = new StringBuilder();
            String key = null;
            String value = null;
            for (Map.Entry<String, String> item : infoIds) {
                key = item.getKey();
                if (isLower) {
                    key = key.toLowerCase();
                }
                value = item.getValue();
                if (isEncode) {
                    // URLEncoder turns spaces into "+" and a backslash into "%5C", so the
                    // backslash removal below only changes values when isEncode is false. A null
                    // value throws here or at contains, and the method then returns null.
                    value = URLEncoder.encode(value, "utf-8");
                }
                if (value.contains("\\")) {
                    value = value.replaceAll("\\\\", "");
                }
                sb.append(key + "=" + value);
                sb.append("&");
            }

            String order = sb.toString();
            // Strips the "&" appended after the last pair; for an empty map sb stays empty and
            // nothing is cut.
            if (!order.isEmpty()) {
                order = order.substring(0, order.length() - 1);
            }
            urlParamString = order;
        } catch (Exception e) {
        }
        return urlParamString;
    }

    /**
     * 将Map转String，并按key的ASCII排序，每个key只取第一个值
     *
     * @param map      LinkedHashMap
     * @param isEncode 是否将value进行UTF8编码
     * @param isLower  是否将key转换为全部小写
     */
    public static String formatLinkedHashMap(LinkedHashMap<String, List<String>> map, boolean isEncode, boolean isLower) {
        String urlParamString = null;
        try {
            //map表转化为list表
            List<Map.Entry<String, List<String>>> infoIds = new ArrayList<>(map.entrySet());
            //通过重写排序规则排序
            Collections.sort(infoIds, new Comparator<Map.Entry<String, List<String>>>() {
                @Override
                public int compare(Map.Entry<String, List<String>> o1, Map.Entry<String, List<String>> o2) {
                    return (o1.getKey().toString().compareTo(o2.getKey()));
                }
            });
            //拼接
            StringBuilder sb = new StringBuilder();
            String key = null;
            String value = null;
            for (Map.Entry<String, List<String>> item : infoIds) {
                key = item.getKey();
                // Only the first element of each list is used; an empty list throws
                // IndexOutOfBoundsException, which the catch turns into a null result.
                value = item.getValue().get(0);
                if (isEncode) {
                    value = URLEncoder.encode(value, "utf-8");
                }
                if (value.contains("\\")) {
                    value = value.replaceAll("\\\\", "");
                }
                if (isLower) {
                    sb.append(key.toLowerCase() + "=" + value);
                } else {
                    sb.append(key + "=" + value);
                }
                sb.append("&");
            }

            String order = sb.toString();
            if (!order.isEmpty()) {
                order = order.substring(0, order.length() - 1);
            }
            urlParamString = order;
        } catch (Exception e) {
        }
        return urlParamString;
    }

}
