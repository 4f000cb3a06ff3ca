/*
 * Checks under Robolectric that GlideUtils.imgurl returns an address that already starts with
 * https exactly as given, with nothing added or rewritten.
 */
package com.evvania.smartband.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GlideUtilsTest {

    @Test
    public void anHttpsImageAddressIsLoadedAsItIs() {
        assertEquals("https://img.example/head.png", GlideUtils.imgurl("https://img.example/head.png"));
    }
}
