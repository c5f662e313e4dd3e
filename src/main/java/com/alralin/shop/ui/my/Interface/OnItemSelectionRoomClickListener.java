/*
 * Callback taking a type code and a RoomSelectionModel for an item click.
 */
package com.alralin.shop.ui.my.Interface;

import com.alralin.shop.ui.my.model.RoomSelectionModel;

public interface OnItemSelectionRoomClickListener {
    void OnItemSelectionRoomClick(int type, RoomSelectionModel roomSelectionModel);
}
