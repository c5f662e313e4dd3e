/*
 * Answer model for one room's details: the base code and msg plus a data object whose public
 * fields mirror the server's JSON keys. The data and its nested list items are Serializable, so
 * the whole object can travel in an Intent extra. The three list getters replace a missing list
 * with an empty one and store it, so repeated reads return the same list. isCollect is the only
 * scalar with a setter, so it is the one value the class lets callers change in place.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A room's details: place, layout, rent and terms, pictures, check-in requirements and facilities.
 */
public class SocialInfoModel extends BaseModel {

    /**
     * Null when the answer holds no data object.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: the room is handed to the contract and edit screens as an extra.
     */
    public static class DataBean implements Serializable {
        public int id;
        public int type;
        public int userId;
        public int identity;
        /**
         * Has a setter; a change made in place goes with the object if it is later put into an
         * extra.
         */
        public int isCollect;
        public String communityName;
        public String address;
        /**
         * quCode, buildingCode and roomCode are strings, so any leading zeros in them are kept.
         */
        public String quCode;
        public String buildingCode;
        public String roomCode;
        /**
         * latitude and longitude are doubles, the form MapNavigationUtils.openAmapNavigation takes
         * for its end point.
         */
        public double latitude;
        public double longitude;
        /**
         * roomNum, lobbyNum and toiletNum are separate counts: 2, 1 and 1 describe two rooms, one
         * lobby and one toilet.
         */
        public int roomNum;
        public int lobbyNum;
        public int toiletNum;
        public int bedroomType;
        public int apartmentType;
        public double area;
        /**
         * towards, elevator, heating, decorate and the other int codes are stored as sent; nothing
         * here maps them to text.
         */
        public int towards;
        public int floor;
        public int totalFloor;
        public int elevator;
        public int heating;
        public int decorate;
        public int checkinTime;
        /**
         * monthlyRent, deposit and fee are doubles; an absent key leaves 0.0, which cannot be told
         * apart from a real zero.
         */
        public double monthlyRent;
        public double deposit;
        public int payment;
        public double fee;
        public String contactsName;
        public String phone;
        public String description;
        public String publishTime;
        /**
         * Picture addresses; StringUtils.join turns such a list into one comma-separated string.
         */
        public List<String> urlList;
        /**
         * Left null by a missing key; read it through the getter, which fills it in.
         */
        public List<HouseCheckinListBean> houseCheckinList;
        public List<HouseConfigurationListBean> houseConfigurationList;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public int getIdentity() {
            return identity;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getAddress() {
            return address;
        }

        public String getQuCode() {
            return quCode;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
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

        public int getBedroomType() {
            return bedroomType;
        }

        public int getApartmentType() {
            return apartmentType;
        }

        public double getArea() {
            return area;
        }

        public int getTowards() {
            return towards;
        }

        public int getFloor() {
            return floor;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        public int getElevator() {
            return elevator;
        }

        public int getHeating() {
            return heating;
        }

        public int getDecorate() {
            return decorate;
        }

        public int getCheckinTime() {
            return checkinTime;
        }

        public double getMonthlyRent() {
            return monthlyRent;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getPayment() {
            return payment;
        }

        public double getFee() {
            return fee;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getPhone() {
            return phone;
        }

        public String getDescription() {
            return description;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public List<String> getUrlList() {
            // Lazily creates and stores an empty list, so adding to the returned list changes this
            // object.
            if (urlList == null) {
                urlList = new ArrayList<>();
            }
            return urlList;
        }

        public List<HouseCheckinListBean> getHouseCheckinList() {
            if (houseCheckinList == null) {
                houseCheckinList = new ArrayList<>();
            }
            return houseCheckinList;
        }

        public List<HouseConfigurationListBean> getHouseConfigurationList() {
            if (houseConfigurationList == null) {
                houseConfigurationList = new ArrayList<>();
            }
            return houseConfigurationList;
        }

        /**
         * One check-in requirement: an id and its display name.
         */
        public static class HouseCheckinListBean implements Serializable {
            public int id;
            public String checkinName;

            public int getId() {
                return id;
            }

            public String getCheckinName() {
                return checkinName;
            }
        }

        /**
         * One facility the room has, carried by id alone with no name or icon.
         */
        public static class HouseConfigurationListBean implements Serializable {
            public int id;

            public int getId() {
                return id;
            }
        }
    }
}
