package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

/**
 * Answer of a bill payment request: data is the order that is handed to the payment service.
 */
public class PayBillModel extends BaseModel {

    /**
     * This is null when the answer carries no data. Check it before handing it on.
     */
    public String data;

    public String getData() {
        return data;
    }
}
