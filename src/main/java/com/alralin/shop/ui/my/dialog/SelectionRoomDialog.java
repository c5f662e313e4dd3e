/*
 * A bottom sheet that shows a title and a list of rooms, both passed in the constructor.
 * `onCreate()` puts the title on screen and hands the list to a `RoomSelectionAdapter`, which
 * shows a standard empty view when the list has no rooms. A tap on a room goes to the caller's
 * listener, if one is set, and the sheet then dismisses.
 */
package com.alralin.shop.ui.my.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RoomSelectionAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房间弹窗
 *
 */
public class SelectionRoomDialog extends BottomPopupView {

    public TextView titleText;
    public RecyclerView roomList;
    public String title;
    /**
     * Never null after construction; a null argument becomes an empty list, so the adapter gets a
     * list and shows its empty view.
     */
    public List<RoomSelectionModel> rooms;
    public RoomSelectionAdapter roomAdapter;
    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public SelectionRoomDialog(@NonNull Context context, String title, List<RoomSelectionModel> rooms) {
        super(context);

        this.title = title;
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        this.rooms = rooms;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_selection_room;
    }

    @Override
    public int getMaxHeight() {
        // The sheet is capped at 68% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.68f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        titleText = (TextView) findViewById(R.id.tv_selection_room_title);
        roomList = (RecyclerView) findViewById(R.id.rv_selection_room);
        // The title is applied once here; changing the `title` field later does not update the
        // text view.
        titleText.setText(title);

        initRoomList();
    }

    private void initRoomList() {
        roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a divider in `color_F8F8F8` between room rows, with 1 passed as its size argument.
        roomList.addItemDecoration(new LinearDividerDecoration(getContext(), RecyclerView.VERTICAL, 1, R.color.color_F8F8F8));
        roomAdapter = new RoomSelectionAdapter(R.layout.item_goods_list_address_content, rooms);
        // Shown in place of rows when the list has no rooms.
        roomAdapter.setEmptyView(R.layout.view_empty, roomList);
        roomList.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the tapped position in `rooms` order and can read the room
                // from the adapter's data.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                }

                // Dismisses after every tap, whether or not a listener is set.
                SelectionRoomDialog.this.dismiss();
            }
        });
    }

    /**
     * Read when a tap happens, so it can be set before or after the sheet is shown.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
