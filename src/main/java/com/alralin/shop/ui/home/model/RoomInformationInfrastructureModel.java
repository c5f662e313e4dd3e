/*
 * Holds one facility entry for a room, with a flag saying whether the room has it and the two icon
 * resources that go with that flag.
 */
package com.alralin.shop.ui.home.model;

/**
 * One facility of a room: its id, the two icons and whether the room has it.
 */
public class RoomInformationInfrastructureModel {
    public int id;
    /**
     * Icon resource ids for the two states of check.
     */
    public int img_on;
    public int img_off;
    public String name;
    /**
     * Whether the room has this facility; setCheck changes it in place.
     */
    public boolean check;

    public RoomInformationInfrastructureModel(int id, int img_on, int img_off, String name, boolean check) {
        this.id = id;
        this.img_on = img_on;
        this.img_off = img_off;
        this.name = name;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public int getImg_on() {
        return img_on;
    }

    public int getImg_off() {
        return img_off;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
