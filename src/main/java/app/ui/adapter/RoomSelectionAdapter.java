package app.ui.adapter;

import a.b.h0;

import android.graphics.Typeface;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import java.util.List;

/**
 * Room list that draws the selected position in bold.
 */
public class RoomSelectionAdapter extends c_2<RoomSelectionModel, f_2> {
    /**
     * Starts at 0, so the first room is bold before any selection is made.
     */
    public int selectedPosition = 0;

    public RoomSelectionAdapter(int layoutResId, @h0 List<RoomSelectionModel> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Refreshes the list only when the position actually changes.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        d();
    }

    @Override
    public void a(f_2 helper, RoomSelectionModel item) {
        // Bold versus normal is recomputed on every bind, so a refresh updates both the old and
        // the new row.
        helper.a(R.id.tv_goods_list_address_content, item.getName())
                .a(R.id.tv_goods_list_address_content, Typeface.defaultFromStyle(helper.k() == selectedPosition ? Typeface.BOLD : Typeface.NORMAL))
                .b(R.id.tv_goods_list_address_content, z.getResources().getColor(R.color.white));
    }
}
