package com.alralin.shop.ui.main.model;

/**
 * One entry of the home screen's navigation row: the id that picks its action, an icon and a name.
 */
public class HomeNavigationModel {

    /**
     * Not a BaseModel: entries are built in code with this constructor. img is an int resource id.
     */
    public int id;
    public int img;
    public String name;

    public HomeNavigationModel(int id, int img, String name) {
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
