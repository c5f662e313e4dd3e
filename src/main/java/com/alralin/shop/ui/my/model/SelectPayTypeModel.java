package com.alralin.shop.ui.my.model;

/**
 * One payment method: its id (sent as payType), its icon and its name.
 */
public class SelectPayTypeModel {

    public int id;
    public int img;
    public String name;

    /**
     * Only id is sent, as payType. img and name are just for the list, so two methods must not
     * share an id.
     */
    public SelectPayTypeModel(int id, int img, String name) {
        this.id = id;
        this.img = img;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
