/*
 * Gson reads the answer into this wrapper and its single DataBean, which names the room by id,
 * community, building, code and number, and adds its area, an orientation value and the tenant's
 * name and phone; the getters only return the fields.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

/**
 * The room on the user's public-rental contract; data is null when the user has none.
 */
public class ContractPrhroomidModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int roomId;
        public String communityName;
        public String buildingCode;
        /**
         * Read as a number here, unlike the String room codes of the other contract models, so a
         * JSON value that is not a whole number fails the parse.
         */
        public int roomCode;
        public String roomNum;
        public double area;
        public int towards;
        public String clientName;
        public String clientPhone;

        public int getRoomId() {
            return roomId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public int getRoomCode() {
            return roomCode;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public double getArea() {
            return area;
        }

        public int getTowards() {
            return towards;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }
    }
}
