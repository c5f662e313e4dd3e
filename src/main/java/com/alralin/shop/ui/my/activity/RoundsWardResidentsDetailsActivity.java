/*
 * Shows a titled screen built from the shared pull-to-refresh list layout; it binds the list and
 * the refresh layout but sets no adapter, listener or data.
 */
package com.alralin.shop.ui.my.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

public class RoundsWardResidentsDetailsActivity extends BaseTooBarActivity {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.smart_refresh_layout;
    }

    @Override
    public void initViews() {
        setTitleText("详情");
    }

    /**
     * Only looks up the two views, so the list stays empty and refreshing does nothing.
     */
    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartLayout);
    }

    @Override
    public void initData() {

    }
}
