/*
 * Shows the progress of one repair request identified by the id passed to start. initBeforeLayout
 * reads that id, and initData2 binds the views, labels the four progress nodes and sets up two
 * thumbnail grids. Every onResume fetches the request again and hands it to showMaintainData,
 * which turns the numeric status into a node index and uses it to decide which sections are
 * visible and filled. Tapping a thumbnail opens an XPopup image viewer, and the evaluate button
 * opens RepairEvaluationActivity with the same id. Because the fetch repeats on resume, returning
 * from there redraws the screen with the current status.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.widget.GridSpacingDecoration;
import app.util.GlideImageEngine;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.MaintainMaintainIdModel;
import com.alralin.shop.widget.NodeProgressView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RepairProgressActivity extends BaseTooBarActivity implements View.OnClickListener {

    /**
     * Request id read from the "MAINTAIN_ID" extra. It is formatted into the request path and
     * passed on unchanged to the evaluation screen.
     */
    public int maintainId;
    public NodeProgressView progressView;
    public TextView addressText;
    public TextView contentText;
    public RecyclerView brokenImgs;
    public ImagePreviewAdapter brokenImgAdapter;
    public LinearLayout receiptLayout;
    public TextView receiptNameText;
    public TextView receiptPhoneText;
    public TextView receiptStartTimeText;
    public TextView receiptEndTimeText;
    public TextView receiptRemarkText;
    public RecyclerView maintenanceImgs;
    public ImagePreviewAdapter repairImgAdapter;
    public LinearLayout evaluateLayout;
    public TextView evaluateButton;
    public LinearLayout evaluateContentLayout;
    public TextView evaluateContent;
    public MaterialRatingBar timeRating;
    public MaterialRatingBar professionRating;
    public MaterialRatingBar serviceRating;

    /**
     * The extra key written here must match the one initBeforeLayout reads, or the screen falls
     * back to id 0.
     */
    public static void start(Context context, int maintainId) {
        Intent intent = new Intent(context, RepairProgressActivity.class);
        intent.putExtra("MAINTAIN_ID", maintainId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_progress;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Read before the layout is built so the id is already set when the first fetch runs; a
        // missing extra yields 0.
        maintainId = getIntent().getIntExtra("MAINTAIN_ID", 0);
    }

    @Override
    public void initViews() {
        setTitleText("我的报修");
    }

    @Override
    public void initData2() {
        progressView = findViewById(R.id.npv_repair_progress_node_progress);
        addressText = findViewById(R.id.tv_repair_progress_address);
        contentText = findViewById(R.id.tv_repair_progress_content);
        brokenImgs = findViewById(R.id.rv_repair_progress_imgs);
        receiptLayout = findViewById(R.id.ll_repair_progress_receipt);
        receiptNameText = findViewById(R.id.tv_repair_progress_receipt_name);
        receiptPhoneText = findViewById(R.id.tv_repair_progress_receipt_phone);
        receiptStartTimeText = findViewById(R.id.tv_repair_progress_receipt_start_time);
        receiptEndTimeText = findViewById(R.id.tv_repair_progress_receipt_end_time);
        receiptRemarkText = findViewById(R.id.tv_repair_progress_receipt_remark);
        maintenanceImgs = findViewById(R.id.rv_repair_progress_maintenance_imgs);
        evaluateLayout = findViewById(R.id.ll_repair_progress_evaluate);
        evaluateButton = findViewById(R.id.tv_repair_progress_evaluate);
        // The activity itself handles the click; onClick dispatches on the view id.
        evaluateButton.setOnClickListener(this);
        evaluateContentLayout = findViewById(R.id.ll_repair_progress_evaluate_content);
        evaluateContent = findViewById(R.id.tv_repair_progress_evaluate_content);
        timeRating = findViewById(R.id.mrb_repair_progress_evaluate_time);
        professionRating = findViewById(R.id.mrb_repair_progress_evaluate_professional_level);
        serviceRating = findViewById(R.id.mrb_repair_progress_evaluate_service_attitude);
        // The label order must match the node index computed in showMaintainData: 0 = 未分配, 1 =
        // 已分配, 2 = 进行中, 3 = 已完成. Status 50 (evaluated) has no node of its own and shares the last
        // one.
        List<String> nodes = new ArrayList<>();
        nodes.add("未分配");
        nodes.add("已分配");
        nodes.add("进行中");
        nodes.add("已完成");
        progressView.setNodeText(nodes);

        // Both adapters must exist before a response arrives, because showMaintainData calls
        // setNewData on them without null checks.
        initRecyclerViews();
    }

    @Override
    public void initData() {
    }

    /**
     * Both grids get the same four-column layout and spacing, but each has its own adapter and
     * click listener. This way a tap previews only the images of the grid that was tapped.
     */
    private void initRecyclerViews() {
        brokenImgs.setLayoutManager(new GridLayoutManager(this, 4));
        brokenImgs.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getColor(R.color.white)));
        brokenImgAdapter = new ImagePreviewAdapter(new ArrayList<>());
        brokenImgAdapter.setOnItemClickListener(brokenImgClickListener);
        brokenImgs.setAdapter(brokenImgAdapter);
        maintenanceImgs.setLayoutManager(new GridLayoutManager(this, 4));
        maintenanceImgs.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getColor(R.color.white)));
        repairImgAdapter = new ImagePreviewAdapter(new ArrayList<>());
        repairImgAdapter.setOnItemClickListener(repairImgClickListener);
        maintenanceImgs.setAdapter(repairImgAdapter);
    }

    private void loadRepairDetails() {
        // The id is formatted with %d into the path, and no extra query parameters are sent. The
        // response is parsed into MaintainMaintainIdModel.
        new HttpClient(this).getWithParams(String.format("/realtymanage/app/maintain/%d", maintainId)
                , null
                , new HttpParams()
                , MaintainMaintainIdModel.class
                , new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only a parsed MaintainMaintainIdModel is handled. Code 0 with non-null
                        // data is rendered, any other code shows the server message, and null data
                        // leaves the screen as it was.
                        if (result instanceof MaintainMaintainIdModel) {
                            MaintainMaintainIdModel response = (MaintainMaintainIdModel) result;
                            if (response.getCode() == 0) {
                                MaintainMaintainIdModel.DataBean dataBean = response.getData();
                                if (dataBean == null) {
                                    return;
                                }
                                showMaintainData(dataBean);
                            } else {
                                ToastUtil.showShort(RepairProgressActivity.this, response.getMsg());
                            }
                        }
                    }

                    // Errors are ignored, so the previously shown content stays on screen.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * The lambdas read brokenImgAdapter and repairImgAdapter only when a tap happens. That lets
     * these fields be initialised before initRecyclerViews assigns the adapters.
     */
    public BaseQuickAdapter.OnItemClickListener brokenImgClickListener = (adapter, view, position) -> showImagePreview(brokenImgAdapter, brokenImgs, position);
    public BaseQuickAdapter.OnItemClickListener repairImgClickListener = (adapter, view, position) -> showImagePreview(repairImgAdapter, maintenanceImgs, position);

    // 10未分配 20已分配 30进行中 40已完成 50已评价
    private void showMaintainData(MaintainMaintainIdModel.DataBean dataBean) {
        // Besides the check in loadRepairDetails, this guard keeps the method from failing if it
        // is called directly with null.
        if (dataBean == null) {
            return;
        }
        int node;
        // Worked mapping: 20 → 1, 30 → 2, 40 or 50 → 3, and 0, 10 or any unlisted status → 0. For
        // example, status 50 yields node 3, so both the receipt and evaluation sections are shown.
        switch (dataBean.getStatus()) {
            case 20:
                node = 1;
                break;
            case 30:
                node = 2;
                break;
            case 40:
            case 50:
                node = 3;
                break;
            case 0:
            case 10:
            default:
                node = 0;
                break;
        }
        // The receipt section appears from node 2 (in progress) onward, and the evaluation section
        // only at node 3.
        switch (node) {
            case 0:
            case 1: {
                receiptLayout.setVisibility(View.GONE);
                evaluateLayout.setVisibility(View.GONE);
                break;
            }
            case 2: {
                receiptLayout.setVisibility(View.VISIBLE);
                evaluateLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                receiptLayout.setVisibility(View.VISIBLE);
                evaluateLayout.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Highlights the node whose label sits at the same index in the list set in initData2.
        progressView.setCurentNode(node);

        // Builds one line such as "<community>·<building>栋·<unit>单元·<room>·<user>" from the six
        // fields in that order.
        addressText.setText(dataBean.getCommunityName() + "·" + dataBean.getBuildingCode() + "栋·" + dataBean.getUnitCode() + "单元" + "·" + dataBean.getRoomCode() + "·" + dataBean.getUserName());
        contentText.setText(dataBean.getNote());
        // The broken-image URL field is a single string that StringUtils.splitToList turns into
        // the list of thumbnails.
        brokenImgAdapter.setNewData(StringUtils.splitToList(dataBean.getBrokenImageUrl()));
        // Repairer details and repair photos are filled only from node 2 onward; at earlier nodes
        // the receipt section is hidden anyway.
        if (node > 1) {
            receiptNameText.setText(dataBean.getRepairUserName());
            receiptPhoneText.setText(dataBean.getRepairUserPhone());
            receiptStartTimeText.setText(dataBean.getAcceptTime());
            receiptEndTimeText.setText(dataBean.getFinishTime());
            receiptRemarkText.setText(dataBean.getRemark());
            repairImgAdapter.setNewData(StringUtils.splitToList(dataBean.getRepairImageUrl()));
        }
        // At node 3, status 40 shows the evaluate button and hides the evaluation content. Status
        // 50 does the reverse and fills in the comment and the three scores.
        if (node > 2) {
            evaluateButton.setVisibility(dataBean.getStatus() == 40 ? View.VISIBLE : View.GONE);
            evaluateContentLayout.setVisibility(dataBean.getStatus() == 40 ? View.GONE : View.VISIBLE);
            if (dataBean.getStatus() == 50) {
                evaluateContent.setText(dataBean.getComment());
                timeRating.setRating(dataBean.getSpeedScore());
                professionRating.setRating(dataBean.getProfessionScore());
                serviceRating.setRating(dataBean.getServiceScore());
            }
        }
    }

    /**
     * The one-element array lets the page-change lambda replace the thumbnail reference, since a
     * captured local must be effectively final. The adapter data is copied into a List<Object> for
     * the viewer. When the viewer moves to page pos, the callback looks up that position's
     * thumbnail in the same grid and passes it to updateSrcView, so the viewer's source view
     * follows the current image.
     */
    private void showImagePreview(BaseQuickAdapter adapter, RecyclerView recyclerView, int position) {
        final ImageView[] thumbnailView = {(ImageView) adapter.getViewByPosition(recyclerView, position, R.id
                .iv_select_imgs_img)};
        List<Object> list = new ArrayList<>();
        list.addAll(adapter.getData());
        new XPopup.Builder(this)
                .asImageViewer(thumbnailView[0], position, list, false, true
                        , -1, -1, -1, true, (popupView, pos) -> {
                            thumbnailView[0] = (ImageView) adapter.getViewByPosition(recyclerView, pos, R.id
                                    .iv_select_imgs_img);
                            popupView.updateSrcView(thumbnailView[0]);
                        }
                        , new GlideImageEngine())
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only the evaluate button is registered with this listener, so any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_repair_progress_evaluate:
                RepairEvaluationActivity.start(this, maintainId);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, and not only once, picks up status changes made elsewhere,
        // such as 40 becoming 50 after an evaluation is submitted.
        loadRepairDetails();
    }
}
