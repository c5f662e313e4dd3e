/*
 * Lists room facilities with an icon, a name and a colour, all picked from each model's check
 * flag. Checked items show the on image in black; unchecked ones show the off image in light grey
 * with the name struck through.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.RoomInformationInfrastructureModel;

import java.util.List;

public class InfrastructureAdapter extends BaseQuickAdapter<RoomInformationInfrastructureModel, BaseViewHolder> {
    public InfrastructureAdapter(int layoutResId, @Nullable List<RoomInformationInfrastructureModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInformationInfrastructureModel model) {
        helper.setImageResource(R.id.iv_room_information_infrastructure, model.isCheck() ? model.getImg_on() : model.getImg_off())
                .setText(R.id.tv_room_information_infrastructure, model.getName())
                .setTextColor(R.id.tv_room_information_infrastructure, mContext.getResources().getColor(model.isCheck() ? R.color.color_000000 : R.color.color_D4D4D3));
        TextView textView = (TextView) helper.getView(R.id.tv_room_information_infrastructure);
        if (model.isCheck()) {
            // Clearing all paint flags removes a strike-through left by an earlier bind of this
            // recycled view. It also drops anti-aliasing, which the setAntiAlias call after the
            // branch restores in both cases.
            textView.getPaint().setFlags(0);
        } else {
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        textView.getPaint().setAntiAlias(true);
    }
}
