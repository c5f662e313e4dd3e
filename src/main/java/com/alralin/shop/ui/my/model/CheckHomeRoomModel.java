/*
 * Holds one page of a room's ward-round records, with hasNextPage for paging. writeToParcel writes
 * a record's five fields and the Parcel constructor reads them back in the same order, so one
 * record can be passed between screens on its own.
 */
package com.alralin.shop.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * One page of a room's ward-round records.
 */
public class CheckHomeRoomModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        // No null guard, so this is null when the answer carries no data.
        return data;
    }

    public static class DataBean {

        public List<ListBean> list;
        public boolean hasNextPage;

        /**
         * Returns null when the page has no list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * One round: who made it, when, what was noted and the photo. Parcelable: the record
         * screen gets it as an extra.
         */
        public static class ListBean implements Parcelable {

            public int id;
            public String manageName;
            public String createTime;
            public String content;
            public String photo;

            /**
             * This is the only constructor, so the new operator can build a record only from a
             * Parcel. It reads id, manageName, createTime, content and photo in the order
             * writeToParcel writes them; changing one side without the other mixes up the values.
             */
            public ListBean(Parcel in) {
                id = in.readInt();
                manageName = in.readString();
                createTime = in.readString();
                content = in.readString();
                photo = in.readString();
            }

            /**
             * Must stay public, static, final and named CREATOR so that Android can rebuild
             * records from a Parcel.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(manageName);
                dest.writeString(createTime);
                dest.writeString(content);
                dest.writeString(photo);
            }

            public int getId() {
                return id;
            }

            public String getManageName() {
                return manageName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
