/*
 * Shows a dashboard for one park rental contract. It is opened with a contract id passed as an
 * intent extra, and hides the base toolbar. It then binds its views, writes today's date into the
 * header, sets up two lists and fetches the contract info. A successful fetch fills the header
 * texts, the arrears list, the contract detail rows, the progress bar and the renewal button;
 * pull-to-refresh runs the same fetch again. Scroll changes are passed to a custom transparent
 * toolbar, whose fraction callback fades the close icon, the message icon and the title, and swaps
 * the icon images.
 */
package com.alralin.shop.ui.my.activity;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PublicRentalContractAdapter;
import app.ui.adapter.RentArrearsAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.DateUtil;
import app.util.DensityUtils;
import core.shared.lib.net.ApiRequest;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpStringCallBack;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.my.model.PublicRentalManagementContractModel;
import com.alralin.shop.ui.my.model.WorkContractInfoModel;
import com.alralin.shop.widget.ContractProgressBar;
import com.alralin.shop.widget.MyRelativeLayout;
import com.alralin.shop.widget.TranslucentScrollView;
import com.alralin.shop.widget.TransparentToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the click, scroll and refresh listener in initView, so these
 * three interfaces are what tie its views to the methods below.
 */
public class ParkManagementActivity extends BaseTooBarActivity implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener, OnRefreshListener {

    public ImageView closeIcon;
    public ImageView msgIcon;

    public TextView titleView;
    public TextView renewalButton;

    public TextView nameView;

    public TextView addressDetailsView;
    public TextView addressView;
    public TextView deadlineView;

    public TextView dateView;
    public TextView weekView;
    public TextView daysView;

    public RelativeLayout closeLayout;
    public RelativeLayout msgLayout;

    public ImageView topBgImage;
    public MyRelativeLayout topLayout;
    public SmartRefreshLayout refreshLayout;
    public ContractProgressBar progressBar;

    public TranslucentScrollView scrollView;
    public TransparentToolBar toolBar;

    public RecyclerView arrearsList;
    public RecyclerView contractList;

    /**
     * Records which icon set is showing: true for the ic_room images, false for the
     * ic_close/ic_msg_black images. It lets the listener set the image resources only when the
     * state changes.
     */
    public boolean iconLight = true;
    /**
     * Zero means not yet computed. It is filled on the first scroll callback, when topLayout has
     * been laid out and has a real height.
     */
    public int maxScrollOffset = 0;

    public RentArrearsAdapter arrearsAdapter;
    public PublicRentalContractAdapter contractAdapter;

    /**
     * Read from the intent, then replaced by the id returned in the response. It is 0 if the extra
     * was never set.
     */
    public int contractId = 0;
    /**
     * Stays 0 until a successful response with data; the renewal click passes it on.
     */
    public int clientId = 0;


