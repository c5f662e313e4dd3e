/*
 * Holds one page of replies for paging: the list, total and hasNextPage, which tells whether
 * another page can be requested. Each reply keeps its praise count and status changeable through
 * setters, so an item already in the list can be updated in place after parsing.
 */
package com.alralin.shop.ui.information.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of the replies to a comment.
 */
public class NewsAnswerModel extends BaseModel {

    public DataBean data;

    /**
     * No null guard, so this is null when the answer carries no data.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * getList has no null guard, so a page without a list yields null rather than an empty
         * list.
         */
        public List<ListBean> list;
        public int total;
        public boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {

            public int id;
            public String content;
            public String createDate;
            public String namez;
            public String phone;
            public String photo;
            public int praiseNumber;
            public int status;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getNamez() {
                return namez;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhoto() {
                return photo;
            }

            public int getPraiseNumber() {
                return praiseNumber;
            }

            /**
             * Together with setStatus, these are the only setters here; every other field changes
             * only by direct assignment.
             */
            public void setPraiseNumber(int praiseNumber) {
                this.praiseNumber = praiseNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
