/*
 * Gson turns one page of the assignment list into a DataBean whose list holds one ListBean per
 * assignment and whose hasNextPage says whether another page exists. The getters only return
 * fields, so paging state lives outside this class: a caller that pages through the list reads
 * hasNextPage to decide whether to ask again.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of the repairs assigned to property staff.
 */
public class MaintainAssignListModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<ListBean> list;
        /**
         * False when the key is absent, which reads the same as the last page.
         */
        public boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One assignment: the repair it belongs to, the room, the reporter, who took it and when.
         */
        public static class ListBean {

            public int maintainId;
            public int status;
            /**
             * A second code kept next to status; neither value is interpreted anywhere in this
             * class.
             */
            public int applyStatus;
            public String note;
            /**
             * Time strings are kept exactly as sent and never parsed here; acceptTime and
             * finishTime are null whenever the JSON lacks them or holds null, so display code has
             * to allow for that.
             */
            public String assignTime;
            public String acceptTime;
            public String finishTime;
            public String communityName;
            public String buildingCode;
            public String unitCode;
            public String roomCode;
            public String userName;
            public String userPhone;
            public String repairUserName;

            public int getMaintainId() {
                return maintainId;
            }

            public int getStatus() {
                return status;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public String getNote() {
                return note;
            }

            public String getAssignTime() {
                return assignTime;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getBuildingCode() {
                return buildingCode;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getRepairUserName() {
                return repairUserName;
            }
        }
    }
}
