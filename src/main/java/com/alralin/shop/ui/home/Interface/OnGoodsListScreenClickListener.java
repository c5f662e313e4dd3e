/*
 * Callback for a screen click in the goods list, which hands over the clicked view and a whole
 * list of screen models.
 */
package com.alralin.shop.ui.home.Interface;

import android.view.View;

import com.alralin.shop.ui.home.model.GoodsListScreenModel;

import java.util.List;

public interface OnGoodsListScreenClickListener {
    void OnGoodsListScreenClick(View view, List<GoodsListScreenModel> list);
}
