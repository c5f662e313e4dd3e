/*
 * Shows each place from an AMap search result as a row with its title and its address snippet.
 */
package app.shop.core.ui.release.adapter;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alralin.shop.R;

import java.util.List;

/**
 * The places found by the address search: name and address of each.
 */
public class EditAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public EditAddressAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Both texts come straight from the PoiItem; a null snippet leaves that line empty.
        helper.setText(R.id.tv_item_release_edit_address_title, item.getTitle())
                .setText(R.id.tv_item_release_edit_address_snippet, item.getSnippet());
    }
}
