/*
 * Answer model for a paged message list: the base code and msg, then data holding the page's items
 * and whether more pages follow.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of messages (message reminders or invoice reminders).
 */
public class GzfMessageModel extends BaseModel {

    /**
     * Null when the answer carries no data object, so check it before calling getData().getList().
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * True when the server has a further page to load.
         */
        public boolean hasNextPage;
        public List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            // A missing list becomes an empty one stored in the field, so callers can iterate
            // without a null check and later reads return the same list.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * Serializable: an invoice is handed to its details screen as an extra.
         */
        public static class ListBean implements Serializable {
            public String title;
            public String content;
            /**
             * Kept as the server's text; nothing here parses it.
             */
            public String createDate;

            public String getTitle() {
                return title;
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
