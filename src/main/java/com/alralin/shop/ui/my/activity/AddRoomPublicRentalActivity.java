/*
 * Lets the user pick a housing unit through five cascading levels: community, building, unit,
 * floor and room. Each level's choices come from a server endpoint filtered by the levels chosen
 * above it, and they are shown in a popup list. The values array holds the chosen id for each
 * level, with -1 meaning not chosen, and picking a level clears every level below it. The popup's
 * callback attaches an item click handler that feeds the pick back through updateSelection. Once
 * all five levels are set, Next passes the community, building, room id, room code and module to
 * the next step.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.util.ToastUtil;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.ui.my.dialog.SelectionRoomDialog;
import com.alralin.shop.ui.my.model.PrhDropBuildingModel;
import com.alralin.shop.ui.my.model.PrhDropCommunityModel;
import com.alralin.shop.ui.my.model.PrhDropRoomModel;
import com.alralin.shop.ui.my.model.PrhDropUnitModel;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加房间-公租房申请
 */
public class AddRoomPublicRentalActivity extends BaseTooBarActivity implements View.OnClickListener {

    /**
     * Sent as the "model" parameter on every dropdown request and forwarded on Next; it also
     * chooses which title initViews shows.
     */
    public int model = 1;//模块(1公租房申请，其他为人才公寓申请)

    /**
     * Holds the most recently built popup; SelectionDialogListener reads it through
     * getSelectionDialog to attach and detach the item click handler, so it must be assigned
     * before the popup is shown.
     */
    public SelectionRoomDialog selectionDialog;
    public TextView tvQuarters;
    public TextView tvBuilding;
    public TextView tvUnit;
    public TextView tvFloor;
    public TextView tvRoom;
    public TextView tvNext;

    /**
     * Chosen id per level, in the order community, building, unit, floor, room. For unit and floor
     * the id is the number itself, because those lists are built from plain integers.
     */
    public int[] values = new int[]{-1, -1, -1, -1, -1};

    /**
     * Holds the chosen room's code, parsed back from its display name. It is reset to -1 by any
     * choice above the room level and is 0 before any choice is made.
     */
    public int roomCode;

    public static void launch(Context context, int model) {
        Intent intent = new Intent(context, AddRoomPublicRentalActivity.class);
        intent.putExtra("MODEL", model);
        context.startActivity(intent);
    }

    /**
     * Static bridge so SelectionItemClickListener can reach the private setSelectionAt.
     */
    public static void updateSelection(AddRoomPublicRentalActivity activity, int index, int id, String name) {
        activity.setSelectionAt(index, id, name);
    }

    public static SelectionRoomDialog getSelectionDialog(AddRoomPublicRentalActivity activity) {
        return activity.selectionDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_room_public_rental;
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Falls back to module 1 when the launch extra is absent.
        model = getIntent().getIntExtra("MODEL", 1);
    }

