/*
 * Shows a selectable room list in which each row carries only the room model's name, in a single
 * text view of the given layout.
 */
package app.ui.adapter;

import a.b.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import java.util.List;

import c.e.a.b.a.BaseQuickAdapter;
import c.e.a.b.a.BaseViewHolder;

public class RoomSelectionAdapter2 extends BaseQuickAdapter<RoomSelectionModel, BaseViewHolder> {

    public RoomSelectionAdapter2(int layoutResId, @Nullable List<RoomSelectionModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomSelectionModel item) {
        helper.setText(R.id.tv_goods_list_address_content, item.getName());
    }
}
