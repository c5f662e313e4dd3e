package com.alralin.shop.ui.release.model;

/**
 * One release type offered on the release tab: the id passed to the release screen, an icon, a
 * name and a line of description.
 */
public class ReleaseTypeModel {

    public int id;
    public int img;
    public String name;
    public String content;

    /**
     * Each type needs its own id. img, name and content are only shown.
     */
    public ReleaseTypeModel(int id, int img, String name, String content) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.content = content;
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

    public String getContent() {
        return content;
    }
}
