/*
 * Builds a partial-shadow popup holding two vertical lists: a one-row title list and a fixed list
 * of 17 region models, both built inside onCreate() through initData(). Both adapters send item
 * clicks to this dialog's onItemClick, which tells them apart by adapter type. A title click only
 * updates that adapter's selection. A content click marks the row, forwards to the listener given
 * through setOnItemClickListener, then dismisses. Views and adapters stay null until onCreate()
 * runs.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.adapter.AddressTitleAdapter;
import com.project.app.ui.home.adapter.GoodsListRegionContentAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.alralin.shop.R;
import com.alralin.shop.ui.home.model.GoodsListRegionContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 选择地区 局部遮罩
 */
public class GoodsListRegionDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These four fields are assigned only in onCreate() and initData(), so reading them before the
     * popup is created gives null.
     */
    public RecyclerView titleRecyclerView;
    public RecyclerView contentRecyclerView;
    public AddressTitleAdapter titleAdapter;
    public GoodsListRegionContentAdapter contentAdapter;

    public GoodsListRegionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_list_region;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleRecyclerView = (RecyclerView) findViewById(R.id.rv_goods_list_region_title);
        contentRecyclerView = (RecyclerView) findViewById(R.id.rv_goods_list_region_content);
        initData();
    }

    /**
     * Both lists are filled from in-method data with nothing loaded from outside. Each list gets a
     * vertical LinearLayoutManager, without which RecyclerView lays out no rows.
     */
    private void initData() {
        List<String> titleData = new ArrayList<>();
        titleData.add("郑州市");
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        titleAdapter = new AddressTitleAdapter(R.layout.item_goods_list_address_title, titleData);
        // The title adapter and the content adapter share this dialog as their click listener, so
        // onItemClick must check the adapter's type to know which list was tapped.
        titleAdapter.setOnItemClickListener(this);
        titleRecyclerView.setAdapter(titleAdapter);

        // Inflated with a null parent and handed to the content adapter as its empty view, which
        // shows only when that adapter has no rows; with the 17 rows added below, it stays hidden
        // unless the data is replaced.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);

        List<GoodsListRegionContentModel> contentData = new ArrayList<>();
        // The first row uses id -1 while every later row has a positive id, so a caller reading
        // the id of the tapped model gets -1 for this entry.
        contentData.add(new GoodsListRegionContentModel(-1,"郑州","410100"));
        contentData.add(new GoodsListRegionContentModel(102,"中原区","410102"));
        contentData.add(new GoodsListRegionContentModel(103,"二七区","410103"));
        contentData.add(new GoodsListRegionContentModel(104,"管城回族区","410104"));
        contentData.add(new GoodsListRegionContentModel(105,"金水区","410105"));
        contentData.add(new GoodsListRegionContentModel(106,"上街区","410106"));
        contentData.add(new GoodsListRegionContentModel(108,"惠济区","410108"));
        contentData.add(new GoodsListRegionContentModel(122,"中牟县","410122"));
        contentData.add(new GoodsListRegionContentModel(181,"巩义市","410181"));
        contentData.add(new GoodsListRegionContentModel(182,"荥阳市","410182"));
        contentData.add(new GoodsListRegionContentModel(183,"新密市","410183"));
        contentData.add(new GoodsListRegionContentModel(184,"新郑市","410184"));
        contentData.add(new GoodsListRegionContentModel(185,"登封市","410185"));
        contentData.add(new GoodsListRegionContentModel(123,"郑东新区","410123"));
        contentData.add(new GoodsListRegionContentModel(171,"郑州经济技术开发区","410171"));
        contentData.add(new GoodsListRegionContentModel(172,"郑州高新技术产业开发区","410172"));
        contentData.add(new GoodsListRegionContentModel(173,"郑州航空港经济综合实验区","410173"));

        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentAdapter = new GoodsListRegionContentAdapter(R.layout.item_goods_list_region_content, contentData);
        // Content taps go to this dialog first, so the row is marked and the popup dismissed even
        // when no outside listener is set.
        contentAdapter.setOnItemClickListener(this);
        contentAdapter.setEmptyView(emptyView);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A title click only moves the title selection. It does not notify the caller or call dismiss().
        if (adapter instanceof AddressTitleAdapter) {
            ((AddressTitleAdapter) adapter).setSelectedPosition(position);
        }
        // The content branch is the only path that reaches the outside listener and dismiss().
        if (adapter instanceof GoodsListRegionContentAdapter) {
            ((GoodsListRegionContentAdapter) adapter).setPosition(position);
            // The caller gets the content adapter and position and must read the chosen model from
            // that adapter. dismiss() runs whether or not a listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapter, view,position);
            }
            dismiss();
        }
    }

    /**
     * Public, so it can be assigned directly or through the setter; while null, a content tap
     * still marks the row and closes the popup.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
