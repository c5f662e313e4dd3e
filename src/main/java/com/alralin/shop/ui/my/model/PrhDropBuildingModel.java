package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The buildings of a community, for a building choice.
 */
public class PrhDropBuildingModel extends BaseModel {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public int id;
        /**
         * The building's code, e.g. "3" or "3栋" (JSON key "code").
         */
        @SerializedName("code")
        public String codeX;

        public int getId() {
            return id;
        }

        public String getCodeX() {
            return codeX;
        }
    }
}
