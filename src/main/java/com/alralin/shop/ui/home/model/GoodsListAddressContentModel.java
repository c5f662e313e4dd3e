package com.alralin.shop.ui.home.model;

/**
 * One radius row of the location popup: the radius id, its label and the location fix it was made with.
 */
public class GoodsListAddressContentModel {
    public int id;
    public String scope;
    public double longitude;
    public double latitude;

    /**
     * Note the argument order: longitude comes before latitude.
     */
    public GoodsListAddressContentModel(int id, String scope, double longitude, double latitude) {
        this.id = id;
        this.scope = scope;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getId() {
        return id;
    }

    public String getScope() {
        return scope;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
