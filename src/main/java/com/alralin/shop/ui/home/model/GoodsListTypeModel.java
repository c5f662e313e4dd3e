package com.alralin.shop.ui.home.model;

/**
 * One rent type or room count option of the type popup.
 */
public class GoodsListTypeModel {
    public int id;
    public String name;

    /**
     * Both fields are set only here; there are no setters.
     */
    public GoodsListTypeModel(int id, String name) {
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
