package com.alralin.shop.ui.home.model;

/**
 * One row of the message center: its icon, name and the newest message with its time.
 */
public class MessageCenterModel {
    public int id;
    public int icon;
    public String name;
    public String time;
    public String msg;

    /**
     * time and msg have setters, so a row can be updated in place when a newer message arrives.
     */
    public MessageCenterModel(int id, int icon, String name, String time, String msg) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.time = time;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
