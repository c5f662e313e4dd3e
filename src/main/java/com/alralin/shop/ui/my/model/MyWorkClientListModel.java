/*
 * Gson reads one page of clients into a DataBean holding their list and a hasNextPage flag. Each
 * ListBean names the company, its theme, its building and room, and carries the contract link
 * described on it. The getters return fields unchanged.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of the user's park clients (office, factory or shop settlements).
 */
public class MyWorkClientListModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<ListBean> list;
        public boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One client: status 0 apply to settle, 1 under review, 2 settled (then contractId is its
         * contract).
         */
        public static class ListBean {

            public int id;
            /**
             * Only meaningful for status 2; for other statuses it holds whatever the JSON sends,
             * or 0 when the key is missing, so check status before using it as a contract id.
             */
            public int contractId;
            public int status;
            public String companyName;
            public String theme;
            public String buildingCode;
            public String roomCode;

            public int getId() {
                return id;
            }

            public int getContractId() {
                return contractId;
            }

            public int getStatus() {
                return status;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getTheme() {
                return theme;
            }

            public String getBuildingCode() {
                return buildingCode;
            }

            public String getRoomCode() {
                return roomCode;
            }
        }
    }
}
