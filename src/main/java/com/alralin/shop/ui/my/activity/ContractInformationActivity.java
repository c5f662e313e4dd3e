/*
 * A contract detail screen with a translucent toolbar that fades in as the page scrolls. A GET by
 * contract id fills the header card, a four-row info list and a progress bar of days elapsed, and
 * it decides whether the residents and renewal buttons appear. Until that load succeeds,
 * contractData is null and the residents and details buttons do nothing. onScrollChanged computes
 * the fade range once and feeds the scroll position to the toolbar, whose callback fades the close
 * and message icons and swaps them to darker images once the toolbar is fully opaque.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.PublicRentalContractAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.AreaUtils;
import app.util.DateUtil;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.RentLabels;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.my.model.ContractInfoModel;
import com.alralin.shop.ui.my.model.PublicRentalManagementContractModel;
import com.alralin.shop.widget.ContractProgressBar;
import com.alralin.shop.widget.MyImageView;
import com.alralin.shop.widget.MyRelativeLayout;
import com.alralin.shop.widget.TranslucentScrollView;
import com.alralin.shop.widget.TransparentToolBar;

import java.util.ArrayList;
import java.util.List;


/**
 * 合同信息
 */
public class ContractInformationActivity
        extends BaseTooBarActivity
        implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener {

    public RecyclerView rentalList;
    public PublicRentalContractAdapter adapter;
    public TextView contractDetailsButton;
    public TextView contractResidentsButton;
    public MyImageView topBgImage;
    public MyRelativeLayout topLayout;

    /**
     * Its max is the contract's length in days and its progress is the days elapsed since the
     * start.
     */
    public ContractProgressBar progressBar;//合同进度

    public TextView addressDetails;
    public TextView apartment;
    public TextView rent;
    public TextView renewalButton;

    /**
     * 0 means the fade range has not been measured yet; it is computed on the first scroll event,
     * when the top layout has a height.
     */
    public int scrollOffset = 0;
    public TranslucentScrollView scrollView;

    public TransparentToolBar toolbar2;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView title;
    public RelativeLayout msgLayout;
    public ImageView msgIcon;
    /**
     * True while the toolbar is not fully opaque and the light icons are shown; it keeps the icon
     * images from being reset on every scroll frame.
     */
    public boolean expanded = true;

    public int contractId;//合同id
    public ContractInfoModel.DataBean contractData;

    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context, int contractId) {
        Intent intent = new Intent(context, ContractInformationActivity.class);
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        contractId = getIntent().getIntExtra("CONTRACT_ID", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_information;
    }

    @Override
    public void initData() {
        loadContractDetails();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_contract_information_msg:
                MessageCenterActivity.start(this);//消息中心
                break;
            case R.id.rl_contract_information_close:
                finish();//关闭
                break;
            case R.id.tv_contract_information_renewal:
                // Only the id is passed; the renewal screen loads the contract again itself.
                ContractApplicationRenewalActivity.start(this, contractId);//申请续约
                break;
            case R.id.tv_contract_information_contract_residents:
                // These two buttons need loaded contract data, so taps before the load completes
                // are ignored.
                if (contractData == null) return;
                FellowResidentsListActivity.start(this);//合住人列表
                break;
            case R.id.tv_contract_information_contract_details:
                if (contractData == null) return;
                // The whole loaded contract object is sent as an intent extra, and the preview
                // screen reads it back under the same key.
                ContractPreviewActivity.start(this, contractData);//合同预览
                break;
        }
    }

    @Override
    public void initViews() {
        hideToolbar();
    }

    /**
     * Same request and handling as the renewal screen: code 0 with non-null data is bound, a
     * non-zero code is shown as a toast, and null data is ignored.
     */
    private void loadContractDetails() {

        HttpParams params = new HttpParams();
        params.put("id", contractId);

        new HttpClient(this)
                .getWithParams("/rentmanage/app/contract/info/v1", null,
                        params, ContractInfoModel.class, new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof ContractInfoModel) {

                            ContractInfoModel model = (ContractInfoModel) response;

                            if (0 != model.getCode()) {
                                ToastUtil.showShort(ContractInformationActivity.this, model.getMsg());
                                return;
                            }

                            ContractInfoModel.DataBean data = model.getData();

                            if (data == null) return;

                            showContractInfo(ContractInformationActivity.this, data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    public static void showContractInfo(ContractInformationActivity activity, ContractInfoModel.DataBean model) {
        activity.bindContractInfo(model);
    }

    private void bindContractInfo(ContractInfoModel.DataBean model) {

        if (model == null) return;

        contractData = model;

        // Residents stay hidden when the contract's model value is 3 and are shown for every other
        // value; initData2 starts the button as hidden.
        contractResidentsButton.setVisibility(contractData.getModel() == 3 ? View.GONE : View.VISIBLE);

        ImageLoader2.loadRoomImage(this, contractData.getPicUrl(), topBgImage);

        addressDetails.setText(contractData.getCommunityName() +
                "·" + contractData.getBuildingCode() +
                "栋·" + contractData.getRoomCode());

        String apartmentText = contractData.getRoomNum() + "室" +
                contractData.getLobbyNum() + "厅" +
                contractData.getToiletNum() + "卫·" +
                RentLabels.getOrientationLabel(contractData.getTowards());
        apartment.setText(apartmentText);

        rent.setText(AreaUtils.formatArea(contractData.getMonthlyRent()));

        // Rebuilds the same four labels in the same order as initRecyclerView. The client code is
        // concatenated with an empty string so that it is passed as text.
        List<PublicRentalManagementContractModel> list = new ArrayList<>();
        list.add(new PublicRentalManagementContractModel("合同编号", contractData.getContractNumber()));
        list.add(new PublicRentalManagementContractModel("出租单位名称", "星河物业服务集团"));
        list.add(new PublicRentalManagementContractModel("资格证号", contractData.getClientCode() + ""));
        list.add(new PublicRentalManagementContractModel("房间地址", contractData.getAddress()));

        // Replaces the placeholder rows built in initRecyclerView with the real values.
        adapter.setNewData(list);

        /**
         *  添加进度
         */
        progressBar
                .setStartTimeText(DateUtil.convertDateFormat(contractData.getStartTime(), "yyyy年MM月dd日"))
                .setEndTimeText(DateUtil.convertDateFormat(contractData.getEndTime(), "yyyy年MM月dd日"))
                .setMax(DateUtil.getDaysBetween(contractData.getStartTime(), contractData.getEndTime()))
                .setProgress(DateUtil.getDaysSince(contractData.getStartTime()));

        // The renewal button is shown only when contractType is not 2 and isRelet equals 1. For
        // example, type 1 with isRelet 1 shows it, while type 2 or isRelet 0 hides it.
        renewalButton.setVisibility((contractData.getContractType() == 2 || 1 != contractData.getIsRelet()) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Fills the list with placeholder rows whose values are empty, so the layout is in place
     * before the contract loads. Nested scrolling is turned off so the list moves with the outer
     * scroll view instead of scrolling on its own.
     */
    private void initRecyclerView() {
        List<PublicRentalManagementContractModel> list = new ArrayList<>();
        list.add(new PublicRentalManagementContractModel("合同编号", ""));
        list.add(new PublicRentalManagementContractModel("出租单位名称", "星河物业服务集团"));
        list.add(new PublicRentalManagementContractModel("资格证号", ""));
        list.add(new PublicRentalManagementContractModel("房间地址", ""));

        rentalList.setLayoutManager(new LinearLayoutManager(this));
        rentalList.addItemDecoration(new LinearDividerDecoration(this,
                1,
                1, R.color.line_color));
        rentalList.setNestedScrollingEnabled(false);

        adapter = new PublicRentalContractAdapter(R.layout.item_public_rental_management_contract, list);
        rentalList.setAdapter(adapter);
    }

    /**
     * Looks up all views and wires the click and scroll listeners. The list is set up last because
     * it needs rentalList, which is found earlier in this method.
     */
    @Override
    public void initData2() {

        contractDetailsButton = (TextView) findViewById(R.id.tv_contract_information_contract_details);
        contractDetailsButton.setOnClickListener(this);

        contractResidentsButton = (TextView) findViewById(R.id.tv_contract_information_contract_residents);
        contractResidentsButton.setOnClickListener(this);

        topBgImage = (MyImageView) findViewById(R.id.iv_contract_information_top_bg);

        View headerView = findViewById(R.id.icd_contract_information_top);

        // The header card reuses the same child ids as the renewal screen's card, so the lookup
        // goes through the included view.
        addressDetails = headerView.findViewById(R.id.tv_room_basic_information_address_details);

        apartment = headerView.findViewById(R.id.tv_room_basic_information_apartment);

        rent = headerView.findViewById(R.id.tv_room_basic_information_rent);

        topLayout = (MyRelativeLayout) findViewById(R.id.mrl_contract_information_top);
        rentalList = (RecyclerView) findViewById(R.id.rv_contract_information_list);
        progressBar = (ContractProgressBar) findViewById(R.id.cpb_contract_information_progress);

        renewalButton = (TextView) findViewById(R.id.tv_contract_information_renewal);
        renewalButton.setOnClickListener(this);

        scrollView = (TranslucentScrollView) findViewById(R.id.tsv_contract_information);
        scrollView.setOnScrollChangedListener(this);

        /*** Toolbar start */
        closeIcon = (ImageView) findViewById(R.id.iv_contract_information_close);

        closeLayout = (RelativeLayout) findViewById(R.id.rl_contract_information_close);
        closeLayout.setOnClickListener(this);

        title = (TextView) findViewById(R.id.tv_contract_information_title);

        msgIcon = (ImageView) findViewById(R.id.iv_contract_information_msg);

        msgLayout = (RelativeLayout) findViewById(R.id.rl_contract_information_msg);
        msgLayout.setOnClickListener(this);

        toolbar2 = (TransparentToolBar) findViewById(R.id.ttb_contract_information_toolbar);
        // The toolbar reports fade progress back through scrollStateListener, which adjusts the
        // icons.
        toolbar2.addOnScrollStateListener(scrollStateListener);
        /*** Toolbar end */

        contractResidentsButton.setVisibility(View.GONE);

        initRecyclerView();
    }

    /**
     * On the first call it sets the fade range to the top card's height minus 70dp. For example, a
     * 600px card at density 3 gives 600 - 210 = 390px. If the result is exactly 0, it is
     * recalculated on the next scroll.
     */
    @Override
    public void onScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt) {

        // The toolbar fades in over the height of the top card minus the toolbar area
        if (0 == scrollOffset) {
            scrollOffset = topLayout.getHeight() - DensityUtils.dpToPx(this, 70f);

            toolbar2.setColorToBackGround(getResources().getColor(R.color.white));
            toolbar2.setMaxOffset(scrollOffset);
        }

        // Passes the current vertical scroll position; the toolbar turns it into progress against
        // the max offset.
        toolbar2.setScrollOffset(t);
    }

    public TransparentToolBar.OnScrollStateListener scrollStateListener = new TransparentToolBar.OnScrollStateListener() {
        @Override
        public void onTransparentStart(float progress) {

        }

        @Override
        public void onTransparentUpdateFraction(float progress) {

            // Maps progress to 0–255 for the icon alpha. For example, progress 0.4 gives i = 102,
            // so the icons fade to 153.
            int i = (int) (progress * 255);

            if (progress < 1) {
                closeIcon.setAlpha(255 - i);
                msgIcon.setAlpha(255 - i);
            } else {
                if (closeIcon.getAlpha() < 255) {
                    closeIcon.setAlpha(255);
                    msgIcon.setAlpha(255);
                }
            }

            // The icon images switch only on crossing the fully opaque point. Progress exactly 1
            // switches to the dark close and message icons, and any value below 1 restores the
            // light ones.
            if (!expanded && progress < 1) {

                expanded = true;
                closeIcon.setImageResource(R.mipmap.ic_room_close);
                msgIcon.setImageResource(R.mipmap.ic_room_msg);

            } else if (expanded && 1 == progress) {

                expanded = false;
                closeIcon.setImageResource(R.mipmap.ic_close);
                msgIcon.setImageResource(R.mipmap.ic_msg_black);
            }
        }

        @Override
        public void onTransparentEnd(float progress) {

        }
    };
}
