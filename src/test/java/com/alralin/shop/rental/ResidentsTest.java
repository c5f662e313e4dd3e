/*
 * Drives the residents screens under Robolectric against Backend, logged in by Screens.logIn() and
 * switched to another account with logInAs where needed. Each test builds its activity from an
 * explicit intent and settles Backend. It then reads rows and texts, or fills the co-resident form
 * and checks the toast or the rentcohabitinfo records Backend kept. logInAs and find are
 * package-private, and PublicRentalTest uses logInAs too.
 */
package com.alralin.shop.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.AddCoResidentsActivity;
import com.alralin.shop.ui.my.activity.BasicPersonalInformationActivity;
import com.alralin.shop.ui.my.activity.FellowResidentsListActivity;
import com.alralin.shop.ui.my.activity.RoundsWardResidentsActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Residents: the fellow residents of my contract room, a room's residents on a ward round, adding and
 * changing a co-resident.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.logIn();
    }

    /**
     * Overwrites the token in user_info with commit(), which writes synchronously, so the next
     * activity built sees the new account.
     */
    static void logInAs(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    /**
     * ROOM_ID carries a room number when adding, and the co-resident's own id when IS_ADD is
     * false, as the uses below show; ROOM_NAME is fixed.
     */
    private AddCoResidentsActivity coResident(int id, boolean add) {
        Intent intent = new Intent(app, AddCoResidentsActivity.class).putExtra("ROOM_ID", id)
                .putExtra("ROOM_NAME", "幸福家园·3栋·1201").putExtra("IS_ADD", add);
        AddCoResidentsActivity activity = Robolectric.buildActivity(AddCoResidentsActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    private void fill(AddCoResidentsActivity activity, String name, String phone, String idCard) {
        Screens.type(activity, R.id.et_add_co_residents_name, name);
        Screens.type(activity, R.id.et_add_co_residents_phone, phone);
        Screens.type(activity, R.id.et_add_co_residents_id, idCard);
    }

    @Test
    public void fellowResidentsShowTheContractRoomAndItsResidents() {
        FellowResidentsListActivity activity = Robolectric.buildActivity(FellowResidentsListActivity.class,
                new Intent(app, FellowResidentsListActivity.class)).setup().get();
        Backend.settle();

        assertEquals("幸福家园·3栋·1201", Screens.text(activity, R.id.tv_fellow_residents_list_address_details));
        assertEquals("2室·78.5㎡·东", Screens.text(activity, R.id.tv_fellow_residents_list_apartment));
        RecyclerView list = activity.findViewById(R.id.rv_fellow_residents_list);
        // Two rows, the co-resident first and the tenant second; tapping the first row opens
        // BasicPersonalInformationActivity.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = Screens.row(list, 0);
        assertEquals("同住人：", Screens.text(first, R.id.tv_fellow_residents_list_name_type));
        assertEquals("王小红", Screens.text(first, R.id.tv_fellow_residents_list_name));
        assertEquals("租客：", Screens.text(Screens.row(list, 1), R.id.tv_fellow_residents_list_name_type));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasicPersonalInformationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fellowResidentsWithoutARoomPromptAndCloseOnConfirm() {
        logInAs("token-e2-no-room");
        FellowResidentsListActivity activity = Robolectric.buildActivity(FellowResidentsListActivity.class,
                new Intent(app, FellowResidentsListActivity.class)).setup().get();
        Backend.settle();

        // With no room the screen shows a confirmation, and confirming it finishes the activity.
        activity.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fellowResidentsSignedOutShowTheServersMessage() {
        logInAs("");
        // The built activity is not kept, since only the toast is checked.
        Robolectric.buildActivity(FellowResidentsListActivity.class, new Intent(app, FellowResidentsListActivity.class)).setup();
        Backend.settle();

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wardResidentsPutTheTenantFirstAndOpenedAndToggleARow() {
        Intent intent = new Intent(app, RoundsWardResidentsActivity.class).putExtra("ROOM_ID", 1201);
        RoundsWardResidentsActivity activity = Robolectric.buildActivity(RoundsWardResidentsActivity.class, intent).setup().get();
        Backend.settle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View tenant = Screens.row(list, 0);
        assertEquals("租户", Screens.text(tenant, R.id.tv_ward_residents_title));
        assertEquals("王小明", Screens.text(tenant, R.id.tv_ward_residents_name));
        // The tenant row comes first and starts expanded, the other row starts collapsed, and
        // tapping a title toggles that row's cohabitant panel.
        assertEquals(View.VISIBLE, tenant.findViewById(R.id.ll_rental_cohabitant).getVisibility());
        View other = Screens.row(list, 1);
        assertEquals("同住人1", Screens.text(other, R.id.tv_ward_residents_title));
        assertEquals(View.GONE, other.findViewById(R.id.ll_rental_cohabitant).getVisibility());

        other.findViewById(R.id.rl_ward_residents_title).performClick();
        // Row 1 is looked up again after the click, so the check reads the view the list holds
        // after the toggle.
        assertEquals(View.VISIBLE, Screens.row(list, 1).findViewById(R.id.ll_rental_cohabitant).getVisibility());
    }

    @Test
    public void addingACoResidentSendsTheFormWithItsThreePhotos() {
        AddCoResidentsActivity activity = coResident(1202, true);
        assertEquals("添加同住人", Screens.text(activity, R.id.tv_base_toolbar_title));
        fill(activity, "王小刚", "13800138009", "110101199505051234");
        // Pictures are taken in tap order (front, back, hand-held), so the second queued path is
        // stored as idCardBack.
        Album.queuePicks("/sdcard/front.jpg", "/sdcard/back.jpg", "/sdcard/hold.jpg");
        activity.findViewById(R.id.iv_add_co_residents_zm).performClick();
        activity.findViewById(R.id.iv_add_co_residents_fm).performClick();
        activity.findViewById(R.id.iv_add_co_residents_shouc).performClick();
        activity.findViewById(R.id.tv_add_co_residents_ok).performClick();
        Backend.settle();

        assertTrue(activity.isFinishing());
        // The new record is found by name; its roomId is the 1202 passed as ROOM_ID.
        JsonObject added = find(Backend.start().records("rentcohabitinfo"), "王小刚");
        assertEquals(1202, added.get("roomId").getAsInt());
        assertEquals("/sdcard/back.jpg", added.get("idCardBack").getAsString());
    }

    @Test
    public void changingACoResidentLoadsThemAndSendsTheChange() {
        AddCoResidentsActivity activity = coResident(3, false);
        // Co-resident 3 is loaded into the form before anything is typed; the photos are picked
        // again before submitting.
        assertEquals("李华", Screens.text(activity, R.id.et_add_co_residents_name));
        Album.queuePicks("/sdcard/front.jpg", "/sdcard/back.jpg", "/sdcard/hold.jpg");
        for (int id : new int[]{R.id.iv_add_co_residents_zm, R.id.iv_add_co_residents_fm, R.id.iv_add_co_residents_shouc}) {
            activity.findViewById(id).performClick();
        }
        Screens.type(activity, R.id.et_add_co_residents_name, "李华华");
        activity.findViewById(R.id.tv_add_co_residents_ok).performClick();
        Backend.settle();

        assertTrue(activity.isFinishing());
        // The record with the new name keeps id 3, so the change updated the existing co-resident
        // rather than adding one.
        assertEquals(3, find(Backend.start().records("rentcohabitinfo"), "李华华").get("id").getAsInt());
    }

    @Test
    public void coResidentFormStopsAtTheFirstMissingOrWrongField() {
        AddCoResidentsActivity activity = coResident(1201, true);
        // Cases run in order on one activity, and each refills all three fields. A 7-digit phone
        // and a 14-character identity number are refused. With all text valid, the missing front
        // photo stops the submission.
        String[][] cases = {
                {"", "13800138009", "110101199505051234", "请输入同住人姓名"},
                {"王小刚", "1380013", "110101199505051234", "请输入同住人手机号"},
                {"王小刚", "13800138009", "11010119950505", "请输入同住人证件号"},
                {"王小刚", "13800138009", "110101199505051234", "请上传身份证正面"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2]);
            activity.findViewById(R.id.tv_add_co_residents_ok).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case got past its check, so the activity is still open.
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the first record with that name, skipping records without a name field; if none
     * matches, it throws an AssertionError that lists the records.
     */
    static JsonObject find(List<JsonObject> records, String name) {
        for (JsonObject record : records) {
            if (record.has("name") && name.equals(record.get("name").getAsString())) {
                return record;
            }
        }
        throw new AssertionError(name + " not in " + records);
    }
}
