/*
 * Holds the map's area or community markers as parsed from the server. getData creates and keeps
 * an empty list when the field is absent, so callers can loop over the markers without a null
 * check.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas or the communities shown on the map, each with its position and the number of rooms for rent.
 */
public class SocialMapAdcodeModel extends BaseModel {

    /**
     * Public, so code that reads this field directly skips the null guard in getData.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        // The new list is stored in the field, so items added to the returned empty list stay with
        // this model.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {
        public int id;
        public String name;
        public String adCode;
        public String communityName;
        /**
         * A String, not a number, so any arithmetic on the room count needs parsing first.
         */
        public String houseNum;
        public double latitude;
        public double longitude;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAdCode() {
            return adCode;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
