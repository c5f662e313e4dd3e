/*
 * Holds one page of rental rooms, with hasNextPage for paging. getList and getUrlList each create
 * and keep an empty list when the field is absent, so code that shows rooms can loop over them and
 * their photos without null checks. The payment, towards and decorate codes stay as raw ints, with
 * no mapping to text here.
 */
package com.alralin.shop.ui.main.model;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of rooms for rent, as the home, search, map, collection and browse lists show them.
 */
public class SocialListModel extends BaseModel {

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

        public List<ListBean> getList() {
            if (list == null) {
                // The new list is stored in the field, so rooms added to it after parsing belong
                // to this page.
                list = new ArrayList<>();
            }
            return list;
        }

        public static class ListBean {
            public int id;
            public int model;           // 1-整租，2-合租，3-公寓
            public int bedroomType;
            public String communityName;
            /**
             * A String, while area and monthlyRent are doubles kept as parsed; this class does no
             * rounding.
             */
            public String roomNum;
            public double area;
            public String address;
            public double monthlyRent;
            public int payment;
            public int towards;
            public int decorate;
            public List<String> urlList;

            public int getId() {
                return id;
            }

            public int getModel() {
                return model;
            }

            public int getBedroomType() {
                return bedroomType;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public double getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public double getMonthlyRent() {
                return monthlyRent;
            }

            public int getPayment() {
                return payment;
            }

            public int getTowards() {
                return towards;
            }

            public int getDecorate() {
                return decorate;
            }

            public List<String> getUrlList() {
                // This is the same lazy guard as in getList: a room without photos yields an empty
                // list, so reading the first photo still needs a size check.
                if (urlList == null) {
                    urlList = new ArrayList<>();
                }
                return urlList;
            }
        }
    }
}
