/*
 * Wraps one page of results. DataBean carries paging numbers (total, page number and size, row
 * range, neighbouring pages, first and last flags, and a list of page numbers) together with the
 * page's items as ListBean records. The model stores whatever values it is given and computes none
 * of them, so the code that fills it must keep them consistent. getList and getNavigatepageNums
 * create empty lists on demand, while getData and ListBean.getUrlList may return null. ListBean is
 * Serializable, so a single item can go through Java serialization; DataBean and the outer model
 * cannot.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialOwnModel extends BaseModel {

    /**
     * Null until set. getData returns it unchanged, so callers must check for null before reading
     * the page.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds paging values exactly as assigned, and no setter checks one value against another. For
     * example, pageNum 3 with isFirstPage true is stored as is.
     */
    public static class DataBean {

        /**
         * Ints default to 0 and booleans to false, so a page that was never filled reads as total
         * 0, pageNum 0 and every flag false.
         */
        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        /**
         * The accessors of these boolean fields repeat the is or has prefix, as in isIsFirstPage
         * and setIsFirstPage. JavaBeans introspection therefore sees properties named isFirstPage,
         * isLastPage, hasPreviousPage and hasNextPage.
         */
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int firstPage;
        public int lastPage;
        /**
         * Items of this page. The field can be null until getList runs.
         */
        public List<ListBean> list;
        /**
         * Kept separately from navigateFirstPage and navigateLastPage; nothing here derives one
         * from the others.
         */
        public List<Integer> navigatepageNums ;

        public int getEndRow() {
            return endRow;
        }

        public int getFirstPage() {
            return firstPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        /**
         * When list is null, creates an empty ArrayList and stores it, so the result is never null
         * and items added through it stay in this page. After setList(null), the next call makes a
         * new empty list.
         */
        public List<ListBean> getList() {
            if ( list == null ){
                list = new ArrayList<>();
            }
            return list;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        /**
         * Follows the same lazy rule as getList: a null field is replaced by a stored empty list,
         * so a loop over the result runs zero times instead of throwing.
         */
        public List<Integer> getNavigatepageNums() {
            if ( navigatepageNums == null ){
                navigatepageNums = new ArrayList<>();
            }
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        /**
         * isHasNextPage and isHasPreviousPage return the flags as stored, without comparing
         * pageNum to pages.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setFirstPage(int firstPage) {
            this.firstPage = firstPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        /**
         * Stores the reference given, null included. No copy is taken, so later changes made
         * through that list show up in getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Serializable with no serialVersionUID declared, so Java computes one from the class
         * shape. Adding, removing or retyping a field makes earlier serialized ListBean data fail
         * to load with InvalidClassException. Every field value must also be serializable when
         * written: the Object fields and urlList are written as whatever runtime objects they
         * hold, and a value that is not Serializable makes writeObject throw
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {

            public int id;
            /**
             * Fields typed Object, such as unitCode and buildingCode, can hold any runtime type,
             * so callers must check it before casting.
             */
            public Object unitCode;
            public Object buildingCode;
            public String communityName;
            public String address;
            /**
             * Numeric fields are primitives, so an unset value reads as 0 or 0.0 and cannot be
             * told apart from a real zero.
             */
            public double area;
            public int identity;
            public int rentStatus;
            public double monthlyRent;
            public int roomNum;
            public Object apartmentId;
            public Object apartmentType;
            /**
             * longitude and latitude are separate doubles with no range check; latitude is
             * declared further down, near the end of the class.
             */
            public double longitude;
            /**
             * The bounds are independent fields. Nothing keeps minRent at or below maxRent, or
             * minArea at or below maxArea.
             */
            public double minRent;
            public double maxRent;
            public double minArea;
            public double maxArea;
            public Object scope;
            public String contactsName;
            public String phone;
            public Object startTime;
            public Object endTime;
            public int communityId;
            public int model;
            public Object quName;
            public Object quCodeList;
            public String quCode;
            /**
             * These are Objects here, unlike the int paging fields of DataBean, so their type is
             * whatever was assigned.
             */
            public Object pageNumber;
            public Object pageSize;
            public Object sortType;
            public int bedroomType;
            public String publishTime;
            public int toiletNum;
            public int lobbyNum;
            public int towards;
            public String description;
            public int userId;
            public double fee;
            public int payment;
            public int floor;
            public int totalFloor;
            public int deposit;
            public int decorate;
            public Object houseCheckinList;
            public int renter;
            /**
             * checkinTime is an int, publishTime a String, and startTime and endTime Objects, so
             * each of these needs its own handling.
             */
            public int checkinTime;
            public Object houseConfigurationList;
            public Object communityList;
            public int elevator;
            public int heating;
            public Object roomCode;
            /**
             * May be null. Unlike DataBean.getList, no empty list is substituted.
             */
            public List<String> urlList;
            public double latitude;
            public int type;

            /**
             * This getter and the other String getters of ListBean return null as is, with no
             * empty-string fallback.
             */
            public String getAddress() {
                return address;
            }

            public Object getApartmentId() {
                return apartmentId;
            }

            public Object getApartmentType() {
                return apartmentType;
            }

            public double getArea() {
                return area;
            }

            public int getBedroomType() {
                return bedroomType;
            }

            public Object getBuildingCode() {
                return buildingCode;
            }

            public int getCheckinTime() {
                return checkinTime;
            }

            public int getCommunityId() {
                return communityId;
            }

            public Object getCommunityList() {
                return communityList;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getContactsName() {
                return contactsName;
            }

            public int getDecorate() {
                return decorate;
            }

            public int getDeposit() {
                return deposit;
            }

            public String getDescription() {
                return description;
            }

            public int getElevator() {
                return elevator;
            }

            public Object getEndTime() {
                return endTime;
            }

            public double getFee() {
                return fee;
            }

            public int getFloor() {
                return floor;
            }

            public int getHeating() {
                return heating;
            }

            public Object getHouseCheckinList() {
                return houseCheckinList;
            }

            public Object getHouseConfigurationList() {
                return houseConfigurationList;
            }

            public int getId() {
                return id;
            }

            public int getIdentity() {
                return identity;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getMaxArea() {
                return maxArea;
            }

            public double getMaxRent() {
                return maxRent;
            }

            public double getMinArea() {
                return minArea;
            }

            public double getMinRent() {
                return minRent;
            }

            public int getModel() {
                return model;
            }

            public double getMonthlyRent() {
                return monthlyRent;
            }

            public Object getPageNumber() {
                return pageNumber;
            }

            public Object getPageSize() {
                return pageSize;
            }

            public int getPayment() {
                return payment;
            }

            public String getPhone() {
                return phone;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getQuCode() {
                return quCode;
            }

            public Object getQuCodeList() {
                return quCodeList;
            }

            public Object getQuName() {
                return quName;
            }

            public int getRentStatus() {
                return rentStatus;
            }

            public int getRenter() {
                return renter;
            }

            public Object getRoomCode() {
                return roomCode;
            }

            public int getRoomNum() {
                return roomNum;
            }

            public Object getScope() {
                return scope;
            }

            public Object getSortType() {
                return sortType;
            }

            public Object getStartTime() {
                return startTime;
            }

            public int getToiletNum() {
                return toiletNum;
            }

            public int getLobbyNum() {
                return lobbyNum;
            }

            public int getTotalFloor() {
                return totalFloor;
            }

            public int getTowards() {
                return towards;
            }

            public int getType() {
                return type;
            }

            public Object getUnitCode() {
                return unitCode;
            }

            /**
             * Returns the stored list or null, so callers looping over it must check for null
             * first.
             */
            public List<String> getUrlList() {
                return urlList;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Setters assign without validation; for example, setArea(-5.0) stores -5.0.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setApartmentId(Object apartmentId) {
                this.apartmentId = apartmentId;
            }

            public void setApartmentType(Object apartmentType) {
                this.apartmentType = apartmentType;
            }

            public void setArea(double area) {
                this.area = area;
            }

            public void setBedroomType(int bedroomType) {
                this.bedroomType = bedroomType;
            }

            public void setBuildingCode(Object buildingCode) {
                this.buildingCode = buildingCode;
            }

            public void setCheckinTime(int checkinTime) {
                this.checkinTime = checkinTime;
            }

            public void setCommunityId(int communityId) {
                this.communityId = communityId;
            }

            public void setCommunityList(Object communityList) {
                this.communityList = communityList;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public void setDecorate(int decorate) {
                this.decorate = decorate;
            }

            public void setDeposit(int deposit) {
                this.deposit = deposit;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setElevator(int elevator) {
                this.elevator = elevator;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public void setHeating(int heating) {
                this.heating = heating;
            }

            public void setHouseCheckinList(Object houseCheckinList) {
                this.houseCheckinList = houseCheckinList;
            }

            public void setHouseConfigurationList(Object houseConfigurationList) {
                this.houseConfigurationList = houseConfigurationList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setMaxArea(double maxArea) {
                this.maxArea = maxArea;
            }

            public void setMaxRent(double maxRent) {
                this.maxRent = maxRent;
            }

            public void setMinArea(double minArea) {
                this.minArea = minArea;
            }

            public void setMinRent(double minRent) {
                this.minRent = minRent;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public void setMonthlyRent(double monthlyRent) {
                this.monthlyRent = monthlyRent;
            }

            public void setPageNumber(Object pageNumber) {
                this.pageNumber = pageNumber;
            }

            public void setPageSize(Object pageSize) {
                this.pageSize = pageSize;
            }

            public void setPayment(int payment) {
                this.payment = payment;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setQuCode(String quCode) {
                this.quCode = quCode;
            }

            public void setQuCodeList(Object quCodeList) {
                this.quCodeList = quCodeList;
            }

            public void setQuName(Object quName) {
                this.quName = quName;
            }

            public void setRentStatus(int rentStatus) {
                this.rentStatus = rentStatus;
            }

            public void setRenter(int renter) {
                this.renter = renter;
            }

            public void setRoomCode(Object roomCode) {
                this.roomCode = roomCode;
            }

            public void setRoomNum(int roomNum) {
                this.roomNum = roomNum;
            }

            public void setScope(Object scope) {
                this.scope = scope;
            }

            public void setSortType(Object sortType) {
                this.sortType = sortType;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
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

            public void setType(int type) {
                this.type = type;
            }

            public void setUnitCode(Object unitCode) {
                this.unitCode = unitCode;
            }

            /**
             * Stores the reference given. For Java serialization the list itself must be
             * serializable, as ArrayList is.
             */
            public void setUrlList(List<String> urlList) {
                this.urlList = urlList;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
