/*
 * Gson fills this wrapper with one DataBean for a contract, and that bean holds a list of
 * TbRentBillListBean entries, one per bill. A lookup runs from getData() through
 * getTbRentBillList() to each bill. Every getter returns its field unchanged, so nothing is
 * computed or converted here. Any key missing from the JSON leaves its field at the Java default:
 * null for strings and the list, 0 for numbers.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The public-rental contract of a room with its unpaid bills.
 */
public class ContractManageModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int id;
        public String contractNumber;
        public String clientName;
        public String clientCode;
        public String communityName;
        public String buildingCode;
        public String roomCode;
        public String address;
        public String startTime;
        public String endTime;
        /**
         * Null, not empty, when the answer has no such key; the getter hands back this same list,
         * so changes a caller makes to it show up in the model.
         */
        public List<TbRentBillListBean> tbRentBillList;

        public int getId() {
            return id;
        }

        public String getContractNumber() {
            return contractNumber;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientCode() {
            return clientCode;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getAddress() {
            return address;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<TbRentBillListBean> getTbRentBillList() {
            return tbRentBillList;
        }

        public static class TbRentBillListBean {

            public int rentType;
            public double money;
            public int status;
            /**
             * The bill's own JSON keys are startTime and endTime, and these annotations bind them
             * to the X-named fields. The fields can be renamed freely, but dropping an annotation
             * would leave its field null.
             */
            @SerializedName("startTime")
            public String startTimeX;
            @SerializedName("endTime")
            public String endTimeX;

            public int getRentType() {
                return rentType;
            }

            public double getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getStartTimeX() {
                return startTimeX;
            }

            public String getEndTimeX() {
                return endTimeX;
            }
        }
    }
}
