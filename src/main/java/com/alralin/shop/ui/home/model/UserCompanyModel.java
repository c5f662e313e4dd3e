/*
 * Carries a landlord's profile photo and company names in one data object. getData returns the
 * field as it is, so it is null when the answer has no data.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

/**
 * A landlord's photo, company names and certification states (3 = certified).
 */
public class UserCompanyModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String photo;
        public String mediaName;
        public String houseName;
        /**
         * card, medium and house are compared as plain ints; each holds the state code for its own
         * certification.
         */
        public int card;
        public int medium;
        public int house;

        public String getPhoto() {
            return photo;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getHouseName() {
            return houseName;
        }

        public int getCard() {
            return card;
        }

        public int getMedium() {
            return medium;
        }

        public int getHouse() {
            return house;
        }
    }
}
