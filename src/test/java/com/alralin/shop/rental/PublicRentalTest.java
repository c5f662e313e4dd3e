/*
 * Drives the public-rental screens under Robolectric against Backend after Screens.logIn(),
 * switching accounts with ResidentsTest.logInAs where a test needs another user. Some tests build
 * a screen and read its views, or tap an entry and check the intent it started. Others walk the
 * application form, whose choices pile up in an HttpMap passed from screen to screen under
 * HTTP_MAP. The room choice fills building and room ids, and personal information adds the
 * applicant's fields and photo paths. The cohabitant step sends the whole map with its cohabitant
 * list after a confirmation, and the tests read it back from prhClients.
 */
package com.alralin.shop.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.R;
import com.alralin.shop.contract.ContractFlowTest;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.AddRoomPublicRentalActivity;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.ContractInformationActivity;
import com.alralin.shop.ui.my.activity.FellowResidentsListActivity;
import com.alralin.shop.ui.my.activity.PublicRentalCohabitantInformationAcitivty;
import com.alralin.shop.ui.my.activity.PublicRentalDetailsActvity;
import com.alralin.shop.ui.my.activity.PublicRentalManagementActivity;
import com.alralin.shop.ui.my.activity.PublicRentalPersonalInformation;
import com.alralin.shop.ui.my.activity.SignTheContractActivity;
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
 * Public rental: my contract room with its arrears, a room's details, and applying for a room (the room
 * choices, personal information, cohabitants).
 */
@RunWith(RobolectricTestRunner.class)
public class PublicRentalTest {

    @Before
    public void setUp() {
        Screens.logIn();
    }

