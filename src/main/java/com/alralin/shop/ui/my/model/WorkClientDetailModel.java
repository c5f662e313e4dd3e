/*
 * Holds one client detail record inside a wrapper whose data field carries a single DataBean of
 * plain values. Callers read the record through the DataBean getters. These turn a null String
 * into an empty string and a null urlList into a new empty list, so display code can use the
 * results without null checks. Numeric fields are primitives, so they read as 0 or 0.0 when never
 * set. Setters store whatever they are given without checks, and every field is public, so reading
 * a field directly skips the null fallbacks the getters give.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one nested record to whatever BaseModel provides; nothing in this class reads or changes
 * inherited state.
 */
public class WorkClientDetailModel extends BaseModel {

    /**
     * May be null until set, and getData passes it back unchanged, so callers must check it before
     * reading any DataBean member.
     */
    public DataBean data;

    /**
     * Unlike the String getters inside DataBean, this getter has no fallback and returns null when
     * data was never set.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole record reference; passing null makes getData return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat value record whose getters and setters hold no logic beyond the null fallbacks. No
     * member depends on another, so fields may be set in any order.
     */
    public static class DataBean {

        /**
         * String fields like this one may hold null. Only their getters map null to "", so a
         * direct read of the field still sees null.
         */
        public String address;
        /**
         * Doubles default to 0.0, so an unset area and an area of zero read the same.
         */
        public double area;
        public int belong;
        public String belongName;
        public String buildingCode;
        /**
         * Identifier fields such as clientId, contractId, id and roomId are ints that default to
         * 0, so a stored 0 cannot be told apart from a value that was never set.
         */
        public int clientId;
        public String companyBankCard;
        public String companyLicense;
        public String companyName;
        public String companyOpenBank;
        public String companyOther;
        public String companyPhone;
        public String companySeal;
        public String companyTax;
        public String contactsName;
        public String contractCode;
        public int contractId;
        public String corporationIdNumber;
        public String corporationIdPhotoBack;
        public String corporationIdPhotoFront;
        public String corporationName;
        public String corporationPhone;
        /**
         * Coded int fields like this one have no range check; any int passed to the setter is
         * stored as is.
         */
        public int del;
        public double deposit;
        public double dirent;
        public int direntType;
        public int floor;
        public int id;
        public String intoTime;
        /**
         * latitude and longitude both default to 0.0, so an unset position reads as the point 0.0,
         * 0.0 rather than as missing.
         */
        public double latitude;
        public int lease;
        public int level;
        public double longitude;
        public int model;
        /**
         * monthlyRent is an int while area, deposit and dirent are doubles, so this field cannot
         * hold a fractional rent.
         */
        public int monthlyRent;
        public int nature;
        public int officeType;
        public int payment;
        public String phone;
        public int pledge;
        public String principalBook;
        public String principalIdNumber;
        public String principalIdPhotoBack;
        public String principalIdPhotoFront;
        public String principalName;
        public String principalPhone;
        public String quName;
        public int register;
        public int renter;
        public String roomCode;
        public int roomId;
        public int shops;
        public int status;
        public int street;
        public String theme;
        public int totalFloor;
        public int way;
        /**
         * The only reference field besides the Strings that a getter guards; a direct read of it
         * may be null.
         */
        public List<String> urlList;

        /**
         * Gets its result with one null test: null yields "", and any other value, including an
         * empty or blank string, is returned as stored. For example, an address of "Room 5"
         * returns "Room 5".
         */
        public String getAddress() {
            return address != null ? address : "";
        }

        /**
         * Accepts null, which getAddress later reports as "".
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public int getBelong() {
            return belong;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }

        /**
         * Follows the same null-to-empty rule as getAddress. The fallback is applied only when
         * reading and never writes "" back into the field.
         */
        public String getBelongName() {
            return belongName != null ? belongName : "";
        }

        public void setBelongName(String belongName) {
            this.belongName = belongName;
        }

