/*
 * Shows a fixed list of three listing types and opens the release form for the one the user taps.
 * Whole rent (id 1) and shared rent (id 2) open the form at once. Brand apartment (id 3) opens it
 * only when the session's house status is already 3; otherwise the status is fetched again, and
 * the fresh value routes the user to qualification upload, the audit screen or the form.
 */
package app.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.LazyLoadFragment;
import app.ui.base.UserLoginHelper;
import app.ui.base.UserSession;
import com.alralin.shop.Interface.OnUserStatusListener;
import app.housing.core.ui.release.adapter.ReleaseTypeAdapter;
import app.ui.widget.LinearDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alralin.shop.R;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.UploadQualificationActivity;
import com.alralin.shop.ui.release.activity.ReleaseWholeRentActivity;
import com.alralin.shop.ui.release.model.ReleaseTypeModel;

import java.util.ArrayList;
import java.util.List;

public class IndexReleaseFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener {


    public LinearLayout releaseTipsLayout;
    public TextView tvReleaseTips;
    public RecyclerView releaseListRecycler;

    /**
     * Holds the static type list built in initRecyclerView; onItemClick reads the tapped model
     * back from it.
     */
    public ReleaseTypeAdapter releaseTypeAdapter;// 发布列表适配器


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_release;
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {

    }

    public static IndexReleaseFragment newInstance(String param) {
        IndexReleaseFragment indexReleaseFragment = new IndexReleaseFragment();
        Bundle args = new Bundle();
        args.putString("TAG", param);
        indexReleaseFragment.setArguments(args);
        return indexReleaseFragment;
    }

    @Override
    public void initView(View rootView) {
        releaseTipsLayout = rootView.findViewById(R.id.ll_release_tips);
        tvReleaseTips = rootView.findViewById(R.id.tv_release_tips);
        releaseListRecycler = rootView.findViewById(R.id.rv_release_list);
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<ReleaseTypeModel> releaseTypeModelList = new ArrayList<>();
        // The first argument is the id used by onItemClick and passed to the release form, so id 3
        // must stay on the apartment entry.
        releaseTypeModelList.add(new ReleaseTypeModel(1, R.mipmap.ic_home_zhaozz, "整租", "一整套房子，包括开间"));
        releaseTypeModelList.add(new ReleaseTypeModel(2, R.mipmap.ic_home_zhaohz, "合租", "一个房间"));
        releaseTypeModelList.add(new ReleaseTypeModel(3, R.mipmap.ic_home_zhaogy, "品牌公寓", "品质租房，配套丰满"));

        releaseListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        releaseListRecycler.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1, R.color.line_color));
        releaseTypeAdapter = new ReleaseTypeAdapter(R.layout.item_release_type, releaseTypeModelList);
        releaseTypeAdapter.setOnItemClickListener(this);
        releaseListRecycler.setAdapter(releaseTypeAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ReleaseTypeAdapter) {
            ReleaseTypeModel model = ((ReleaseTypeAdapter) adapter).getData().get(position);
            // 公寓
            if (model.getId() == 3) {
                // A cached house status of 3 skips the network request; any other value triggers a
                // fresh fetch before deciding.
                if (UserSession.getInstance().getHouse() == 3) {
                    ReleaseWholeRentActivity.start(getActivity(), model.getId());
                } else {
                    checkAuthThenRelease(model);
                }
            }// 整租,合租
            else {
                ReleaseWholeRentActivity.start(getActivity(), model.getId());
            }
        }
    }

    /**
     * 获取用户状态后，按认证状态跳转
     *
     * @param releaseType
     */
    private void checkAuthThenRelease(final ReleaseTypeModel releaseType) {
        // The session is read inside the callback, after fetchUserStatus has had a chance to
        // refresh it. Status 1 or 4 leads to upload with argument 2, 2 to the audit screen with
        // argument 4, and 3 to the form. Any other value opens nothing.
        UserLoginHelper.fetchUserStatus(getActivity(), new OnUserStatusListener() {
            @Override
            public void OnUserStatus() {
                int houseStatus = UserSession.getInstance().getHouse();
                switch (houseStatus) {
                    case 1:
                    case 4:
                        UploadQualificationActivity.start(getActivity(), 2);
                        break;

                    case 2:
                        CertificationAuditActivity.start(getActivity(), 4);
                        break;

                    case 3:
                        ReleaseWholeRentActivity.start(getActivity(), releaseType.getId());
                        break;
                }
            }
        });
    }
}