    /**
     * Builds and resumes the activity, then settles Backend before returning it, so loaded text
     * can be asserted at once.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void confirm(Activity activity) {
        // Looks up tv_confirm through the activity window's decor view; if no view with that id is
        // attached there, this throws NullPointerException.
        activity.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
    }

    private static PublicRentalManagementActivity management(int model) {
        // MODEL is passed straight through; the tests use 1, 2 and 3, and each one gives a
        // different contract or none.
        return open(PublicRentalManagementActivity.class, intent(PublicRentalManagementActivity.class).putExtra("MODEL", model));
    }

    @Test
    public void managementShowsMyContractAndItsArrears() {
        PublicRentalManagementActivity activity = management(1);
        assertEquals("Hi，王小明", Screens.text(activity, R.id.tv_public_rental_management_name));
        assertEquals("幸福家园·3栋·1201", Screens.text(activity, R.id.tv_public_rental_management_address_details));
        assertEquals("2024-01-01～2026-12-31", Screens.text(activity, R.id.tv_public_rental_management_address_deadline));
        RecyclerView arrears = activity.findViewById(R.id.rv_public_rental_management_arrears);
        assertEquals(2, arrears.getAdapter().getItemCount());
        assertEquals("租金", Screens.text(Screens.row(arrears, 0), R.id.tv_public_rental_management_arrears_type));
        assertEquals("未缴纳", Screens.text(Screens.row(arrears, 0), R.id.tv_public_rental_management_arrears_state));
        assertEquals("1550", Screens.text(Screens.row(arrears, 0), R.id.tv_public_rental_management_arrears_price));
        assertEquals("滞纳金", Screens.text(Screens.row(arrears, 1), R.id.tv_public_rental_management_arrears_type));
        RecyclerView contract = activity.findViewById(R.id.rv_public_rental_management_contract_list);
        assertEquals("HT-2024-0101", Screens.text(Screens.row(contract, 0), R.id.tv_public_rental_management_contract_content));

        activity.findViewById(R.id.tv_public_rental_management_contract_details).performClick();
        // Contract details start ContractInformationActivity with id 101 in CONTRACT_ID, and the
        // residents entry starts FellowResidentsListActivity.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractInformationActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra("CONTRACT_ID", 0));
        activity.findViewById(R.id.tv_public_rental_management_contract_residents).performClick();
        assertEquals(FellowResidentsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void talentApartmentHidesTheResidentsEntry() {
        PublicRentalManagementActivity activity = management(2);
        // With MODEL 2 the residents entry is GONE and a different contract number is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_public_rental_management_contract_residents).getVisibility());
        RecyclerView contract = activity.findViewById(R.id.rv_public_rental_management_contract_list);
        assertEquals("HT-2024-0102", Screens.text(Screens.row(contract, 0), R.id.tv_public_rental_management_contract_content));
    }

    @Test
    public void managementWithoutAContractSaysSoAndCloses() {
        PublicRentalManagementActivity activity = management(3);
        // With MODEL 3 the screen shows a confirmation instead of contract data, and confirming it
        // finishes the activity.
        confirm(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsShowTheRoomAndCallItsManagerOrSign() {
        // Both permissions are granted before the screen is built, so tapping the phone entry
        // takes the granted path and ends in a call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        PublicRentalDetailsActvity activity = open(PublicRentalDetailsActvity.class, intent(PublicRentalDetailsActvity.class));
        assertEquals("幸福家园·3栋·1201", Screens.text(activity, R.id.tv_room_basic_information_address_details));
        assertEquals("2室1厅1卫·东", Screens.text(activity, R.id.tv_room_basic_information_apartment));
        assertEquals("1500", Screens.text(activity, R.id.tv_details_of_charges_rent));
        RecyclerView facts = activity.findViewById(R.id.rv_room_information_equipment);
        // Seven equipment rows; row 2 shows the floor as the room's floor over the building's
        // floor count.
        assertEquals(7, facts.getAdapter().getItemCount());
        assertEquals("12/18层", Screens.text(Screens.row(facts, 2), R.id.tv_public_rental_details_equipment_value));

        activity.findViewById(R.id.tv_public_rental_details_consultation_telephone).performClick();
        // The phone tap opens a confirmation first; ACTION_CALL starts only after confirm(), with
        // the number as a tel: URI.
        confirm(activity);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-66668888", call.getDataString());

        activity.findViewById(R.id.tv_public_rental_details_online_signing).performClick();
        assertEquals(SignTheContractActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsWithoutARoomSayThereIsNoPhoneAndDoNotSign() {
        // For a user with no room, signing starts nothing, and the phone tap puts a message into
        // the dialog's tv_content instead of offering a call.
        ResidentsTest.logInAs("token-e2-no-room");
        PublicRentalDetailsActvity activity = open(PublicRentalDetailsActvity.class, intent(PublicRentalDetailsActvity.class));
        activity.findViewById(R.id.tv_public_rental_details_online_signing).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tv_public_rental_details_consultation_telephone).performClick();
        assertEquals("未找到联系电话", Screens.text(activity.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void theAllottedUserSignsTheirRoomAndWaitsForTheAudit() {
        // The sign screen is built from the intent the details screen started, and shows this
        // allotted user's name and phone.
        ResidentsTest.logInAs("token-main-allotted");
        PublicRentalDetailsActvity details = open(PublicRentalDetailsActvity.class, intent(PublicRentalDetailsActvity.class));
        details.findViewById(R.id.tv_public_rental_details_online_signing).performClick();
        SignTheContractActivity sign = open(SignTheContractActivity.class, shadowOf(details).getNextStartedActivity());
        assertEquals("赵配租", Screens.text(sign, R.id.tv_sign_the_contract_name));
        assertEquals("13900139054", Screens.text(sign, R.id.tv_sign_the_contract_id));

        sign.findViewById(R.id.tv_sign_the_contract_sign).performClick();
        // ContractFlowTest.sign completes signing on the sign screen. The next screen is started
        // with TAG_FORM 16, and the user's prhClients record 3 then has rentStatus 1.
        ContractFlowTest.sign(sign);
        assertEquals(16, shadowOf(sign).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
        assertEquals(1, Screens.record(Backend.start(), "prhClients", 3).get("rentStatus").getAsInt());
    }

    @Test
    public void theRentingUsersContractAndResidentsOpenFromTheManagement() {
        // For a renting user, the contract and residents screens are built from the intents the
        // management screen starts, so what they show belongs to that user's room.
        ResidentsTest.logInAs("token-main-renting");
        PublicRentalManagementActivity activity = management(1);
        activity.findViewById(R.id.tv_public_rental_management_contract_details).performClick();
        ContractInformationActivity contract = open(ContractInformationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("HT-2024-0103", contract.adapter.getData().get(0).getContent());

        activity.findViewById(R.id.tv_public_rental_management_contract_residents).performClick();
        FellowResidentsListActivity residents = open(FellowResidentsListActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("阳光小区·2栋·602", Screens.text(residents, R.id.tv_fellow_residents_list_address_details));
        assertEquals("孙在租", residents.residentsAdapter.getData().get(0).getName());
    }

    /** Opens the choice of that level and picks the row at position. */
    private static void choose(AddRoomPublicRentalActivity activity, int tab, int position) {
        // Tapping the level's text view opens the shared selection dialog, and settle() lets its
        // list load before a row is tapped. The chosen row's text then shows in that same view, as
        // the assertions below check.
        activity.findViewById(tab).performClick();
        Backend.settle();
        Screens.row(activity.selectionDialog.roomList, position).performClick();
    }

