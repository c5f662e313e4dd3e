/*
 * Holds one selectable region row: an int id, a display name and a code string. The two String
 * getters turn null into "", so reads through them never return null, but direct field access
 * still can.
 */
package com.alralin.shop.ui.home.model;

import com.alralin.shop.common.BaseModel;

public class GoodsListRegionContentModel extends BaseModel {
    public int id;             // 编号
    public String name;        // 名称
    public String adCode;      // 地区编码

    public GoodsListRegionContentModel(int id, String name, String adCode) {
        this.id = id;
        this.name = name;
        this.adCode = adCode;
    }

    public String getAdCode() {
        return adCode == null ? "" : adCode;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
