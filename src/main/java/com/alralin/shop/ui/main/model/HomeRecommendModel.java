package com.alralin.shop.ui.main.model;

/**
 * One shortcut on the home screen: the id that picks its action, title, content, icon and whether
 * the recommend tag shows.
 */
public class HomeRecommendModel {

    /**
     * Not a BaseModel: shortcuts are built in code with this constructor. img is an int resource
     * id, and recommend only toggles the tag.
     */
    public int id;
    public String title;
    public String content;
    public int img;
    public boolean recommend;

    public HomeRecommendModel(int id, String title, String content, int img, boolean recommend) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.img = img;
        this.recommend = recommend;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImg() {
        return img;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
