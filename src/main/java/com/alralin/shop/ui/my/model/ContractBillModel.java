/*
 * Holds one page of contracts, each with its rent bills, for a bill card that can fold. Each
 * contract starts with an empty bill list and showAll set to false. getShowBillList gives at most
 * the first two bills, and getTbRentBillList gives all of them.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's contracts, each with its rent bills.
 */
public class ContractBillModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        // No null guard, so this is null when the answer carries no data.
        return data;
    }

    public static class DataBean {

        public boolean hasNextPage;
        public List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * No null guard, unlike the bill list inside each contract, which starts as an empty list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            public int id;
            public int clientId;
            public int model;
            public int houseType;
            public int rentStatus;
            public int payStatus;
            public int isRelet;
            public String communityName;
            public String buildingCode;
            public String unit;
            public String roomCode;
            public int roomNum;
            public int lobbyNum;
            public int toiletNum;
            public double area;
            public int towards;
            public String picUrl;
            public String startTime;
            public String endTime;
            public String payTime;
            /**
             * The initializer supplies an empty list when the parser fills nothing.
             * getShowBillList calls size on this list, so the list must not be null when it runs.
             */
            public List<TbRentBillListBean> tbRentBillList = new ArrayList<>();
            /**
             * Whether the bill card shows all bills (set on the phone, not sent by the server).
             */
            public transient boolean showAll;

            public int getId() {
                return id;
            }

            public int getClientId() {
                return clientId;
            }

            public int getModel() {
                return model;
            }

            public int getHouseType() {
                return houseType;
            }

            public int getRentStatus() {
                return rentStatus;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getIsRelet() {
                return isRelet;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getBuildingCode() {
                return buildingCode;
            }

            public String getUnit() {
                return unit;
            }

            public String getRoomCode() {
                return roomCode;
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

            public double getArea() {
                return area;
            }

            public int getTowards() {
                return towards;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public List<TbRentBillListBean> getTbRentBillList() {
                return tbRentBillList;
            }

            /**
             * The bills shown while the card is folded: the first two.
             */
            public List<TbRentBillListBean> getShowBillList() {
                // Returns a view backed by the list, not a copy. With 5 bills it covers indexes 0
                // and 1, with 1 bill just that one, and with none it is empty. A structural change
                // to tbRentBillList after this call makes the view unusable, so call it again
                // after the list changes.
                return tbRentBillList.subList(0, Math.min(2, tbRentBillList.size()));
            }

            /**
             * showAll is transient, so Gson skips it when parsing, and each freshly parsed
             * contract starts with false.
             */
            public boolean isShowAll() {
                return showAll;
            }

            public void setShowAll(boolean showAll) {
                this.showAll = showAll;
            }

            public static class TbRentBillListBean {

                /**
                 * Gson reads the JSON key id into idX. The field can be renamed as long as this
                 * annotation stays.
                 */
                @SerializedName("id")
                public int idX;
                /**
                 * Kept as the String sent; nothing here parses it as a date.
                 */
                public String cashDay;
                public double money;
                /**
                 * A per-bill int code, separate from the contract's payStatus.
                 */
                public int status;

                public int getIdX() {
                    return idX;
                }

                public String getCashDay() {
                    return cashDay;
                }

                public double getMoney() {
                    return money;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
