/* Stand-in for AMap's search SDK (AMap's servers can't be reached here): the address text the stand-in geocoder
 * writes for a point, and the point read back from a text holding two decimal numbers (latitude first). */
package com.amap.api.services.core;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoordinateText {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?");

    public static String format(double latitude, double longitude) {
        return String.format(Locale.US, "纬度 %.6f, 经度 %.6f", latitude, longitude);
    }

    /** The first two numbers of the text as latitude and longitude, or null if there are none or they are out of range. */
    public static LatLonPoint parse(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = NUMBER.matcher(text);
        if (!m.find()) {
            return null;
        }
        double latitude = Double.parseDouble(m.group());
        if (!m.find()) {
            return null;
        }
        double longitude = Double.parseDouble(m.group());
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return null;
        }
        return new LatLonPoint(latitude, longitude);
    }
}
