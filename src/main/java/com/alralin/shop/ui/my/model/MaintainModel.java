package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of the user's repair reports.
 */
public class MaintainModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null when the key is absent. Treat null like an empty page.
         */
        public List<ListBean> list;
        /**
         * Defaults to false, so an answer without this key ends paging after this page.
         */
        public boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One report: what is broken, when it was sent and its status (10 unassigned, 20 assigned,
         * 30 in progress, 40 finished, 50 evaluated).
         */
        public static class ListBean {

            public int id;
            public String note;
            public String createTime;
            public int status;

            public int getId() {
                return id;
            }

            public String getNote() {
                return note;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
