/*
 * Shows a three-tab pager of property repair orders, where each tab holds a PropertyRepairFragment
 * built with its own tab index. initData2 looks up the TabLayout and ViewPager and then builds the
 * pager. loadRepairCounts fetches per-status counts and rewrites the tab titles through the shared
 * adapter, so it can only run after initViewPager has created that adapter.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.home.adapter.FragmentListAdapter;
import app.ui.rounds.PropertyRepairFragment;
import app.util.ToastUtil;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.MaintainNumberModel;

import java.util.ArrayList;
import java.util.List;

public class PropertyRepairActivity extends BaseTooBarActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public FragmentListAdapter adapter;

    /**
     * Tab selected when the pager is built; it is read only in initViewPager, so changing it later
     * does not move the pager.
     */
    public int currentTabIndex = 0;


    private void initViewPager() {

        final List<String> titles = new ArrayList<>();
        titles.add("新报修");
        titles.add("待维修");
        titles.add("已完成");

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++){
            // The index passed to each fragment equals its title position, so fragment 1 sits
            // under the "待维修" tab.
            fragments.add(PropertyRepairFragment.newInstance(i));
        }
        adapter = new FragmentListAdapter(getSupportFragmentManager(), titles, fragments);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three titles the limit is 2, so both other pages stay alive beside the current one
        // and keep their state when tabs switch.
        viewPager.setOffscreenPageLimit(titles.size()-1);
        // Called after setupWithViewPager, so the TabLayout follows this starting page.
        viewPager.setCurrentItem(currentTabIndex);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PropertyRepairActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_repair;
    }

    @Override
    public void initViews() {
        setTitleText("物业报修");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        tabLayout = findViewById(R.id.tl_property_repair);
        viewPager = findViewById(R.id.vp_property_repair);

        // The view fields must be assigned before this call, because initViewPager dereferences
        // them directly.
        initViewPager();
    }
    //加载各状态的报修数量并显示在标签标题上
    public void loadRepairCounts() {
        // Writes titles through adapter, so this must run after initViewPager, or adapter is still
        // null.
        new HttpClient(this).getWithParams("/realtymanage/app/maintain/number", null, new HttpParams(), MaintainNumberModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof MaintainNumberModel){
                    MaintainNumberModel bean = (MaintainNumberModel) model;
                    if (bean.getCode()==0){
                        // A null payload leaves the current titles unchanged.
                        if (bean.getData()==null) return;
                        MaintainNumberModel.DataBean maintainNumber = bean.getData();
                        // Indexes 0 to 2 must follow the order of the titles list built in
                        // initViewPager; reordering the tabs means changing both places.
                        adapter.setTitle(0, "新报修"+"("+maintainNumber.getWait()+")");
                        // Each title is its base label plus the count in parentheses; for example,
                        // a repair count of 5 yields "待维修(5)".
                        adapter.setTitle(1, "待维修"+"("+maintainNumber.getRepair()+")");
                        adapter.setTitle(2, "已完成"+"("+maintainNumber.getOk()+")");
                    }else {
                        // A non-zero code shows the server's message and leaves the titles
                        // unchanged.
                        ToastUtil.showShort(PropertyRepairActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
