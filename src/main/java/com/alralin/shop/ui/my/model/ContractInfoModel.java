/*
 * Holds one contract's room, tenant and terms in a single data object, which getData returns
 * without a null guard. That object carries every field at once, each a String or a primitive, so
 * it goes through Java serialization with no extra code.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.io.Serializable;

/**
 * One contract with its room, tenant and terms.
 */
public class ContractInfoModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: the preview screen gets it whole as an extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Default Java serialization covers the whole object only while every field stays a String
         * or a primitive. A field whose type is not Serializable would make writing the object
         * throw NotSerializableException. No serialVersionUID is declared, so the default one is
         * computed from the class and changes when the fields change.
         */
        public String contractNumber;
        public int contractType;
        public int model;
        public int isRelet;
        public String clientName;
        public String clientPhone;
        public String clientCode;
        /**
         * idNumber and clientPhone hold personal data as plain Strings.
         */
        public String idNumber;
        public String communityName;
        public String buildingCode;
        public String roomCode;
        public String address;
        public int roomNum;
        public int lobbyNum;
        public int toiletNum;
        public int towards;
        /**
         * area, monthlyRent and deposit are doubles kept as parsed; nothing here computes a total
         * or rounds them.
         */
        public double area;
        public double monthlyRent;
        public double deposit;
        /**
         * An int code, like contractType and model; the class holds no mapping from it to text.
         */
        public int payType;
        public String picUrl;
        /**
         * startTime and endTime stay as the Strings sent, with no parsing and no check of their
         * order.
         */
        public String startTime;
        public String endTime;

        public String getContractNumber() {
            return contractNumber;
        }

        public int getContractType() {
            return contractType;
        }

        public int getModel() {
            return model;
        }

        public int getIsRelet() {
            return isRelet;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public String getClientCode() {
            return clientCode;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getAddress() {
            return address;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public int getLobbyNum() {
            return lobbyNum;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public int getTowards() {
            return towards;
        }

        public double getArea() {
            return area;
        }

        public double getMonthlyRent() {
            return monthlyRent;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getPayType() {
            return payType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
