/*
 * Shows the tenant's public-rental contract screen: greeting, date, the room and its lease period,
 * unpaid rent bills and a short contract summary. The mode passed to start() is read from the
 * intent before layout, then sent as the "model" query parameter each time onResume reloads the
 * contract. A successful response fills the views and the two lists through bindContract. An empty
 * response opens a dialog that closes the screen. Scrolling the page feeds the toolbar an offset,
 * and the toolbar calls back into scrollListener to fade the close and message icons and the
 * title.
 */
package com.alralin.shop.ui.my.activity;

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

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.PublicRentalContractAdapter;
import app.ui.adapter.RentArrearsAdapter;
import app.ui.widget.LinearDividerDecoration;
import app.util.DateUtil;
import app.util.DensityUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.my.model.ContractManageModel;
import com.alralin.shop.ui.my.model.PublicRentalManagementContractModel;
import com.alralin.shop.widget.MyRelativeLayout;
import com.alralin.shop.widget.TranslucentScrollView;
import com.alralin.shop.widget.TransparentToolBar;

import java.util.ArrayList;
import java.util.List;

public class PublicRentalManagementActivity extends BaseTooBarActivity implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener {
    private static final String KEY_MODEL = "MODEL";

    public MyRelativeLayout topLayout;
    public ImageView topBgImage;
    public TextView dateView, weekView;
    public TextView nameView, daysView;
    public TextView addressDetailsView, addressView, deadlineView;
    public RecyclerView arrearsRecycler, contractRecycler;
    public TextView contractDetailsView, residentsView;
    public TranslucentScrollView scrollView;
    public ImageView closeImage;
    public RelativeLayout closeLayout;
    public TextView titleView2;
    public ImageView msgImage;
    public RelativeLayout msgLayout;
    public TransparentToolBar toolbar3;

    public RentArrearsAdapter arrearsAdapter;
    public PublicRentalContractAdapter contractAdapter;

    /**
     * True while the light icon images are shown; it lets the listener swap image resources only
     * when the state changes, not on every scroll frame.
     */
    public boolean iconsLight = true;
    /**
     * Zero means "not measured yet"; onScrollChanged fills it in on the first scroll event, once
     * the top layout has a real height.
     */
    public int scrollThreshold = 0;

    /**
     * Mode taken from the launching intent (1 if absent); it selects which contract the server
     * returns and whether the residents entry is shown.
     */
    public int model;
    /**
     * Stays 0 until bindContract runs, and onClick uses that 0 to ignore taps on the details
     * entry.
     */
    public int contractId = 0;

    //滑动监听
    public TransparentToolBar.OnScrollStateListener scrollListener = new TransparentToolBar.OnScrollStateListener() {
        @Override
        public void onTransparentStart(float alpha) {

        }

        @Override
        public void onTransparentUpdateFraction(float alpha) {

            // alpha runs from 0 to 1, so for alpha 0.4 color is 102: the icons get image alpha 153
            // and the title becomes black at alpha 102, so the title fades in as the icons fade
            // out.
            int color = (int) (255 * alpha);
            if (alpha < 1f) {
                closeImage.setAlpha(255 - color);
                msgImage.setAlpha(255 - color);
                titleView2.setTextColor(Color.argb(color, 0, 0, 0));
            } else {
                if (closeImage.getAlpha() < 255) {
                    closeImage.setAlpha(255);
                    msgImage.setAlpha(255);
                    titleView2.setTextColor(Color.argb(255, 0, 0, 0));
                }
            }
            // The light icons are used for any fraction below 1 and the dark ones only at exactly
            // 1, so the dark set appears only once the bar is fully opaque.
            if (!iconsLight && alpha < 1f) {
                iconsLight = true;
                closeImage.setImageResource(R.mipmap.ic_room_close);
                msgImage.setImageResource(R.mipmap.ic_room_msg);
            } else if (iconsLight && alpha == 1f) {
                iconsLight = false;
                closeImage.setImageResource(R.mipmap.ic_close);
                msgImage.setImageResource(R.mipmap.ic_msg_black);
            }
        }

        @Override
        public void onTransparentEnd(float alpha) {

        }
    };

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Read here, before the layout is built, because initData2 and loadContract both depend on
        // it.
        model = getIntent().getIntExtra(KEY_MODEL, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_rental_management;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The base toolbar is hidden because the page draws its own transparent bar, toolbar3,
        // with its own close and message buttons.
        hideToolbar();
    }

