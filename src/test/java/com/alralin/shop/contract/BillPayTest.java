/*
 * Drives the bill screens in Robolectric after logging in and starting the backend server. Each
 * screen is built through setup, then Backend.settle delivers its pending responses before the
 * asserts. The payment test checks the server's recorded payment and switches PaymentService from
 * failing to succeeding. The @After resets it to unpaid, so every test starts with payments
 * failing.
 */
package com.alralin.shop.contract;

import static com.alralin.shop.my.Screens.row;
import static com.alralin.shop.my.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pay.PaymentService;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.CompanyBillActivity;
import com.alralin.shop.ui.my.activity.CompanyBillListActivity;
import com.alralin.shop.ui.my.activity.MyBillActivity;
import com.alralin.shop.ui.my.activity.PublicRentalBillActivity;
import com.alralin.shop.ui.my.activity.SuccessfulPaymentActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Bills (mine, public-rental, company) and paying one through the payment stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayTest {

    private StubServer server;

    @Before
    public void setUp() {
        Screens.logIn();
        // The server is kept so tests can read the records the app sent, such as "payments".
        server = Backend.start();
    }

    @After
    public void unpaid() {
        PaymentService.setPaid(false);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before settling.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * BILL_ID and STATUS are the extras the bill screens read; in these tests STATUS 0 shows as
     * unpaid and 1 as paid.
     */
    private static Intent bill(Class<?> screen, int id, int status) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("BILL_ID", id).putExtra("STATUS", status);
    }

    private static RecyclerView records(View card) {
        return card.findViewById(R.id.rv_my_bill_record);
    }

    @Test
    public void myBillsFoldTheirRecordsAndOpenABill() {
        MyBillActivity activity = open(MyBillActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class));
        View card = row(activity.mRecyclerView, 0);
        assertEquals("未缴纳", text(card, R.id.tv_my_bill_state));
        // A folded card shows 2 of the bill's records.
        assertEquals(2, records(card).getAdapter().getItemCount());

        card.findViewById(R.id.ll_my_bill_more).performClick();
        // The row is fetched again after the click, because the list rebinds and the old view may
        // no longer show this card.
        card = row(activity.mRecyclerView, 0);
        assertEquals(3, records(card).getAdapter().getItemCount());
        assertEquals("收起", text(card, R.id.tv_my_bill_more));

        // The second record opens bill 12, unpaid, on the public-rental screen.
        row(records(card), 1).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicRentalBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(12, bill.getIntExtra("BILL_ID", 0));
        assertEquals(0, bill.getIntExtra("STATUS", -1));
    }

    @Test
    public void companyBillListOpensACompanyBill() {
        CompanyBillListActivity activity = open(CompanyBillListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyBillListActivity.class));
        assertEquals(2, activity.adapter.getData().size());
        // The first record of the second company row leads to company bill 24.
        row(records(row(activity.recyclerView, 1)), 0).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(24, bill.getIntExtra("BILL_ID", 0));
    }

    @Test
    public void payingABillEndsOnTheSuccessScreenOnlyWhenThePaymentIsMade() {
        PublicRentalBillActivity activity = open(PublicRentalBillActivity.class, bill(PublicRentalBillActivity.class, 12, 0));
        assertEquals("幸福家园·3栋·1201", text(activity, R.id.tv_public_rental_bill_card_address_details));
        assertEquals("未缴", text(activity, R.id.tv_public_rental_bill_card_price_state));
        assertEquals("共2项应缴费项，合计1550.00元", text(activity, R.id.tv_public_rental_bill_card_total));

        activity.findViewById(R.id.tv_public_rental_bill_card_pay).performClick();
        // The pay-type sheet's views are looked up through the activity's decor view.
        View sheet = activity.getWindow().getDecorView();
        assertEquals("确认支付￥1550.00", text(sheet, R.id.tv_select_pay_type_ok));
        // Choosing row 1 of the pay types is what the server later records as payType 2.
        row((RecyclerView) sheet.findViewById(R.id.rv_select_pay_type_list), 1).performClick();
        sheet.findViewById(R.id.tv_select_pay_type_ok).performClick();
        Backend.settle();

        // The request reaches the server even though the payment then fails, so no success screen
        // is started.
        JsonObject payment = server.records("payments").get(0);
        assertEquals(2, payment.get("payType").getAsInt());
        assertEquals(12, payment.get("id").getAsInt());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PaymentService.setPaid(true);
        // On the second attempt the chosen pay type is kept, so only the confirm button is
        // pressed.
        activity.findViewById(R.id.tv_public_rental_bill_card_pay).performClick();
        activity.getWindow().getDecorView().findViewById(R.id.tv_select_pay_type_ok).performClick();
        Backend.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessfulPaymentActivity.class.getName(), success.getComponent().getClassName());

        SuccessfulPaymentActivity done = open(SuccessfulPaymentActivity.class, success);
        done.findViewById(R.id.tv_successful_payment_ok).performClick();
        assertEquals(MyBillActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // A second success screen from the same intent checks that the back key also leads to
        // MyBillActivity, and does so only once.
        SuccessfulPaymentActivity backed = open(SuccessfulPaymentActivity.class, success);
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MyBillActivity.class.getName(), shadowOf(backed).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(backed).getNextStartedActivity());
    }

    @Test
    public void paidBillHasNoPayButton() {
        PublicRentalBillActivity activity = open(PublicRentalBillActivity.class, bill(PublicRentalBillActivity.class, 11, 1));
        assertEquals("已缴", text(activity, R.id.tv_public_rental_bill_card_price_state));
        // A paid bill hides the whole pay-button container, not just the button.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_public_rental_bill_card_pay_button).getVisibility());
    }
}
