/*
 * Runs the contract screens in Robolectric against the backend server after logging in. The lists
 * lead to information, preview, renewal, bills and park management. All signing screens share
 * sign, which checks that an empty pad is refused, draws a stroke and confirms. Signing tests read
 * what the server recorded, such as the signature URL or the room id, and the TAG_FORM extra of
 * the screen started next. The renewal test changes a live server record and puts its contractType
 * back at the end.
 */
package com.alralin.shop.contract;

import static com.alralin.shop.my.Screens.row;
import static com.alralin.shop.my.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.home.activity.SocialHousingSignTheContractActivity;
import com.alralin.shop.ui.home.model.SocialInfoModel;
import com.alralin.shop.ui.my.activity.CompanyBillActivity;
import com.alralin.shop.ui.my.activity.CompanyContractListActivity;
import com.alralin.shop.ui.my.activity.ContractApplicationRenewalActivity;
import com.alralin.shop.ui.my.activity.ContractInformationActivity;
import com.alralin.shop.ui.my.activity.ContractPreviewActivity;
import com.alralin.shop.ui.my.activity.MyContractListActivity;
import com.alralin.shop.ui.my.activity.ParkManagementActivity;
import com.alralin.shop.ui.my.activity.PublicRentalBillActivity;
import com.alralin.shop.ui.my.activity.SignTheContractActivity;
import com.alralin.shop.ui.my.model.ContractInfoModel;
import com.alralin.shop.ui.my.model.PrhClientRoomModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Contracts: the list, a contract's information and preview, signing (public rental and social housing), renewal and
 * the company's contracts, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractFlowTest {

    private StubServer server;

    @Before
    public void setUp() {
        Screens.logIn();
        server = Backend.start();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Each screen goes through create, start and resume, then Backend.settle lets its requests
        // answer before any assert.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signs on the pad of the open signature sheet and confirms it. */
    public static void sign(Activity activity) {
        // The signature sheet's views are found through the activity's decor view.
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.tv_handwritten_signature_ok).performClick();
        // Confirming a blank pad must be refused with the "请先签名" toast before any stroke is drawn.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        View pad = decor.findViewById(R.id.sv_handwritten_signature);
        long now = SystemClock.uptimeMillis();
        // One stroke of down, move and up events through (20,20), (120,60) and (200,40), all
        // sharing one timestamp.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 40, 0));
        decor.findViewById(R.id.tv_handwritten_signature_ok).performClick();
        // Settling lets the signature upload and the signing request reach the server before the
        // caller checks records.
        Backend.settle();
    }

    private String lastSignature(String collection) {
        // Reads the signature of the first record in the named collection.
        return server.records(collection).get(0).get("signature").getAsString();
    }

    @Test
    public void contractListOpensAContractItsRenewalAndItsBill() {
        MyContractListActivity activity = open(MyContractListActivity.class, intent(MyContractListActivity.class));
        // Two contracts are listed; the first is a leased public-rental one whose button offers
        // renewal.
        assertEquals(2, activity.mAdapter.getData().size());
        View leased = row(activity.mRecyclerView, 0);
        assertEquals("公租房·幸福家园", text(leased, R.id.tv_my_contract_room_type));
        assertEquals("租赁中", text(leased, R.id.tv_my_contract_pay_state));
        assertEquals("申请续租", text(leased, R.id.tv_my_contract_pay));

        leased.performClick();
        // Tapping the row opens the information screen for contract 101.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, info.getIntExtra("CONTRACT_ID", 0));
        leased.findViewById(R.id.tv_my_contract_pay).performClick();
        assertEquals(ContractApplicationRenewalActivity.class.getName(), started(activity));
        // The second contract's button opens its public-rental bill, 14.
        row(activity.mRecyclerView, 1).findViewById(R.id.tv_my_contract_pay).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicRentalBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(14, bill.getIntExtra("BILL_ID", 0));
    }

    @Test
    public void contractInformationShowsTheContractAndOpensItsPreview() {
        ContractInformationActivity activity = open(ContractInformationActivity.class,
                intent(ContractInformationActivity.class).putExtra("CONTRACT_ID", 101));
        assertEquals("幸福家园·3栋·1201", text(activity, R.id.tv_room_basic_information_address_details));
        // The first information item holds the contract number.
        assertEquals("HT-2024-0101", activity.adapter.getData().get(0).getContent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_contract_information_renewal).getVisibility());

        activity.findViewById(R.id.tv_contract_information_contract_details).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void previewShowsTheContractItWasGiven() {
        // The contract is built from JSON and passed as CONTRACT_DATA, so the preview needs no
        // backend call and is not settled.
        ContractInfoModel.DataBean contract = new Gson().fromJson("{\"contractNumber\":\"HT-2024-0101\","
                + "\"clientName\":\"王小明\",\"idNumber\":\"110101199001011234\",\"clientPhone\":\"13800138000\"}",
                ContractInfoModel.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractPreviewActivity.class)
                .putExtra("CONTRACT_DATA", contract);
        ContractPreviewActivity activity = Robolectric.buildActivity(ContractPreviewActivity.class, intent).setup().get();

        assertEquals("HT-2024-0101", text(activity, R.id.tv_contract_preview_contract_num));
        assertEquals("王小明", text(activity, R.id.tv_contract_preview_tenantry_name));
        assertEquals("110101199001011234", text(activity, R.id.tv_contract_preview_tenantry_idNumber));
    }
    @Test
    public void signingUploadsTheSignatureAndSignsTheContract() {
        PrhClientRoomModel.DataBean room = new Gson().fromJson("{\"communityName\":\"幸福家园\",\"buildingCode\":\"3\","
                + "\"roomCode\":\"1202\",\"clientName\":\"王小明\",\"clientPhone\":\"13800138000\",\"monthlyRent\":1500}",
                PrhClientRoomModel.DataBean.class);
        SignTheContractActivity activity = open(SignTheContractActivity.class,
                intent(SignTheContractActivity.class).putExtra("ROOM_DATA", room));
        assertEquals("王小明", text(activity, R.id.tv_sign_the_contract_name));

        activity.findViewById(R.id.tv_sign_the_contract_sign).performClick();
        sign(activity);

        // The signature is uploaded first, so the value sent with the signing starts with the
        // server's "files/" URL.
        assertTrue(lastSignature("contractSigns").startsWith(server.url() + "files/"));
        // After signing, the next screen gets TAG_FORM 16.
        assertEquals(16, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
    }

    @Test
    public void socialHousingSigningSendsTheRoom() {
        SocialInfoModel.DataBean room = new Gson().fromJson("{\"id\":88,\"communityName\":\"安居苑\",\"buildingCode\":\"2\","
                + "\"roomCode\":\"601\",\"monthlyRent\":800}", SocialInfoModel.DataBean.class);
        SocialHousingSignTheContractActivity activity = open(SocialHousingSignTheContractActivity.class,
                intent(SocialHousingSignTheContractActivity.class).putExtra("ROOM_DATA", room));
        // The room extra carries no client name, so the name shown comes from elsewhere.
        assertEquals("王小明", text(activity, R.id.tv_sign_the_contract_name));

        activity.findViewById(R.id.tv_sign_the_contract_sign).performClick();
        sign(activity);

        JsonObject signed = server.records("contractSigns").get(0);
        // The room id from the extra, 88, is what the server records as roomId; this screen passes
        // TAG_FORM 21 rather than 16.
        assertEquals(88, signed.get("roomId").getAsInt());
        assertEquals(21, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
    }

    @Test
    public void renewalSignsAndMarksTheContractRenewed() {
        // contract is the server's live record, so the asserts below see what the renewal changed;
        // saved keeps its earlier state.
        JsonObject contract = Screens.record(server, "contracts", 101);
        JsonObject saved = contract.deepCopy();
        ContractApplicationRenewalActivity activity = open(ContractApplicationRenewalActivity.class,
                intent(ContractApplicationRenewalActivity.class).putExtra("CONTRACT_ID", 101));
        assertEquals("110101199001011234", text(activity, R.id.tv_sign_the_contract_id));

        activity.findViewById(R.id.tv_sign_the_contract_sign).performClick();
        sign(activity);

        // Renewal sets contractType to 2 and stores an uploaded signature URL.
        assertEquals(2, contract.get("contractType").getAsInt());
        assertTrue(contract.get("signature").getAsString().startsWith(server.url()));
        assertEquals(16, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
        // Only contractType is put back, so later tests see the contract's original type.
        contract.add("contractType", saved.get("contractType"));
    }

    @Test
    public void companyContractsOfAClientLeadToManagementSigningAndBills() {
        CompanyContractListActivity all = open(CompanyContractListActivity.class, intent(CompanyContractListActivity.class));
        assertEquals(2, all.contractAdapter.getData().size());
        // The second company contract's button opens company bill 24.
        row(all.recyclerView, 1).findViewById(R.id.tv_my_contract_pay).performClick();
        Intent bill = shadowOf(all).getNextStartedActivity();
        assertEquals(CompanyBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(24, bill.getIntExtra("BILL_ID", 0));

        CompanyContractListActivity one = open(CompanyContractListActivity.class,
                intent(CompanyContractListActivity.class).putExtra("CLIENT_ID", 7));
        // With CLIENT_ID 7 the list narrows to that client's one contract, and tapping it opens
        // park management.
        assertEquals(1, one.contractAdapter.getData().size());
        row(one.recyclerView, 0).performClick();
        assertEquals(ParkManagementActivity.class.getName(), started(one));
    }
}
