/* Stand-in for the unavailable AutoLayout library (AutoLayoutHelper): only the members this app calls. */
package com.zhy.autolayout.utils;

import android.view.ViewGroup;

/**
 * The original scales a layout's children from a design size declared in the manifest; the app
 * declares none, so the children keep the sizes their layouts give them.
 */
public class AutoLayoutHelper {

    public AutoLayoutHelper(ViewGroup host) {
    }

    public void adjustChildren() {
    }
}
