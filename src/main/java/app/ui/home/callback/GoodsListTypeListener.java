/*
 * Callback receiving the tapped view plus the previously selected and newly selected type models.
 */
package app.ui.home.callback;

import android.view.View;

import com.alralin.shop.ui.home.model.GoodsListTypeModel;

public interface GoodsListTypeListener {
    void onTypeClick(View view, GoodsListTypeModel oldTypeModel, GoodsListTypeModel typeModel);
}