    @Override
    public void initData2() {
        topBgImage = findViewById(R.id.iv_public_rental_management_top_bg);
        dateView = findViewById(R.id.tv_public_rental_management_date);
        weekView = findViewById(R.id.tv_public_rental_management_week);
        nameView = findViewById(R.id.tv_public_rental_management_name);
        daysView = findViewById(R.id.tv_public_rental_management_days);
        topLayout = findViewById(R.id.mrl_public_rental_management_top);
        addressDetailsView = findViewById(R.id.tv_public_rental_management_address_details);
        addressView = findViewById(R.id.tv_public_rental_management_address);
        deadlineView = findViewById(R.id.tv_public_rental_management_address_deadline);
        arrearsRecycler = findViewById(R.id.rv_public_rental_management_arrears);
        contractRecycler = findViewById(R.id.rv_public_rental_management_contract_list);
        contractDetailsView = findViewById(R.id.tv_public_rental_management_contract_details);
        contractDetailsView.setOnClickListener(this);
        residentsView = findViewById(R.id.tv_public_rental_management_contract_residents);
        residentsView.setOnClickListener(this);

        scrollView = findViewById(R.id.tsv_public_rental_management);
        scrollView.setOnScrollChangedListener(this);

        closeImage = findViewById(R.id.iv_public_rental_management_close);
        closeLayout = findViewById(R.id.rl_public_rental_management_close);
        closeLayout.setOnClickListener(this);
        titleView2 = findViewById(R.id.tv_public_rental_management_title);
        msgImage = findViewById(R.id.iv_public_rental_management_msg);
        msgLayout = findViewById(R.id.rl_public_rental_management_msg);
        msgLayout.setOnClickListener(this);
        toolbar3 = findViewById(R.id.ttb_public_rental_management_toolbar);
        toolbar3.addOnScrollStateListener(scrollListener);

        // Shows today's month and day from the device clock; the text is not refreshed while the
        // screen stays open.
        dateView.setText(DateUtil.getCurrentMonth() + "月" + DateUtil.getCurrentDay() + "日");
        weekView.setText(DateUtil.getCurrentWeekday());

        // The fellow-residents entry exists only in mode 1; in any other mode it is removed from
        // the layout.
        residentsView.setVisibility(model == 1 ? View.VISIBLE : View.GONE);

        //初始化适配器
        initRecyclerViews();
    }

    @Override
    public void onResume() {
        // Loading here instead of in initData2 refetches the contract each time the screen returns
        // to the foreground, for example after the contract details screen is closed.
        super.onResume();
        //加载合同数据
        loadContract();
    }

    private void loadContract() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("model", model);

