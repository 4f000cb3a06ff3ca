/*
 * Picker row wrapping a radius string; getPickerViewText returns that string unchanged as the
 * row's label.
 */
package com.evvania.smartband.model;

import com.bigkoo.pickerview.model.IPickerViewData;

public class RadiusInfo implements IPickerViewData {
    public String radius;

    public RadiusInfo(String radius) {
        this.radius = radius;
    }

    @Override
    public String getPickerViewText() {
        return radius;
    }
}