    @Test
    public void addingARoomGoesThroughEachLevelAndCarriesTheChoices() {
        AddRoomPublicRentalActivity activity = open(AddRoomPublicRentalActivity.class, intent(AddRoomPublicRentalActivity.class).putExtra("MODEL", 1));
        // Levels are picked top-down, because a lower level refuses to open until the levels above
        // it are chosen (see the next test).
        choose(activity, R.id.tv_add_room_public_rental_quarters, 0);
        assertEquals("幸福家园", Screens.text(activity, R.id.tv_add_room_public_rental_quarters));
        choose(activity, R.id.tv_add_room_public_rental_building, 0);
        choose(activity, R.id.tv_add_room_public_rental_unit, 0);
        choose(activity, R.id.tv_add_room_public_rental_floor, 0);
        // Building 3 has its rooms on one unit and one floor: 12.
        assertEquals(1, activity.selectionDialog.roomList.getAdapter().getItemCount());
        assertEquals("12", Screens.text(activity, R.id.tv_add_room_public_rental_floor));
        // Room row 1 is 1202, and that number becomes both roomId and roomCode in the map handed
        // on.
        choose(activity, R.id.tv_add_room_public_rental_room, 1);
        assertEquals("1202", Screens.text(activity, R.id.tv_add_room_public_rental_room));
        activity.findViewById(R.id.tv_add_room_public_rental_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicRentalPersonalInformation.class.getName(), next.getComponent().getClassName());
        // The choices travel as a serializable HttpMap under HTTP_MAP; buildingId 11 is the
        // building picked at position 0.
        HttpMap map = (HttpMap) next.getSerializableExtra("HTTP_MAP");
        assertEquals(11, map.get("buildingId", 0));
        assertEquals(1202, map.get("roomId", 0));
        assertEquals(1202, map.get("roomCode", 0));
    }

