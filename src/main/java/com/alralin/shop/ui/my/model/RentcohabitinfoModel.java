/*
 * Holds a list of DataBean records, each with name, phone, ID card fields and building, unit,
 * floor and room values, and lets each record be written to and rebuilt from an Android Parcel.
 * getData hands out the list and creates an empty one on first call, so callers can iterate or add
 * without a null check. DataBean's Parcel constructor and writeToParcel must stay in lockstep,
 * reading and writing the same 27 values in the same order and types. CREATOR is the entry point
 * Android uses to call that constructor. Most String getters turn null into an empty string.
 */
package com.alralin.shop.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RentcohabitinfoModel extends BaseModel {

    /**
     * Stays null until getData or setData runs, so reading the public field directly can still
     * give null.
     */
    public List<DataBean> data;

    /**
     * When data is null, creates an empty ArrayList and stores it. The result is therefore never
     * null, and items added to it stay in this model.
     */
    public List<DataBean> getData() {
        if ( data == null ){
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Accepts null; the next getData call then replaces it with a fresh empty list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * It declares two constructors and no no-argument one, so Java gives it no default
     * constructor. New instances come from the six-value constructor or from a Parcel through
     * CREATOR.
     */
    public static class DataBean implements Parcelable {

        /**
         * isShow is not written to the Parcel, so a rebuilt copy starts at false again. clientId
         * is not written either, so it comes back null.
         */
        public boolean isShow = false;
        public int id;
        public int roomId;
        public String name;
        public String phone;
        public int idFlg;
        public String idCard;
        public String idCardFront;
        public String idCardBack;
        public String idCardHold;
        public int createrId;
        /**
         * This is the only long field: it is written with writeLong and read with readLong,
         * whereas updateTime travels as a String.
         */
        public long createTime;
        public int updaterId;
        public String updateTime;
        public int hirerId;
        public int model;
        public String modelName;
        public String buildingCode;
        public int unit;
        public int floor;
        public int totalFloor;
        public int roomCode;
        public String communityName;
        public String createTimeForView;
        public int communityId;
        public int buildingId;
        public int pageNumber;
        public int pageSize;
        public Object clientId;

        /**
         * Sets only the six given fields. Every other int stays 0, createTime stays 0 and the
         * other Strings stay null, which their getters report as empty strings.
         */
        public DataBean(int idFlg, String name, String phone, String communityName, String buildingCode,int roomCode){
            this.idFlg = idFlg;
            this.name = name;
            this.phone = phone;
            this.buildingCode = buildingCode;
            this.communityName = communityName;
            this.roomCode = roomCode;
        }

        /**
         * Reads the 27 values in exactly the order and types that writeToParcel writes them. A
         * Parcel carries no field names, so adding, removing or moving a read without the matching
         * write misaligns every value after it.
         */
        public DataBean(Parcel in) {
            id = in.readInt();
            roomId = in.readInt();
            name = in.readString();
            phone = in.readString();
            idFlg = in.readInt();
            idCard = in.readString();
            idCardFront = in.readString();
            idCardBack = in.readString();
            idCardHold = in.readString();
            createrId = in.readInt();
            createTime = in.readLong();
            updaterId = in.readInt();
            updateTime = in.readString();
            hirerId = in.readInt();
            model = in.readInt();
            modelName = in.readString();
            buildingCode = in.readString();
            unit = in.readInt();
            floor = in.readInt();
            totalFloor = in.readInt();
            roomCode = in.readInt();
            communityName = in.readString();
            createTimeForView = in.readString();
            communityId = in.readInt();
            buildingId = in.readInt();
            pageNumber = in.readInt();
            pageSize = in.readInt();
        }

        /**
         * Android looks up this public static field by the name CREATOR to rebuild DataBean
         * objects from a Parcel, so it must keep that name.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * Unlike the String getters that fall back to an empty string, this returns buildingCode
         * as stored, so it can be null.
         */
        public String getBuildingCode() {
            return buildingCode;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        /**
         * Typed Object, so callers must check the runtime type before casting.
         */
        public Object getClientId() {
            return clientId;
        }

        public void setClientId(Object clientId) {
            this.clientId = clientId;
        }

        /**
         * Null becomes an empty string, so callers can use the result without a null check. The
         * other String getters written this way follow the same rule.
         */
        public String getCommunityName() {
            return communityName == null ? "":communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCreaterId() {
            return createrId;
        }

        public void setCreaterId(int createrId) {
            this.createrId = createrId;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getHirerId() {
            return hirerId;
        }

        public void setHirerId(int hirerId) {
            this.hirerId = hirerId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdCard() {
            return idCard == null?"":idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardBack() {
            return idCardBack == null?"":idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public String getIdCardFront() {
            return idCardFront == null ? "":idCardFront;
        }

        public void setIdCardFront(String idCardFront) {
            this.idCardFront = idCardFront;
        }

        public String getIdCardHold() {
            return idCardHold == null ? "":idCardHold;
        }

        public void setIdCardHold(String idCardHold) {
            this.idCardHold = idCardHold;
        }

        public int getIdFlg() {
            return idFlg;
        }

        public void setIdFlg(int idFlg) {
            this.idFlg = idFlg;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getModelName() {
            return modelName == null ? "" :modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(int roomCode) {
            this.roomCode = roomCode;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        public void setTotalFloor(int totalFloor) {
            this.totalFloor = totalFloor;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdaterId() {
            return updaterId;
        }

        public void setUpdaterId(int updaterId) {
            this.updaterId = updaterId;
        }

        /**
         * Returns 0 because the parcel holds only ints, a long and Strings, and no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(roomId);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeInt(idFlg);
            dest.writeString(idCard);
            dest.writeString(idCardFront);
            dest.writeString(idCardBack);
            dest.writeString(idCardHold);
            dest.writeInt(createrId);
            dest.writeLong(createTime);
            dest.writeInt(updaterId);
            dest.writeString(updateTime);
            dest.writeInt(hirerId);
            dest.writeInt(model);
            dest.writeString(modelName);
            dest.writeString(buildingCode);
            dest.writeInt(unit);
            dest.writeInt(floor);
            dest.writeInt(totalFloor);
            dest.writeInt(roomCode);
            dest.writeString(communityName);
            dest.writeString(createTimeForView);
            dest.writeInt(communityId);
            dest.writeInt(buildingId);
            dest.writeInt(pageNumber);
            dest.writeInt(pageSize);
        }
    }
}
