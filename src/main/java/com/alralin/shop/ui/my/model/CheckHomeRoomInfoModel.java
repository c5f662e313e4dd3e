/*
 * Holds one room's details and its current tenant in a single data object. getData returns that
 * object without a null guard.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.io.Serializable;

/**
 * A room's facts and tenant for the ward-round screens.
 */
public class CheckHomeRoomInfoModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: the record screen gets it as an extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String or a primitive, so default Java serialization covers the whole
         * object. A field whose type is not Serializable would make putting the object into an
         * Intent fail.
         */
        public String communityName;
        public String buildingCode;
        public String roomCode;
        /**
         * A String, unlike lobbyNum and toiletNum, which are ints.
         */
        public String roomNum;
        public int lobbyNum;
        public int toiletNum;
        public double area;
        /**
         * A raw int code; this class holds no mapping from it to display text.
         */
        public int towards;
        public double monthlyRent;
        public String clientName;
        public String phone;

        public String getCommunityName() {
            return communityName;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public int getLobbyNum() {
            return lobbyNum;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public double getArea() {
            return area;
        }

        public int getTowards() {
            return towards;
        }

        public double getMonthlyRent() {
            return monthlyRent;
        }

        public String getClientName() {
            return clientName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
