/*
 * Shows three fixed certification rows: real name, agency qualification and branded apartment
 * qualification. Each row starts in state 1 with the text 去认证. On every resume the screen asks
 * UserLoginHelper for the user's status. When that callback fires, it copies the card, medium and
 * house values from UserSession into the matching rows and uses statusText for each label. A row
 * tap is decided by the row's state: states 1 and 4 open the screen for submitting that
 * certification, state 2 opens the audit screen, and any other state does nothing.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.Interface.OnUserStatusListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.adapter.ManagementCenterAdapter;
import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import app.ui.widget.LinearDividerDecoration;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.ManagementCenterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的认证
 */
public class MyCertificationActivity extends BaseTooBarActivity implements BaseQuickAdapter.OnItemClickListener {

    public RecyclerView mRecyclerView;
    /**
     * Holds the three rows built by initRecyclerView; bindUserStatus updates those rows in place
     * rather than replacing them.
     */
    public ManagementCenterAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_certification;
    }

    @Override
    public void initViews() {
        setTitleText("我的认证");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        mRecyclerView = findViewById(R.id.rv_my_certification);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserStatus();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCertificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * UserSession is read only inside the callback, after the fetch reports back, so the rows show
     * the values from the latest fetch.
     */
    private void loadUserStatus() {
        UserLoginHelper.fetchUserStatus(this, new OnUserStatusListener() {
            @Override
            public void OnUserStatus() {
                bindUserStatus();
            }
        });
    }

    private void bindUserStatus() {
        // Guard for a status callback that arrives before the adapter exists; nothing is bound in
        // that case.
        if (mAdapter == null) return;
        final UserSession userSession = UserSession.getInstance();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            final ManagementCenterModel model = mAdapter.getData().get(i);
            switch (model.getId()) {
                // Ids 1, 2 and 3 match the three rows built in initRecyclerView: real name, agency
                // and branded apartment.
                case 1: {
                    model.setState(userSession.getCard());
                    model.setContent(statusText(userSession.getCard()));
                }
                break;
                case 2: {
                    model.setState(userSession.getMedium());
                    model.setContent(statusText(userSession.getMedium()));
                }
                break;
                case 3: {
                    model.setState(userSession.getHouse());
                    model.setContent(statusText(userSession.getHouse()));
                }
                break;
            }
            // Each row is rebound after its fields are set, including a row whose id matches no
            // case.
            mAdapter.notifyItemChanged(i);
        }
    }

    private void initRecyclerView() {
        List<ManagementCenterModel> mRealNamesList = new ArrayList<>();
        mRealNamesList.add(new ManagementCenterModel(1, "实名认证", 1, "去认证"));
        mRealNamesList.add(new ManagementCenterModel(2, "中介资质认证", 1, "去认证"));
        mRealNamesList.add(new ManagementCenterModel(3, "品牌公寓资质认证", 1, "去认证"));

        // The layout manager, divider and nested-scroll setting are applied only while the list
        // has no decoration, so a repeated call does not stack dividers. The adapter is still
        // rebuilt on each call.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                    LinearLayoutManager.VERTICAL, 1, R.color.color_F0F0F0));
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        mAdapter = new ManagementCenterAdapter(R.layout.item_consumer_center_management,
                mRealNamesList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ManagementCenterAdapter) {
            final ManagementCenterModel model = ((ManagementCenterAdapter) adapter).getData().get(position);
            // Example: the agency row in state 4 opens UploadQualificationActivity with 3. The
            // branded apartment row in state 1 opens it with 2. The real-name row opens
            // RealNameAuthenticationOneActivity. State 3 matches no case.
            switch (model.getState()) {
                case 1:         // 待认证
                case 4: {    // 审核失败
                    switch (model.getId()) {
                        case 1: {
                            RealNameAuthenticationOneActivity.start(this);
                        }
                        break;
                        case 2: {
                            UploadQualificationActivity.start(this, 3);
                        }
                        break;
                        case 3: {
                            UploadQualificationActivity.start(this, 2);
                        }
                        break;
                    }
                }
                break;
                // Every row in state 2 opens CertificationAuditActivity with the same argument 4,
                // whatever its id.
                case 2: {       // 待审核
                    CertificationAuditActivity.start(this, 4);
                }
                break;
            }
        }
    }

    /**
     * 认证状态文字
     *
     * @param state 认证状态
     * @return 状态文字
     */
    private String statusText(int state) {
        // Default label, kept for state 1 and for any value outside 2 to 4. For example,
        // statusText(3) returns 审核通过 and statusText(0) returns 去认证.
        String statusText = "去认证";
        switch (state) {
            case 2:{  // 待审核
                statusText = "待审核";
            }
            break;
            case 3:{  // 审核通过
                statusText = "审核通过";
            }
            break;
            case 4:{  // 审核失败
                statusText = "审核失败";
            }
            break;
        }
        return statusText;
    }
}
