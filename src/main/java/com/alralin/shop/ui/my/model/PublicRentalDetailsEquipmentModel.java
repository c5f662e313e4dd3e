package com.alralin.shop.ui.my.model;

/**
 * One row of a room's facts (area, layout, floor, ...): a name and its value.
 */
public class PublicRentalDetailsEquipmentModel {

    public String name;
    public String value;

    /**
     * Both strings are kept as given, null included. Format numbers before building the row.
     */
    public PublicRentalDetailsEquipmentModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
