/* Stand-in for the unavailable Android-PickerView library (IPickerViewData). */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
