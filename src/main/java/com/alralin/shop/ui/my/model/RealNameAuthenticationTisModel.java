package com.alralin.shop.ui.my.model;

/**
 * One tip picture of the ID photo rules, with its caption.
 */
public class RealNameAuthenticationTisModel {

    /**
     * There are no getters. Both fields are public, so they are read directly.
     */
    public int img;
    public String name;

    public RealNameAuthenticationTisModel(int img, String name) {
        this.img = img;
        this.name = name;
    }
}
