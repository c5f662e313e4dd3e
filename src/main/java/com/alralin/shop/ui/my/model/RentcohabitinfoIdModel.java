/*
 * Models a response whose data is one DataBean holding name, phone and idCard string fields,
 * numeric ids, a createTime and building and community fields. Fields are public and are also
 * exposed through getters and setters that only read or assign, with no null substitution. The
 * building, community and paging fields are typed Object, while id, roomId, hirerId, createrId and
 * createTime are primitives. So the primitives read 0 when unset and the Object fields read null.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

public class RentcohabitinfoIdModel extends BaseModel{

    /**
     * Null until set, and getData returns it as is, so callers must check it before reading any
     * DataBean field.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * As with every Object field here, the code fixes no type, so callers must test with
         * instanceof before casting. A cast to the wrong boxed type, such as treating a Double as
         * an Integer, throws ClassCastException.
         */
        public Object buildingCode;
        public Object buildingId;
        public Object communityId;
        public Object communityName;
        /**
         * A long rather than an int, so values above 2147483647 fit without overflow; an unset
         * value reads 0.
         */
        public long createTime;
        /**
         * Kept separate from createTime; nothing in this class derives one from the other, so
         * setting createTime leaves this field unchanged.
         */
        public Object createTimeForView;
        public int createrId;
        public Object floor;
        /**
         * hirerId, createrId, id and roomId are independent ints, and 0 is both the default and a
         * possible stored value, so 0 cannot signal absence on its own.
         */
        public int hirerId;
        public int id;
        /**
         * The String fields, such as idCard, name and phone, are returned exactly as stored, so a
         * missing value comes back as null, unlike the getters in PrhClientRoomModel that turn
         * null into "".
         */
        public String idCard;
        public String idCardBack;
        public String idCardFront;
        public String idCardHold;
        public Object model;
        public Object modelName;
        public String name;
        public Object pageNumber;
        public Object pageSize;
        public String phone;
        public Object roomCode;
        public int roomId;
        public Object totalFloor;
        public Object unit;
        public Object updateTime;
        public Object updaterId;

        public Object getBuildingCode() {
            return buildingCode;
        }

        public Object getBuildingId() {
            return buildingId;
        }

        public Object getCommunityId() {
            return communityId;
        }

        public Object getCommunityName() {
            return communityName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getCreateTimeForView() {
            return createTimeForView;
        }

        public int getCreaterId() {
            return createrId;
        }

        public Object getFloor() {
            return floor;
        }

        public int getHirerId() {
            return hirerId;
        }

        public int getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public String getIdCardHold() {
            return idCardHold;
        }

        public Object getModel() {
            return model;
        }

        public Object getModelName() {
            return modelName;
        }

        public String getName() {
            return name;
        }

        public Object getPageNumber() {
            return pageNumber;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public String getPhone() {
            return phone;
        }

        public Object getRoomCode() {
            return roomCode;
        }

        public int getRoomId() {
            return roomId;
        }

        public Object getTotalFloor() {
            return totalFloor;
        }

        public Object getUnit() {
            return unit;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUpdaterId() {
            return updaterId;
        }

        public void setBuildingCode(Object buildingCode) {
            this.buildingCode = buildingCode;
        }

        public void setBuildingId(Object buildingId) {
            this.buildingId = buildingId;
        }

        public void setCommunityId(Object communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(Object communityName) {
            this.communityName = communityName;
        }

        /**
         * Stores any long, including negative values; no range check happens here.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeForView(Object createTimeForView) {
            this.createTimeForView = createTimeForView;
        }

        public void setCreaterId(int createrId) {
            this.createrId = createrId;
        }

        public void setFloor(Object floor) {
            this.floor = floor;
        }

        public void setHirerId(int hirerId) {
            this.hirerId = hirerId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public void setIdCardFront(String idCardFront) {
            this.idCardFront = idCardFront;
        }

        public void setIdCardHold(String idCardHold) {
            this.idCardHold = idCardHold;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public void setModelName(Object modelName) {
            this.modelName = modelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageNumber(Object pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRoomCode(Object roomCode) {
            this.roomCode = roomCode;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setTotalFloor(Object totalFloor) {
            this.totalFloor = totalFloor;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        /**
         * updateTime is an Object while createTime is a long, so code that compares the two must
         * first convert updateTime from whatever type it holds.
         */
        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdaterId(Object updaterId) {
            this.updaterId = updaterId;
        }
    }
}
