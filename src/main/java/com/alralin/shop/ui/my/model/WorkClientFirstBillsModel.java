/*
 * Holds a list of records, each with money, time and status values, inside a wrapper whose data
 * field carries the DataBean entries. getData turns a null list into a new empty list, and the
 * String getters turn null into "", so callers can loop over entries and show text without null
 * checks. Many fields are typed Object, and their getters hand back the stored value, null
 * included. Callers must therefore check for null and for the actual runtime type before casting.
 * Setters store values without checks.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the entry list to whatever BaseModel provides; nothing in this class touches inherited
 * state.
 */
public class WorkClientFirstBillsModel extends BaseModel {

    /**
     * May be null; reading it directly bypasses the empty-list fallback in getData.
     */
    public List<DataBean> data;

    /**
     * While data is null, each call builds a fresh empty ArrayList, so items added to the result
     * are lost by the next call. Once a list is set, the same reference is returned each time and
     * changes made through it persist.
     */
    public List<DataBean> getData() {
        return data != null ? data : new ArrayList<DataBean>();
    }

    /**
     * Stores the reference without copying it; passing null brings back the empty-list fallback.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Entry of independent values whose getters and setters have no cross-field logic. Start and
     * end times, money and status are never checked against each other.
     */
    public static class DataBean {

        /**
         * Object-typed fields like this one have no declared type. A caller must test the value
         * with instanceof before casting, and must handle null, because getAmount has no fallback.
         */
        public Object amount;
        public int appShow;
        public int belong;
        public String cashDay;
        public Object clientName;
        public Object clientPhone;
        public int contractId;
        public Object description;
        public String endTime;
        public int id;
        public Object latefeeDay;
        public Object latefeeId;
        public int model;
        /**
         * money is an int that defaults to 0, so an unset value and a zero value read the same.
         * amount, usedMoney and unusedMoney are separate Object fields and are not derived from
         * it.
         */
        public int money;
        public Object operationId;
        public Object operationName;
        public Object operationNote;
        public String orderNumber;
        public Object payTicket;
        public Object payTime;
        public Object rentDay;
        public int rentType;
        public int renter;
        public String roomCode;
        public int roomId;
        public String startTime;
        public int status;
        public Object totalNo;
        public Object unusedMoney;
        public Object usedMoney;
        public int userId;

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public int getAppShow() {
            return appShow;
        }

        public void setAppShow(int appShow) {
            this.appShow = appShow;
        }

        public int getBelong() {
            return belong;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }

        /**
         * Null yields "", and any other value, including a blank string, is returned as stored.
         * For example, a cashDay of "15" returns "15".
         */
        public String getCashDay() {
            return cashDay != null ? cashDay : "";
        }

        public void setCashDay(String cashDay) {
            this.cashDay = cashDay;
        }

        public Object getClientName() {
            return clientName;
        }

        public void setClientName(Object clientName) {
            this.clientName = clientName;
        }

        public Object getClientPhone() {
            return clientPhone;
        }

        public void setClientPhone(Object clientPhone) {
            this.clientPhone = clientPhone;
        }

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        /**
         * Returns the stored text without parsing it, so no date format or ordering against
         * startTime is checked.
         */
        public String getEndTime() {
            return endTime != null ? endTime : "";
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getLatefeeDay() {
            return latefeeDay;
        }

        public void setLatefeeDay(Object latefeeDay) {
            this.latefeeDay = latefeeDay;
        }

        public Object getLatefeeId() {
            return latefeeId;
        }

        public void setLatefeeId(Object latefeeId) {
            this.latefeeId = latefeeId;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public Object getOperationId() {
            return operationId;
        }

        public void setOperationId(Object operationId) {
            this.operationId = operationId;
        }

        public Object getOperationName() {
            return operationName;
        }

        public void setOperationName(Object operationName) {
            this.operationName = operationName;
        }

        public Object getOperationNote() {
            return operationNote;
        }

        public void setOperationNote(Object operationNote) {
            this.operationNote = operationNote;
        }

        public String getOrderNumber() {
            return orderNumber != null ? orderNumber : "";
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public Object getPayTicket() {
            return payTicket;
        }

        public void setPayTicket(Object payTicket) {
            this.payTicket = payTicket;
        }

        /**
         * Returns null when payTime was never set, so callers that format it must check for null
         * first.
         */
        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getRentDay() {
            return rentDay;
        }

        public void setRentDay(Object rentDay) {
            this.rentDay = rentDay;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public int getRenter() {
            return renter;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        public String getRoomCode() {
            return roomCode != null ? roomCode : "";
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        /**
         * Like getEndTime, returns the stored text without parsing it, so nothing stops a
         * startTime that is later than endTime.
         */
        public String getStartTime() {
            return startTime != null ? startTime : "";
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getTotalNo() {
            return totalNo;
        }

        public void setTotalNo(Object totalNo) {
            this.totalNo = totalNo;
        }

        public Object getUnusedMoney() {
            return unusedMoney;
        }

        public void setUnusedMoney(Object unusedMoney) {
            this.unusedMoney = unusedMoney;
        }

        public Object getUsedMoney() {
            return usedMoney;
        }

        public void setUsedMoney(Object usedMoney) {
            this.usedMoney = usedMoney;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }


    }
}
