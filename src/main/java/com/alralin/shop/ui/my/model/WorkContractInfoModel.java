/*
 * Holds one contract record: a wrapper that extends BaseModel carries a single DataBean, which
 * stores company, principal, corporation, room, rent and payment values plus a list of rent bill
 * rows. Callers get the record through getData() and then either read the public fields directly
 * or go through the getters. In both nested beans, every String getter turns a null field into ""
 * and the bill list getter turns null into a new empty ArrayList. Every int getter returns 0 if
 * the field was never set, and every Object getter returns the stored value, null included,
 * unchanged. No method checks, converts or derives anything, so values come back exactly as they
 * were set.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one field of its own is declared here; whatever BaseModel adds is inherited unchanged, and
 * nothing in this class reads or overrides it.
 */
public class WorkContractInfoModel extends BaseModel {

    /**
     * Public, so code can assign or read it without the accessors; null until something sets it,
     * and nothing here creates a default DataBean.
     */
    public DataBean data;


    /**
     * Returns the field as stored, null included, unlike the String getters in DataBean, so
     * callers must check for null before calling into the bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself, so later changes made through that DataBean show up through
     * getData() too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One contract's values as public mutable fields with matching accessors. The accessors only
     * add null defaults on read, so the fields and the getters can disagree: a field may be null
     * while its getter reports "".
     */
    public static class DataBean {

        /**
         * Each int field starts at 0, so a getter cannot tell "never set" apart from a real 0; id
         * 0 here may simply mean no value was assigned.
         */
        public int id;
        public int del;
        /**
         * Each String field can hold null. Reading the field directly gives null, while reading
         * through its getter gives "", so code that mixes the two styles must handle both.
         */
        public String theme;
        public int roomId;
        public int clientId;
        public String address;
        public String applyTime;
        public int belong;
        /**
         * Fields typed as Object carry no type rule at all: a getter may return a String, a
         * Number, any other object or null, and callers must test with instanceof before casting.
         */
        public Object belongName;
        public String companyName;
        public String companyPhone;
        public String companyTax;
        public String companyOpenBank;
        public String companyBankCard;
        public String companyLicense;
        public String companySeal;
        public String companyOther;
        public String contractNumber;
        public String principalName;
        public String principalPhone;
        public String principalIdNumber;
        public String principalBook;
        public String principalIdPhotoFront;
        public String principalIdPhotoBack;
        public String corporationName;
        public String corporationPhone;
        public String corporationIdNumber;
        public String corporationIdPhotoFront;
        public String corporationIdPhotoBack;
        public String idNumber;
        /**
         * oldId and handOverDate are Object, unlike the int and String fields around them, so code
         * that reads them cannot assume any particular type.
         */
        public Object oldId;
        public Object handOverDate;
        /**
         * An int code stored as given; no range is enforced, and the class defines no constants
         * for its values.
         */
        public int contractType;
        public String startTime;
        public String endTime;
        public Object expireTime;
        public int isRelet;
        /**
         * isRelet and relect are two separate int fields with separate accessors; setting one
         * never changes the other, so callers must pick the field they mean.
         */
        public int relect;
        public int renter;
        public int rentStatus;
        public Object unit;
        public int floor;
        public int totalFloor;
        /**
         * Area is a whole number; a fractional value cannot be held here, and nothing in the class
         * rounds or checks the input.
         */
        public int area;
        public int model;
        public Object modelList;
        /**
         * monthlyRent and deposit are both plain ints with no unit or scale recorded here, and no
         * method relates one to the other; for example, a deposit of 3000 with a monthlyRent of
         * 1000 is stored as is, with no ratio worked out.
         */
        public int monthlyRent;
        public int deposit;
        /**
         * hasDeposit is an Object kept apart from the int deposit; setting deposit to 0 does not
         * update hasDeposit, and setting hasDeposit does not change deposit.
         */
        public Object hasDeposit;
        public int payType;
        public int payStatus;
        public String payTime;
        public String picUrl;
        public String signature;
        public int quitStatus;
        public Object quitTime;
        /**
         * startTimeStr and endTimeStr are Object fields separate from the String startTime and
         * endTime; nothing copies or formats one into the other.
         */
        public Object startTimeStr;
        public Object endTimeStr;
        public Object monthNum;
        public Object ids;
        /**
         * pageSize, pageNumber and isPage are Object fields with plain accessors; this class never
         * reads them to page through tbRentBillList or anything else.
         */
        public Object pageSize;
        public Object pageNumber;
        public Object isPage;
        public Object operationId;
        public Object platformOperator;
        public Object platformOperatorDate;
        public Object platformOperatorName;
        public int templateId;
        public Object templateUrl;
        public int userId;
        public String clientName;
        public String clientPhone;
        public Object wuImage;
        public int wuOperator;
        public Object wuOperatorDate;
        public Object wuOperatorName;
        public Object wuRemark;
        public String roomCode;
        public Object way;
        public String buildingCode;
        public String quName;