        new HttpClient(this).getWithParams("/rentmanage/app/contract/manage/v1", null, httpParams, ContractManageModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof ContractManageModel) {
                    // This local model is the response and shadows the int field of the same name
                    // inside this callback.
                    ContractManageModel model = (ContractManageModel) object;
                    if (model.getCode() == 0) {
                        ContractManageModel.DataBean data = model.getData();
                        // A code of 0 with no data means there is no room record, so the screen
                        // shows the blocking dialog instead of empty fields.
                        if (data == null) {
                            showNotFound();
                            return;
                        }
                        bindContract(data);
                    } else {
                        // Any non-zero code only shows the server message; the placeholder rows
                        // stay on screen.
                        ToastUtil.showShort(PublicRentalManagementActivity.this, model.getMsg());
                    }

                }
            }

            // Network and parse failures are ignored, leaving the placeholder content in place.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    private void initRecyclerViews() {
        arrearsRecycler.setLayoutManager(new LinearLayoutManager(this));
        arrearsRecycler.addItemDecoration(new LinearDividerDecoration(this, RecyclerView.VERTICAL, 10.0F, R.color.common_bg));
        // Both lists sit inside the outer scroll view, so their own nested scrolling is turned off
        // and they scroll with the page.
        arrearsRecycler.setNestedScrollingEnabled(false);

        arrearsAdapter = new RentArrearsAdapter(R.layout.item_public_rental_management_arrears, new ArrayList<>());
        arrearsRecycler.setAdapter(arrearsAdapter);

        // Placeholder rows with blank values let the four labels show before the response arrives;
        // bindContract later replaces them with a full list.
        List<PublicRentalManagementContractModel> models = new ArrayList<>();
        models.add(new PublicRentalManagementContractModel("合同编号", ""));
        models.add(new PublicRentalManagementContractModel("出租单位名称", "示例物业管理集团"));
        models.add(new PublicRentalManagementContractModel("资格证号", ""));
        models.add(new PublicRentalManagementContractModel("房间地址", ""));
        contractRecycler.setLayoutManager(new LinearLayoutManager(this));
        contractRecycler.addItemDecoration(new LinearDividerDecoration(this, RecyclerView.VERTICAL, 1.0F, R.color.line_color));
        contractRecycler.setNestedScrollingEnabled(false);

        contractAdapter = new PublicRentalContractAdapter(R.layout.item_public_rental_management_contract, models);
        contractRecycler.setAdapter(contractAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_public_rental_management_close:
                finish();
                break;
            case R.id.rl_public_rental_management_msg:
                MessageCenterActivity.start(this);
                break;
            case R.id.tv_public_rental_management_contract_details:
                // Until the first successful load sets the contract id, the tap does nothing
                // instead of opening details with id 0.
                if (contractId == 0) {
                    return;
                }
                ContractInformationActivity.start(this, contractId);
                break;
            case R.id.tv_public_rental_management_contract_residents:
                FellowResidentsListActivity.start(this);
                break;
        }
    }

    @Override
    public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The threshold is worked out on the first scroll, when topLayout has been measured.
        // Example: a 300 px top layout and 70 dp = 140 px at density 2 give a max offset of 160
        // px. If the result is 0, this block runs again on the next event.
        if (scrollThreshold == 0) {
            scrollThreshold = topLayout.getHeight() - DensityUtils.dpToPx(this, 70.0F);
            toolbar3.setColorToBackGround(getResources().getColor(R.color.white));
            toolbar3.setMaxOffset(scrollThreshold);
        }
        // toolbar3 turns the offset into the alpha that is passed to scrollListener.onTransparentUpdateFraction.
        toolbar3.updateScrollOffset(y);
    }

    /**
     * The only way the mode extra is set; callers pass the same value that loadContract later
     * sends to the server.
     */
    public static void start(Context context, int model) {
        Intent starter = new Intent(context, PublicRentalManagementActivity.class);
        starter.putExtra(KEY_MODEL, model);
        context.startActivity(starter);
    }

    private void showNotFound() {
        XPopup.Builder builder = new XPopup.Builder(this);
        // Back and outside taps are both disabled, so the only way out is the confirm button,
        // which closes the screen.
        Boolean dismissible = false;
        builder.dismissOnBackPressed(dismissible)
                .dismissOnTouchOutside(dismissible)
                .asConfirm("", "未查到该房间信息", null, "知道了", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, null, true)
                .bindLayout(R.layout.dialog_prompt_single)
                .show();
    }

    private void bindContract(ContractManageModel.DataBean data) {
        if (data == null) {
            return;
        }
        //赋值
        this.contractId = data.getId();

        nameView.setText("Hi，" + data.getClientName());
        // One is added to the DateUtil.getDaysBetween result for the start time, so a result of 0
        // is shown as 1.
        daysView.setText((DateUtil.getDaysBetween(data.getStartTime()) + 1) + "");

        addressDetailsView.setText(data.getCommunityName() + "·" + data.getBuildingCode() + "栋·" + data.getRoomCode());
        addressView.setText(data.getAddress());
        deadlineView.setText(DateUtil.toDateOnlyString(data.getStartTime()) + "～" + DateUtil.toDateOnlyString(data.getEndTime()));
        // The bill list from the response replaces the adapter's current data, which starts out
        // empty.
        arrearsAdapter.setNewData(data.getTbRentBillList());
        //合同列表
        List<PublicRentalManagementContractModel> models = new ArrayList<>();
        models.add(new PublicRentalManagementContractModel("合同编号", data.getContractNumber()));
        models.add(new PublicRentalManagementContractModel("出租单位名称", "示例物业管理集团"));
        models.add(new PublicRentalManagementContractModel("资格证号", data.getClientCode() + ""));
        models.add(new PublicRentalManagementContractModel("房间地址", data.getAddress()));
        contractAdapter.setNewData(models);
    }
}
