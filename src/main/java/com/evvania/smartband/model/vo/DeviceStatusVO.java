/*
 * Serializable value object pairing a boxed Integer status with an electricquantity string. Both
 * are set in the constructor and can be replaced through the setters.
 */
package com.evvania.smartband.model.vo;

import java.io.Serializable;

public class DeviceStatusVO implements Serializable {

    /**
     * Boxed Integer, so status may be null, and unboxing it to int would then throw.
     */
    private Integer status;
    private String electricquantity;


    public DeviceStatusVO(Integer status, String electricquantity) {
        this.status = status;
        this.electricquantity = electricquantity;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getElectricquantity() {
        return electricquantity;
    }

    public void setElectricquantity(String electricquantity) {
        this.electricquantity = electricquantity;
    }
}
