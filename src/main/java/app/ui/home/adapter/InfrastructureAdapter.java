package app.ui.home.adapter;

import a.b.h0;

import android.graphics.Paint;
import android.widget.TextView;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.RoomInformationInfrastructureModel;

import java.util.List;

/**
 * Unavailable facilities appear greyed and struck through; available ones appear black and plain.
 */
public class InfrastructureAdapter extends c_2<RoomInformationInfrastructureModel, f_2> {
    public InfrastructureAdapter(int layoutResId, @h0 List<RoomInformationInfrastructureModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(f_2 helper, RoomInformationInfrastructureModel model) {
        helper.d(R.id.iv_room_information_infrastructure, model.isCheck() ? model.getImg_on() : model.getImg_off())
                .a(R.id.tv_room_information_infrastructure, model.getName())
                .h(R.id.tv_room_information_infrastructure, z.getResources().getColor(model.isCheck() ? R.color.color_000000 : R.color.color_D4D4D3));
        TextView textView = (TextView) helper.c(R.id.tv_room_information_infrastructure);
        // Flags are reset either way because recycled views keep the paint flags from their
        // previous row.
        if (model.isCheck()) {
            textView.getPaint().setFlags(0);
        } else {
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Restores anti-aliasing, since setFlags(0) also clears that flag.
        textView.getPaint().setAntiAlias(true);
    }
}
