package com.alralin.shop.ui.login.model;

import com.alralin.shop.common.BaseModel;

/**
 * Answer of a login or a phone binding: on code 0, data is the token.
 */
public class LoginModel extends BaseModel {
    /**
     * Check the code first: only on code 0 is this a token.
     */
    public String data;

    public String getData() {
        return data;
    }
}
