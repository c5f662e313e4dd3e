package com.alralin.shop.ui.my.dialog;

import a.b.g0;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RoomSelectionAdapter2;
import app.ui.widget.LinearDividerDecoration;

import c.e.a.b.a.c_2;

import com.lxj.xpopup.core.BottomPopupView;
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
    public List<RoomSelectionModel> rooms;
    public RoomSelectionAdapter2 roomAdapter;
    public c_2.k_2 itemClickListener;

    /**
     * A null room list becomes empty, so the adapter always receives a list.
     */
    public SelectionRoomDialog(@g0 Context context, String title, List<RoomSelectionModel> rooms) {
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
        // The sheet is capped at 68% of the value c_2.b returns for this context.
        return (int) (c.k.c.g.c_2.b(getContext()) * 0.68f);
    }

    @Override
    public void o() {
        super.o();

        titleText = (TextView) findViewById(R.id.tv_selection_room_title);
        roomList = (RecyclerView) findViewById(R.id.rv_selection_room);
        titleText.setText(title);

        initRoomList();
    }

    private void initRoomList() {
        roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        roomList.a(new LinearDividerDecoration(getContext(), RecyclerView.VERTICAL, 1, R.color.color_F8F8F8));
        roomAdapter = new RoomSelectionAdapter2(R.layout.item_goods_list_address_content, rooms);
        // The empty layout shows when there are no rooms.
        roomAdapter.b(R.layout.view_empty, roomList);
        roomList.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new c_2.k_2() {
            @Override
            public void a(c_2 adapter, View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.a(adapter, view, position);
                }

                // Any tap closes the sheet after the listener runs, so only one room can be
                // picked.
                SelectionRoomDialog.this.c();
            }
        });
    }

    public void setOnItemClickListener(c_2.k_2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