        /**
         * The element type comes from ContractManageModel.DataBean, so the list holds those bill
         * objects, not the TbRentBillListBean declared further down in this class.
         */
        public List<ContractManageModel.DataBean.TbRentBillListBean> tbRentBillList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        /**
         * Null is mapped to "" on every read, so callers can call length() or equals() on the
         * result without a null check; an empty theme and a null theme look the same through here.
         */
        public String getTheme() {
            return theme == null ? "" : theme;
        }

        /**
         * Stores null as given; the null-to-"" mapping happens only in the getter, so the field
         * itself keeps the null.
         */
        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getClientId() {
            return clientId;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        /**
         * Same rule as the other String getters: address null gives "", and any other value,
         * including whitespace, comes back unchanged.
         */
        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getApplyTime() {
            return applyTime == null ? "" : applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getBelong() {
            return belong;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }

        /**
         * No default is applied, unlike the String getters, because the field type is Object; a
         * null here stays null for the caller.
         */
        public Object getBelongName() {
            return belongName;
        }

        public void setBelongName(Object belongName) {
            this.belongName = belongName;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyPhone() {
            return companyPhone == null ? "" : companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanyTax() {
            return companyTax == null ? "" : companyTax;
        }

        public void setCompanyTax(String companyTax) {
            this.companyTax = companyTax;
        }

        public String getCompanyOpenBank() {
            return companyOpenBank == null ? "" : companyOpenBank;
        }

        public void setCompanyOpenBank(String companyOpenBank) {
            this.companyOpenBank = companyOpenBank;
        }

        /**
         * Returns the stored text unchanged, with no masking or formatting; null becomes "" as in
         * the other String getters.
         */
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

        public String getCompanySeal() {
            return companySeal == null ? "" : companySeal;
        }

        public void setCompanySeal(String companySeal) {
            this.companySeal = companySeal;
        }

        public String getCompanyOther() {
            return companyOther == null ? "" : companyOther;
        }

        public void setCompanyOther(String companyOther) {
            this.companyOther = companyOther;
        }

        public String getContractNumber() {
            return contractNumber == null ? "" : contractNumber;
        }

        public void setContractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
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

        public String getPrincipalIdNumber() {
            return principalIdNumber == null ? "" : principalIdNumber;
        }

        public void setPrincipalIdNumber(String principalIdNumber) {
            this.principalIdNumber = principalIdNumber;
        }

        public String getPrincipalBook() {
            return principalBook == null ? "" : principalBook;
        }

        public void setPrincipalBook(String principalBook) {
            this.principalBook = principalBook;
        }

        /**
         * The photo values are plain strings returned unchanged; an unset photo reads as "", so
         * code that shows an image should test isEmpty() instead of testing for null.
         */
        public String getPrincipalIdPhotoFront() {
            return principalIdPhotoFront == null ? "" : principalIdPhotoFront;
        }

        public void setPrincipalIdPhotoFront(String principalIdPhotoFront) {
            this.principalIdPhotoFront = principalIdPhotoFront;
        }

        public String getPrincipalIdPhotoBack() {
            return principalIdPhotoBack == null ? "" : principalIdPhotoBack;
        }

        public void setPrincipalIdPhotoBack(String principalIdPhotoBack) {
            this.principalIdPhotoBack = principalIdPhotoBack;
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

        public String getCorporationIdNumber() {
            return corporationIdNumber == null ? "" : corporationIdNumber;
        }

        public void setCorporationIdNumber(String corporationIdNumber) {
            this.corporationIdNumber = corporationIdNumber;
        }

        public String getCorporationIdPhotoFront() {
            return corporationIdPhotoFront == null ? "" : corporationIdPhotoFront;
        }

        public void setCorporationIdPhotoFront(String corporationIdPhotoFront) {
            this.corporationIdPhotoFront = corporationIdPhotoFront;
        }

        public String getCorporationIdPhotoBack() {
            return corporationIdPhotoBack == null ? "" : corporationIdPhotoBack;
        }

        public void setCorporationIdPhotoBack(String corporationIdPhotoBack) {
            this.corporationIdPhotoBack = corporationIdPhotoBack;
        }

        /**
         * idNumber is its own field, separate from principalIdNumber and corporationIdNumber;
         * setting one never fills in the others.
         */
        public String getIdNumber() {
            return idNumber == null ? "" : idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public Object getOldId() {
            return oldId;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }

        public Object getHandOverDate() {
            return handOverDate;
        }

        public void setHandOverDate(Object handOverDate) {
            this.handOverDate = handOverDate;
        }

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        /**
         * The time is kept as text and never parsed here, so comparing two of them with compareTo
         * is a character-by-character comparison; an unset value reads as "", which sorts before
         * any non-empty string.
         */
        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Object getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Object expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * Returns the int as stored; 0 is also the value when it was never set, so a flag read
         * here cannot separate "no" from "unknown".
         */
        public int getIsRelet() {
            return isRelet;
        }

        public void setIsRelet(int isRelet) {
            this.isRelet = isRelet;
        }

        /**
         * Reads relect only; it does not fall back to isRelet when relect is 0.
         */
        public int getRelect() {
            return relect;
        }

        public void setRelect(int relect) {
            this.relect = relect;
        }

        public int getRenter() {
            return renter;
        }

        public void setRenter(int renter) {
            this.renter = renter;
        }

        public int getRentStatus() {
            return rentStatus;
        }

        public void setRentStatus(int rentStatus) {
            this.rentStatus = rentStatus;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getTotalFloor() {
            return totalFloor;
        }

        public void setTotalFloor(int totalFloor) {
            this.totalFloor = totalFloor;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getModelList() {
            return modelList;
        }

        public void setModelList(Object modelList) {
            this.modelList = modelList;
        }

        /**
         * Returns the whole-number rent as stored; nothing here multiplies it by a month count,
         * even though monthNum is present as an Object.
         */
        public int getMonthlyRent() {
            return monthlyRent;
        }

        public void setMonthlyRent(int monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        /**
         * Returns deposit unchanged; it is never checked against hasDeposit, so the two may
         * disagree.
         */
        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public Object getHasDeposit() {
            return hasDeposit;
        }

        public void setHasDeposit(Object hasDeposit) {
            this.hasDeposit = hasDeposit;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * The DataBean payTime is a String with a "" default, while the bill row's payTime further
         * down is an Object with no default, so the two cannot be read the same way.
         */
        public String getPayTime() {
            return payTime == null ? "" : payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * The signature text is returned as stored; unset reads as "" rather than null.
         */
        public String getSignature() {
            return signature == null ? "" : signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getQuitStatus() {
            return quitStatus;
        }

        public void setQuitStatus(int quitStatus) {
            this.quitStatus = quitStatus;
        }

        public Object getQuitTime() {
            return quitTime;
        }

        public void setQuitTime(Object quitTime) {
            this.quitTime = quitTime;
        }

        public Object getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(Object startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public Object getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(Object endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public Object getMonthNum() {
            return monthNum;
        }

        public void setMonthNum(Object monthNum) {
            this.monthNum = monthNum;
        }

        /**
         * Returns whatever object was stored in ids, which may be a list, a string or null; the
         * class never builds or splits it.
         */
        public Object getIds() {
            return ids;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public Object getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(Object pageNumber) {
            this.pageNumber = pageNumber;
        }

        public Object getIsPage() {
            return isPage;
        }

        public void setIsPage(Object isPage) {
            this.isPage = isPage;
        }

        public Object getOperationId() {
            return operationId;
        }

        public void setOperationId(Object operationId) {
            this.operationId = operationId;
        }

        public Object getPlatformOperator() {
            return platformOperator;
        }

        public void setPlatformOperator(Object platformOperator) {
            this.platformOperator = platformOperator;
        }

        public Object getPlatformOperatorDate() {
            return platformOperatorDate;
        }

        public void setPlatformOperatorDate(Object platformOperatorDate) {
            this.platformOperatorDate = platformOperatorDate;
        }

        public Object getPlatformOperatorName() {
            return platformOperatorName;
        }

        public void setPlatformOperatorName(Object platformOperatorName) {
            this.platformOperatorName = platformOperatorName;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public Object getTemplateUrl() {
            return templateUrl;
        }

        public void setTemplateUrl(Object templateUrl) {
            this.templateUrl = templateUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * The contract's clientName is a String with a "" default, while the bill row's clientName
         * is an Object returned raw.
         */
        public String getClientName() {
            return clientName == null ? "" : clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getClientPhone() {
            return clientPhone == null ? "" : clientPhone;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public Object getWuImage() {
            return wuImage;
        }

        public void setWuImage(Object wuImage) {
            this.wuImage = wuImage;
        }

        public int getWuOperator() {
            return wuOperator;
        }

        public void setWuOperator(int wuOperator) {
            this.wuOperator = wuOperator;
        }

        public Object getWuOperatorDate() {
            return wuOperatorDate;
        }

        public void setWuOperatorDate(Object wuOperatorDate) {
            this.wuOperatorDate = wuOperatorDate;
        }

        public Object getWuOperatorName() {
            return wuOperatorName;
        }

        public void setWuOperatorName(Object wuOperatorName) {
            this.wuOperatorName = wuOperatorName;
        }

        public Object getWuRemark() {
            return wuRemark;
        }

        public void setWuRemark(Object wuRemark) {
            this.wuRemark = wuRemark;
        }

        /**
         * Null becomes ""; together with getBuildingCode and getQuName below, callers can join the
         * three without null checks, e.g. "" + "-" + "A1" gives "-A1" when the building code is
         * unset.
         */
        public String getRoomCode() {
            return roomCode == null ? "" : roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public Object getWay() {
            return way;
        }

        public void setWay(Object way) {
            this.way = way;
        }

        public String getBuildingCode() {
            return buildingCode == null ? "" : buildingCode;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public String getQuName() {
            return quName == null ? "" : quName;
        }

        public void setQuName(String quName) {
            this.quName = quName;
        }

        /**
         * When the field is null, each call returns a new empty list that is not stored back. For
         * example, getTbRentBillList().add(row) followed by getTbRentBillList().size() gives 0,
         * because the second call makes another fresh list; call setTbRentBillList first to keep
         * rows.
         */
        public List<ContractManageModel.DataBean.TbRentBillListBean> getTbRentBillList() {
            return tbRentBillList == null ? new ArrayList<>() : tbRentBillList;
        }

        /**
         * Stores the caller's list reference, so items the caller adds or removes later are seen
         * by this bean too, and passing null brings back the fresh-empty-list behaviour of the
         * getter.
         */
        public void setTbRentBillList(List<ContractManageModel.DataBean.TbRentBillListBean> tbRentBillList) {
            this.tbRentBillList = tbRentBillList;
        }

        /**
         * A bill row bean nested in DataBean; tbRentBillList above is typed with
         * ContractManageModel's bean, so rows from that list are not instances of this class.
         */
        public static class TbRentBillListBean {

            public int id;
            public int rentType;
            /**
             * The amount is a whole number; nothing here relates it to amount, usedMoney or
             * unusedMoney, which are Object fields.
             */
            public int money;
            public String startTime;
            public String endTime;
            public String cashDay;
            public Object contractId;
            public Object operationId;
            public Object operationName;
            public Object operationNote;
            public String payTicket;
            public Object renter;

            public int status;
            /**
             * userId is an Object here but an int in DataBean, so an id read from a bill row must
             * be checked and cast before it is compared with DataBean.userId.
             */
            public Object userId;
            public Object clientName;
            public Object clientPhone;
            public Object roomId;
            /**
             * roomCode is one of only five String fields in this bean, along with startTime,
             * endTime, cashDay and payTicket, and each of them reads back as "" when null.
             */
            public String roomCode;
            public Object model;
            public Object belong;
            public Object latefeeId;
            public Object totalNo;
            public Object appShow;
            public Object orderNumber;

            public Object description;
            public Object payTime;
            public Object latefeeDay;
            public Object rentDay;
            public Object usedMoney;
            public Object unusedMoney;
            public Object amount;

            /**
             * Returns the int as stored; 0 when the row was never given an id.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRentType() {
                return rentType;
            }

            public void setRentType(int rentType) {
                this.rentType = rentType;
            }

            /**
             * Returns money unchanged; no sum is taken over the rows, so a total must be worked
             * out by the caller, e.g. rows of 500 and 700 give 1200.
             */
            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            /**
             * The row's startTime is text that is never parsed; an unset value reads as "".
             */
            public String getStartTime() {
                return startTime == null ? "" : startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime == null ? "" : endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCashDay() {
                return cashDay == null ? "" : cashDay;
            }

            public void setCashDay(String cashDay) {
                this.cashDay = cashDay;
            }

            public Object getContractId() {
                return contractId;
            }

            public void setContractId(Object contractId) {
                this.contractId = contractId;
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

            /**
             * payTicket reads as "" when null, so checking isEmpty() on the result covers both a
             * missing and an empty value.
             */
            public String getPayTicket() {
                return payTicket == null ? "" : payTicket;
            }

            public void setPayTicket(String payTicket) {
                this.payTicket = payTicket;
            }

            public Object getRenter() {
                return renter;
            }

            public void setRenter(Object renter) {
                this.renter = renter;
            }

            /**
             * Returns the int status as stored; the class defines no named values and does no
             * range check.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            /**
             * Unlike DataBean.getClientName, this returns the Object field raw, so a missing name
             * arrives as null, not "".
             */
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

            public Object getRoomId() {
                return roomId;
            }

            public void setRoomId(Object roomId) {
                this.roomId = roomId;
            }

            /**
             * Same null-to-"" rule as DataBean.getRoomCode, so room codes from either bean can be
             * compared with equals() without a null check.
             */
            public String getRoomCode() {
                return roomCode == null ? "" : roomCode;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public Object getModel() {
                return model;
            }

            public void setModel(Object model) {
                this.model = model;
            }

            public Object getBelong() {
                return belong;
            }

            public void setBelong(Object belong) {
                this.belong = belong;
            }

            public Object getLatefeeId() {
                return latefeeId;
            }

            public void setLatefeeId(Object latefeeId) {
                this.latefeeId = latefeeId;
            }

            public Object getTotalNo() {
                return totalNo;
            }

            public void setTotalNo(Object totalNo) {
                this.totalNo = totalNo;
            }

            public Object getAppShow() {
                return appShow;
            }

            public void setAppShow(Object appShow) {
                this.appShow = appShow;
            }

            public Object getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(Object orderNumber) {
                this.orderNumber = orderNumber;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            /**
             * Returns the Object as stored; because of the type, calling toString() on a null
             * result throws, so callers need a null check here.
             */
            public Object getPayTime() {
                return payTime;
            }

            public void setPayTime(Object payTime) {
                this.payTime = payTime;
            }

            public Object getLatefeeDay() {
                return latefeeDay;
            }

            public void setLatefeeDay(Object latefeeDay) {
                this.latefeeDay = latefeeDay;
            }

            public Object getRentDay() {
                return rentDay;
            }

            public void setRentDay(Object rentDay) {
                this.rentDay = rentDay;
            }

            /**
             * usedMoney and unusedMoney are stored independently as Objects; no code here checks
             * that they add up to money or amount.
             */
            public Object getUsedMoney() {
                return usedMoney;
            }

            public void setUsedMoney(Object usedMoney) {
                this.usedMoney = usedMoney;
            }

            public Object getUnusedMoney() {
                return unusedMoney;
            }

            public void setUnusedMoney(Object unusedMoney) {
                this.unusedMoney = unusedMoney;
            }

            /**
             * Returns the raw Object; a numeric amount must be tested with instanceof Number
             * before reading it as a number.
             */
            public Object getAmount() {
                return amount;
            }

            /**
             * Accepts any object, or null, without conversion, so a later getAmount() returns
             * exactly the reference passed in.
             */
            public void setAmount(Object amount) {
                this.amount = amount;
            }
        }
    }
}
