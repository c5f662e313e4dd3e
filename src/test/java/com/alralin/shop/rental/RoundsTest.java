/*
 * Exercises the ward-rounds screens against the test backend. Covered are a community's room list
 * and its building filter, a room's two-tab rounds screen, a single round's record, the form that
 * records a new round, and the month pickers. Each test logs in first, and activities are built
 * through create, start and resume. Backend.settle follows each step that sends a request, so its
 * answer is applied before the assertions. The rounds screen's tab 0 is a
 * RoundsWardPropertyFragment and tab 1 a RoundsWardRoundsFragment, both read from its pager
 * adapter by position.
 */
package com.alralin.shop.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.rounds.RoundsWardPropertyFragment;
import app.ui.rounds.RoundsWardRoundsFragment;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.ModificationRecordActivity;
import com.alralin.shop.ui.my.activity.MyRepairAddActivity;
import com.alralin.shop.ui.my.activity.PropertyFillRecordActivity;
import com.alralin.shop.ui.my.activity.RoundsWardResidentsActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoomListActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoundsListActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoundsUpdataActivity;
import com.alralin.shop.ui.my.model.CheckHomeRoomModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Ward rounds: a community's rooms filtered by building, a room's rounds and repairs, one round's record,
 * and recording a new round.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundsTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any screen the test opens.
        Screens.logIn();
    }

    /**
     * Builds the activity through create, start and resume, then settles the backend so the first
     * load has been answered when it returns.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * Opens the rounds of a room in community 1, passing roomId as RENT_PRH_ROOM_ID.
     */
    private static RoundsWardRoundsListActivity rounds(int roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoundsWardRoundsListActivity.class)
                .putExtra("COMMUNITY_ID", 1).putExtra("RENT_PRH_ROOM_ID", roomId);
        return open(RoundsWardRoundsListActivity.class, intent);
    }

    /**
     * Scans rows by position and returns the first whose content text equals content, or -1 when
     * none does; callers only check the sign.
     */
    private static int indexOf(RecyclerView list, String content) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (content.equals(Screens.text(Screens.row(list, i), R.id.tv_rounds_ward_property_content))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void roomListShowsTheCommunitysRoomsAndFiltersThemByBuilding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoundsWardRoomListActivity.class).putExtra("COMMUNITY_ID", 1);
        RoundsWardRoomListActivity activity = open(RoundsWardRoomListActivity.class, intent);
        RecyclerView rooms = activity.findViewById(R.id.recyclerView);
        // Community 1 answers with three rooms; row 0 shows the joined address and the tenant
        // line.
        assertEquals(3, rooms.getAdapter().getItemCount());
        assertEquals("幸福家园·3栋·1单元·12层·1201", Screens.text(Screens.row(rooms, 0), R.id.tv_rounds_ward_room_list_address));
        assertEquals("租户姓名：王小明", Screens.text(Screens.row(rooms, 0), R.id.tv_rounds_ward_room_list_name));

        activity.findViewById(R.id.tv_rounds_ward_room_list_building).performClick();
        Backend.settle();
        // The building choices come from a request, so they are read after settling; row 0 is the
        // catch-all choice and the buildings follow it.
        RecyclerView choices = activity.choiceDialog.contentList;
        assertEquals("全部", Screens.text(Screens.row(choices, 0), R.id.tv_goods_list_address_content));
        assertEquals("3栋", Screens.text(Screens.row(choices, 1), R.id.tv_goods_list_address_content));
        // Row 2 is the second building; choosing it sets the header text and reloads the rooms
        // once settled.
        Screens.row(choices, 2).performClick();
        Backend.settle();

        assertEquals("5栋", Screens.text(activity, R.id.tv_rounds_ward_room_list_building));
        // Only room 501 of community 1 is in that building.
        assertEquals(1, rooms.getAdapter().getItemCount());
        assertEquals("幸福家园·5栋·2单元·5层·501", Screens.text(Screens.row(rooms, 0), R.id.tv_rounds_ward_room_list_address));
        // A row's details link opens that room's rounds with its id in RENT_PRH_ROOM_ID.
        Screens.row(rooms, 0).findViewById(R.id.tv_rounds_ward_room_list_details).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoundsWardRoundsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("RENT_PRH_ROOM_ID", 0));

        // A unit list closed before its answer comes leaves the screen as it was.
        activity.findViewById(R.id.tv_rounds_ward_room_list_unit).performClick();
        // Dismissing before settling means the unit answer arrives after the dialog is gone; the
        // list must keep its one filtered room.
        activity.choiceDialog.dismiss();
        Backend.settle();
        assertEquals(1, rooms.getAdapter().getItemCount());
    }

    @Test
    public void roundsOfARoomShowItsFactsAndOpenARoundsRecord() {
        RoundsWardRoundsListActivity activity = rounds(1201);
        // Tab 0's fragment shows the room's address, layout and rent from the first load.
        RoundsWardPropertyFragment property = (RoundsWardPropertyFragment) activity.pagerAdapter.getFragments().get(0);
        assertEquals("幸福家园·3栋·1201", property.addressText.getText().toString());
        assertEquals("2室1厅1卫·78.5㎡·东", property.apartmentText.getText().toString());
        assertEquals("1500", property.rentText.getText().toString());
        // The round is looked up by its content; a negative index would mean it is missing.
        int row = indexOf(property.recyclerView, "燃气阀门完好");
        assertTrue(row >= 0);

        Screens.row(property.recyclerView, row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The record screen is built from the intent the row click started, so it sees exactly
        // what the row passed.
        RoundsWardRoundsUpdataActivity record = open(RoundsWardRoundsUpdataActivity.class, intent);
        assertEquals("2024-06-01 09:30:00", Screens.text(record, R.id.tv_rounds_ward_rounds_updata_time));
        assertEquals("幸福家园·3栋·1201", Screens.text(record, R.id.tv_rounds_ward_updata_address_details));
        assertEquals("王小明", Screens.text(record, R.id.tv_rounds_ward_rounds_updata_name));

        // OK opens the modification record for the round's id, 9002, and finishes the record
        // screen.
        record.findViewById(R.id.tv_rounds_ward_rounds_updata_ok).performClick();
        Intent change = shadowOf(record).getNextStartedActivity();
        assertEquals(ModificationRecordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(9002, change.getIntExtra("ID", 0));
        assertTrue(record.isFinishing());
    }

    @Test
    public void recordingARoundAddsItToTheRoomsRounds() {
        RoundsWardRoundsListActivity activity = rounds(1202);
        // On tab 0 the add button opens the fill-record form.
        activity.findViewById(R.id.btn_rounds_ward_rounds_add).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropertyFillRecordActivity.class.getName(), intent.getComponent().getClassName());
        PropertyFillRecordActivity form = open(PropertyFillRecordActivity.class, intent);
        // Submitting empty content only shows the prompt toast.
        form.findViewById(R.id.tv_property_fill_record_submission).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.et_property_fill_record_content, "楼道灯已修好");
        form.findViewById(R.id.tv_property_fill_record_submission).performClick();
        Backend.settle();
        // A saved round finishes the form once the backend has answered.
        assertTrue(form.isFinishing());

        RoundsWardPropertyFragment property = (RoundsWardPropertyFragment) activity.pagerAdapter.getFragments().get(0);
        // The list is reloaded by calling the refresh callback directly with the fragment's own
        // layout, then settled, so the new round can be found.
        property.onRefresh(property.refreshLayout);
        Backend.settle();
        assertTrue(indexOf(property.recyclerView, "楼道灯已修好") >= 0);
    }

    @Test
    public void repairTabAddsARepairForTheRoomAndHeaderOpensItsResidents() {
        RoundsWardRoundsListActivity activity = rounds(1201);
        // The same add button follows the current tab: on tab 1 it opens a repair request carrying
        // the room's address as ROOMNAME.
        activity.viewPager.setCurrentItem(1);
        activity.findViewById(R.id.btn_rounds_ward_rounds_add).performClick();
        Intent repair = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRepairAddActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals("幸福家园·3栋·1201", repair.getStringExtra("ROOMNAME"));

        RoundsWardRoundsFragment repairs = (RoundsWardRoundsFragment) activity.pagerAdapter.getFragments().get(1);
        // The repair tab's header opens the room's residents, with the room id as ROOM_ID.
        repairs.residentsLayout.performClick();
        Intent residents = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoundsWardResidentsActivity.class.getName(), residents.getComponent().getClassName());
        assertEquals(1201, residents.getIntExtra("ROOM_ID", 0));
    }

    @Test
    public void theMonthPickersOfBothTabsOfferThisMonth() {
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, hence the +1, and the month is zero-padded: month index 5
        // gives 06.
        String month = String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        RoundsWardRoundsListActivity activity = rounds(1201);
        RoundsWardPropertyFragment property = (RoundsWardPropertyFragment) activity.pagerAdapter.getFragments().get(0);
        // Confirming without moving the picker keeps its starting month, which must be the current
        // one.
        property.timeLayout.performClick();
        confirmPicker();
        assertEquals(month, property.timeText.getText().toString());

        // Tab 1 has its own picker and text, checked the same way.
        activity.viewPager.setCurrentItem(1);
        RoundsWardRoundsFragment repairs = (RoundsWardRoundsFragment) activity.pagerAdapter.getFragments().get(1);
        repairs.timeLayout.performClick();
        confirmPicker();
        assertEquals(month, repairs.timeText.getText().toString());
    }

    /**
     * Clicks the first view in the latest dialog's window whose text is 确定, then settles the
     * reload that the choice starts; with no such view, get(0) throws IndexOutOfBoundsException.
     */
    private static void confirmPicker() {
        ArrayList<View> buttons = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Backend.settle();
    }

    @Test
    public void aRoundsRecordWithoutTheRoomKeepsItsPlaceholders() {
        // A round with only id, content and createTime, and no room or tenant fields.
        CheckHomeRoomModel.DataBean.ListBean round = new Gson().fromJson(
                "{\"id\":9003,\"content\":\"消防通道畅通\",\"createTime\":\"2024-06-15 10:00:00\"}", CheckHomeRoomModel.DataBean.ListBean.class);
        // The round travels as the LIST_BEAN extra and is read by the record screen without any
        // room id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoundsWardRoundsUpdataActivity.class).putExtra("LIST_BEAN", round);
        RoundsWardRoundsUpdataActivity record = open(RoundsWardRoundsUpdataActivity.class, intent);

        assertEquals("消防通道畅通", Screens.text(record, R.id.tv_rounds_ward_rounds_updata_content));
        // Missing tenant data leaves the name view empty rather than failing.
        assertEquals("", Screens.text(record, R.id.tv_rounds_ward_rounds_updata_name));
    }
}