        public String getBuildingCode() {
            return buildingCode != null ? buildingCode : "";
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public int getClientId() {
            return clientId;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public String getCompanyBankCard() {
            return companyBankCard != null ? companyBankCard : "";
        }

        public void setCompanyBankCard(String companyBankCard) {
            this.companyBankCard = companyBankCard;
        }

        public String getCompanyLicense() {
            return companyLicense != null ? companyLicense : "";
        }

        public void setCompanyLicense(String companyLicense) {
            this.companyLicense = companyLicense;
        }

        public String getCompanyName() {
            return companyName != null ? companyName : "";
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyOpenBank() {
            return companyOpenBank != null ? companyOpenBank : "";
        }

        public void setCompanyOpenBank(String companyOpenBank) {
            this.companyOpenBank = companyOpenBank;
        }

        public String getCompanyOther() {
            return companyOther != null ? companyOther : "";
        }

        public void setCompanyOther(String companyOther) {
            this.companyOther = companyOther;
        }

        public String getCompanyPhone() {
            return companyPhone != null ? companyPhone : "";
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanySeal() {
            return companySeal != null ? companySeal : "";
        }

        public void setCompanySeal(String companySeal) {
            this.companySeal = companySeal;
        }

        public String getCompanyTax() {
            return companyTax != null ? companyTax : "";
        }

        public void setCompanyTax(String companyTax) {
            this.companyTax = companyTax;
        }

        public String getContactsName() {
            return contactsName != null ? contactsName : "";
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContractCode() {
            return contractCode != null ? contractCode : "";
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public String getCorporationIdNumber() {
            return corporationIdNumber != null ? corporationIdNumber : "";
        }

        public void setCorporationIdNumber(String corporationIdNumber) {
            this.corporationIdNumber = corporationIdNumber;
        }

        public String getCorporationIdPhotoBack() {
            return corporationIdPhotoBack != null ? corporationIdPhotoBack : "";
        }

        public void setCorporationIdPhotoBack(String corporationIdPhotoBack) {
            this.corporationIdPhotoBack = corporationIdPhotoBack;
        }

        public String getCorporationIdPhotoFront() {
            return corporationIdPhotoFront != null ? corporationIdPhotoFront : "";
        }

        public void setCorporationIdPhotoFront(String corporationIdPhotoFront) {
            this.corporationIdPhotoFront = corporationIdPhotoFront;
        }

        public String getCorporationName() {
            return corporationName != null ? corporationName : "";
        }

        public void setCorporationName(String corporationName) {
            this.corporationName = corporationName;
        }

        public String getCorporationPhone() {
            return corporationPhone != null ? corporationPhone : "";
        }

        public void setCorporationPhone(String corporationPhone) {
            this.corporationPhone = corporationPhone;
        }

        /**
         * Plain pass-through; it returns 0 both when del was set to 0 and when it was never set.
         */
        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getDirent() {
            return dirent;
        }

        public void setDirent(double dirent) {
            this.dirent = dirent;
        }

        public int getDirentType() {
            return direntType;
        }

        public void setDirentType(int direntType) {
            this.direntType = direntType;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw text without parsing it. No date format is checked here, so whatever
         * string was stored comes back unchanged, and null comes back as "".
         */
        public String getIntoTime() {
            return intoTime != null ? intoTime : "";
        }

        public void setIntoTime(String intoTime) {
            this.intoTime = intoTime;
        }

        /**
         * Passes the stored double through with no range check, so values outside any usual
         * coordinate bounds are returned unchanged.
         */
        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getLease() {
            return lease;
        }

        public void setLease(int lease) {
            this.lease = lease;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        /**
         * Returns the stored int unchanged. Nothing here derives it from area, deposit or dirent,
         * so each of those values must be set on its own.
         */
        public int getMonthlyRent() {
            return monthlyRent;
        }

        public void setMonthlyRent(int monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public int getOfficeType() {
            return officeType;
        }

        public void setOfficeType(int officeType) {
            this.officeType = officeType;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public String getPhone() {
            return phone != null ? phone : "";
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPledge() {
            return pledge;
        }

        public void setPledge(int pledge) {
            this.pledge = pledge;
        }

        public String getPrincipalBook() {
            return principalBook != null ? principalBook : "";
        }

        public void setPrincipalBook(String principalBook) {
            this.principalBook = principalBook;
        }

        public String getPrincipalIdNumber() {
            return principalIdNumber != null ? principalIdNumber : "";
        }

        public void setPrincipalIdNumber(String principalIdNumber) {
            this.principalIdNumber = principalIdNumber;
        }

        public String getPrincipalIdPhotoBack() {
            return principalIdPhotoBack != null ? principalIdPhotoBack : "";
        }

        public void setPrincipalIdPhotoBack(String principalIdPhotoBack) {
            this.principalIdPhotoBack = principalIdPhotoBack;
        }

        public String getPrincipalIdPhotoFront() {
            return principalIdPhotoFront != null ? principalIdPhotoFront : "";
        }

        public void setPrincipalIdPhotoFront(String principalIdPhotoFront) {
            this.principalIdPhotoFront = principalIdPhotoFront;
        }

        public String getPrincipalName() {
            return principalName != null ? principalName : "";
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public String getPrincipalPhone() {
            return principalPhone != null ? principalPhone : "";
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

        public String getQuName() {
            return quName != null ? quName : "";
        }

        public void setQuName(String quName) {
            this.quName = quName;
        }

        public int getRegister() {
            return register;
        }

        public void setRegister(int register) {
            this.register = register;
        }

        public int getRenter() {
            return renter;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        /**
         * roomCode and buildingCode are separate Strings with independent null fallbacks; nothing
         * here joins them or checks them against each other.
         */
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

        public int getShops() {
            return shops;
        }

        public void setShops(int shops) {
            this.shops = shops;
        }

        /**
         * Pass-through with no transition rules, so setStatus may move the value to any int in any
         * order.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStreet() {
            return street;
        }

        public void setStreet(int street) {
            this.street = street;
        }

        public String getTheme() {
            return theme != null ? theme : "";
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        public void setTotalFloor(int totalFloor) {
            this.totalFloor = totalFloor;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        /**
         * While urlList is null, each call builds a new empty ArrayList. So getUrlList().add("a")
         * followed by getUrlList().size() gives 0, because the item went into a throwaway list.
         * Once a list is set, the same reference comes back each time, and changes made through it
         * show up in later calls.
         */
        public List<String> getUrlList() {
            return urlList != null ? urlList : new ArrayList<String>();
        }

        /**
         * Stores the reference it receives without copying it, so later changes to the caller's
         * list appear through getUrlList. Passing null restores the empty-list fallback.
         */
        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }
    }
}
