package com.alralin.shop.ui.my.model;

/**
 * One row of the settings list: an id that picks its action, a title and a content text.
 */
public class SettingModel {

    public int id;
    public String title;
    public String content;

    /**
     * Rows made with this constructor have null content until setContent is called.
     */
    public SettingModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public SettingModel(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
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

    public void setContent(String content) {
        this.content = content;
    }
}
