/*
 * Callback receiving the tapped view and the price option it chose.
 */
package app.ui.home.callback;

import android.view.View;

import com.alralin.shop.ui.home.model.GoodsListPriceModel;

public interface GoodsListPriceListener {
    void onPriceClick(View view, GoodsListPriceModel model);
}
