/*
 * Lists crop aspect ratios, drawing each as a box shaped like its ratio, labelled with the ratio
 * and a landscape or portrait title.
 */
package app.ui.widget.crop;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.model.AspectRatio;
import com.alralin.shop.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 适配器
 *
 */
public class AspectRatioAdapter extends BaseQuickAdapter<AspectRatio, BaseViewHolder> {

    public int selectedPosition = 0;
    public int imageSize        = 100;

    public AspectRatioAdapter(int layoutResId, @Nullable List<AspectRatio> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Setting the same position again does nothing; any change refreshes every row.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, AspectRatio item) {

        float aspectRatioX = item.getAspectRatioX();
        float aspectRatioY = item.getAspectRatioY();

        // Ratio parts are cut to int for the label, so 1.5:1 would read 1:1.
        helper.setText(R.id.tv_ucrop_rectangle_img, (int) item.getAspectRatioX() + ":" +(int) item.getAspectRatioY());
        TextView tvImageSize = (TextView) helper.getView(R.id.tv_ucrop_rectangle_img);
        TextView tvTitle     = (TextView) helper.getView(R.id.tv_ucrop_rectangle_text);

        // Only a strictly wider ratio counts as landscape, so 1:1 is titled portrait.
        tvTitle.setText(aspectRatioX > aspectRatioY ? "横屏" : "竖屏");

        ViewGroup.LayoutParams mImgParams = tvImageSize.getLayoutParams();
        // The short side is imageSize pixels and the long side scales with the ratio: 16:9 gives
        // 177 wide by 100 high, 3:4 gives 100 wide by 133 high.
        if (aspectRatioX > aspectRatioY) {
            mImgParams.height = imageSize;
            mImgParams.width  = (int) (imageSize * aspectRatioX / aspectRatioY);
        } else {
            mImgParams.height = (int) (imageSize * aspectRatioY / aspectRatioX);
            mImgParams.width  = imageSize;
        }
        tvImageSize.setLayoutParams(mImgParams);
    }
}
