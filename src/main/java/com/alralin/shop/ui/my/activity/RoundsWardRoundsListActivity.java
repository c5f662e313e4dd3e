/*
 * Shows one room as two tabs, rounds records and rectification requests, each backed by a fragment
 * created with the room id. The community and room ids come from the launch intent. Once the views
 * are set up, room info is fetched a single time, stored, and passed to both fragments through
 * updateFragments. The add button opens the property record form or, on the second tab, a repair
 * request for the room's address.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.home.adapter.FragmentListAdapter;
import app.ui.rounds.RoundsWardPropertyFragment;
import app.ui.rounds.RoundsWardRoundsFragment;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.CheckHomeRoomInfoModel;

import java.util.ArrayList;
import java.util.List;

public class RoundsWardRoundsListActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * Stays null until loadRoomInfo succeeds; while it is null the add button does nothing on the
     * second tab.
     */
    public CheckHomeRoomInfoModel.DataBean roomInfo;
    public FragmentListAdapter pagerAdapter;
    public int roomId;

    public int communityId;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Button addButton;

    public static CheckHomeRoomInfoModel.DataBean getRoomInfo(RoundsWardRoundsListActivity activity) {
        return activity.roomInfo;
    }

    public static CheckHomeRoomInfoModel.DataBean setRoomInfo(RoundsWardRoundsListActivity activity, CheckHomeRoomInfoModel.DataBean roomInfo) {
        return activity.roomInfo = roomInfo;
    }

    /**
     * <p>启动</p>
     */
    public static void start(Context context, int communityId, int roomId) {
        Intent starter = new Intent(context, RoundsWardRoundsListActivity.class);
        starter.putExtra("COMMUNITY_ID", communityId);
        // initBeforeLayout reads both extras back, and each defaults to 0.
        starter.putExtra("RENT_PRH_ROOM_ID", roomId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rounds_ward_rounds_list;
    }

    @Override
    public void initViews() {
        // The toolbar is hidden; the layout has its own back button, which calls finish.
        hideToolbar();
    }

    public CheckHomeRoomInfoModel.DataBean getRoomInfo() {
        return getRoomInfo(RoundsWardRoundsListActivity.this);
    }

    public void loadRoomInfo() {
        HttpParams params = new HttpParams();
        // The room id is formatted into the request path with %d, for example room 15 gives a path
        // ending in "/roomInfo/15". No other parameters are sent.
        new HttpClient(this).request(String.format("/realtymanage/app/checkhome/roomInfo/%d", roomId), null, params, CheckHomeRoomInfoModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof CheckHomeRoomInfoModel) {
                    CheckHomeRoomInfoModel model = (CheckHomeRoomInfoModel) response;
                    if (model.getCode() == 0) {
                        // Stores the data first so the add button can build the address, then
                        // hands it to the fragments.
                        RoundsWardRoundsListActivity.setRoomInfo(RoundsWardRoundsListActivity.this, model.getData());
                        dispatchRoomInfo(RoundsWardRoundsListActivity.this, getRoomInfo(RoundsWardRoundsListActivity.this));
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        communityId = getIntent().getIntExtra("COMMUNITY_ID", 0);
        roomId = getIntent().getIntExtra("RENT_PRH_ROOM_ID", 0);
    }

    @Override
    public void initData2() {
        backButton = findViewById(R.id.iv_rounds_ward_rounds_list_back);
        backButton.setOnClickListener(this);
        tabLayout = findViewById(R.id.tab_rounds_ward_rounds_list);
        viewPager = findViewById(R.id.vp_rounds_ward_rounds_list);
        addButton = findViewById(R.id.btn_rounds_ward_rounds_add);
        addButton.setOnClickListener(this);
        // The pager is set up before the request, so pagerAdapter normally exists when the
        // response is dispatched.
        initViewPager();
        loadRoomInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rounds_ward_rounds_list_back:
                finish();
                break;
            case R.id.btn_rounds_ward_rounds_add:
                int currentItem = viewPager.getCurrentItem();
                // Any tab other than index 1 opens the property record form for this community and
                // room.
                if (currentItem != 1) {//查房记录
                    PropertyFillRecordActivity.startForResult(this, communityId, roomId);
                } else {
                    if (roomInfo != null) {
                        // For community "A", building "3" and room "101" this gives "A·3栋·101".
                        String address = roomInfo.getCommunityName() + "·" + roomInfo.getBuildingCode() + "栋·" + roomInfo.getRoomCode();
                        MyRepairAddActivity.startWithRoom(this, roomId, address);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void initViewPager() {
        List<String> tabList = new ArrayList<>();
        tabList.add("查房记录");
        tabList.add("整改申请");

        List<Fragment> fragmentList = new ArrayList<>();
        // The list order must match the index casts in updateFragments.
        fragmentList.add(RoundsWardPropertyFragment.newInstance(roomId));
        fragmentList.add(RoundsWardRoundsFragment.newInstance(roomId));

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void updateFragments(CheckHomeRoomInfoModel.DataBean roomInfo) {
        // Nothing is bound when the info is null or the pager adapter has not been created.
        if (roomInfo == null) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        // The casts depend on the order used in initViewPager: index 0 is the property fragment
        // and index 1 is the rounds fragment.
        for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
            switch (i) {
                case 0://查房记录
                    ((RoundsWardPropertyFragment) pagerAdapter.getFragments().get(i)).bindRoomInfo(roomInfo);
                    break;
                case 1://整改申请
                    ((RoundsWardRoundsFragment) pagerAdapter.getFragments().get(i)).bindRoomInfo(roomInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A static bridge that the response callback uses to reach the private updateFragments.
     */
    public static void dispatchRoomInfo(RoundsWardRoundsListActivity activity, CheckHomeRoomInfoModel.DataBean roomInfo) {
        activity.updateFragments(roomInfo);
    }
}
