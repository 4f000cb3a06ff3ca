/*
 * Event with no fields: its arrival alone is the signal, and it carries no data.
 */
package com.evvania.smartband.eventbusmsg;

public class EnclosureEvent {
    public EnclosureEvent() {
    }
}
