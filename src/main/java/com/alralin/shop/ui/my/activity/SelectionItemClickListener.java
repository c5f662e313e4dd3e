/*
 * Turns a tap in the selection popup into a level choice. The tapped position indexes the same
 * list the popup was built from, and that item's id and name are written into the activity at the
 * listener's level.
 */
package com.alralin.shop.ui.my.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alralin.shop.ui.my.model.RoomSelectionModel;

public class SelectionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SelectionDialogListener dialogListener;

    public SelectionItemClickListener(SelectionDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomSelectionModel itemModel = (RoomSelectionModel) dialogListener.list.get(position);

        AddRoomPublicRentalActivity.updateSelection(dialogListener.activity, dialogListener.type, itemModel.getId(), itemModel.getName());
    }
}
