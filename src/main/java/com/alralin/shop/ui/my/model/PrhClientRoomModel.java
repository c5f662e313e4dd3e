/*
 * Models a response whose data is a single DataBean describing one record with room, client,
 * contract and location fields. Every field is public and also has a getter and setter. The
 * setters store values unchanged, while the getters of the String fields turn null into an empty
 * string. Reading a field directly and calling its getter can therefore disagree: a null address
 * reads as null from the field but as "" from getAddress. Only DataBean is declared Serializable
 * here, so it can be written out on its own, apart from the outer model.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.io.Serializable;

public class PrhClientRoomModel extends BaseModel {

    /**
     * Stays null until setData is called or the field is assigned, and getData returns it as is,
     * so callers must null-check before reaching into the bean's fields.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization of this bean also writes its three Object-typed fields. So checkTime,
     * clientId and contractCode must each be null or hold a Serializable value at that point,
     * otherwise writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        public String address;
        public double area;
        public String buildingCode;
        public int buildingId;
        public double cashDeposit;
        /**
         * Declared as Object, so the code fixes no type for it; callers must test with instanceof
         * before casting, and the field is null until set.
         */
        public Object checkTime;
        public String clientCode;
        public Object clientId;
        public String clientName;
        public String clientPhone;
        public String communityName;
        public Object contractCode;
        public int contractId;
        public int decorateStatus;
        public double deposit;
        public int elevator;
        public int floor;
        public int heating;
        public int id;
        public String idNumber;
        public double latitude;
        public String leadingName;
        public String leadingPhone;
        public int lobbyNum;
        public double longitude;
        public int model;
        public double monthlyRent;
        public String note;
        public int payType;
        public String quCode;
        public String quName;
        public String record;
        public int rentStatus;
        public int renter;
        public int roomCode;
        public int roomId;
        public int roomNum;
        public int sex;
        public int toiletNum;
        public int towards;
        public int unit;
        /**
         * The explicit 0 equals the int default, so a bean whose setCommunityId was never called
         * reports 0 either way.
         */
        public int communityId=0;
        public int totalFloor;

        /**
         * Each String getter in this class follows the same pattern: a null field yields ""
         * instead of null. For example, a bean whose address was never set returns an empty string
         * of length 0, so callers can call String methods on it without a null check.
         */
        public String getAddress() {
            return address==null?"":address;
        }

        public double getArea() {
            return area;
        }

        public String getBuildingCode() {
            return buildingCode==null?"":buildingCode;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public double getCashDeposit() {
            return cashDeposit;
        }

        /**
         * Unlike the String getters, the three Object getters (this one, getClientId and
         * getContractCode) pass null through unchanged.
         */
        public Object getCheckTime() {
            return checkTime;
        }

        public String getClientCode() {
            return clientCode==null?"":clientCode;
        }

        public Object getClientId() {
            return clientId;
        }

        public String getClientName() {
            return clientName==null?"":clientName;
        }

        public String getClientPhone() {
            return clientPhone==null?"":clientPhone;
        }

        public int getCommunityId() { return communityId; }

        public String getCommunityName() {
            return communityName==null?"":communityName;
        }

        public Object getContractCode() {
            return contractCode;
        }

        public int getContractId() {
            return contractId;
        }

        public int getDecorateStatus() {
            return decorateStatus;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getElevator() {
            return elevator;
        }

        public int getFloor() {
            return floor;
        }

        public int getHeating() {
            return heating;
        }

        /**
         * id, roomId and roomCode are separate int fields with no link between them in this class,
         * so setting one never changes the others.
         */
        public int getId() {
            return id;
        }

        public String getIdNumber() {
            return idNumber==null?"":idNumber;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLeadingName() {
            return leadingName==null?"":leadingName;
        }

        public String getLeadingPhone() {
            return leadingPhone==null?"":leadingPhone;
        }

        public int getLobbyNum() {
            return lobbyNum;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getModel() {
            return model;
        }

        public double getMonthlyRent() {
            return monthlyRent;
        }

        public String getNote() {
            return note==null?"":note;
        }

        public int getPayType() {
            return payType;
        }

        public String getQuCode() {
            return quCode==null?"":quCode;
        }

        public String getQuName() {
            return quName==null?"":quName;
        }

        public String getRecord() {
            return record==null?"":record;
        }

        public int getRentStatus() {
            return rentStatus;
        }

        public int getRenter() {
            return renter;
        }

        public int getRoomCode() {
            return roomCode;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public int getSex() {
            return sex;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        public int getTowards() {
            return towards;
        }

        public int getUnit() {
            return unit;
        }

        /**
         * Stores the argument unchanged, including null. The null-to-empty replacement happens
         * only on read, so setAddress(null) followed by getAddress() yields "".
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public void setCashDeposit(double cashDeposit) {
            this.cashDeposit = cashDeposit;
        }

        public void setCheckTime(Object checkTime) {
            this.checkTime = checkTime;
        }

        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        public void setClientId(Object clientId) {
            this.clientId = clientId;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public void setCommunityId(int communityId) { this.communityId = communityId; }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setContractCode(Object contractCode) {
            this.contractCode = contractCode;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public void setDecorateStatus(int decorateStatus) {
            this.decorateStatus = decorateStatus;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        /**
         * No setter here validates ranges or cross-field consistency. For example, setFloor(12) is
         * accepted even when totalFloor is 6, so any such check is left to callers.
         */
        public void setFloor(int floor) {
            this.floor = floor;
        }

        public void setHeating(int heating) {
            this.heating = heating;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        /**
         * Latitude and longitude are plain doubles with no range check. An unset value reads back
         * as 0.0 rather than null, so 0.0 cannot be told apart from never having been set.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLeadingName(String leadingName) {
            this.leadingName = leadingName;
        }

        public void setLeadingPhone(String leadingPhone) {
            this.leadingPhone = leadingPhone;
        }

        public void setLobbyNum(int lobbyNum) {
            this.lobbyNum = lobbyNum;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setModel(int model) {
            this.model = model;
        }

        /**
         * The double fields, such as monthlyRent, deposit and cashDeposit, carry binary
         * floating-point rounding into any arithmetic on them; for instance 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        public void setMonthlyRent(double monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setQuCode(String quCode) {
            this.quCode = quCode;
        }

        public void setQuName(String quName) {
            this.quName = quName;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        /**
         * Accepts any int; the class defines no constants or checks for rentStatus, so its allowed
         * values are not constrained here.
         */
        public void setRentStatus(int rentStatus) {
            this.rentStatus = rentStatus;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        public void setRoomCode(int roomCode) {
            this.roomCode = roomCode;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setToiletNum(int toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setTotalFloor(int totalFloor) {
            this.totalFloor = totalFloor;
        }

        public void setTowards(int towards) {
            this.towards = towards;
        }

        /**
         * Like every setter in this bean it only assigns its own field, so setters can be called
         * in any order without affecting one another.
         */
        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}
