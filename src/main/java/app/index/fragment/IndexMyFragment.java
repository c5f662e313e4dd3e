/*
 * Builds the personal-center tab: a header with the session's phone and avatar, a horizontal
 * carousel of the user's own listings fetched from the server, fixed shortcut grids and lists, and
 * a property section shown only for user types 2 and 3. initView binds views, fills the header,
 * wires the adapters, applies the mode toggle and then starts the first listing request, in that
 * order, because each later step uses views or adapters set by an earlier one. The isLandlord
 * flag, flipped by the switch button, decides whether the listing carousel or the home grid is
 * visible. Every adapter reports taps to one onItemClick, which either opens a screen or starts a
 * chain of status requests whose result codes pick the next screen; listing edits send a request
 * and reload the carousel when it succeeds.
 */
package app.index.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.LazyLoadFragment;
import app.ui.base.UserSession;
import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.home.adapter.LandlordReleaseAdapter;
import app.ui.adapter.ConsumerCenterHomeAdapter;
import app.ui.adapter.ManagementCenterAdapter;
import app.util.ImageLoader2;
import app.util.ToastUtil;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.home.activity.RoomInformationWholeRentActivity;
import com.alralin.shop.ui.login.activity.LoginQuickActivity;
import com.alralin.shop.ui.my.activity.AddRoomPublicRentalActivity;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.FellowResidentsListActivity;
import com.alralin.shop.ui.my.activity.HousingCollectionActivity;
import com.alralin.shop.ui.my.activity.InformationCollectionActivity;
import com.alralin.shop.ui.my.activity.MyBillActivity;
import com.alralin.shop.ui.my.activity.MyCertificationActivity;
import com.alralin.shop.ui.my.activity.MyCommentsActivity;
import com.alralin.shop.ui.my.activity.MyContractListActivity;
import com.alralin.shop.ui.my.activity.MyInformationActivity;
import com.alralin.shop.ui.my.activity.MyRepairActivity;
import com.alralin.shop.ui.my.activity.PropertyRepairActivity;
import com.alralin.shop.ui.my.activity.PropertySelectionRoomActivity;
import com.alralin.shop.ui.my.activity.PublicRentalDetailsActvity;
import com.alralin.shop.ui.my.activity.PublicRentalManagementActivity;
import com.alralin.shop.ui.my.activity.RecentlyBrowseActivity;
import com.alralin.shop.ui.my.activity.SettingActivity;
import com.alralin.shop.ui.my.model.ConsumerCenterMyHomeModel;
import com.alralin.shop.ui.my.model.ContractRentstatusModel;
import com.alralin.shop.ui.my.model.ManagementCenterModel;
import com.alralin.shop.ui.my.model.SocialOwnModel;
import com.alralin.shop.ui.release.activity.UpDataWholeRentActivity;
import com.alralin.shop.widget.MyRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click listener for the header views, the item listener for all five adapters
 * and the child-click listener for the carousel's buttons, so each handler must tell its sources
 * apart by view id or adapter type.
 */
