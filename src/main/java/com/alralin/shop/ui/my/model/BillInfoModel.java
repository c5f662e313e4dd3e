/*
 * Holds one bill's header and its items. Both item lists use TbRentBillListBean, so one item
 * layout can show personal and company bills by reading whichever list the answer filled. No
 * getter here guards against null.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One bill with its items (deposit, rent, late fee). A company bill (CompanyBillInfoModel) has the same
 * shape with its items under tbWorkBillList, its title under theme and a payment receipt per item.
 */
public class BillInfoModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        // No null guard, so this is null when the answer carries no data.
        return data;
    }

    public static class DataBean {

        public String communityName;
        public String buildingCode;
        public String roomCode;
        public String clientName;
        public int status;
        /**
         * Taken from the server as it is. Nothing here sums it from the items' money values, so it
         * need not match them if items are changed locally.
         */
        public double totalMoney;
        public List<TbRentBillListBean> tbRentBillList;
        public String theme;
        public List<TbRentBillListBean> tbWorkBillList;

        public String getCommunityName() {
            return communityName;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getClientName() {
            return clientName;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        /**
         * Returns the field without a null guard, as getTbWorkBillList does, so the list the
         * answer did not fill may be null.
         */
        public List<TbRentBillListBean> getTbRentBillList() {
            return tbRentBillList;
        }

        public String getTheme() {
            return theme;
        }

        public List<TbRentBillListBean> getTbWorkBillList() {
            return tbWorkBillList;
        }

        public static class TbRentBillListBean {

            public int rentType;
            public double money;
            /**
             * startTime and endTime stay as the Strings sent; nothing here parses them or checks
             * that the start comes before the end.
             */
            public String startTime;
            public String endTime;
            public String payTicket;

            public int getRentType() {
                return rentType;
            }

            public double getMoney() {
                return money;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPayTicket() {
                return payTicket;
            }
        }
    }
}