    public static void actionStart(Context context, int contractId) {
        Intent intent = new Intent(context, ParkManagementActivity.class);
        // The "CONTRACT_ID" key must match the one read in initParams.
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    @Override
    public void initParams() {
        super.initParams();
        // Falls back to 0 when the extra is absent, and the request is still sent with that id.
        contractId = getIntent().getIntExtra("CONTRACT_ID", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_management;
    }

    @Override
    public void initToolBar() {
        // The screen draws its own TransparentToolBar from the layout instead of the base toolbar.
        hideToolBar();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.smartLayout);
        refreshLayout.setOnRefreshListener(this);
        topBgImage = findViewById(R.id.iv_park_management_top_bg);
        dateView = findViewById(R.id.tv_park_management_date);
        weekView = findViewById(R.id.tv_park_management_week);
        nameView = findViewById(R.id.tv_park_management_name);
        daysView = findViewById(R.id.tv_park_management_days);
        topLayout = findViewById(R.id.mrl_park_management_top);
        addressDetailsView = findViewById(R.id.tv_park_management_address_details);
        addressView = findViewById(R.id.tv_park_management_address);
        deadlineView = findViewById(R.id.tv_park_management_address_deadline);
        arrearsList = findViewById(R.id.rv_park_management_arrears);
        contractList = findViewById(R.id.rv_park_management_contract_list);
        progressBar = findViewById(R.id.cpb_company_contract_progress);
        renewalButton = findViewById(R.id.tv_company_contract_renewal);
        renewalButton.setOnClickListener(this);
        scrollView = findViewById(R.id.tsv_park_management);
        scrollView.setOnScrollChangedListener(this);
        closeIcon = findViewById(R.id.iv_park_management_close);
        closeLayout = findViewById(R.id.rl_park_management_close);
        closeLayout.setOnClickListener(this);
        titleView = findViewById(R.id.tv_park_management_title);
        msgIcon = findViewById(R.id.iv_park_management_msg);
        msgLayout = findViewById(R.id.rl_park_management_msg);
        msgLayout.setOnClickListener(this);
        toolBar = findViewById(R.id.ttb_park_management_toolbar);
        // transparentListener is a field initializer, so it already exists when initView runs.
        toolBar.addOnScrollStateListener(transparentListener);
        // For example, month 3 and day 5 give "3月5日".
        dateView.setText(DateUtil.getCurrentMonth() + "月" + DateUtil.getCurrentDay() + "日");
        weekView.setText(DateUtil.getCurrentWeekday());
        // Must run before loadContractInfo, because the response callback calls setNewData on the
        // adapters created here.
        initRecyclerViews();
        loadContractInfo();
    }

    @Override
    public void initData() {

    }

    /**
     * Sends a GET with the contract id and expects a WorkContractInfoModel. Both callbacks finish
     * the refresh, so the indicator stops after the first load and after a pull.
     */
    private void loadContractInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contractId);
        ApiRequest apiRequest = new ApiRequest(ParkManagementActivity.this);
        apiRequest.get("/rentmanage/app/workContract/info/v1", "", httpParams, WorkContractInfoModel.class,
                new HttpStringCallBack() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the views keep whatever they showed before.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        refreshLayout.finishRefresh();
                        if (object instanceof WorkContractInfoModel) {
                            WorkContractInfoModel model = (WorkContractInfoModel) object;
                            WorkContractInfoModel.DataBean dataBean = model.getData();
                            // A response without data returns here; the refresh has already been
                            // finished above.
                            if (dataBean == null) return;
                            contractId = dataBean.getId();
                            clientId = dataBean.getClientId();
                            nameView.setText("Hi，" + dataBean.getCompanyName());
                            int day = DateUtil.getDaysSince(dataBean.getStartTime());
                            // Shows one more than getDaysSince returns, so a result of 0 is shown
                            // as "1".
                            daysView.setText("" + ++day);
                            addressDetailsView.setText(dataBean.getTheme() + "·" + dataBean.getBuildingCode() + "栋·" + dataBean.getRoomCode());
                            addressView.setText(dataBean.getAddress());
                            deadlineView.setText(DateUtil.toDateOnlyString(dataBean.getStartTime()) + "～" + DateUtil.toDateOnlyString(dataBean.getEndTime()));
                            arrearsAdapter.setNewData(dataBean.getTbRentBillList());

                            // Rebuilds the same three rows as the placeholders in
                            // initRecyclerViews, now with the contract number and address; the
                            // second row's value is fixed.
                            List<PublicRentalManagementContractModel> contractModels = new ArrayList<>();
                            contractModels.add(new PublicRentalManagementContractModel("合同编号", dataBean.getContractNumber()));
                            contractModels.add(new PublicRentalManagementContractModel("出租单位名称", "示例物业集团"));
                            contractModels.add(new PublicRentalManagementContractModel("房间地址", dataBean.getAddress()));
                            contractAdapter.setNewData(contractModels);

                            // The bar's max is the number of days between start and end, and its
                            // progress is the days since start, without the +1 used in the header.
                            // The setters chain because each returns the bar.
                            progressBar.setStartTimeText(DateUtil.convertDateFormat(dataBean.getStartTime(), "yyyy年MM月dd日"))
                                    .setEndTimeText(DateUtil.convertDateFormat(dataBean.getEndTime(), "yyyy年MM月dd日")).setMax(DateUtil.getDaysBetween(dataBean.getStartTime(), dataBean.getEndTime()))
                                    .setProgress(DateUtil.getDaysSince(dataBean.getStartTime()));

                            // The button is hidden when contractType is 2 or isRelet is 0. When
                            // isRelet is 2 it is disabled, grey and reads "审核中"; any other
                            // non-zero value makes it enabled, green and "申请续租". For example,
                            // contractType 1 with isRelet 2 gives a visible, disabled grey button.
                            renewalButton.setVisibility(dataBean.getContractType() != 2 && dataBean.getIsRelet() != 0 ? View.VISIBLE : View.GONE);
                            renewalButton.setEnabled(dataBean.getIsRelet() != 2);
                            renewalButton.setText(dataBean.getIsRelet() == 2 ? "审核中" : "申请续租");
                            renewalButton.setBackgroundResource(dataBean.getIsRelet() == 2 ? R.drawable.solid_20_f6f6f6 : R.drawable.solid_20_00b176);
                            renewalButton.setTextColor(getResources().getColor(dataBean.getIsRelet() == 2 ? R.color.color_999999 : R.color.color_FFFFFF));
                        }
                    }
                });
    }

    private void initRecyclerViews() {
        arrearsList.setLayoutManager(new LinearLayoutManager(this));
        arrearsList.addItemDecoration(new LinearDividerDecoration(this, RecyclerView.VERTICAL, 10f, R.color.common_bg));
        // Nested scrolling is off so the list moves with the outer scroll view instead of
        // scrolling on its own.
        arrearsList.setNestedScrollingEnabled(false);
        arrearsAdapter = new RentArrearsAdapter(R.layout.item_public_rental_management_arrears, new ArrayList<>());
        arrearsList.setAdapter(arrearsAdapter);
        // Placeholder rows let the contract card show its labels before the response arrives.
        List<PublicRentalManagementContractModel> contractModels = new ArrayList<>();
        contractModels.add(new PublicRentalManagementContractModel("合同编号", ""));
        contractModels.add(new PublicRentalManagementContractModel("出租单位名称", "示例物业集团"));
        contractModels.add(new PublicRentalManagementContractModel("房间地址", ""));
        contractList.setLayoutManager(new LinearLayoutManager(this));
        contractList.addItemDecoration(new LinearDividerDecoration(this, RecyclerView.VERTICAL, 1f, R.color.line_color));
        contractList.setNestedScrollingEnabled(false);
        contractAdapter = new PublicRentalContractAdapter(R.layout.item_public_rental_management_contract, contractModels);
        contractList.setAdapter(contractAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initView reach this switch.
        switch (v.getId()) {
            case R.id.rl_park_management_close:
                finish();
                break;
            case R.id.rl_park_management_msg:
                MessageCenterActivity.start(ParkManagementActivity.this);
                break;
            case R.id.tv_company_contract_renewal:
                // Passes 2 and clientId; clientId is still 0 if no load has succeeded yet.
                ParkSignContractActivity.start(ParkManagementActivity.this, 2, clientId);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses loadContractInfo, whose callbacks end the refresh animation.
        loadContractInfo();
    }

    @Override
    public void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Computed lazily, because topLayout's height is only known after layout. The value is the
        // top layout's height minus 70dp; for example, a 600px height at density 3 (70dp = 210px)
        // gives 390. If the result is 0, this block runs again on the next scroll.
        if (maxScrollOffset == 0) {
            maxScrollOffset = topLayout.getHeight() - DensityUtils.dp2px(this, 70);
            toolBar.setColorToBackGround(getResources().getColor(R.color.white));
            toolBar.setMaxOffset(maxScrollOffset);
        }
        // Every scroll event passes the current scrollY to the toolbar.
        toolBar.updateTop(scrollY);
    }

    /**
     * 设置关闭图标颜色
     */
    public TransparentToolBar.OnScrollStateListener transparentListener = new TransparentToolBar.OnScrollStateListener() {
        @Override
        public void onTransparentUpdateFraction(float alpha) {
            // Turns the fraction into 0–255. For example, 0.4 gives 102, so the icons get 153 and
            // the title alpha is 102: the icons fade out as the title fades in.
            int alphas = (int) (alpha * 255);
            if (alpha < 1) {
                closeIcon.setAlpha(255 - alphas);
                msgIcon.setAlpha(255 - alphas);
                titleView.setTextColor(Color.argb(alphas, 0, 0, 0));
            } else if (closeIcon.getAlpha() < 255) {
                closeIcon.setAlpha(255);
                msgIcon.setAlpha(255);
                titleView.setTextColor(Color.argb(255, 0, 0, 0));
            }

            // Icons swap only on a change of state, guarded by iconLight. A fraction of exactly 1
            // switches to the ic_close/ic_msg_black set, and any value below 1 switches back to
            // the ic_room set.
            if (!iconLight && alpha < 1) {
                iconLight = true;
                closeIcon.setImageResource(R.mipmap.ic_room_close);
                msgIcon.setImageResource(R.mipmap.ic_room_msg);
            } else if (iconLight && alpha == 1) {
                iconLight = false;
                closeIcon.setImageResource(R.mipmap.ic_close);
                msgIcon.setImageResource(R.mipmap.ic_msg_black);
            }
        }

        @Override
        public void onTransparentStart(float alpha) {

        }

        @Override
        public void onTransparentEnd(float alpha) {

        }
    };

}
