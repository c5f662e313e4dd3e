/*
 * Gson fills one DataBean with a single repair's full record: where it is, who reported it, who
 * repaired it, the timings, the image paths, the remarks and three scores. Nothing is computed
 * here; the getters return the fields unchanged. Splitting the image lists and formatting the
 * scores are left to the caller.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

/**
 * One repair with its room, reporter, repairer, images and evaluation.
 */
public class MaintainMaintainIdModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int status;
        public int applyStatus;
        public String note;
        public String communityName;
        public String buildingCode;
        public String unitCode;
        public String roomCode;
        public String userName;
        public String userPhone;
        /**
         * Comma-separated image paths, as sent with the report and with the finished repair.
         */
        public String brokenImageUrl;
        /**
         * Uses the same comma-separated form: splitting on "," turns "a.jpg,b.jpg" into two paths.
         * Check the field for null or empty first, since a missing value stays null.
         */
        public String repairImageUrl;
        public String repairUserName;
        public String repairUserPhone;
        public String acceptTime;
        public String finishTime;
        /**
         * remark and comment are two separate texts kept side by side; each is null when absent.
         */
        public String remark;
        public String comment;
        /**
         * The three scores read as 0 when the JSON omits them, so a 0 cannot be told apart from a
         * repair that has not been rated yet.
         */
        public float speedScore;
        public float professionScore;
        public float serviceScore;

        public int getStatus() {
            return status;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getNote() {
            return note;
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

        public String getBrokenImageUrl() {
            return brokenImageUrl;
        }

        public String getRepairImageUrl() {
            return repairImageUrl;
        }

        public String getRepairUserName() {
            return repairUserName;
        }

        public String getRepairUserPhone() {
            return repairUserPhone;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getComment() {
            return comment;
        }

        public float getSpeedScore() {
            return speedScore;
        }

        public float getProfessionScore() {
            return professionScore;
        }

        public float getServiceScore() {
            return serviceScore;
        }
    }
}
