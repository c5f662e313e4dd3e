/*
 * Fills one client row with the company name, a location line joined from the theme, building and
 * room codes, and a status label chosen from the status code.
 */
package common.project.app.feature.mine.adapter;

import androidx.annotation.Nullable;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.MyWorkClientListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds one park client row: the company, its room and how far its settlement has come.
 */
public class ParkListAdapter extends BaseQuickAdapter<MyWorkClientListModel.DataBean.ListBean, BaseViewHolder> {

    public ParkListAdapter(int layoutResId, @Nullable List<MyWorkClientListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyWorkClientListModel.DataBean.ListBean item) {
        // Any status other than 0, 1 or 2 leaves this empty, so the label shows blank.
        String state = "";
        switch (item.getStatus()) {
            case 0:
                state = "申请入驻";
                break;
            case 1:
                state = "入驻审核中";
                break;
            case 2:
                state = "已入驻";
                break;
        }
        // The parts are separated by "·", and the building code is followed by "栋".
        helper.setText(R.id.tv_my_pink_list_name, item.getCompanyName())
                .setText(R.id.tv_my_pink_list_address, item.getTheme() + "·" + item.getBuildingCode() + "栋·" + item.getRoomCode())
                .setText(R.id.tv_my_pink_list_state, state);
    }
}
