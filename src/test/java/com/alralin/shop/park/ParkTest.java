/*
 * Tests the park screens under Robolectric: the user's client list for each room model, a settled
 * client's management screen and signing a park contract. setUp logs in through Screens and keeps
 * the StubServer returned by Backend.start, so the signing test can read what the app posted. The
 * list and management helpers build the activity from an intent carrying ROOM_MODEL or CONTRACT_ID
 * and call Backend.settle before returning it. Each test then checks the labels shown, the
 * adapters' data and the intent that a tap starts.
 */
package com.alralin.shop.park;

import static com.alralin.shop.my.Screens.row;
import static com.alralin.shop.my.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.MyParkListActivity;
import com.alralin.shop.ui.my.activity.ParkManagementActivity;
import com.alralin.shop.ui.my.activity.ParkSignContractActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Parks: the user's park clients, a settled client's management screen, signing a park contract.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkTest {

    /**
     * records(name) returns the JSON bodies the app posted under that name; only the signing test
     * reads them.
     */
    private StubServer server;

    @Before
    public void setUp() {
        Screens.logIn();
        server = Backend.start();
    }

    /**
     * ROOM_MODEL picks the kind of space: 4 lists office clients under the title 写字楼, and 6 lists
     * shops under 商铺.
     */
    private MyParkListActivity list(int roomModel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyParkListActivity.class).putExtra("ROOM_MODEL", roomModel);
        MyParkListActivity activity = Robolectric.buildActivity(MyParkListActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    private ParkManagementActivity management(int contractId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkManagementActivity.class).putExtra("CONTRACT_ID", contractId);
        ParkManagementActivity activity = Robolectric.buildActivity(ParkManagementActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void parkListOpensEachClientByItsState() {
        // Each row opens the screen that matches its state. Row 2 is settled and opens management
        // with CONTRACT_ID 31. Row 0 opens the certification audit screen with TAG_FORM 44.
        MyParkListActivity activity = list(4);
        assertEquals("写字楼", text(activity, R.id.tv_base_toolbar_title));
        assertEquals(3, activity.parkAdapter.getData().size());
        assertEquals("远山贸易有限公司", text(row(activity.recyclerView, 2), R.id.tv_my_pink_list_name));

        row(activity.recyclerView, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkManagementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("CONTRACT_ID", 0));

        row(activity.recyclerView, 0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationAuditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(44, next.getIntExtra("TAG_FORM", 0));

        // Under review: the contract status (0 here) sends the client to signing.
        row(activity.recyclerView, 1).performClick();
        // This row's target is known only after the contract status comes back, so settle has to
        // run before the started intent is read.
        Backend.settle();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkSignContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("TYPE", 0));
        assertEquals(8, next.getIntExtra("ID", 0));
    }

    @Test
    public void shopListKeepsToShops() {
        MyParkListActivity activity = list(6);
        assertEquals("商铺", text(activity, R.id.tv_base_toolbar_title));
        assertEquals(1, activity.parkAdapter.getData().size());
    }

    @Test
    public void managementShowsTheContractAndItsBills() {
        // Contract 31 fills the header, two arrears rows, the contract number and the start of the
        // progress bar.
        ParkManagementActivity activity = management(31);
        assertEquals("Hi，远山贸易有限公司", text(activity, R.id.tv_park_management_name));
        assertEquals("创新园·A栋·808", text(activity, R.id.tv_park_management_address_details));
        assertEquals("2024-01-01～2026-12-31", text(activity, R.id.tv_park_management_address_deadline));
        assertEquals(2, activity.arrearsAdapter.getData().size());
        assertEquals("租金", text(row(activity.arrearsList, 0), R.id.tv_public_rental_management_arrears_type));
        assertEquals("YQ-2024-0031", activity.contractAdapter.getData().get(0).getContent());
        assertEquals("2024年01月01日", activity.progressBar.getStartTimeText());

        // Renewal is open for this contract: the button is visible, reads 申请续租 and starts a screen
        // with TYPE 2 and ID 9.
        assertEquals(View.VISIBLE, activity.renewalButton.getVisibility());
        assertEquals("申请续租", activity.renewalButton.getText().toString());
        activity.renewalButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("TYPE", 0));
        assertEquals(9, next.getIntExtra("ID", 0));

        // The message area opens the message center.
        activity.msgLayout.performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renewalUnderReviewCannotBeAskedAgain() {
        // Contract 32's renewal is already under review, so the button reads 审核中 and is disabled.
        ParkManagementActivity activity = management(32);
        assertEquals("审核中", activity.renewalButton.getText().toString());
        assertFalse(activity.renewalButton.isEnabled());
    }

    @Test
    public void parkContractIsSignedWithAHandwrittenSignature() {
        // TYPE 1 with ID 8 is the intent the list sends for the client under review, so this opens
        // the same signing screen that row leads to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkSignContractActivity.class)
                .putExtra("TYPE", 1).putExtra("ID", 8);
        ParkSignContractActivity activity = Robolectric.buildActivity(ParkSignContractActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("签署合同", text(activity, R.id.tv_base_toolbar_title));
        assertEquals("云帆设计工作室", text(activity, R.id.tv_pink_sign_contract_company));
        assertEquals("120.5㎡", text(activity, R.id.tv_pink_sign_contract_housing_area));
        assertEquals("日租金(㎡/天)：", text(activity, R.id.tv_pink_sign_contract_rent_company));
        assertEquals("9000", text(activity, R.id.tv_pink_sign_contract_monthly_rent));
        assertEquals("2个月", text(activity, R.id.tv_pink_sign_contract_bond));

        // Sign opens the signature dialog. OK on an empty pad toasts 请先签名 and goes no further.
        activity.signButton.performClick();
        assertTrue(activity.signatureDialog.isShow());
        activity.signatureDialog.okButton.performClick();
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());

        View pad = activity.signatureDialog.signatureView;
        // The pad is measured and laid out by hand at 600 by 300, so it has a size for the touches
        // to fall inside.
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 300);
        long now = SystemClock.uptimeMillis();
        // Down, move and up at one timestamp draw a single stroke from (20,20) to (200,120), which
        // is enough for OK to accept the signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 120, 0));
        activity.signatureDialog.okButton.performClick();
        Backend.settle();

        // A signed contract finishes the screen and leads to the audit screen with TAG_FORM 44,
        // the same target as list row 0.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationAuditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(44, next.getIntExtra("TAG_FORM", 0));
        // The first parkContractSigns record is the posted form. contractType and clientId echo
        // TYPE 1 and ID 8. roomId 3021 is a value the intent did not carry. signature holds a
        // server path containing /files/ rather than image data.
        JsonObject sent = server.records("parkContractSigns").get(0);
        assertEquals("1", sent.get("contractType").getAsString());
        assertEquals("3021", sent.get("roomId").getAsString());
        assertEquals("8", sent.get("clientId").getAsString());
        assertTrue(sent.get("signature").getAsString().contains("/files/"));
    }
}
