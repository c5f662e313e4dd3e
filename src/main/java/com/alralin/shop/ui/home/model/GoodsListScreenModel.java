/*
 * Pairs a filter group's id and name with its options and the option currently chosen in it.
 */
package com.alralin.shop.ui.home.model;

import java.util.List;

/**
 * One group of the filter drawer with its options. childId -2 means nothing is chosen in the group.
 */
public class GoodsListScreenModel {
    public int id;
    public String name;
    public List<GoodsListPriceModel> list;
    /**
     * Starts at -2, the none-chosen mark, rather than 0, which could be a real option id.
     */
    public int childId = -2;
    /**
     * Index of the chosen option in list; it starts at 0 even while childId says nothing is
     * chosen, so check childId first.
     */
    public int childPosition;

    public GoodsListScreenModel(int id, String name, List<GoodsListPriceModel> list) {
        this.id = id;
        this.name = name;
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GoodsListPriceModel> getList() {
        return list;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }
}
