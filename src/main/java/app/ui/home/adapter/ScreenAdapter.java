package app.ui.home.adapter;

import a.b.h0;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.GridSpacingDecoration;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListPriceModel;
import com.alralin.shop.ui.home.model.GoodsListScreenModel;

import java.util.List;

/**
 * Each screen group shows a name plus a nested three-column grid of its options.
 */
public class ScreenAdapter extends c_2<GoodsListScreenModel, f_2> {
    public ScreenAdapter(int layoutResId, @h0 List<GoodsListScreenModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 holder, GoodsListScreenModel screen) {
        holder.a(R.id.tv_goods_list_screen_name, screen.getName());
        RecyclerView recycler = (RecyclerView) holder.c(R.id.rv_goods_list_screen_value);
        // Zero decorations marks a fresh recycler; recycled holders keep theirs, so spacing is
        // never added twice.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.setLayoutManager(new GridLayoutManager(z, 3));
            recycler.a(new GridSpacingDecoration(z.getResources().getDimensionPixelSize(R.dimen.dp_8), true, 1));
        }
        // A new child adapter is made on every bind, so its selection starts at -2 and no chip is
        // highlighted even when the screen already has a child id.
        ScreenItemAdapter priceAdapter = new ScreenItemAdapter(R.layout.item_goods_list_screen_item, screen.getList());
        priceAdapter.setOnItemClickListener(new c_2.k_2() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                // The choice is stored on the screen model so it outlives this throwaway child
                // adapter.
                GoodsListPriceModel model = priceAdapter.h().get(position);
                screen.setChildId(model.getId());//设置选择id
                screen.setChildPosition(position);//设置选择position
                // Passes the id, not the position, because ScreenItemAdapter compares ids.
                priceAdapter.setSelectedPosition(model.getId());//更新列表中的选择id
            }
        });
        recycler.setAdapter(priceAdapter);
    }
}
