/*
 * Callback for a price click in the goods list, which passes the clicked view and its price model.
 */
package com.alralin.shop.ui.home.Interface;

import android.view.View;

import com.alralin.shop.ui.home.model.GoodsListPriceModel;

public interface OnGoodsListPriceClickListener {
    void OnGoodsListPriceClick(View view, GoodsListPriceModel model);
}
