/*
 * Models a response whose data is a list of DataBean entries for rooms, read through Gson. Most
 * entry fields are typed Object, so Gson fills them by JSON shape rather than by a fixed Java
 * type; only id, codeX and towards are primitive ints. getData returns the list as stored, which
 * is null when nothing was set, unlike PrhDropCommunityModel, whose getData substitutes an empty
 * list. All accessors are plain pass-throughs with no conversion.
 */
package com.alralin.shop.ui.my.model;

import com.google.gson.annotations.SerializedName;
import com.alralin.shop.common.BaseModel;

import java.util.List;

public class PrhDropRoomModel extends BaseModel {

    /**
     * Null until set; callers must null-check before iterating, since getData adds no default.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * For an Object field, Gson picks the type from the JSON value: a number becomes a Double,
         * a string a String, an array a List and an object a Map, while JSON null or a missing key
         * leaves null. So an area of 45 arrives as Double 45.0, and casting it to Integer throws
         * ClassCastException; convert it with ((Number) area).intValue() after an instanceof
         * check.
         */
        public Object area;
        public Object buildingId;
        public Object buildingName;
        public Object cashDeposit;
        public Object checkTime;
        public Object clientCode;
        /**
         * Maps the JSON key "code" onto codeX; renaming codeX is harmless as long as the
         * annotation keeps "code".
         */
        @SerializedName("code")
        public int codeX;
        public Object communityId;
        public Object communityName;
        public Object contractCode;
        public Object contractId;
        public Object decorateStatus;
        public Object deposit;
        public Object elevator;
        /**
         * startTime and endTime are Object as well, so a JSON number here arrives as a Double and
         * a JSON string as a String; callers must handle both shapes.
         */
        public Object endTime;
        public Object floor;
        public Object heating;
        /**
         * As a primitive int, id reads 0 when the JSON omits it, so a stored 0 cannot be told
         * apart from a missing id.
         */
        public int id;
        public Object lobbyNum;
        public Object model;
        public Object monthlyRent;
        public Object pageNumber;
        public Object pageSize;
        public Object payType;
        public Object rentStatus;
        public Object renter;
        /**
         * roomNum, like the other Object counts, may come back as a Double such as 3.0. Calling
         * equals(3) on it, which compares against an Integer, is therefore false; compare numeric
         * values instead.
         */
        public Object roomNum;
        public Object startTime;
        public Object toiletNum;
        public Object totalFloor;
        /**
         * This field is primitive, like id and codeX. A JSON null or a missing key leaves it at 0,
         * while a non-numeric value makes Gson fail the whole parse instead of falling back to
         * null as the Object fields would.
         */
        public int towards;
        public Object unit;

        public Object getArea() {
            return area;
        }

        public Object getBuildingId() {
            return buildingId;
        }

        public Object getBuildingName() {
            return buildingName;
        }

        public Object getCashDeposit() {
            return cashDeposit;
        }

        public Object getCheckTime() {
            return checkTime;
        }

        public Object getClientCode() {
            return clientCode;
        }

        public int getCodeX() {
            return codeX;
        }

        public Object getCommunityId() {
            return communityId;
        }

        public Object getCommunityName() {
            return communityName;
        }

        public Object getContractCode() {
            return contractCode;
        }

        public Object getContractId() {
            return contractId;
        }

        public Object getDecorateStatus() {
            return decorateStatus;
        }

        public Object getDeposit() {
            return deposit;
        }

        public Object getElevator() {
            return elevator;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Object getFloor() {
            return floor;
        }

        public Object getHeating() {
            return heating;
        }

        public int getId() {
            return id;
        }

        public Object getLobbyNum() {
            return lobbyNum;
        }

        public Object getModel() {
            return model;
        }

        public Object getMonthlyRent() {
            return monthlyRent;
        }

        public Object getPageNumber() {
            return pageNumber;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public Object getPayType() {
            return payType;
        }

        public Object getRentStatus() {
            return rentStatus;
        }

        public Object getRenter() {
            return renter;
        }

        public Object getRoomNum() {
            return roomNum;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getToiletNum() {
            return toiletNum;
        }

        public Object getTotalFloor() {
            return totalFloor;
        }

        public int getTowards() {
            return towards;
        }

        public Object getUnit() {
            return unit;
        }

        /**
         * The setters accept any Object, so code that builds entries by hand can store an Integer
         * where parsed entries hold a Double. Readers should therefore go through Number rather
         * than a specific boxed type.
         */
        public void setArea(Object area) {
            this.area = area;
        }

        public void setBuildingId(Object buildingId) {
            this.buildingId = buildingId;
        }

        public void setBuildingName(Object buildingName) {
            this.buildingName = buildingName;
        }

        public void setCashDeposit(Object cashDeposit) {
            this.cashDeposit = cashDeposit;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public void setClientCode(Object clientCode) {
            this.clientCode = clientCode;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public void setCommunityId(Object communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(Object communityName) {
            this.communityName = communityName;
        }

        public void setContractCode(Object contractCode) {
            this.contractCode = contractCode;
        }

        public void setContractId(Object contractId) {
            this.contractId = contractId;
        }

        public void setDecorateStatus(Object decorateStatus) {
            this.decorateStatus = decorateStatus;
        }

        public void setDeposit(Object deposit) {
            this.deposit = deposit;
        }

        public void setElevator(Object elevator) {
            this.elevator = elevator;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setFloor(Object floor) {
            this.floor = floor;
        }

        public void setHeating(Object heating) {
            this.heating = heating;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLobbyNum(Object lobbyNum) {
            this.lobbyNum = lobbyNum;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public void setMonthlyRent(Object monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public void setPageNumber(Object pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public void setRentStatus(Object rentStatus) {
            this.rentStatus = rentStatus;
        }

        public void setRenter(Object renter) {
            this.renter = renter;
        }

        public void setRoomNum(Object roomNum) {
            this.roomNum = roomNum;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setToiletNum(Object toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setTotalFloor(Object totalFloor) {
            this.totalFloor = totalFloor;
        }

        /**
         * Takes an int, unlike most setters here, to match the primitive towards field.
         */
        public void setTowards(int towards) {
            this.towards = towards;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }
    }
}
