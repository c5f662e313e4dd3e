/*
 * Plain holder for one list option: an id, a label and, for rent options, lower and upper bounds.
 */
package com.alralin.shop.ui.home.model;

/**
 * One option of the rent, sort and filter lists. A bound of -1 means that side is open.
 */
public class GoodsListPriceModel {
    public int id;
    public int minRent;
    public int maxRent;
    public String msg;

    /**
     * Options without a range leave both bounds at 0, not -1, so a 0 bound does not mean an open
     * side.
     */
    public GoodsListPriceModel(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    /**
     * For example, 2000 and -1 read as 2000 and above, while -1 and 1500 read as up to 1500.
     */
    public GoodsListPriceModel(int id, int minRent, int maxRent, String msg) {
        this.id = id;
        this.minRent = minRent;
        this.maxRent = maxRent;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public int getMinRent() {
        return minRent;
    }

    public void setMinRent(int minRent) {
        this.minRent = minRent;
    }

    public int getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(int maxRent) {
        this.maxRent = maxRent;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
