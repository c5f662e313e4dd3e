/*
 * Holds one page of news items, with hasNextPage for paging. Each item carries its comment and
 * collection counts and the user's collect flag as read from the server. There are no setters, so
 * changing any of these means writing the public field.
 */
package com.alralin.shop.ui.main.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of news items. title holds the cover image's address, theme the heading.
 */
public class InformationNewsModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        // No null guard, so this is null when the answer carries no data.
        return data;
    }

    public static class DataBean {

        public List<ListBean> list;
        public boolean hasNextPage;

        /**
         * No null guard, so a page without a list yields null.
         */
        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {

            public int id;
            public String theme;
            public String title;
            public String content;
            public int assesNumber;
            public int collectionNumber;
            /**
             * An int code, not a boolean, so compare it with the server's values.
             */
            public int isCollect;

            public int getId() {
                return id;
            }

            public String getTheme() {
                return theme;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getAssesNumber() {
                return assesNumber;
            }

            public int getCollectionNumber() {
                return collectionNumber;
            }

            public int getIsCollect() {
                return isCollect;
            }
        }
    }
}
