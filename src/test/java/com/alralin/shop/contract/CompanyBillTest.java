/*
 * Opens company bills in Robolectric against the backend server and follows the receipt flow. The
 * bill starts the upload screen for a result. The path queued with Album.queuePicks is what a tap
 * on an image slot picks. The picker's result intent is handed back to the bill, which sends the
 * receipt to the server.
 */
package com.alralin.shop.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.alralin.shop.my.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.home.activity.UploadCompanyInfoImgActivity;
import com.alralin.shop.ui.my.activity.CompanyBillActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A company bill with its items, and its payment receipt picked on the upload screen and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyBillTest {

    private StubServer server;

    @Before
    public void setUp() {
        Screens.logIn();
        server = Backend.start();
    }

    /**
     * Builds the bill screen with BILL_ID and STATUS extras and settles, so its data has loaded
     * before the asserts.
     */
    private CompanyBillActivity open(int billId, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyBillActivity.class)
                .putExtra("BILL_ID", billId).putExtra("STATUS", status);
        CompanyBillActivity activity = Robolectric.buildActivity(CompanyBillActivity.class, intent).setup().get();
        Backend.settle();
        return activity;
    }

    @Test
    public void unpaidBillShowsItsItemsAndTakesAReceipt() {
        CompanyBillActivity activity = open(21, 0);
        assertEquals("科技园·A栋·501", text(activity, R.id.tv_company_bill_card_address_details));
        assertEquals("未缴", text(activity, R.id.tv_company_bill_card_price_state));
        assertEquals("共2项应缴费项，合计8000.00元", text(activity, R.id.tv_company_bill_card_total));
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("上传缴费凭证", text(activity, R.id.tv_company_bill_card_certificate));

        activity.findViewById(R.id.tv_company_bill_card_certificate).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The upload screen is started for a result with image type 11, the type used here for the
        // receipt.
        assertEquals(11, upload.getIntExtra("IMAGE_TYPE", 0));

        // The upload screen, as the bill opened it: one receipt picked, then done.
        Album.queuePicks("/sdcard/receipt.png");
        UploadCompanyInfoImgActivity picker = Robolectric.buildActivity(UploadCompanyInfoImgActivity.class, upload).setup().get();
        picker.findViewById(R.id.tv_company_info_img_complete).performClick();
        // Completing with no picture is refused with a toast naming the missing receipt.
        assertEquals("请上传 缴费凭证", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.iv_company_info_img_1).performClick();
        picker.findViewById(R.id.tv_company_info_img_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The bill receives the picker's own result intent, just as it would when the upload
        // screen finishes.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Backend.settle();

        JsonObject bill = Screens.record(server, "companyBills", 21);
        // The server record for bill 21 holds the picked path as payTicket and the bill total of
        // 8000 as amount.
        assertEquals("/sdcard/receipt.png", bill.get("payTicket").getAsString());
        assertEquals(8000.0, bill.get("amount").getAsDouble(), 0);
    }

    @Test
    public void billWhoseItemsAllHaveReceiptsIsUnderReview() {
        CompanyBillActivity activity = open(24, 0);
        // Bill 24, whose items all have receipts already, shows "审核中" and a disabled button, so no
        // second upload can start.
        assertEquals("审核中", text(activity, R.id.tv_company_bill_card_certificate));
        assertFalse(activity.findViewById(R.id.tv_company_bill_card_certificate).isEnabled());
    }

    @Test
    public void paidBillHidesThePayButtons() {
        CompanyBillActivity activity = open(22, 1);
        assertEquals("已缴", text(activity, R.id.tv_company_bill_card_price_state));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_company_bill_card_pay_button).getVisibility());
    }

    @Test
    public void idCardUploadNeedsBothSides() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadCompanyInfoImgActivity.class)
                .putExtra("IMAGE_TYPE", 2).putExtra("UPLOAD_IMGS", new String[]{"/sdcard/front.png", null});
        UploadCompanyInfoImgActivity activity = Robolectric.buildActivity(UploadCompanyInfoImgActivity.class, intent).setup().get();
        // With type 2 the second image slot is shown; the extra holds a front path and a null
        // back.
        assertEquals(View.VISIBLE, activity.secondImage.getVisibility());

        activity.findViewById(R.id.tv_company_info_img_complete).performClick();
        // The toast names only the back side, so the first slot counts as filled from the extra.
        assertEquals("请上传 身份证反面", ShadowToast.getTextOfLatestToast());

        Album.queuePicks("/sdcard/back.png");
        activity.findViewById(R.id.iv_company_info_img_2).performClick();
        activity.findViewById(R.id.tv_company_info_img_complete).performClick();
        // The result intent carries both paths in TAG_UPLOAD_IMG and repeats the type in
        // TAG_TYPE_IMG.
        String[] images = shadowOf(activity).getResultIntent().getStringArrayExtra("TAG_UPLOAD_IMG");
        assertNotNull(images);
        assertEquals("/sdcard/back.png", images[1]);
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("TAG_TYPE_IMG", 0));
    }
}
