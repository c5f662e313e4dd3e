/*
 * An id paired with a display message. The single-row wheel dialog shows getMsg as each row's
 * label and returns the whole model on OK.
 */
package com.alralin.shop.ui.release.model;

import com.alralin.shop.common.BaseModel;

public class WholeRentSingleRowModel extends BaseModel {

    public int id;
    public String msg;

    public WholeRentSingleRowModel(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Overrides BaseModel's accessor and returns "" for a null msg, so wheel labels are never
     * null.
     */
    @Override
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
