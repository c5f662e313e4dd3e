package com.alralin.shop.ui.my.model;

/**
 * One entry of a "my" list: an id that picks its action, a name, and for certification rows a state
 * and its text.
 */
public class ManagementCenterModel {

    public int id;
    public String name;
    public int state;
    public String content;

    /**
     * Rows built this way keep state 0 and content null. Use the four-argument constructor for
     * certification rows.
     */
    public ManagementCenterModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ManagementCenterModel(int id, String name, int state, String content) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
