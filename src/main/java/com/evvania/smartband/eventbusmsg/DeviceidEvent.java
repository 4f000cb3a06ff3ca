/*
 * Event object carrying one flag, isbind, telling whether a device is bound.
 */
package com.evvania.smartband.eventbusmsg;

public class DeviceidEvent {

    public boolean isbind;

    public DeviceidEvent(boolean isbind) {
        this.isbind = isbind;
    }
}
