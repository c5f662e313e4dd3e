/*
 * Holds a server response whose data payload describes one news item: its title, theme, content
 * and creation date as strings, the poster's ids and login name, and counts of likes, dislikes,
 * collections and asses. It also holds the viewer's isLike and isCollect flags. The response code
 * and message come from BaseModel. Every field is public, with a getter and setter that read and
 * write it directly, and there is no other logic.
 */
package com.alralin.shop.ui.information.model;

import com.alralin.shop.common.BaseModel;

public class NewsStatusModel extends BaseModel {

    /**
     * The payload. getData returns it as stored, with no default, so callers must handle a null
     * value.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one news item. No setter validates or converts its value, and each getter
     * returns the field unchanged.
     */
    public static class DataBean {

        /**
         * Typed as Object, so its shape is not fixed here, and callers must check its type before
         * casting.
         */
        public Object asses;
        public int assesNumber;
        public int collectionNumber;
        public String content;
        /**
         * Kept as the raw string. No date parsing happens in this class.
         */
        public String createDate;
        public int dislikeNumber;
        public int hirerId;
        public int id;
        /**
         * Stored as int rather than boolean. This class puts no limit on the values it may hold.
         */
        public int isCollect;
        public int isLike;
        public int likeNumber;
        public String loginName;
        public int status;
        public String theme;
        public String title;
        public int userId;

        public Object getAsses() {
            return asses;
        }

        public void setAsses(Object asses) {
            this.asses = asses;
        }

        public int getAssesNumber() {
            return assesNumber;
        }

        public void setAssesNumber(int assesNumber) {
            this.assesNumber = assesNumber;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getDislikeNumber() {
            return dislikeNumber;
        }

        public void setDislikeNumber(int dislikeNumber) {
            this.dislikeNumber = dislikeNumber;
        }

        public int getHirerId() {
            return hirerId;
        }

        public void setHirerId(int hirerId) {
            this.hirerId = hirerId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
