/*
 * Models a response whose data is one DataBean holding three int fields, ok, repair and wait. Each
 * field can be reached as a public field or through a plain getter and setter, with no checks or
 * derived values.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

public class MaintainNumberModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int ok;
        public int repair;
        public int wait;

        public int getOk() {
            return ok;
        }

        public int getRepair() {
            return repair;
        }

        public int getWait() {
            return wait;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }

        public void setRepair(int repair) {
            this.repair = repair;
        }

        public void setWait(int wait) {
            this.wait = wait;
        }
    }
}
