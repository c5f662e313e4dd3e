/*
 * Shows one repair request and lets the repair worker accept it, or mark it finished with photos
 * and a remark. The status passed in the intent fixes how the on-site image grid is built and
 * which POST the bottom button sends. The status in the fetched detail decides what bindData shows
 * and fills. loadRepairDetails GETs the detail by maintainId and hands it to bindData through
 * open. Image taps go to previewImage, and the add cell of the editable grid goes to openAlbum,
 * whose picked list becomes both imagePaths and the adapter data that completeRepair submits.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.ui.adapter.ImagePreviewAdapter;
import app.ui.adapter.SelectImageAdapter;
import app.ui.base.UserSession;
import app.ui.widget.GridSpacingDecoration;
import app.util.GlideImageEngine;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.alralin.shop.Interface.OnMultipleChoiceImageListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.model.MaintainMaintainIdModel;
import com.alralin.shop.widget.NodeProgressView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 报修申请
 */
public class ApplicationRepairActivity extends BaseTooBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

	public NodeProgressView nodeProgress;  // 报修状态进度

	public TextView addressView;
	public TextView contentView;
	public TextView repairNameView;
	public TextView repairPhoneView;
	public RecyclerView brokenImgsView;

	public LinearLayout receiptInfo;         // 接单人信息
	public TextView receiptName;
	public TextView receiptPhone;
	public TextView startTime;
	public TextView endTime;
	public TextView remarks;
	public EditText remarkEdit;
	public RecyclerView maintenanceImgs;     // 维修现场图片

	public View bottomDivider;
	public LinearLayout evaluateContainer;     // 评价内容布局
	public TextView evaluateContent;           // 评价内容
	public MaterialRatingBar evaluateTimeBar;  // 时间评价
	public MaterialRatingBar professionalLevelBar;  // 专业评价
	public MaterialRatingBar serviceAttitudeBar;    // 服务态度评价
	public TextView receiptButton;
	public RelativeLayout bottomBar;   // 底部可能会隐藏的布局

	/**
	 * Only created when maintainStatus is 1; while fewer than 9 images are picked, its data list
	 * ends with the "-1" add cell.
	 */
	public SelectImageAdapter selectImgAdapter;    // 选择图片后的adapter
	/**
	 * Paths from the last album pick. After openAlbum it is the same list object the select
	 * adapter shows, so a delete in the grid shrinks it too, and it may end with "-1".
	 */
	public List<String> imagePaths = new ArrayList<>();
	/**
	 * Status from the intent, default 0: 0 makes the bottom button accept the request, 1 makes it
	 * complete the request and gives an editable image grid.
	 */
	public int maintainStatus;         // 报修的状态
	public int maintainId;             // 报修的id
	/**
	 * Detail last bound by bindData.
	 */
	public MaintainMaintainIdModel.DataBean maintainData; // 报修详情数据


	/**
	 * Opens the repair detail screen. maintainStatus picks the image grid mode in initRecyclerViews (1
	 * means editable upload grid, anything else preview only) and which request the bottom button
	 * sends; maintainId is put into the detail URL and both POST bodies.
	 */
	public static void start(Context context, int maintainStatus, int maintainId) {
		Intent starter = new Intent(context, ApplicationRepairActivity.class);
		starter.putExtra("MAINTAIN_STATUS", maintainStatus);
		starter.putExtra("MAINTAIN_ID", maintainId);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_application_repair;
	}

	@Override
	public void initBeforeLayout() {
		super.initBeforeLayout();
		// Missing extras fall back to 0, so a start without a status behaves as accept mode and
		// requests the detail for id 0.
		maintainStatus = getIntent().getIntExtra("MAINTAIN_STATUS", 0);
		maintainId = getIntent().getIntExtra("MAINTAIN_ID", 0);
	}

	@Override
	public void initViews() {
		setTitleText("报修申请");
	}

	@Override
	public void initData() {
		// loadRepairDetails fetches the repair detail; the views it fills are only
		// looked up in initData2, so the response must not arrive before initData2 has run.
		loadRepairDetails();    // 获取报修详情
	}
	@Override
	public void initData2() {

		receiptButton = findViewById(R.id.tv_application_repair_receipt);
		receiptButton.setOnClickListener(this);

		bottomBar = (RelativeLayout) findViewById(R.id.rl_application_repair_bottom);
		nodeProgress = (NodeProgressView) findViewById(R.id.npv_application_repair_node_progress);
		addressView = findViewById(R.id.tv_application_repair_address);
		contentView = findViewById(R.id.tv_application_repair_content);
		repairNameView = findViewById(R.id.tv_application_repair_repair_name);
		repairPhoneView = findViewById(R.id.tv_application_repair_repair_phone);
		brokenImgsView = (RecyclerView) findViewById(R.id.rv_application_repair_imgs);
		receiptInfo = (LinearLayout) findViewById(R.id.ll_application_repair_receipt_info);

		receiptName = (TextView) findViewById(R.id.tv_application_repair_receipt_name);
		receiptPhone = (TextView) findViewById(R.id.tv_application_repair_receipt_phone);
		startTime = (TextView) findViewById(R.id.tv_application_repair_start_time);
		endTime = (TextView) findViewById(R.id.tv_application_repair_end_time);
		remarks = (TextView) findViewById(R.id.tv_application_repair_remarks);
		remarkEdit = (EditText) findViewById(R.id.et_application_repair_remarks);
		maintenanceImgs = (RecyclerView) findViewById(R.id.rv_application_repair_maintenance_imgs);

		bottomDivider = findViewById(R.id.v_application_repair_bottom);
		evaluateContainer = findViewById(R.id.ll_application_repair_evaluate_content);
		evaluateContent = (TextView) findViewById(R.id.tv_application_repair_evaluate_content);
		evaluateTimeBar = (MaterialRatingBar) findViewById(R.id.mrb_application_repair_evaluate_time);
		professionalLevelBar = (MaterialRatingBar) findViewById(R.id.mrb_application_repair_professional_level);
		serviceAttitudeBar = (MaterialRatingBar) findViewById(R.id.mrb_application_repair_service_attitude);

		// Receipt and evaluation sections stay hidden until bindData shows receipt info for status
		// 30, 40 or 50 and the evaluation only at 50.
		receiptInfo.setVisibility(View.GONE);
		evaluateContainer.setVisibility(View.GONE);
		// Four node labels; bindData selects node 1, 2 or 3 from the detail status.
		List<String> nodes = new ArrayList<>();
		nodes.add("未分配");
		nodes.add("已分配");
		nodes.add("进行中");
		nodes.add("已完成");
		nodeProgress.setNodeText(nodes);

		// 默认隐藏底部布局
		bottomBar.setVisibility(View.GONE);

		// 设置图片布局适配器
		initRecyclerViews();

	}

	/**
	 * 初始化图片列表
	 */
	private void initRecyclerViews() {
		// Both grids use 4 columns with dp_15 white spacing between cells.
		brokenImgsView.setLayoutManager(new GridLayoutManager(this, 4));
		brokenImgsView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_15),
				getResources().getColor(R.color.white)));
		// 损坏图片适配器
		brokenImgAdapter = new ImagePreviewAdapter(new ArrayList<>());
		brokenImgAdapter.setOnItemClickListener(brokenImgClickListener);
		brokenImgsView.setAdapter(brokenImgAdapter);


		maintenanceImgs.setLayoutManager(new GridLayoutManager(this, 4));
		maintenanceImgs.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_15),
				getResources().getColor(R.color.white)));
		// 维修图片适配器
		if (maintainStatus == 1) {
			List<String> data = new ArrayList<>();
			data.add("-1");
			selectImgAdapter = new SelectImageAdapter(data);
			selectImgAdapter.setOnItemChildClickListener(this);
			maintenanceImgs.setAdapter(selectImgAdapter);
		} else {
			// 仅预览
			repairImgAdapter = new ImagePreviewAdapter(new ArrayList<>());
			repairImgAdapter.setOnItemClickListener(repairImgClickListener);
			maintenanceImgs.setAdapter(repairImgAdapter);
		}
	}

	/**
	 * Forwards the loaded detail to bindData on the given activity; the detail request callback
	 * calls it.
	 */
	public static void open(ApplicationRepairActivity activity, MaintainMaintainIdModel.DataBean data) {
		activity.bindData(data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_application_repair_receipt:
				// Both checks read the same unchanged field, so at most one request is sent per
				// tap, and any other status does nothing.
				if (maintainStatus == 0) {   // 确认接单
					acceptRepair();
				}
				if (maintainStatus == 1) {// 进行中，确认完成
					completeRepair();
				}
				break;
		}
	}

	/**
	 * 接单
	 */
	private void acceptRepair() {
		// Sends the request id and the signed-in user's id. A response code of 0 closes the
		// screen, any other code shows the server message, and onError does nothing.
		HttpMap map = new HttpMap();
		map.put("maintainId", maintainId);
		map.put("repairUserId", UserSession.getInstance().getUserId());
		HttpClient client = new HttpClient(this);
		client.postMap("/realtymanage/app/maintain/accept", null, map, BaseModel.class, new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				if (data instanceof BaseModel) {
					BaseModel model = (BaseModel) data;
					if (model.getCode() == 0) {
						finish();
					} else {
						ToastUtil.showShort(ApplicationRepairActivity.this, model.getMsg());
					}
				}
			}

			@Override
			public void onError(int status, String errorMsg) {

			}
		});
	}

	/**
	 * 确定完成
	 */
	private void completeRepair() {
		// Only reached with maintainStatus 1, so selectImgAdapter exists. Submission is blocked
		// with a wait toast when no paths are held but the grid shows more than the lone add cell.
		// Before any pick the grid holds just "-1" (size 1), so submission goes on with no images.
		if (imagePaths.size() == 0 && selectImgAdapter.getData().size() > 1) {

			ToastUtil.showShort(this, "图片上传中，请稍等...");
			return;
		}

		List<String> uploadImages = new ArrayList<>(imagePaths);
		// Walks from the end and, for each "-1" seen, removes the first "-1" in the copy, so every
		// marker goes: picking 3 images gives [a, b, c, -1] and uploads [a, b, c].
		for (int i = uploadImages.size(); i > 0; i--) {
			if (uploadImages.get(i - 1).equals("-1")) {
				uploadImages.remove("-1");
			}
		}
		HttpMap map = new HttpMap();
		map.put("maintainId", maintainId);
		map.put("repairUserId", UserSession.getInstance().getUserId());
		// The remark is trimmed; bindData shows this edit box only for status 30 with applyStatus
		// 2.
		map.put("remark", remarkEdit.getText().toString().trim());
		// imagePaths and the adapter data are the same list (see openAlbum), so "-1" is stripped
		// from a copy and the grid keeps its add cell.
		map.put("repairImageUrl", StringUtils.listToString(uploadImages));
		HttpClient client = new HttpClient(this);
		// Same outcome handling as acceptRepair: code 0 finishes, other codes toast the server
		// message.
		client.postMap("/realtymanage/app/maintain/finish", null, map, BaseModel.class, new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				if (data instanceof BaseModel) {
					BaseModel model = (BaseModel) data;
					if (model.getCode() == 0) {
						finish();
					} else {
						ToastUtil.showShort(ApplicationRepairActivity.this, model.getMsg());
					}
				}
			}

			@Override
			public void onError(int status, String errorMsg) {

			}
		});
	}

	/**
	 * 报修详情数据
	 */
	private void loadRepairDetails() {
		HttpClient client = new HttpClient(this);
		// The id is formatted into the path, and no query parameters are added.
		client.getWithParams(String.format("/realtymanage/app/maintain/%d", maintainId), null, new HttpParams(),
				MaintainMaintainIdModel.class, new ApiModelCallback() {

					@Override
					public void onSuccess(Object data) {

						if (data instanceof MaintainMaintainIdModel) {

							MaintainMaintainIdModel model = (MaintainMaintainIdModel) data;
							if (model.getCode() == 0) {
								MaintainMaintainIdModel.DataBean dataBean = model.getData();
								// A code 0 response without data leaves the screen as initData2
								// set it up, with no message.
								if (dataBean == null) {
									return;
								}
								ApplicationRepairActivity.open(ApplicationRepairActivity.this, dataBean);
							} else {
								ToastUtil.showShort(ApplicationRepairActivity.this, model.getMsg());
							}
						}
					}
					@Override
					public void onError(int status, String errorMsg) {

					}

				});

	}

	/**
	 * 绑定数据
	 *
	 * @param bean 原始数据
	 */
	private void bindData(MaintainMaintainIdModel.DataBean bean) {
		if (bean == null) {
			return;
		}
		this.maintainData = bean;
		// Every section is driven by this status. Values other than 10, 20, 30, 40 and 50 skip the
		// section and node update but still fill the address, content, reporter and broken-image
		// fields.
		int status = bean.getStatus();

		// 底部操作布局是否显示
		if (status > 30 || (status == 30 && bean.getApplyStatus() == 1)) {
			// The action bar hides once work is past 30, or at 30 when applyStatus is 1. For
			// example, status 40 hides it, status 30 with applyStatus 2 shows it, and status 20
			// shows it.
			bottomBar.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}

		// 设置接单人信息、评价是否显示
		if (status == 10 || status == 20) {         // notStart
			receiptInfo.setVisibility(View.GONE);
			evaluateContainer.setVisibility(View.GONE);
			// Node 3 is used for both 40 and 50; only 50 also shows the evaluation.
			nodeProgress.setCurentNode(1);
		} else if (status == 30) {  // going
			receiptInfo.setVisibility(View.VISIBLE);
			evaluateContainer.setVisibility(View.GONE);
			nodeProgress.setCurentNode(2);
		} else if (status == 40) {   // going
			receiptInfo.setVisibility(View.VISIBLE);
			evaluateContainer.setVisibility(View.GONE);
			nodeProgress.setCurentNode(3);
		} else if (status == 50) {  // end
			receiptInfo.setVisibility(View.VISIBLE);
			evaluateContainer.setVisibility(View.VISIBLE);
			nodeProgress.setCurentNode(3);
		}

		// ----------------------地址
		addressView.setText(bean.getCommunityName() + "·" + bean.getBuildingCode() + "栋" + "·" + bean.getUnitCode() + "单元" + "·" + bean.getRoomCode() + "·" + bean.getUserName());
		// ----------------------内容
		contentView.setText(bean.getNote());
		// ----------------------报修人信息
		repairNameView.setText(bean.getUserName());
		repairPhoneView.setText(bean.getUserPhone());
		// ----------------------损坏图片
		brokenImgAdapter.setNewData(StringUtils.stringToList(bean.getBrokenImageUrl()));

		// 报修备注
		if (status > 20) {
			// For statuses up to 20 both remark views stay as laid out. Above 20 the editable box
			// appears only for status 30 with applyStatus 2; otherwise the saved remark is shown
			// read-only.
			if (status == 30 && bean.getApplyStatus() == 2) {
				remarks.setVisibility(View.GONE);
				remarkEdit.setVisibility(View.VISIBLE);
			} else {
				remarkEdit.setVisibility(View.GONE);
				remarks.setVisibility(View.VISIBLE);
				remarks.setText(bean.getRemark());
			}
		}

		// 确认接单按钮文字
		if (status < 40) {
			// Status 30 gets "确认完成" and 10 or 20 get "确认接单". From 40 on the text is left
			// unchanged, and the bar is hidden then anyway.
			receiptButton.setText(status == 30 ? "确认完成" : "确认接单");
		}

		// ----------------------接单人  开始时间  结束时间
		if (status > 20) {
			// Worker name, phone, accept time and finish time are filled for any status above 20.
			receiptName.setText(bean.getRepairUserName());
			receiptPhone.setText(bean.getRepairUserPhone());
			startTime.setText(bean.getAcceptTime());
			endTime.setText(bean.getFinishTime());
		}

		// ----------------------维修图片
		if (status > 30) {
			// Relies on repairImgAdapter having been created in initRecyclerViews, i.e. the screen was
			// opened with maintainStatus other than 1.
			repairImgAdapter.setNewData(StringUtils.stringToList(bean.getRepairImageUrl()));
		}
		// At 30 with applyStatus 1 the submitted on-site images become read-only. If the grid was
		// opened editable (repairImgAdapter is null), it is swapped for a preview adapter;
		// otherwise the preview data is replaced.
		if (status == 30 && bean.getApplyStatus() == 1) {
			List<String> data = StringUtils.stringToList(bean.getRepairImageUrl());
			if (repairImgAdapter == null) {
				repairImgAdapter = new ImagePreviewAdapter(data);
				repairImgAdapter.setOnItemClickListener(repairImgClickListener);
				maintenanceImgs.setAdapter(repairImgAdapter);
			} else {
				repairImgAdapter.setNewData(data);
			}
		}
		// ----------------------评价内容
		if (bean.getStatus() == 50) {
			// The comment and three scores are set only at status 50, the same case that makes the
			// evaluation section visible.
			evaluateContent.setText(bean.getComment());
			evaluateTimeBar.setRating(bean.getSpeedScore());
			professionalLevelBar.setRating(bean.getProfessionScore());
			serviceAttitudeBar.setRating(bean.getServiceScore());
		}

	}

	/**
	 * 图片查看
	 */
	private void previewImage(BaseQuickAdapter adapter, RecyclerView recyclerView, int startPosition) {
		// The tapped thumbnail is found by the iv_select_imgs_img id in both grids and is given to
		// the viewer as its source view.
		ImageView imageView = (ImageView) adapter.getViewByPosition(recyclerView, startPosition, R.id.iv_select_imgs_img);
		List imageUrlList = new ArrayList<>();
		// Copies the adapter data so the viewer gets its own list of URLs.
		imageUrlList.addAll(adapter.getData());
		new XPopup.Builder(this).asImageViewer(imageView, startPosition, imageUrlList,
				false,
				true,
				-1,
				-1,
				-1,
				true,
				(ImageViewerPopupView popupView, int position) -> {
					// As the viewer pages, the source view is moved to the thumbnail at the shown
					// position, so closing returns to the matching cell.
					ImageView srcView = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_select_imgs_img);
					popupView.updateSrcView(srcView);
				}, new GlideImageEngine())
				.show();
	}

	/**
	 * 已损坏图片 Item点击事件
	 */
	public BaseQuickAdapter.OnItemClickListener brokenImgClickListener = (adapter, view, position) ->
			previewImage(this.brokenImgAdapter, brokenImgsView, position);

	/**
	 * 维修现场 Item点击事件
	 */
	public BaseQuickAdapter.OnItemClickListener repairImgClickListener = (adapter, view, position) ->
			previewImage(this.repairImgAdapter, maintenanceImgs, position);

	/**
	 * Declared after the listener fields, but the lambdas read these fields only when a click
	 * happens, so they see the adapters assigned later in initRecyclerViews or bindData.
	 */
	public ImagePreviewAdapter brokenImgAdapter;
	public ImagePreviewAdapter repairImgAdapter;

	/**
	 * Item子 View 点击，包含添加图片的点击事件
	 */
	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (adapter instanceof SelectImageAdapter) {
			SelectImageAdapter imageAdapter = (SelectImageAdapter) adapter;
			switch (view.getId()) {
				// 点击了图片右上角的删除按钮
				case R.id.iv_select_imgs_close:
					// Removes from the adapter's list, which after a pick is imagePaths itself, so
					// the deleted path also leaves the upload; this handler does not append a "-1"
					// add cell.
					selectImgAdapter.remove(position);
					break;
				case R.id.iv_select_imgs_img:
					// Only the "-1" add cell opens the album; tapping a picked image does nothing
					// here.
					if (imageAdapter.getData().get(position).equals("-1")) {
						openAlbum();
					}
					break;
			}
		}
	}

	/**
	 * 选择图片，未满9张时追加添加按钮
	 */
	private void openAlbum() {
		ImageUploader.pickMultipleImages(this, (OnMultipleChoiceImageListener) data -> {
			// Each pick replaces the earlier selection instead of adding to it, and the same list
			// becomes the adapter data.
			imagePaths = data;
			// Under 9 picks a "-1" add cell is appended: 4 picks give 5 cells, while 9 picks give
			// 9 cells and no add cell.
			if (data.size() < 9) {
				data.add("-1");
			}
			selectImgAdapter.setNewData(data);
		});
	}
}
