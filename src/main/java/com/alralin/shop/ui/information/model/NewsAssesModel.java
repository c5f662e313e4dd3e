/*
 * Holds one page of comments on a news item, each carrying its first replies. ListBean and
 * AnswersBean both implement Parcelable, so a whole comment, replies included, can be put into an
 * Intent. Each class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in the same order. getAnswers turns a missing reply list into an empty one.
 */
package com.alralin.shop.ui.information.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alralin.shop.common.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the comments on a news item, each with its first replies. A comment travels to the
 * comment details screen as a Parcelable.
 */
public class NewsAssesModel extends BaseModel {

    public DataBean data;

    /**
     * No null guard, so this is null when the answer carries no data.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<ListBean> list;
        public int total;
        public boolean hasNextPage;

        /**
         * Unlike getAnswers, this has no null guard and returns null when the page has no list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean implements Parcelable {

            public int id;
            public String content;
            public String createDate;
            public String namez;
            public String phone;
            public String photo;
            public int praiseNumber;
            public int status;
            public List<AnswersBean> answers;

            /**
             * Without this, the Parcel constructor would leave the class with no no-argument
             * constructor. Code that builds a comment without a Parcel, such as a JSON parser, can
             * call this one.
             */
            public ListBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
             * reordering a field in one method but not the other shifts every later read and mixes
             * up the values.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                content = in.readString();
                createDate = in.readString();
                namez = in.readString();
                phone = in.readString();
                photo = in.readString();
                praiseNumber = in.readInt();
                status = in.readInt();
                // Rebuilds each reply with AnswersBean.CREATOR from what writeTypedList wrote. A
                // null list written there comes back as null here, and getAnswers then replaces it
                // with an empty list.
                answers = in.createTypedArrayList(AnswersBean.CREATOR);
            }

            /**
             * Android finds this through the public static final field named CREATOR when it
             * unparcels a comment, so the name and modifiers must stay.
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
                dest.writeString(content);
                dest.writeString(createDate);
                dest.writeString(namez);
                dest.writeString(phone);
                dest.writeString(photo);
                dest.writeInt(praiseNumber);
                dest.writeInt(status);
                // Writes the count and then each reply through that reply's own writeToParcel. It
                // is the last write, matching the last read in the Parcel constructor.
                dest.writeTypedList(answers);
            }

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
             * With setStatus, these are the only setters here, so the praise count and status can
             * be changed on a comment already in the list.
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

            /**
             * Never null: a comment without replies gets an empty list.
             */
            public List<AnswersBean> getAnswers() {
                if (answers == null) {
                    answers = new ArrayList<>();
                }
                return answers;
            }

            public static class AnswersBean implements Parcelable {

                public String namez;
                public String content;

                public AnswersBean() {
                }

                /**
                 * Reads namez and then content, the same order writeToParcel writes them.
                 */
                protected AnswersBean(Parcel in) {
                    namez = in.readString();
                    content = in.readString();
                }

                /**
                 * ListBean's Parcel constructor uses this through createTypedArrayList to rebuild
                 * each reply.
                 */
                public static final Creator<AnswersBean> CREATOR = new Creator<AnswersBean>() {
                    @Override
                    public AnswersBean createFromParcel(Parcel in) {
                        return new AnswersBean(in);
                    }

                    @Override
                    public AnswersBean[] newArray(int size) {
                        return new AnswersBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(namez);
                    dest.writeString(content);
                }

                public String getNamez() {
                    return namez;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
