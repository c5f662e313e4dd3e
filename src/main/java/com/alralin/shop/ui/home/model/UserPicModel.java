/*
 * Carries the user's real-name and identity card details in one data object. getData has no null
 * guard, so a screen must check for null before it reads the fields.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

/**
 * The user's real name and identity card data.
 */
public class UserPicModel extends BaseModel {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * namez and realName are separate fields, each filled from its own key.
         */
        public String namez;
        public String realName;
        public String number;
        /**
         * The number fields have no setters, so they change only by direct assignment to the
         * public fields.
         */
        public String numberFront;
        public String numberBack;
        public String numberHand;

        public String getNamez() {
            return namez;
        }

        public String getRealName() {
            return realName;
        }

        public String getNumber() {
            return number;
        }

        public String getNumberFront() {
            return numberFront;
        }

        public String getNumberBack() {
            return numberBack;
        }

        public String getNumberHand() {
            return numberHand;
        }
    }
}
