/*
 * Holds a response whose DataBean carries three integer values, card, house and medium, stored and
 * returned unchanged; getData returns null until data is set.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

public class UserStatusModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ints default to 0, so an unset value reads as 0.
         */
        public int card;
        public int house;
        public int medium;

        public int getCard() {
            return card;
        }

        public void setCard(int card) {
            this.card = card;
        }

        public int getHouse() {
            return house;
        }

        public void setHouse(int house) {
            this.house = house;
        }

        public int getMedium() {
            return medium;
        }

        public void setMedium(int medium) {
            this.medium = medium;
        }
    }
}
