/*
 * Popup lifecycle callback that ties one selection list and its level index to the activity. When
 * the popup shows, it attaches an item click handler to the current dialog, and on dismiss it
 * removes that handler.
 */
package com.alralin.shop.ui.my.activity;

import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

public class SelectionDialogListener extends SimpleCallback {
    public final AddRoomPublicRentalActivity activity;
    public final List list;
    public final int type;

    public SelectionDialogListener(AddRoomPublicRentalActivity activity, List list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    @Override
    public void onShow() {
        AddRoomPublicRentalActivity.getSelectionDialog(activity)
                .setOnItemClickListener(new SelectionItemClickListener(this));
    }

    @Override
    public void onDismiss() {
        AddRoomPublicRentalActivity.getSelectionDialog(activity).setOnItemClickListener(null);
    }
}
