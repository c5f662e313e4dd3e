package com.alralin.shop.ui.my.model;

import com.alralin.shop.common.BaseModel;

import java.util.List;

/**
 * A list of numbers for a room-level choice: the units of a building, or the floors of a unit.
 */
public class PrhDropUnitModel extends BaseModel {

    /**
     * The elements are Integer objects, so a null entry throws when unboxed to int.
     */
    public List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
