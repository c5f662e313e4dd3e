/*
 * A response model carrying a list of entries, each with an id, a renter value, a name and a
 * selection flag. getData never returns null, so callers can iterate or add to it right away.
 */
package com.alralin.shop.ui.release.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SocialCheckinModel extends BaseModel {

    public List<DataBean> data;

    /**
     * Lazily swaps a null list for an empty one and stores it in the field, so items added to the
     * returned list persist.
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Accepts null; the next getData call then installs a fresh empty list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public int id;
        public int renter;
        public String checkinName;
        /**
         * False by default. Exposed as isChoice()/setChoice so a list screen can toggle selection
         * per entry.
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

        public String getCheckinName() {
            return checkinName;
        }

        public void setCheckinName(String checkinName) {
            this.checkinName = checkinName;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }
    }
}
