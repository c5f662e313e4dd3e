/*
 * Wraps one nested DataBean in the data field, which is the outer object's whole state. DataBean
 * is a flat holder of public fields of three kinds: int fields that read 0 until set, String
 * fields whose getters turn null into "", and Object fields stored and returned with no
 * conversion. No method checks one field against another or links them, and every getter and
 * setter touches exactly one field.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

public class WorkClientLatestClientModel extends BaseModel {
    /**
     * Starts as null and getData() returns it unchanged, so callers must check for null before
     * reading any DataBean value; on an unfilled instance, getData().getId() throws
     * NullPointerException.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so changes made later through that same DataBean are seen by
     * every holder of it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an outer instance. Its fields are public and
     * can be read directly, which skips the null-to-"" conversion that the String getters add.
     */
    public static class DataBean {

        /**
         * Object-typed fields carry no declared type. Their getters return whatever was stored,
         * possibly null, so test with instanceof before casting, because a wrong cast fails at run
         * time with ClassCastException.
         */
        public Object address;
        public Object area;
        /**
         * The int fields (belong, clientId, del, id, model, renter, roomId, status) start at 0 and
         * cannot be null, so an unset value reads the same as a real 0.
         */
        public int belong;
        public Object belongName;
        public Object buildingCode;
        public int clientId;
        /**
         * String fields read as "" through their getters when null; with companyName left null,
         * for example, getCompanyName().length() returns 0 instead of throwing.
         */
        public String companyAddress;
        public String companyBankCard;
        public String companyLicense;
        public String companyName;
        public String companyOpenBank;
        public String companyOther;
        public String companyPhone;
        public String companySeal;
        public String companyTax;
        /**
         * Unlike the company and corporation fields, these three are Object-typed, so no
         * empty-string default applies to them.
         */
        public Object contactsName;
        public Object contractCode;
        public Object contractId;
        /**
         * The corporation strings follow the same null-to-"" getter rule; a null
         * corporationIdPhotoFront reads as "" through its getter.
         */
        public String corporationIdNumber;
        public String corporationIdPhotoBack;
        public String corporationIdPhotoFront;
        public String corporationName;
        public String corporationPhone;
        public int del;
        public Object deposit;
        public Object dirent;
        public Object direntType;
        public Object endTime;
        public Object floor;
        public int id;
        /**
         * intoTime is a String with no parsing or format check, and getIntoTime() only swaps null
         * for "". startTime and endTime are Object-typed and returned raw.
         */
        public String intoTime;
        /**
         * latitude and longitude are Object-typed, so arithmetic on them needs a cast to a numeric
         * type first; a null or non-numeric value makes that cast or unboxing fail.
         */
        public Object latitude;
        public Object lease;
        public Object level;
        public Object longitude;
        public int model;
        public Object monthlyRent;
        public Object nature;
        public Object officeType;
        public Object payment;
        public Object phone;
        public Object pledge;
        public String principalBook;
        public String principalIdNumber;
        public String principalIdPhotoBack;
        public String principalIdPhotoFront;
        public String principalName;
        public String principalPhone;
        public Object quName;
        public Object register;
        public int renter;
        public Object roomCode;
        public int roomId;
        public Object shops;
        public Object startTime;
        public int status;
        public Object street;
        public Object theme;
        public Object totalFloor;
        /**
         * urlList is a plain Object. Before iterating it, a caller must confirm it is a List or
         * similar and cast it, since the field says nothing about its contents.
         */
        public Object urlList;
        public Object way;

        /**
         * Returns the stored reference with no default, so the result can be null.
         */
        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public int getBelong() {
            return belong;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }

        /**
         * Returns the raw value, which may be null; calling toString() on it without a check
         * throws NullPointerException.
         */
        public Object getBelongName() {
            return belongName;
        }

        public void setBelongName(Object belongName) {
            this.belongName = belongName;
        }

        public Object getBuildingCode() {
            return buildingCode;
        }

        public void setBuildingCode(Object buildingCode) {
            this.buildingCode = buildingCode;
        }

        public int getClientId() {
            return clientId;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        /**
         * Swaps null for "", so callers can use equals or length() without a null check, though
         * the field itself still holds null.
         */
        public String getCompanyAddress() {
            return companyAddress == null ? "" : companyAddress;
        }

        /**
         * Stores the argument as given, including null. The paired getter turns a stored null back
         * into "", so setting null and setting "" read the same.
         */
        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyBankCard() {
            return companyBankCard == null ? "" : companyBankCard;
        }

        public void setCompanyBankCard(String companyBankCard) {
            this.companyBankCard = companyBankCard;
        }

        public String getCompanyLicense() {
            return companyLicense == null ? "" : companyLicense;
        }

        public void setCompanyLicense(String companyLicense) {
            this.companyLicense = companyLicense;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyOpenBank() {
            return companyOpenBank == null ? "" : companyOpenBank;
        }

        public void setCompanyOpenBank(String companyOpenBank) {
            this.companyOpenBank = companyOpenBank;
        }

        public String getCompanyOther() {
            return companyOther == null ? "" : companyOther;
        }

        public void setCompanyOther(String companyOther) {
            this.companyOther = companyOther;
        }

        public String getCompanyPhone() {
            return companyPhone == null ? "" : companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanySeal() {
            return companySeal == null ? "" : companySeal;
        }

        public void setCompanySeal(String companySeal) {
            this.companySeal = companySeal;
        }

        public String getCompanyTax() {
            return companyTax == null ? "" : companyTax;
        }

        public void setCompanyTax(String companyTax) {
            this.companyTax = companyTax;
        }

        /**
         * Raw Object getter; unlike the String getters around it, it applies no empty-string
         * default.
         */
        public Object getContactsName() {
            return contactsName;
        }

        public void setContactsName(Object contactsName) {
            this.contactsName = contactsName;
        }

        public Object getContractCode() {
            return contractCode;
        }

        public void setContractCode(Object contractCode) {
            this.contractCode = contractCode;
        }

        public Object getContractId() {
            return contractId;
        }

        public void setContractId(Object contractId) {
            this.contractId = contractId;
        }

        /**
         * Same null-to-"" rule as the company getters; the value is returned as stored, with no
         * trimming or format check.
         */
        public String getCorporationIdNumber() {
            return corporationIdNumber == null ? "" : corporationIdNumber;
        }

        public void setCorporationIdNumber(String corporationIdNumber) {
            this.corporationIdNumber = corporationIdNumber;
        }

        public String getCorporationIdPhotoBack() {
            return corporationIdPhotoBack == null ? "" : corporationIdPhotoBack;
        }

        public void setCorporationIdPhotoBack(String corporationIdPhotoBack) {
            this.corporationIdPhotoBack = corporationIdPhotoBack;
        }

        public String getCorporationIdPhotoFront() {
            return corporationIdPhotoFront == null ? "" : corporationIdPhotoFront;
        }

        public void setCorporationIdPhotoFront(String corporationIdPhotoFront) {
            this.corporationIdPhotoFront = corporationIdPhotoFront;
        }

        public String getCorporationName() {
            return corporationName == null ? "" : corporationName;
        }

        public void setCorporationName(String corporationName) {
            this.corporationName = corporationName;
        }

        public String getCorporationPhone() {
            return corporationPhone == null ? "" : corporationPhone;
        }

        public void setCorporationPhone(String corporationPhone) {
            this.corporationPhone = corporationPhone;
        }

        /**
         * Plain int read; it returns 0 both when the field was set to 0 and when it was never set.
         */
        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public Object getDeposit() {
            return deposit;
        }

        public void setDeposit(Object deposit) {
            this.deposit = deposit;
        }

        public Object getDirent() {
            return dirent;
        }

        public void setDirent(Object dirent) {
            this.dirent = dirent;
        }

        public Object getDirentType() {
            return direntType;
        }

        public void setDirentType(Object direntType) {
            this.direntType = direntType;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getFloor() {
            return floor;
        }

        public void setFloor(Object floor) {
            this.floor = floor;
        }

        /**
         * This id is separate from clientId and roomId. Each is its own field with its own getter,
         * and none is derived from another.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntoTime() {
            return intoTime == null ? "" : intoTime;
        }

        public void setIntoTime(String intoTime) {
            this.intoTime = intoTime;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLease() {
            return lease;
        }

        public void setLease(Object lease) {
            this.lease = lease;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        /**
         * Returns the stored int as is; the setter enforces no range, so any int, including
         * negatives, can appear.
         */
        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getMonthlyRent() {
            return monthlyRent;
        }

        public void setMonthlyRent(Object monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public Object getNature() {
            return nature;
        }

        public void setNature(Object nature) {
            this.nature = nature;
        }

        public Object getOfficeType() {
            return officeType;
        }

        public void setOfficeType(Object officeType) {
            this.officeType = officeType;
        }

        public Object getPayment() {
            return payment;
        }

        public void setPayment(Object payment) {
            this.payment = payment;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getPledge() {
            return pledge;
        }

        public void setPledge(Object pledge) {
            this.pledge = pledge;
        }

        /**
         * The principal String getters follow the same null-to-"" rule, so an absent value reads
         * as "" rather than null.
         */
        public String getPrincipalBook() {
            return principalBook == null ? "" : principalBook;
        }

        public void setPrincipalBook(String principalBook) {
            this.principalBook = principalBook;
        }

        public String getPrincipalIdNumber() {
            return principalIdNumber == null ? "" : principalIdNumber;
        }

        public void setPrincipalIdNumber(String principalIdNumber) {
            this.principalIdNumber = principalIdNumber;
        }

        public String getPrincipalIdPhotoBack() {
            return principalIdPhotoBack == null ? "" : principalIdPhotoBack;
        }

        public void setPrincipalIdPhotoBack(String principalIdPhotoBack) {
            this.principalIdPhotoBack = principalIdPhotoBack;
        }

        public String getPrincipalIdPhotoFront() {
            return principalIdPhotoFront == null ? "" : principalIdPhotoFront;
        }

        public void setPrincipalIdPhotoFront(String principalIdPhotoFront) {
            this.principalIdPhotoFront = principalIdPhotoFront;
        }

        public String getPrincipalName() {
            return principalName == null ? "" : principalName;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public String getPrincipalPhone() {
            return principalPhone == null ? "" : principalPhone;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

        public Object getQuName() {
            return quName;
        }

        public void setQuName(Object quName) {
            this.quName = quName;
        }

        public Object getRegister() {
            return register;
        }

        public void setRegister(Object register) {
            this.register = register;
        }

        /**
         * Plain int getter; like the other int fields, it reads 0 until set.
         */
        public int getRenter() {
            return renter;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        public Object getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(Object roomCode) {
            this.roomCode = roomCode;
        }

        /**
         * roomId is an int while roomCode is an Object, so getRoomId() always gives a number but
         * getRoomCode() may give null.
         */
        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public Object getShops() {
            return shops;
        }

        public void setShops(Object shops) {
            this.shops = shops;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        /**
         * Returns the stored int without mapping it to any named state, so callers compare the raw
         * number.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStreet() {
            return street;
        }

        public void setStreet(Object street) {
            this.street = street;
        }

        public Object getTheme() {
            return theme;
        }

        public void setTheme(Object theme) {
            this.theme = theme;
        }

        public Object getTotalFloor() {
            return totalFloor;
        }

        public void setTotalFloor(Object totalFloor) {
            this.totalFloor = totalFloor;
        }

        /**
         * Returns urlList uncast; iterating it needs an instanceof check and a cast first.
         */
        public Object getUrlList() {
            return urlList;
        }

        public void setUrlList(Object urlList) {
            this.urlList = urlList;
        }

        public Object getWay() {
            return way;
        }

        /**
         * Like every setter here, this only assigns its own field, with no validation and no
         * effect on other fields.
         */
        public void setWay(Object way) {
            this.way = way;
        }
    }
}
