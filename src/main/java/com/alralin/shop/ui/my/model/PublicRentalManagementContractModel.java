package com.alralin.shop.ui.my.model;

/**
 * One row of a contract card: a title and its text.
 */
public class PublicRentalManagementContractModel {

    public String title;
    public String content;

    /**
     * Both strings are kept as given, null included. Format dates and amounts before building the
     * row.
     */
    public PublicRentalManagementContractModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
