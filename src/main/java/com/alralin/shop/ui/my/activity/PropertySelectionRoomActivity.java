/*
 * Lets the user pick a community and then opens the room list for it. Each tap on the community
 * row fetches the community list again, turns it into RoomSelectionModel items, and shows them in
 * a SelectionRoomDialog. Choosing an item stores its id in selectedId and shows its name. The next
 * button refuses to continue while selectedId is still -1; otherwise it opens
 * RoundsWardRoomListActivity with that id.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;
import app.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.dialog.SelectionRoomDialog;
import com.alralin.shop.ui.my.model.PrhDropCommunityModel;
import com.alralin.shop.ui.my.model.RoomSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class PropertySelectionRoomActivity extends BaseTooBarActivity implements View.OnClickListener {
    public TextView quartersText;
    public LinearLayout quartersLayout;
    public TextView nextButton;

    public SelectionRoomDialog roomDialog;

    /**
     * -1 means no community has been chosen yet; onClick blocks the next step in that state.
     */
    public int selectedId = -1;

    //加载小区列表并弹出选择框
    private void loadCommunities() {
        HttpParams params = new HttpParams();
        new HttpClient(this).getWithParams("/rentmanage/app/prh/drop/community", null, params, PrhDropCommunityModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model instanceof PrhDropCommunityModel){
                    PrhDropCommunityModel bean = (PrhDropCommunityModel) model;
                    if (bean.getCode()==0){
                        List<PrhDropCommunityModel.DataBean> list = bean.getData();
                        List<RoomSelectionModel> modelList = new ArrayList<>();
                        // Items keep the server's order, so a dialog position indexes the same
                        // entry in both lists.
                        for (int i = 0; i < list.size(); i++) {
                            modelList.add(new RoomSelectionModel(list.get(i).getId(),list.get(i).getName()));
                        }
                        // A new dialog is built for every successful response, and it lists only
                        // the communities from that response.
                        showRoomDialog(modelList);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PropertySelectionRoomActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_selection_room;
    }

    @Override
    public void initViews() {
        setTitleText("选择房间");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {

        quartersText = findViewById(R.id.tv_property_selection_quarters);
        quartersLayout = findViewById(R.id.ll_property_selection_quarters);
        // Both clickable views share this activity as listener, and onClick tells them apart by
        // view id.
        quartersLayout.setOnClickListener(this);

        nextButton = findViewById(R.id.tv_property_selection_next);
        nextButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_property_selection_quarters:
                loadCommunities();
                break;
            case R.id.tv_property_selection_next:
                if (selectedId == -1){
                    ToastUtil.showShort(PropertySelectionRoomActivity.this,"请选择小区");
                }else {
                    // Passes the id stored by the most recent dialog pick.
                    RoundsWardRoomListActivity.start(this,selectedId);
                }
                break;
        }
    }

    private void showRoomDialog(List<RoomSelectionModel> rooms) {
        // Each call builds a new popup and overwrites the roomDialog reference, so the callbacks
        // below refer to this newest dialog.
        roomDialog = (SelectionRoomDialog) new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow() {
                // The item listener is attached only while the dialog is showing. It captures this
                // call's rooms list, so position maps into the list the user sees.
                roomDialog.setOnItemClickListener((adapter, view, position) -> {
                    RoomSelectionModel model = rooms.get(position);
                    // A later pick overwrites both the stored id and the shown name, so only the
                    // last choice counts.
                    selectedId = model.getId();
                    quartersText.setText(model.getName());
                });
            }

            @Override
            public void onDismiss() {
                // Detaching on dismiss stops clicks from updating the selection once the dialog is
                // closed.
                roomDialog.setOnItemClickListener(null);            }
        }).asCustom(new SelectionRoomDialog(this,"选择小区",rooms));

        // Shows the dialog, or dismisses it if the popup reports that it is already showing.
        if (roomDialog.isShow()){
            roomDialog.dismiss();
        }else {
            roomDialog.show();
        }
    }
}
