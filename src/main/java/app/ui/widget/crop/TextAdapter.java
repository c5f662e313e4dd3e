/*
 * Adapter over a list of strings for the given row layout; convert sets nothing, so each row shows
 * only what its layout holds.
 */
package app.ui.widget.crop;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 文字适配器
 *
 */
public class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TextAdapter(int layoutResId,@Nullable List<String> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, String s) {
    }
}
