/*
 * Gson reads a page of comments into a DataBean; each ListBean pairs the news item's theme and
 * content with a nested AssesBean for the comment itself, and hasNextPage tells whether more pages
 * exist.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of the signed-in user's comments, each with the news item it was made on.
 */
public class NewsAssesMeModel extends BaseModel {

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
         * theme and content are the news item's; asses is the comment.
         */
        public static class ListBean {

            public String theme;
            public String content;
            /**
             * Null when the entry has no asses object, so getAsses().getContent() needs a null
             * check; this bean and AssesBean each have a content field holding different texts.
             */
            public AssesBean asses;

            public String getTheme() {
                return theme;
            }

            public String getContent() {
                return content;
            }

            public AssesBean getAsses() {
                return asses;
            }

            public static class AssesBean {

                public int id;
                /**
                 * Links the comment back to the news item it was made on.
                 */
                public int newsId;
                public String content;
                public String createDate;

                public int getId() {
                    return id;
                }

                public int getNewsId() {
                    return newsId;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateDate() {
                    return createDate;
                }
            }
        }
    }
}
