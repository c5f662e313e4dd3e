/*
 * A popup shown with a partial shadow that holds two vertical lists: a title list holding one
 * string and a list of rooms. The room list shows a "loading" empty view until `setContentList()`
 * supplies rooms. Both setters take effect only after `onCreate()` has built the adapters. A tap
 * on an item in either list is forwarded to the caller's listener, and then the popup dismisses.
 */
package com.alralin.shop.ui.my.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RoomSelectionAdapter;
import app.ui.home.adapter.AddressTitleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡房病房列表选择弹窗
 *
 */
public class RoundsWardRoomListChoiceDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    public RecyclerView titleList;
    public RecyclerView contentList;

    public AddressTitleAdapter titleAdapter;
    public RoomSelectionAdapter contentAdapter;

    /**
     * One listener receives taps from both lists, so callers tell them apart by the adapter
     * argument.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public RoundsWardRoomListChoiceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_address;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The popup reuses the layout and ids of the goods-list address popup.
        titleList = (RecyclerView) findViewById(R.id.rv_goods_list_address_title);
        contentList = (RecyclerView) findViewById(R.id.rv_goods_list_address_content);

        initLists();
    }

    private void initLists() {
        titleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; `setTitle()` later fills it with a single entry.
        titleAdapter = new AddressTitleAdapter(R.layout.item_goods_list_address_title, new ArrayList<String>());
        titleAdapter.setOnItemClickListener(this);
        titleList.setAdapter(titleAdapter);

        //带加载中的空视图
        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_empty, null);

        // The empty view reads "loading" so the user sees it until rooms arrive; an empty room
        // list keeps showing the same text.
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("加载中...");

        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        contentAdapter = new RoomSelectionAdapter(R.layout.item_goods_list_address_content, new ArrayList<RoomSelectionModel>());
        // This popup listens to both adapters, and `onItemClick()` relays taps from either one.
        contentAdapter.setOnItemClickListener(this);
        contentAdapter.setEmptyView(emptyView);
        contentList.setAdapter(contentAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            // The position is relative to the data of whichever adapter was tapped.
            itemClickListener.onItemClick(adapter, view, position);
        }

        // Dismisses after every tap, even when no listener is set.
        dismiss();
    }

    public void setTitle(String title) {
        // Ignored until onCreate() has built the adapter, so a title set before the popup shows is lost.
        if (titleAdapter == null) {
            return;
        }

        // The whole title list is replaced by one entry; `setTitle("A")` followed by
        // `setTitle("B")` shows only "B".
        List<String> titles = new ArrayList<>();
        titles.add(title);
        titleAdapter.setNewData(titles);
    }

    /**
     * A null list is treated as empty, but contentAdapter must already exist, so call this only
     * after onCreate().
     */
    public void setContentList(List<RoomSelectionModel> contents) {
        if (contents == null) {
            contents = new ArrayList<>();
        }

        // Replaces the adapter's data; a non-empty list hides the loading view.
        contentAdapter.setNewData(contents);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
