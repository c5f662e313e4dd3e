/*
 * Callback for a type click in the goods list, which passes the clicked view and two type models.
 */
package com.alralin.shop.ui.home.Interface;

import android.view.View;

import com.alralin.shop.ui.home.model.GoodsListTypeModel;

public interface OnGoodsListTypeClickListener {
    void OnGoodsListTypeClick(View view,GoodsListTypeModel model,GoodsListTypeModel model2);
}