public class IndexMyFragment extends LazyLoadFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public LinearLayout headerLayout;
    public ImageView msgImg;
    public CircularImageView headImg;
    public TextView nameTv;
    public TextView explainTv;
    public LinearLayout informationLayout;
    public TextView switchLandlordTv;

    public LinearLayout releaseLayout;
    public TextView releasePositionTv;
    public TextView releaseSizeTv;
    public MyRelativeLayout releaseRl;
    public RecyclerView releaseRecycler;

    public LinearLayout homeLayout;
    public RecyclerView homeRecycler;
    public RecyclerView otherHousingRecycler;

    public RecyclerView managementRecycler;

    public LinearLayout managementPropertyLayout;
    public RecyclerView propertyRecycler;

    // 我发布的 适配器
    public LandlordReleaseAdapter adapter_mRelease;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_my;
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {

    }

    /**
     * Stores param under the key "TAG" in the fragment arguments, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexMyFragment newInstance(String param) {
        IndexMyFragment indexMyFragment = new IndexMyFragment();
        Bundle args = new Bundle();
        args.putString("TAG", param);
        indexMyFragment.setArguments(args);
        return indexMyFragment;
    }

    /**
     * Binds every view before any helper runs, because showUserInfo, setupLists and
     * updateLandlordSwitch all dereference these fields.
     */
    @Override
    public void initView(View rootView) {
        headerLayout = rootView.findViewById(R.id.ll_index_my_bg);
        msgImg = rootView.findViewById(R.id.iv_index_my_msg);
        msgImg.setOnClickListener(this);
        headImg = rootView.findViewById(R.id.civ_index_my_head);
        nameTv = rootView.findViewById(R.id.tv_index_my_name);
        explainTv = rootView.findViewById(R.id.tv_index_my_explain);
        informationLayout = rootView.findViewById(R.id.ll_index_my_information);
        informationLayout.setOnClickListener(this);
        switchLandlordTv = rootView.findViewById(R.id.tv_index_my_switch_landlord);
        switchLandlordTv.setOnClickListener(this);
        releaseLayout = rootView.findViewById(R.id.ll_index_my_my_release);
        releasePositionTv = rootView.findViewById(R.id.tv_index_my_my_release_position);
        releaseSizeTv = rootView.findViewById(R.id.tv_index_my_my_release_size);
        releaseRl = rootView.findViewById(R.id.mrl_index_my_my_release);
        releaseRecycler = rootView.findViewById(R.id.rv_index_my_my_release);
        homeLayout = rootView.findViewById(R.id.ll_index_my_my_home);
        homeRecycler = rootView.findViewById(R.id.rv_index_my_my_home);
        otherHousingRecycler = rootView.findViewById(R.id.rv_index_my_other_housing);
        managementRecycler = rootView.findViewById(R.id.rv_index_my_management);
        propertyRecycler = rootView.findViewById(R.id.rv_index_my_property);
        managementPropertyLayout = rootView.findViewById(R.id.ll_index_my_management_property);
        // The user type is read once here, so a type change during the session only takes effect
        // once the views are built again.
        managementPropertyLayout.setVisibility(UserSession.getInstance().getUserType() == 2 || UserSession.getInstance().getUserType() == 3 ? View.VISIBLE : View.GONE);
        // loadReleaseList must come after setupLists, since its callback writes into
        // adapter_mRelease, which setupLists creates.
        showUserInfo();
        setupLists();
        updateLandlordSwitch();
        loadReleaseList();
    }

    private void showUserInfo() {
        final UserSession userData = UserSession.getInstance();
        // nameTv is null until initView has bound the views; in that case the call does nothing,
        // which lets onResume call this safely at any time.
        if (null != nameTv) {
            if (userData.isLoggedIn()) {
                // A logged-in user is shown by phone number and avatar; otherwise the name slot
                // shows the login/register prompt and the avatar is left as it was.
                nameTv.setText(userData.getPhone());
                ImageLoader2.loadHeadImage(getActivity(), userData.getPhoto(), headImg);
            } else {
                nameTv.setText("登录/注册");
            }
        }
    }

    /**
     * 初始化多个 RecyclerView：我的发布、我的家、其它房源、个人中心、物业管理
     */
    private void setupLists() {
        // 1. 我的发布
        LinearLayoutManager layoutManager_mRelease = new LinearLayoutManager(getActivity());
        // The listings scroll sideways as a carousel, one card at a time, with the snap helper
        // below.
        layoutManager_mRelease.setOrientation(LinearLayoutManager.HORIZONTAL);
        releaseRecycler.setLayoutManager(layoutManager_mRelease);
        releaseRecycler.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, 0, R.color.white));

        adapter_mRelease = new LandlordReleaseAdapter(R.layout.fragment_landlord_center_my_release, new ArrayList<SocialOwnModel.DataBean.ListBean>());
        adapter_mRelease.setOnItemClickListener(this);
        adapter_mRelease.setOnItemChildClickListener(this);
        // The empty layout appears whenever the adapter's data is empty, including before the
        // first response arrives.
        adapter_mRelease.setEmptyView(R.layout.view_empty, releaseRecycler);

        releaseRecycler.setAdapter(adapter_mRelease);
        // Keeps the "current / total" counter in step with the carousel by updating the current
        // part only once a scroll has settled.
        releaseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // Waiting for SCROLL_STATE_IDLE avoids rewriting the label on every frame, and the
                // itemCount check skips empty lists, where findFirstVisibleItemPosition would
                // return NO_POSITION (-1).
                if (newState == recyclerView.SCROLL_STATE_IDLE && itemCount > 0) {
                    // 当RecyclerView停止滚动时获取可见顶部的第一个 item
                    int position = layoutManager.findFirstVisibleItemPosition();
                    // The adapter position is zero-based, so it is shown one-based: if the first
                    // visible card has index 2, the label reads "3".
                    releasePositionTv.setText(position + 1 + "");
                }
            }
        });

        // Center snapping stops each fling with one card centred, which is why the first visible
        // item is taken as the current one.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.attachToRecyclerView(releaseRecycler);

        // 2. 我的家
        List<ConsumerCenterMyHomeModel> mlist = new ArrayList<>();
        // The first constructor argument is the id that onItemClick switches on (1 to 4); the ids,
        // not the list order, choose the screen that opens.
        mlist.add(new ConsumerCenterMyHomeModel(1, R.mipmap.ic_my_zhangd, "账单"));
        mlist.add(new ConsumerCenterMyHomeModel(2, R.mipmap.ic_my_het, "合同"));
        mlist.add(new ConsumerCenterMyHomeModel(3, R.mipmap.ic_my_tongzr, "同住人"));
        mlist.add(new ConsumerCenterMyHomeModel(4, R.mipmap.ic_my_baox, "报修"));
        // The layout manager is set only while the view has no decorations. The home grid never
        // gets a decoration, so this check is always true here.
        if (0 == homeRecycler.getItemDecorationCount()) {
            homeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            homeRecycler.setNestedScrollingEnabled(false);
        }
        BaseQuickAdapter<ConsumerCenterMyHomeModel, BaseViewHolder> homeAdapter = new ConsumerCenterHomeAdapter(R.layout.item_consumer_center_my_home, mlist);
        homeAdapter.setOnItemClickListener(this);
        homeRecycler.setAdapter(homeAdapter);

        // 3. 其它房源
        List<ManagementCenterModel> mdatas = new ArrayList<>();
        // Ids 11 and 12 share one switch with the lists below, so ids must stay unique across all
        // three ManagementCenterAdapter lists.
        mdatas.add(new ManagementCenterModel(11, "公租房"));
        mdatas.add(new ManagementCenterModel(12, "人才公寓"));
        // The decoration count shows whether this RecyclerView was set up before; without the
        // check, a second run on the same view would stack another divider decoration.
        if (0 == otherHousingRecycler.getItemDecorationCount()) {
            otherHousingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            otherHousingRecycler.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.color_F0F0F0));
            otherHousingRecycler.setNestedScrollingEnabled(false);
        }
        BaseQuickAdapter<ManagementCenterModel, BaseViewHolder> otherHousingAdapter = new ManagementCenterAdapter(R.layout.item_consumer_center_management, mdatas);
        otherHousingAdapter.setOnItemClickListener(this);
        otherHousingRecycler.setAdapter(otherHousingAdapter);

        // 4. 个人中心
        List<ManagementCenterModel> adatas = new ArrayList<>();
        // Ids 22 to 27 each open one screen in onItemClick.
        adatas.add(new ManagementCenterModel(22, "房源收藏"));
        adatas.add(new ManagementCenterModel(23, "最近浏览"));
        adatas.add(new ManagementCenterModel(24, "资讯收藏"));
        adatas.add(new ManagementCenterModel(25, "我的评论"));
        adatas.add(new ManagementCenterModel(26, "我的认证"));
        adatas.add(new ManagementCenterModel(27, "设置"));
        if (0 == managementRecycler.getItemDecorationCount()) {
            managementRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            managementRecycler.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.color_F0F0F0));
            managementRecycler.setNestedScrollingEnabled(false);
        }
        BaseQuickAdapter<ManagementCenterModel, BaseViewHolder> adapter = new ManagementCenterAdapter(R.layout.item_consumer_center_management, adatas);
        adapter.setOnItemClickListener(this);
        managementRecycler.setAdapter(adapter);

        // 5. 物业管理
        List<ManagementCenterModel> mPropertyDatas = new ArrayList<>();
        // Ids 31 and 32 open the property screens; the enclosing layout is hidden unless the user
        // type is 2 or 3.
        mPropertyDatas.add(new ManagementCenterModel(31, "物业查房"));
        mPropertyDatas.add(new ManagementCenterModel(32, "报修申请"));
        if (0 == propertyRecycler.getItemDecorationCount()) {
            propertyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            propertyRecycler.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.color_F0F0F0));
            propertyRecycler.setNestedScrollingEnabled(false);
        }
        BaseQuickAdapter<ManagementCenterModel, BaseViewHolder> mPropertyAdapter = new ManagementCenterAdapter(R.layout.item_consumer_center_management, mPropertyDatas);
        mPropertyAdapter.setOnItemClickListener(this);
        propertyRecycler.setAdapter(mPropertyAdapter);
    }

    /**
     * Starts as true, so the first draw shows the home grid with the carousel hidden; each tap on
     * the switch text flips it.
     */
    public boolean isLandlord = true;

    @SuppressLint("ClickableViewAccessibility")
    private void updateLandlordSwitch() {
        // The two branches toggle the same four things in mirror image: which section is visible,
        // the header background, and the switch label and its colour.
        if (isLandlord) {
            releaseLayout.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
            headerLayout.setBackgroundResource(R.drawable.change_00b276_31d27c);
            switchLandlordTv.setText("切换为房东");
            switchLandlordTv.setTextColor(getResources().getColor(R.color.color_2F3748));
        } else {
            releaseLayout.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.GONE);
            headerLayout.setBackgroundResource(R.drawable.change_ff9854_ff742f);
            switchLandlordTv.setText("切换为租客");
            switchLandlordTv.setTextColor(getResources().getColor(R.color.color_FF7530));
        }
    }

    @Override
    public void onClick(View v) {
        // Only three view ids have this listener attached; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.iv_index_my_msg:
                MessageCenterActivity.start(getActivity());
                break;

            case R.id.ll_index_my_information:
                // The profile screen needs a session, so a logged-out user is sent to quick login.
                if (UserSession.getInstance().isLoggedIn()) {
                    MyInformationActivity.start(getActivity());
                } else {
                    LoginQuickActivity.start(getActivity());
                }
                break;

            case R.id.tv_index_my_switch_landlord:
                // The flag is flipped before the redraw so updateLandlordSwitch paints the new
                // mode.
                isLandlord = !isLandlord;
                updateLandlordSwitch();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // Re-reads the session each time the fragment resumes, so a login or profile change made on
       // another screen appears when the user comes back.
       showUserInfo();
    }

    private void loadReleaseList() {

        // Asks for page 1 with a page size of 3. The carousel shows only this first page, while
        // the total label shows the server's total count.
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNumber", 1);
        httpParams.put("pageSize", 3);
        new HttpClient(getActivity()).getWithParams("/rentmanage/app/social/own/v1", null, httpParams, SocialOwnModel.class,
                new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        // A response of any other type is ignored, so the carousel and labels keep
                        // their previous contents.
                        if (!(response instanceof SocialOwnModel)) {
                            return;
                        }

                        SocialOwnModel socialOwnModel = (SocialOwnModel) response;
                        if (socialOwnModel.getCode() == 0) {
                            // 请求成功
                            if (null == socialOwnModel.getData()) return;
                            List<SocialOwnModel.DataBean.ListBean> aList = socialOwnModel.getData().getList();
                            // 刷新列表
                            adapter_mRelease.setNewData(aList);

                            // After a reload the carousel starts at its first card, so the counter
                            // is reset to "1"; with an empty list the old counter text stays as it
                            // was.
                            if (aList.size() > 0) {
                                releasePositionTv.setText("1");
                            }
                            // Fills the denominator, e.g. a total of 7 shows " / 7", and together
                            // with the position label this reads "1 / 7".
                            releaseSizeTv.setText(" / " + socialOwnModel.getData().getTotal());
                        }
                    }

                    @Override
                    public void onError(int status, String message) {

                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter type decides the branch; the checks are independent ifs, but each adapter
        // matches only one of them.
        if (adapter instanceof LandlordReleaseAdapter) {
            // Opens the listing's detail screen with the listing's id.
            SocialOwnModel.DataBean.ListBean releaseModels = ((LandlordReleaseAdapter) adapter).getData().get(position);
            RoomInformationWholeRentActivity.start(getActivity(),releaseModels.getId());
        }

        if (adapter instanceof ConsumerCenterHomeAdapter) {
            ConsumerCenterMyHomeModel honeModel = ((ConsumerCenterHomeAdapter) adapter).getData().get(position);
            switch (honeModel.getId()) {
                case 1: // 账单
                    MyBillActivity.start(getActivity());
                    break;

                case 2:  // 合同
                    MyContractListActivity.start(getActivity());
                    break;

                case 3: // 同住人
                    FellowResidentsListActivity.start(getActivity());
                    break;

                case 4: // 报修
                    MyRepairActivity.start(getActivity());
                    break;

                default:
                    break;
            }
        }

        // The three ManagementCenterAdapter lists all arrive here, and the item id alone chooses
        // the target.
        if (adapter instanceof ManagementCenterAdapter) {
            ManagementCenterModel managementCenterModel = ((ManagementCenterAdapter) adapter).getData().get(position);
            switch (managementCenterModel.getId()) {
                // Ids 11 and 12 do not open a screen directly; they start the audit-status request
                // with model 1 or 2, and the result code picks the screen.
                case 11:  // 公租房
                    checkAuditStatus(1);
                    break;

                case 12: // 人才公寓
                    checkAuditStatus(2);
                    break;

                case 21:
                    ToastUtil.showShort(getActivity(), "暂未开放");
                    break;

                case 22:  // 房源收藏
                    HousingCollectionActivity.start(getActivity());
                    break;

                case 23:  // 最近浏览
                    RecentlyBrowseActivity.start(getActivity());
                    break;

                case 24: // 资讯收藏
                    InformationCollectionActivity.start(getActivity());
                    break;

                case 25:   // 我的评论
                    MyCommentsActivity.start(getActivity());
                    break;

                case 26:  // 我的认证
                    MyCertificationActivity.start(getActivity());
                    break;

                case 27:   // 设置
                    SettingActivity.start2(getActivity());
                    break;

                case 31:   // 物业查房
                    PropertySelectionRoomActivity.launch(getActivity());
                    break;

                case 32:    // 报修申请
                    PropertyRepairActivity.launch(getActivity());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 我的发布子 item 的点击事件
        SocialOwnModel.DataBean.ListBean releaseModels = adapter_mRelease.getData().get(position);

        // Each card has two buttons, and what they do depends on the listing's rentStatus. With
        // status 0, the first button sets the status to 1 and the second opens the edit screen.
        // With any other status, the first button deletes the listing and the second sets the
        // status back to 0.
        switch (view.getId()) {
            case R.id.tv_landlord_center_my_release_revoke:
                if (releaseModels.getRentStatus() == 0) {
                    updateRentStatus(releaseModels.getId(), 1);
                } else {
                    deleteRelease(releaseModels.getId());
                }
                break;

            case R.id.tv_landlord_center_my_release_update:
                if (releaseModels.getRentStatus() == 0) {
                    // The edit screen receives the listing's model value and id.
                    UpDataWholeRentActivity.start(getActivity(),releaseModels.getModel(),releaseModels.getId());
                } else {
                    updateRentStatus(releaseModels.getId(), 0);
                }
                break;
        }
    }

    /**
     * 修改发布的出租状态
     *
     * @param id
     * @param status
     */
    private void updateRentStatus(int id, final int status) {
        // The body map is left empty; the id and the new status go in the query string instead,
        // e.g. id 15 and status 1 give "?id=15&rentStatus=1".
        HttpMap httpParams = new HttpMap();
        new HttpClient(getActivity()).putMap(String.format("/rentmanage/app/social/soldorput/v1?id=%d&rentStatus=%d", id, status), null, httpParams, BaseModel.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (!(response instanceof BaseModel)) {
                            return;
                        }

                        BaseModel baseModel = (BaseModel) response;
                        // A non-zero code shows the server's message. Code 0 reloads the listings,
                        // so the carousel, counter and total reflect the change.
                        if (baseModel.getCode() != 0) {
                            // 请求失败
                            ToastUtil.showShort(getActivity(), baseModel.getMsg());
                        } else {
                            // 请求成功
                            loadReleaseList();
                        }
                    }

                    @Override
                    public void onError(int status, String message) {

                    }
                });
    }

    /**
     * 删除发布
     *
     * @param id
     */
    private void deleteRelease(int id) {
        // The listing id is formatted into the path; on success the carousel is reloaded as in
        // updateRentStatus.
        new HttpClient(getActivity()).deleteMap(String.format("/rentmanage/app/social/del/v1/%d", id), null, new HttpMap(), BaseModel.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (!(response instanceof BaseModel)) {
                            return;
                        }

                        BaseModel baseModel = (BaseModel) response;
                        if (baseModel.getCode() != 0) {
                            // 请求失败
                            ToastUtil.showShort(getActivity(), baseModel.getMsg());
                        } else {
                            // 请求成功
                            loadReleaseList();
                        }
                    }

                    @Override
                    public void onError(int status, String message) {

                    }
                });
    }


    /**
     * 查询审核状态，按状态跳转
     *
     * @param model
     */
    private void checkAuditStatus(final int model) {
        // model is 1 or 2, from the 11 or 12 item tap, and it is passed on to whichever screen or
        // request follows.
        HttpParams httpParams = new HttpParams();
        httpParams.put("model", model);
        new HttpClient(getActivity()).getWithParams("/rentmanage/app/prh/auditstatus", "", httpParams, ContractRentstatusModel.class,
                new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        if (!(response instanceof ContractRentstatusModel)) {
                            return;
                        }

                        ContractRentstatusModel baseModel = (ContractRentstatusModel) response;
                        if (baseModel.getCode() != 0) {
                            // 请求失败
                            ToastUtil.showShort(getActivity(), baseModel.getMsg());
                        } else {
                            // 请求成功
                            int resultStatus = baseModel.getData();
                            // The result code picks the next step: 0 or 3 open the add screen with
                            // model, 1 opens the audit screen with argument 11, 2 starts the
                            // rent-status check, and 4 opens the management screen. Any other
                            // value opens nothing.
                            switch (resultStatus) {
                                case 0:
                                case 3:
                                    AddRoomPublicRentalActivity.launch(getActivity(), model);
                                    break;

                                case 1:
                                    CertificationAuditActivity.start(getActivity(), 11);
                                    break;

                                case 2:
                                    // Example: tapping item 11 calls this with model 1; if the
                                    // server returns 2, checkRentStatus(1) runs, and a rent status
                                    // of 3 then opens PublicRentalManagementActivity with model 1.
                                    checkRentStatus(model);
                                    break;

                                case 4:
                                    PublicRentalManagementActivity.start(getActivity(), model);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int status, String message) {

                    }
                });
    }

    /**
     * 查询出租状态，按状态跳转
     */
    private void checkRentStatus(final int model) {
        // Runs only after the audit status has come back as 2, and passes the same model value
        // through.
        HttpParams httpParams = new HttpParams();
        httpParams.put("model", model);
        new HttpClient(getActivity()).getWithParams("/rentmanage/app/contract/rentstatus/v1", "", httpParams, ContractRentstatusModel.class,
                new ApiModelCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        if (!(response instanceof ContractRentstatusModel)) {
                            return;
                        }

                        ContractRentstatusModel baseModel = (ContractRentstatusModel) response;
                        if (baseModel.getCode() != 0) {
                            // 请求失败
                            ToastUtil.showShort(getActivity(), baseModel.getMsg());
                        } else {
                            // 请求成功
                            int type = baseModel.getData();
                            // Maps 0 to the details screen, 1 to the audit screen with argument
                            // 16, 2 to the contract list and 3 to the management screen with
                            // model. Other values open nothing.
                            switch (type) {
                                case 0:
                                    PublicRentalDetailsActvity.startActivity2(getActivity());
                                    break;

                                case 1:
                                    CertificationAuditActivity.start(getActivity(), 16);
                                    break;

                                case 2:
                                    MyContractListActivity.start(getActivity());
                                    break;

                                case 3:
                                    PublicRentalManagementActivity.start(getActivity(), model);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int status, String message) {

                    }
                });
    }
}
