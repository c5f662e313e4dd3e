/*
 * Holds a list of strings for a given item layout but binds nothing in convert, so each row shows
 * the layout's own content unchanged.
 */
package app.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StringAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }
}
