package com.alralin.shop.ui.release.model;

/**
 * One identity choice of the release form (个人房东 / 经纪人) with its explanation.
 */
public class WholeRentChoiceStatusModel {

    public int id;
    public String title;
    public String content;

    /**
     * ChoiceStatusAdapter marks the chosen entry by position, not by this id. Read the id from the
     * item at that position.
     */
    public WholeRentChoiceStatusModel(int id, String title, String content) {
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
}
