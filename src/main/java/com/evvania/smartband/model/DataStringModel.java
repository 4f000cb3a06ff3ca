/*
 * Response model whose data payload is a single raw string.
 */
package com.evvania.smartband.model;

import com.evvania.smartband.base.BaseModel;

public class DataStringModel extends BaseModel {
    public String data;
}
