/*
 * A response model carrying a list of entries, each with an id, a renter value, a configuration
 * name and a selection flag. getData always yields a usable, non-null list.
 */
package com.alralin.shop.ui.release.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SocialConfigModel extends BaseModel {

    public List<DataBean> data;

    /**
     * A null list is replaced by a new empty list that is kept in the field, so later calls return
     * that same instance.
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Null is allowed here, because getData repairs it on the next read.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public int id;
        public int renter;
        public String configurationName;
        /**
         * Starts false for each entry. setChoice flips it, for example to mark items a user has
         * picked.
         */
        public boolean isChoice = false;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRenter() {
            return renter;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        public String getConfigurationName() {
            return configurationName;
        }

        public void setConfigurationName(String configurationName) {
            this.configurationName = configurationName;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }
    }
}
