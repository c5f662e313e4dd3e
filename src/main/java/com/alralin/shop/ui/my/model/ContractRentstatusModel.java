package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

/**
 * A status number answered by the audit and rent status checks.
 */
public class ContractRentstatusModel extends BaseModel {

    /**
     * A missing data key leaves 0, which cannot be told apart from a real status of 0.
     */
    public int data;

    public int getData() {
        return data;
    }
}
