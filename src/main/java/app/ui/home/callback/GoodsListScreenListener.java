/*
 * Callback handing over the tapped view and a list of filter group models.
 */
package app.ui.home.callback;

import android.view.View;

import com.alralin.shop.ui.home.model.GoodsListScreenModel;

import java.util.List;

public interface GoodsListScreenListener {
    void onScreenClick(View view, List<GoodsListScreenModel> models);
}
