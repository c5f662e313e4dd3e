/*
 * Gson reads one page of rooms into a DataBean with a list and a hasNextPage flag. Each ListBean
 * places a room by community, building, unit and floor, and gives its code, number, room counts,
 * area and an orientation value, plus the tenant's name and phone. The getters return the fields
 * unchanged, so paging and display formatting happen in the caller.
 */
package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a community's rooms with their tenant, for the ward-round room list.
 */
public class RoundsWardPrhDropRoomModel extends BaseModel {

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

        public static class ListBean {

            public int id;
            public int communityId;
            public String communityName;
            public String buildingName;
            /**
             * unit and floor arrive as numbers while buildingName, codeX and roomNum are strings,
             * so any label built from them mixes both, for example unit 2 and floor 5 shown next
             * to roomNum "502".
             */
            public int unit;
            public int floor;
            /**
             * The room's code (JSON key "code").
             */
            @SerializedName("code")
            public String codeX;
            public String roomNum;
            public int lobbyNum;
            public int toiletNum;
            public double area;
            public int towards;
            /**
             * Null whenever the JSON omits them or sends null; display code has to handle both
             * cases.
             */
            public String clientName;
            public String clientPhone;

            public int getId() {
                return id;
            }

            public int getCommunityId() {
                return communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public int getUnit() {
                return unit;
            }

            public int getFloor() {
                return floor;
            }

            public String getCodeX() {
                return codeX;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public int getLobbyNum() {
                return lobbyNum;
            }

            public int getToiletNum() {
                return toiletNum;
            }

            public double getArea() {
                return area;
            }

            public int getTowards() {
                return towards;
            }

            public String getClientName() {
                return clientName;
            }

            public String getClientPhone() {
                return clientPhone;
            }
        }
    }
}
