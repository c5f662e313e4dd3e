/*
 * Drives the property staff's screens under Robolectric against the stub backend. Each test builds
 * an activity from an intent, lets its requests answer through Backend.settle, then checks the
 * views and the records the stub server holds. A click that starts an activity does not launch it:
 * the test reads the started intent and builds the next activity from that intent. setUp logs in,
 * starts or reuses the stub server and stores UserId 1, and the taken repair later carries that
 * value as repairUserId.
 */
package com.alralin.shop.repair;

import static com.alralin.shop.my.Screens.row;
import static com.alralin.shop.my.Screens.text;
import static com.alralin.shop.my.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.ApplicationRepairActivity;
import com.alralin.shop.ui.my.activity.PropertyFillRecordActivity;
import com.alralin.shop.ui.my.activity.PropertyRepairActivity;
import com.alralin.shop.ui.my.activity.PropertySelectionRoomActivity;
import com.alralin.shop.ui.my.activity.RoundsWardRoomListActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.Album;

import app.ui.rounds.PropertyRepairFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Property staff: the repairs by state, taking one, finishing one with its record; a ward-round
 * record; choosing a community through the selection dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyRepairTest {

    /**
     * Records persist between tests of this class, because Backend.start resets the seed data only
     * when a different test class calls it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        Screens.logIn();
        // Backend.start clears the session singleton, so the UserId written next is read by a
        // fresh session.
        server = Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putInt("UserId", 1).commit();
    }

    /**
     * Scans every "maintain" record for the given id and returns the first match.
     */
    private JsonObject maintain(int id) {
        for (JsonObject record : server.records("maintain")) {
            if (record.get("id").getAsInt() == id) {
                return record;
            }
        }
        // A missing id fails the test with the id in the message instead of a NullPointerException
        // further on.
        throw new AssertionError("no repair " + id);
    }

    @Test
    public void staffSeesRepairsByStateAndTakesOne() {
        // setup() takes the activity through create, start and resume, which sends its list
        // requests; settle then lets them answer.
        PropertyRepairActivity activity = Robolectric.buildActivity(PropertyRepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PropertyRepairActivity.class)).setup().get();
        Backend.settle();
        // There are three state tabs, and each title has the form label(count): two new repairs
        // and one finished repair in the seed data.
        assertEquals(3, activity.adapter.getCount());
        assertEquals("新报修(2)", activity.adapter.getPageTitle(0).toString());
        assertEquals("已完成(1)", activity.adapter.getPageTitle(2).toString());

        // getItem(0) is cast directly because every tab is expected to hold a
        // PropertyRepairFragment.
        PropertyRepairFragment assigned = (PropertyRepairFragment) activity.adapter.getItem(0);
        assertEquals(2, assigned.adapter.getData().size());
        assertEquals("派单时间：2024-03-01 10:00:00", text(row(assigned.recyclerView, 0), R.id.tv_property_repair_time));
        assertEquals("待接单", text(row(assigned.recyclerView, 0), R.id.tv_property_repair_state));
        row(assigned.recyclerView, 0).performClick();
        // getNextStartedActivity removes and returns the intent the row click started, so the next
        // activity is built from the intent the app actually sent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The first tab's row sends status 0, and its first row is repair 1.
        assertEquals(0, next.getIntExtra("MAINTAIN_STATUS", -1));
        assertEquals(1, next.getIntExtra("MAINTAIN_ID", 0));

        ApplicationRepairActivity repair = Robolectric.buildActivity(ApplicationRepairActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("厨房水龙头漏水", text(repair, R.id.tv_application_repair_content));
        assertEquals(View.VISIBLE, repair.bottomBar.getVisibility());
        assertEquals("确认接单", text(repair, R.id.tv_application_repair_receipt));
        // Taking the repair should send the current user's id and close the detail screen.
        repair.receiptButton.performClick();
        Backend.settle();
        assertTrue(repair.isFinishing());
        assertEquals("1", maintain(1).get("repairUserId").getAsString());
        // The stored status becomes 30 after the repair is taken.
        assertEquals(30, maintain(1).get("status").getAsInt());
        // The tab counts follow: one fewer new, one more in repair.
        activity = Robolectric.buildActivity(PropertyRepairActivity.class, activity.getIntent()).setup().get();
        Backend.settle();
        assertEquals("新报修(1)", activity.adapter.getPageTitle(0).toString());
        assertEquals("待维修(2)", activity.adapter.getPageTitle(1).toString());
        // Tab 1 now holds the taken repair, and its row shows the name of the user who took it.
        PropertyRepairFragment repairing = (PropertyRepairFragment) activity.adapter.getItem(1);
        assertEquals("王小明", text(row(repairing.recyclerView, 0), R.id.tv_property_repair_receipt_name));
    }

    @Test
    public void repairInProgressIsFinishedWithRemarkAndPhotos() {
        // Status 1 with repair 2 opens the detail screen in its finishing mode, with the remark
        // field and the receiver's info shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationRepairActivity.class)
                .putExtra("MAINTAIN_STATUS", 1).putExtra("MAINTAIN_ID", 2);
        ApplicationRepairActivity repair = Robolectric.buildActivity(ApplicationRepairActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("确认完成", text(repair, R.id.tv_application_repair_receipt));
        assertEquals(View.VISIBLE, repair.remarkEdit.getVisibility());
        assertEquals(View.VISIBLE, repair.receiptInfo.getVisibility());

        // The next album request returns this file: a real 4×4 PNG that RepairTest.picture wrote
        // to the cache directory.
        Album.queuePicks(RepairTest.picture("lock-done.jpg"));
        // Tapping the first image cell opens the album, which hands back the queued pick; settle
        // lets the upload answer.
        row(repair.maintenanceImgs, 0).findViewById(R.id.iv_select_imgs_img).performClick();
        Backend.settle();
        type(repair, R.id.et_application_repair_remarks, "更换了锁芯");
        repair.receiptButton.performClick();
        Backend.settle();
        assertTrue(repair.isFinishing());
        JsonObject sent = maintain(2);
        assertEquals("更换了锁芯", sent.get("remark").getAsString());
        // Calling Backend.start again from the same class returns the same server without a reset,
        // so its url is the one the upload used; the stored address lies under its files/ path.
        assertTrue(sent.get("repairImageUrl").getAsString().startsWith(Backend.start().url() + "files/"));
        // Applied for completion: the property office reviews it.
        assertEquals(1, sent.get("applyStatus").getAsInt());
    }

    @Test
    public void finishedRepairShowsNoActions() {
        // Status 2 with repair 4 is a finished repair, so no action bar is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationRepairActivity.class)
                .putExtra("MAINTAIN_STATUS", 2).putExtra("MAINTAIN_ID", 4);
        ApplicationRepairActivity repair = Robolectric.buildActivity(ApplicationRepairActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals(View.GONE, repair.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, repair.evaluateContainer.getVisibility());
        assertEquals("已更换密封条", text(repair, R.id.tv_application_repair_remarks));
    }

    @Test
    public void wardRoundRecordNeedsContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyFillRecordActivity.class)
                .putExtra("COMMUNITY_ID", 1).putExtra("RENT_PRH_ROOM_ID", 1201);
        PropertyFillRecordActivity activity = Robolectric.buildActivity(PropertyFillRecordActivity.class, intent).setup().get();
        // Text made only of spaces is rejected like an empty field: a toast is shown and the
        // screen stays open.
        type(activity, R.id.et_property_fill_record_content, "   ");
        activity.submitView.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_property_fill_record_content, "水电正常，门窗完好");
        activity.submitView.performClick();
        Backend.settle();
        assertTrue(activity.isFinishing());
        // The first "checkhome" record is expected to be the one this submit sent.
        JsonObject sent = server.records("checkhome").get(0);
        assertEquals("水电正常，门窗完好", sent.get("content").getAsString());
        // The room id arrives as the int extra 1201 and is read back from the record as the string
        // "1201".
        assertEquals("1201", sent.get("rentPrhRoomId").getAsString());
    }

    @Test
    public void communityIsChosenThroughTheSelectionDialog() {
        PropertySelectionRoomActivity activity = Robolectric.buildActivity(PropertySelectionRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PropertySelectionRoomActivity.class)).setup().get();
        // Pressing next before any community is chosen only shows a toast.
        activity.nextButton.performClick();
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());

        // Opening the selection fetches the communities, so settle runs before the dialog's three
        // entries are checked.
        activity.quartersLayout.performClick();
        Backend.settle();
        assertTrue(activity.roomDialog.isShow());
        assertEquals(3, activity.roomDialog.roomAdapter.getData().size());
        // Picking the second row closes the dialog and shows that community's name in the form.
        row(activity.roomDialog.roomList, 1).performClick();
        assertFalse(activity.roomDialog.isShow());
        assertEquals("阳光小区", text(activity, R.id.tv_property_selection_quarters));

        activity.nextButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoundsWardRoomListActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the chosen community's id, which is 3 for that row.
        assertEquals(3, next.getIntExtra("COMMUNITY_ID", 0));
    }
}
