package com.alralin.shop.ui.my.model;

/**
 * One entry of a room-level choice list (community, building, unit, floor or room): its id and the
 * text shown.
 */
public class RoomSelectionModel {

    public int id;
    public String name;

    /**
     * One class serves every level, so an id only means something together with the level of its
     * list.
     */
    public RoomSelectionModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
