package com.alralin.shop.ui.my.model;

/**
 * One entry of the "my home" grid: the id that picks its action, an icon and a name.
 */
public class ConsumerCenterMyHomeModel {

    public int id;
    public int img;
    public String name;

    /**
     * Not a BaseModel: grid entries are built in code with this constructor. img is an int
     * resource id.
     */
    public ConsumerCenterMyHomeModel(int id, int img, String name) {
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
