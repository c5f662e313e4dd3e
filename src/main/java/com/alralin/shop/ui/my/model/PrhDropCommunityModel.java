/*
 * Models a response whose data is a list of DataBean entries, each holding int, double and String
 * fields for one community row. getData never returns null: when the list is missing it creates
 * and stores an empty ArrayList, so callers can iterate or call size() directly. Gson field
 * mapping is used, with codeX read from the JSON key "code". The String getters here return null
 * unchanged, unlike those in PrhClientRoomModel.
 */
package com.alralin.shop.ui.my.model;

import com.google.gson.annotations.SerializedName;
import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PrhDropCommunityModel extends BaseModel {
    /**
     * May be null after Gson finds no data key or after setData(null). Code that reads this field
     * directly instead of through getData must handle that.
     */
    public List<DataBean> data;
    public List<DataBean> getData() {
        // The new list is stored back into the field, so repeated calls return the same instance,
        // and items a caller adds to it become part of this model's data.
        if(data == null){
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Passing null is allowed; the next getData call replaces it with a fresh empty list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String address;
        public int buildingNum;
        public int clientNum;
        /**
         * Gson reads and writes this field under the JSON key "code". The Java name codeX can
         * change freely, but changing the annotation value changes which key is matched.
         */
        @SerializedName("code")
        public int codeX;
        public int id;
        public double latitude;
        public String leadingName;
        public double longitude;
        public int model;
        public String name;
        public int nonNum;
        /**
         * pageNumber and pageSize sit on every entry rather than on the list, and they are plain
         * ints that read 0 when the JSON omits them.
         */
        public int pageNumber;
        public int pageSize;
        public String phone;
        public int quCode;
        public int renter;
        public int roomNum;

        public String getAddress() {
            return address;
        }

        public int getBuildingNum() {
            return buildingNum;
        }

        public int getClientNum() {
            return clientNum;
        }

        public int getCodeX() {
            return codeX;
        }

        public int getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLeadingName() {
            return leadingName;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public int getNonNum() {
            return nonNum;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getPhone() {
            return phone;
        }

        public int getQuCode() {
            return quCode;
        }

        public int getRenter() {
            return renter;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBuildingNum(int buildingNum) {
            this.buildingNum = buildingNum;
        }

        public void setClientNum(int clientNum) {
            this.clientNum = clientNum;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLeadingName(String leadingName) {
            this.leadingName = leadingName;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNonNum(int nonNum) {
            this.nonNum = nonNum;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQuCode(int quCode) {
            this.quCode = quCode;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }
    }
}