    @Test
    public void aRoomLevelNeedsTheLevelsAboveAndANewChoiceClearsThoseBelow() {
        AddRoomPublicRentalActivity activity = open(AddRoomPublicRentalActivity.class, intent(AddRoomPublicRentalActivity.class));
        // Opening the building level before any community is chosen is refused with the community
        // message.
        activity.findViewById(R.id.tv_add_room_public_rental_building).performClick();
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        choose(activity, R.id.tv_add_room_public_rental_quarters, 0);
        choose(activity, R.id.tv_add_room_public_rental_building, 0);
        // Next with a building but no unit asks for the unit.
        activity.findViewById(R.id.tv_add_room_public_rental_next).performClick();
        assertEquals("选择单元号", ShadowToast.getTextOfLatestToast());

        // Choosing another community empties the building text, and the unit level then asks for a
        // building again, so a new choice clears the levels below it.
        choose(activity, R.id.tv_add_room_public_rental_quarters, 1);
        assertEquals("", Screens.text(activity, R.id.tv_add_room_public_rental_building));
        activity.findViewById(R.id.tv_add_room_public_rental_unit).performClick();
        assertEquals("选择楼宇号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The map the room-choice step hands on for building 11 and room 1202, matching what the
     * adding test asserts, plus model 1.
     */
    private static HttpMap roomChoice() {
        HttpMap map = new HttpMap();
        map.put("communityId", 1);
        map.put("buildingId", 11);
        map.put("roomId", 1202);
        map.put("roomCode", 1202);
        map.put("model", 1);
        return map;
    }

    /**
     * Types the five text fields of the personal form; only name and phone vary between cases, and
     * the other three are fixed.
     */
    private static void fillPersonal(Activity activity, String name, String phone) {
        Screens.type(activity, R.id.et_rental_personal_name, name);
        Screens.type(activity, R.id.et_rental_personal_phone, phone);
        Screens.type(activity, R.id.et_rental_personal_id_card, "110101199001011234");
        Screens.type(activity, R.id.et_rental_personal_client_code, "ZG-0201");
        Screens.type(activity, R.id.et_rental_personal_address, "北京市东城区");
    }

    @Test
    public void personalInformationAddsItselfToTheApplication() {
        PublicRentalPersonalInformation activity = open(PublicRentalPersonalInformation.class,
                intent(PublicRentalPersonalInformation.class).putExtra("HTTP_MAP", roomChoice()));
        fillPersonal(activity, "张三", "13700137000");
        // The female option is sent as sex 2.
        activity.findViewById(R.id.rb_rental_personal_female).performClick();
        // Queued pictures are taken in tap order (front, back, hand-held), so the third path ends
        // up in idCardHold.
        Album.queuePicks("/sdcard/front.jpg", "/sdcard/back.jpg", "/sdcard/hold.jpg");
        for (int id : new int[]{R.id.ll_rental_personal_zm, R.id.ll_rental_personal_fm, R.id.ll_rental_personal_sc}) {
            activity.findViewById(id).performClick();
        }
        activity.findViewById(R.id.bt_rental_personal_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicRentalCohabitantInformationAcitivty.class.getName(), next.getComponent().getClassName());
        HttpMap map = (HttpMap) next.getSerializableExtra("HTTP_MAP");
        assertEquals("张三", map.get("clientName", ""));
        assertEquals(2, map.get("sex", 0));
        assertEquals("/sdcard/hold.jpg", map.get("idCardHold", ""));
        // roomId 1202 comes from the incoming roomChoice map, so this step adds its fields to that
        // map and hands it on.
        assertEquals(1202, map.get("roomId", 0));
    }

    @Test
    public void personalInformationStopsAtTheFirstMissingOrWrongField() {
        PublicRentalPersonalInformation activity = open(PublicRentalPersonalInformation.class,
                intent(PublicRentalPersonalInformation.class).putExtra("HTTP_MAP", roomChoice()));
        // One activity is reused, and each case retypes every field; next reports only the first
        // failing check. A 7-digit phone is refused for its format. The last case has all text
        // right and stops at the front photo, since no pictures were queued.
        String[][] cases = {{"", "13700137000", "请输入姓名"}, {"张三", "", "请输入手机号"},
                {"张三", "1370013", "手机号号格式错误"}, {"张三", "13700137000", "请上传身份证正面"}};
        for (String[] c : cases) {
            fillPersonal(activity, c[0], c[1]);
            activity.findViewById(R.id.bt_rental_personal_next).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    private static PublicRentalCohabitantInformationAcitivty cohabitants() {
        // Starts from the room choice plus a client name, so the submitted application can be
        // checked for that name.
        HttpMap map = roomChoice();
        map.put("clientName", "张三");
        return open(PublicRentalCohabitantInformationAcitivty.class,
                intent(PublicRentalCohabitantInformationAcitivty.class).putExtra("HTTP_MAP", map));
    }

    @Test
    public void cohabitantsAreSentWithTheApplicationAfterConfirming() {
        PublicRentalCohabitantInformationAcitivty activity = cohabitants();
        // Fills cohabitant row 0 through the activity's field arrays; only front and back photos
        // are picked for it.
        activity.mEtName[0].setText("张小三");
        activity.mEtPhone[0].setText("13700137001");
        activity.mEtIdCard[0].setText("110101201001011234");
        Album.queuePicks("/sdcard/c-front.jpg", "/sdcard/c-back.jpg");
        activity.mLlZmSfz[0].performClick();
        activity.mLlFmSfz[0].performClick();
        activity.findViewById(R.id.btn_rental_cohabitant_submission).performClick();
        // Submitting asks for confirmation, and the application is sent only after confirm();
        // settle() then lets the request complete.
        confirm(activity);
        Backend.settle();

        Intent audit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The audit screen opens with TAG_FORM 11 and the cohabitant screen finishes. The first
        // prhClients record holds the applicant and the cohabitant list.
        assertEquals(11, audit.getIntExtra("TAG_FORM", 0));
        assertTrue(activity.isFinishing());
        List<JsonObject> sent = Backend.start().records("prhClients");
        JsonObject application = sent.get(0);
        assertEquals("张三", application.get("clientName").getAsString());
        assertEquals("张小三", application.getAsJsonArray("rentCohabitInfoList").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aPartlyFilledCohabitantStopsTheSubmission() {
        PublicRentalCohabitantInformationAcitivty activity = cohabitants();
        // Only row 1's name is set. Row 0, left fully empty, is not reported, and the message
        // numbers rows from 1, so index 1 appears as 同居人2 with its missing phone.
        activity.mEtName[1].setText("张小四");
        activity.findViewById(R.id.btn_rental_cohabitant_submission).performClick();
        assertEquals("同居人2请输入联系电话", ShadowToast.getTextOfLatestToast());
    }
}
