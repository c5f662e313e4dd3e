/*
 * Builds a filter panel in which each outer row shows a filter name and a nested three-column grid
 * of its options. The outer screen model is the shared state. A click in the inner grid writes the
 * chosen option's id and index back into it, and the next bind reads that id to restore the
 * highlight.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;

import java.util.List;

public class ScreenAdapter extends BaseQuickAdapter<GoodsListScreenModel, BaseViewHolder> {
    public ScreenAdapter(int layoutResId, @Nullable List<GoodsListScreenModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsListScreenModel screen) {
        holder.setText(R.id.tv_goods_list_screen_name, screen.getName());
        RecyclerView recycler = (RecyclerView) holder.getView(R.id.rv_goods_list_screen_value);
        // The decoration count marks a RecyclerView that has already been set up. A recycled row
        // therefore keeps one layout manager and one spacing decoration instead of stacking
        // another on each bind.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
            recycler.addItemDecoration(new GridSpacingDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.dp_8), true, 1));
        }
        // A new child adapter is made on every bind, so its selection is restored from the
        // screen's stored child id.
        ScreenItemAdapter priceAdapter = new ScreenItemAdapter(R.layout.item_goods_list_screen_item, screen.getList());
        priceAdapter.setSelectedPosition(screen.getChildId());
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener closes over this bind's adapter and screen model, so a click
                // updates the row currently shown.
                GoodsListPriceModel model = priceAdapter.getData().get(position);
                screen.setChildId(model.getId());//设置选择id
                screen.setChildPosition(position);//设置选择position
                priceAdapter.setSelectedPosition(model.getId());//更新列表中的选择id
            }
        });
        recycler.setAdapter(priceAdapter);
    }
}