    @Override
    public void initViews() {
        if (model == 1) {
            setTitleText("公租房申请 (1/3)");
        } else {
            setTitleText("人才公寓申请 (1/3)");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        // All six views route their clicks to onClick, which dispatches on the view id.
        tvQuarters = findViewById(R.id.tv_add_room_public_rental_quarters);
        tvQuarters.setOnClickListener(this);
        tvBuilding = findViewById(R.id.tv_add_room_public_rental_building);
        tvBuilding.setOnClickListener(this);
        tvUnit = findViewById(R.id.tv_add_room_public_rental_unit);
        tvUnit.setOnClickListener(this);
        tvFloor = findViewById(R.id.tv_add_room_public_rental_floor);
        tvFloor.setOnClickListener(this);
        tvRoom = findViewById(R.id.tv_add_room_public_rental_room);
        tvRoom.setOnClickListener(this);
        tvNext = findViewById(R.id.tv_add_room_public_rental_next);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicking level n (0 to 4) first requires levels 0 to n-1 to be set, so the request for
        // level n always has its parent ids. Next passes 5, which requires all five levels.
        switch (v.getId()) {
            case R.id.tv_add_room_public_rental_quarters:
                if (validateSelection(0)) {
                    loadCommunities();
                }
                break;
            case R.id.tv_add_room_public_rental_building:
                if (validateSelection(1)) {
                    loadBuildings();
                }
                break;
            case R.id.tv_add_room_public_rental_unit:
                if (validateSelection(2)) {
                    loadUnits();
                }
                break;
            case R.id.tv_add_room_public_rental_floor:
                if (validateSelection(3)) {
                    loadFloors();
                }
                break;
            case R.id.tv_add_room_public_rental_room:
                if (validateSelection(4)) {
                    loadRooms();
                }
                break;
            case R.id.tv_add_room_public_rental_next:
                if (validateSelection(5)) {
                    // Unit and floor are not forwarded; only the community, building and room ids,
                    // the room code and the module are passed on.
                    HttpMap map = new HttpMap();
                    map.put("communityId", values[0]);
                    map.put("buildingId", values[1]);
                    map.put("roomId", values[4]);
                    map.put("roomCode", roomCode);
                    map.put("model", model);

                    PublicRentalPersonalInformation.start(this, map);
                }
                break;
        }
    }

    //============================Data
    /**
     * 小区
     */
    private void loadCommunities() {
        HttpParams params = new HttpParams();
        params.put("model", model);
        // Communities are filtered only by module, and each item's name becomes its display text.
        new HttpClient(this).getWithParams("/rentmanage/app/prh/commounity/drop", null, params, PrhDropCommunityModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PrhDropCommunityModel) {
                    PrhDropCommunityModel mModel = (PrhDropCommunityModel) model;
                    if (mModel.getCode() == 0) {
                        List<PrhDropCommunityModel.DataBean> data = mModel.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            PrhDropCommunityModel.DataBean dataBean = data.get(i);
                            list.add(new RoomSelectionModel(dataBean.getId(), dataBean.getName()));
                        }
                        showSelectionDialog(0, list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 楼宇
     */
    private void loadBuildings() {
        HttpParams params = new HttpParams();
        params.put("model", model);
        params.put("communityId", values[0]);
        // Buildings are listed for the chosen community and are labelled by their codeX value
        // rather than by a name.
        new HttpClient(this).getWithParams("/rentmanage/app/prh/building/drop", null, params, PrhDropBuildingModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PrhDropBuildingModel) {
                    PrhDropBuildingModel mModel = (PrhDropBuildingModel) model;
                    if (mModel.getCode() == 0) {
                        List<PrhDropBuildingModel.DataBean> data = mModel.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            PrhDropBuildingModel.DataBean dataBean = data.get(i);
                            list.add(new RoomSelectionModel(dataBean.getId(), dataBean.getCodeX()));
                        }
                        showSelectionDialog(1, list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 单元
     */
    private void loadUnits() {
        HttpParams params = new HttpParams();
        params.put("model", model);
        params.put("buildingId", values[1]);
        // Units arrive as bare integers, so each one becomes both id and name; for example, 3
        // becomes id 3 with name "3".
        new HttpClient(this).getWithParams("/rentmanage/app/prh/room/drop/unit", null, params, PrhDropUnitModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PrhDropUnitModel) {
                    PrhDropUnitModel mModel = (PrhDropUnitModel) model;
                    if (mModel.getCode() == 0) {
                        List<Integer> data = mModel.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            Integer dataBean = data.get(i);
                            list.add(new RoomSelectionModel(dataBean, "" + dataBean));
                        }
                        showSelectionDialog(2, list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 楼层
     */
    private void loadFloors() {
        HttpParams params = new HttpParams();
        params.put("model", model);
        params.put("buildingId", values[1]);
        params.put("unit", values[2]);
        // Floors need both the building and the unit, and the response is read with the same
        // integer-list model as units.
        new HttpClient(this).getWithParams("/rentmanage/app/prh/room/drop/unit/floor", null, params, PrhDropUnitModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PrhDropUnitModel) {
                    PrhDropUnitModel mModel = (PrhDropUnitModel) model;
                    if (mModel.getCode() == 0) {
                        List<Integer> data = mModel.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            Integer dataBean = data.get(i);
                            list.add(new RoomSelectionModel(dataBean, "" + dataBean));
                        }
                        showSelectionDialog(3, list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 房间号
     */
    private void loadRooms() {
        HttpParams params = new HttpParams();
        params.put("model", model);
        params.put("buildingId", values[1]);
        params.put("unit", values[2]);
        params.put("floor", values[3]);
        // Room names are codeX rendered as text, which lets setSelectionAt parse the name back
        // into roomCode.
        new HttpClient(this).getWithParams("/rentmanage/app/prh/room/drop/unit/floor/room", null, params, PrhDropRoomModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PrhDropRoomModel) {
                    PrhDropRoomModel mModel = (PrhDropRoomModel) model;
                    if (mModel.getCode() == 0) {
                        List<PrhDropRoomModel.DataBean> data = mModel.getData();
                        List<RoomSelectionModel> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            PrhDropRoomModel.DataBean dataBean = data.get(i);
                            // The string conversion here is what makes the later Integer.parseInt
                            // in setSelectionAt work on the room's name.
                            list.add(new RoomSelectionModel(dataBean.getId(), "" + dataBean.getCodeX()));
                        }
                        showSelectionDialog(4, list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     * 检查前 i 级是否都已选择，未选择时提示第一个缺少的级别
     */
    private boolean validateSelection(int i) {
        // Guards against reading past the array when more levels are checked than exist.
        if (values.length < i) return false;
        int index = -1;
        // Records the first unset level among the first i. For example, with i = 3 and values {5,
        // -1, -1, -1, -1}, index becomes 1 and the building prompt is shown.
        for (int j = 0; j < i; j++) {
            if (values[j] == -1 && index == -1) index = j;
        }
        // An index of -1, meaning every checked level is set or i is 0, matches no case and falls
        // through to true.
        switch (index) {
            case 0:
                ToastUtil.showShort(this, "请选择小区");
                return false;
            case 1:
                ToastUtil.showShort(this, "选择楼宇号");
                return false;
            case 2:
                ToastUtil.showShort(this, "选择单元号");
                return false;
            case 3:
                ToastUtil.showShort(this, "选择楼层");
                return false;
            case 4:
                ToastUtil.showShort(this, "选择房间号");
                return false;

        }

        return true;
    }

    //============================Dialog

    // 设置当前级的选择，并清空其后各级
    private void setSelectionAt(int index, int id, String name) {
        // Writes id and name at index and resets every deeper level to -1 with empty text. For
        // example, choosing building id 7 at index 1 clears unit, floor and room, so stale
        // children can't be submitted.
        for (int i = index; i < values.length; i++) {
            if (i > index) {
                values[i] = -1;
                setLevelText(i, "");
            } else if (i == index) {
                values[i] = id;
                setLevelText(i, name);
            }
        }
        // A choice above the room level makes the stored room code invalid; choosing the room
        // stores that room's code (its name is the code).
        if (index < 4) roomCode = -1;
        else roomCode = Integer.parseInt(name);
    }

    /**
     * Maps a level index to its TextView; indices outside 0 to 4 are ignored.
     */
    private void setLevelText(int index, String name) {
        switch (index) {
            case 0:
                tvQuarters.setText(name);
                break;
            case 1:
                tvBuilding.setText(name);
                break;
            case 2:
                tvUnit.setText(name);
                break;
            case 3:
                tvFloor.setText(name);
                break;
            case 4:
                tvRoom.setText(name);
                break;
        }
    }

    /**
     * The type value sets the popup title and tells the callback which level to write. The same
     * list goes to both the dialog and the listener, so a tapped position maps to the matching
     * item.
     */
    private void showSelectionDialog(int type, List<RoomSelectionModel> list) {
        String selection = "选择小区";
        switch (type) {
            case 0:
                selection = "选择小区";
                break;
            case 1:
                selection = "选择楼宇";
                break;
            case 2:
                selection = "选择单元";
                break;
            case 3:
                selection = "选择楼层";
                break;
            case 4:
                selection = "选择房间";
                break;
        }
        // A new popup is built on every call and stored in the field before show, so the
        // listener's onShow finds this dialog.
        selectionDialog = (SelectionRoomDialog) new XPopup.Builder(this)
                .setPopupCallback(new SelectionDialogListener(this, list, type))
                .asCustom(new SelectionRoomDialog(this, selection, list));
        if (selectionDialog.isShow()) {
            selectionDialog.dismiss();
        } else {
            selectionDialog.show();
        }
    }
}
