package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

/**
 * Answer of an image upload: data is the address of the stored image.
 */
public class SingleImageUploadModel extends BaseModel {

    public String data;

    public String getData() {
        return data;
    }
}
