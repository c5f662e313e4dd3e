/*
 * Callback that passes a selected number and the chosen room model to its listener.
 */
package app.ui.my.listener;

import com.alralin.shop.ui.my.model.RoomSelectionModel;

public interface RoomSelectListener {
    void onRoomSelected(int selectedNum, RoomSelectionModel model);
}
