/*
 * Exercises room details, collecting, recently browsed rooms, booking, reservations, viewing
 * codes, messages and invoices against the test backend started before each test. setUp grants the
 * location and phone permissions and stores a token in the user_info preferences, which some tests
 * later swap to act as another user. Most screens go through open, which builds an activity from
 * its class name and an optional intent of extras, then settles the backend. list lays a
 * RecyclerView out so its rows exist, and the other helpers read texts, click rows and name the
 * next screen started. Some screens are instead built directly with Robolectric.
 */
package com.alralin.shop.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.R;
import com.alralin.shop.testing.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alralin.shop.ui.home.activity.HousingAppointmentActivity;
import com.alralin.shop.ui.home.activity.InvoiceDetailsActivity;
import com.alralin.shop.ui.home.activity.InvoiceReminderActivity;
import com.alralin.shop.ui.home.activity.MessageCenterActivity;
import com.alralin.shop.ui.home.activity.MessageReminderActivity;
import com.alralin.shop.ui.home.activity.SuccessfulAppointmentActivity;
import com.alralin.shop.ui.home.dialog.EnterViewingCodeDialog;
import com.alralin.shop.ui.home.model.GzfMessageModel;
import com.alralin.shop.ui.main.model.SocialListModel;
import com.alralin.shop.ui.my.activity.AppointmentDetailsActivity;
import com.alralin.shop.ui.my.activity.ReservationCenterActivity;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Room details, viewing appointments, reservations, collections, messages and invoices. The room,
 * collection and browse screens are opened by name.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Application context, used to build intents and to write the token preferences the screens
     * read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Started first in each test; later Backend.settle calls deliver its answers.
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        // commit writes synchronously, so the token is in place before any screen built afterwards
        // reads it.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("token", Backend.TOKEN).commit();
    }

    /**
     * A missing class becomes an AssertionError with the cause attached, and a class that is not
     * an Activity fails in asSubclass with ClassCastException. Extras, when not null, are copied
     * onto an explicit intent, so an intent started by another screen can be reopened here.
     */
    public static Activity open(String name, Intent extras) {
        Class<? extends Activity> type = null;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    public static RecyclerView list(Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        // Measuring with zero specs and laying out at 1000 by 4000 pixels makes the list bind its
        // rows, so findViewHolderForAdapterPosition can return them.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    /** The items of a list; of room lists only the rooms seeded for these tests (ids below 100). */
    public static int count(RecyclerView list) {
        // Items that are not rooms always count, and a room counts only with an id below 100:
        // rooms 1 and 150 give 1.
        int count = 0;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (!(item instanceof SocialListModel.DataBean.ListBean) || ((SocialListModel.DataBean.ListBean) item).getId() < 100) {
                count++;
            }
        }
        return count;
    }

    /** The position of the room with that id in a room list. */
    public static int position(RecyclerView list, int id) {
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            // Every item is cast to a room, so this works only on room lists; -1 means the id is
            // absent.
            if (((SocialListModel.DataBean.ListBean) items.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public static String text(View root, int id) {
        // Throws NullPointerException when no view has the id, and ClassCastException when the
        // view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches the whole window decor, not just the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void click(RecyclerView list, int position) {
        // The row must already be bound, as after list, or findViewHolderForAdapterPosition
        // returns null; settling afterwards delivers any request the click made.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Backend.settle();
    }

    public static String started(Activity activity) {
        // Takes the next started intent off the shadow's queue, so each call reports a later
        // launch; null when nothing more was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The greedy regex drops everything up to the last dot, so a.b.FooActivity becomes
        // FooActivity.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Full class name of the room details screen, opened by name through open.
     */
    private static final String ROOM = "com.alralin.shop.ui.home.activity.RoomInformationWholeRentActivity";

    private static Intent room(int id) {
        // Only the extras of this intent are used, since open supplies the component.
        return new Intent().putExtra("ROOM_ID", id);
    }

    @Test
    public void roomDetailsShowTheRoomAndItsLandlord() {
        Activity activity = open(ROOM, room(1));
        assertEquals("楷林国际·3室1厅1卫", text(activity, R.id.tv_room_basic_information_address_details));
        assertEquals("2600", text(activity, R.id.tv_room_basic_information_rent));
        assertEquals("2600", text(activity, R.id.tv_details_of_charges_deposit));
        assertEquals("南北通透，拎包入住", text(activity, R.id.tv_room_information_introduce));
        // Facilities 1, 2 and 7 of the room's configuration list are on, the others off.
        RecyclerView facilities = list(activity, R.id.rv_room_information_infrastructure);
        // All 13 facilities are listed; positions 0 and 2 are facilities 1 and 3, so the first is
        // plain and the third struck through.
        assertEquals(13, facilities.getAdapter().getItemCount());
        TextView wifi = facilities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_room_information_infrastructure);
        TextView wardrobe = facilities.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_room_information_infrastructure);
        assertEquals(0, wifi.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, wardrobe.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // Nine equipment items and two requirement tags are shown.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rv_room_information_equipment)).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.rfl_room_information_requirement)).getChildCount());
        // A personal listing (type 1) loads its landlord: identity 2 shows the agency's name and both badges.
        assertEquals("在线预约", text(activity, R.id.tv_room_information_booking));
        assertEquals("李先生", text(activity, R.id.tv_room_information_landlord_name));
        assertEquals("安居房产经纪", text(activity, R.id.tv_room_information_landlord_company));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_room_information_landlord_license_two).getVisibility());
        // The map's address comes from AMap's reverse geocoding of the room's point: the community there.
        assertEquals("郑州市金水区商务外环路20号楷林国际附近", text(activity, R.id.tv_housing_location_address));
        // No toast means no request of the screen reported an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingARoomPutsItInTheCollectionAndBackOut() {
        Activity room = open(ROOM, room(1));
        Activity collection = open("com.alralin.shop.ui.my.activity.HousingCollectionActivity", null);
        // The collection loads when opened, so each check reopens the screen; before collecting,
        // one seeded room counts.
        assertEquals(1, count(list(collection, R.id.recyclerView)));

        // The collection control toggles: this click adds room 1 and the next one below removes
        // it.
        room.findViewById(R.id.rl_room_information_collection).performClick();
        Backend.settle();
        collection = open("com.alralin.shop.ui.my.activity.HousingCollectionActivity", null);
        RecyclerView rooms = list(collection, R.id.recyclerView);
        assertEquals(2, count(rooms));
        // Room 1's row is found by id rather than by position, and it opens the room details with
        // that id.
        click(rooms, position(rooms, 1));
        assertEquals(1, shadowOf(collection).getNextStartedActivity().getIntExtra("ROOM_ID", 0));

        room.findViewById(R.id.rl_room_information_collection).performClick();
        Backend.settle();
        collection = open("com.alralin.shop.ui.my.activity.HousingCollectionActivity", null);
        assertEquals(-1, position(list(collection, R.id.recyclerView), 1));
    }

    @Test
    public void aViewedRoomIsInTheRecentlyBrowsedRooms() {
        Activity browse = open("com.alralin.shop.ui.my.activity.RecentlyBrowseActivity", null);
        RecyclerView rooms = list(browse, R.id.recyclerView);
        // Room 2 is not yet browsed while room 3 is, and clicking room 3 opens it with ROOM_ID 3.
        assertEquals(-1, position(rooms, 2));
        click(rooms, position(rooms, 3));
        assertEquals(3, shadowOf(browse).getNextStartedActivity().getIntExtra("ROOM_ID", 0));

        // Opening the details of room 2 records it as browsed for the current token.
        open(ROOM, room(2));
        browse = open("com.alralin.shop.ui.my.activity.RecentlyBrowseActivity", null);
        rooms = list(browse, R.id.recyclerView);
        assertEquals("合租·正弘国际", text(rooms.findViewHolderForAdapterPosition(position(rooms, 2)).itemView, R.id.tv_home_goods_name));

        // Another user has browsed nothing.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("token", "token-e2-no-room").commit();
        // The browse list follows the token, so a token with no history gives no items; getData is
        // read directly so every item is counted.
        browse = open("com.alralin.shop.ui.my.activity.RecentlyBrowseActivity", null);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list(browse, R.id.recyclerView).getAdapter()).getData().size());
    }

    @Test
    public void anUnknownRoomShowsTheServersMessage() {
        Activity activity = open(ROOM, room(99));
        // The server's message for an unknown id is shown as a toast, and the room fields stay
        // empty.
        assertEquals("not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_room_basic_information_address_details));
    }

    @Test
    public void bookingAPublicRoomNeedsTheRealNameThenSigns() {
        Activity activity = open(ROOM, room(2));
        // For the first token, booking opens the real-name authentication screen.
        activity.findViewById(R.id.tv_room_information_booking).performClick();
        Backend.settle();
        assertEquals("RealNameAuthenticationOneActivity", started(activity));
        // The new token takes effect at the next click, so the same screen now goes on to signing.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("token", "token-main-certified").commit();
        activity.findViewById(R.id.tv_room_information_booking).performClick();
        Backend.settle();
        assertEquals("SocialHousingSignTheContractActivity", started(activity));
    }

    @Test
    public void bookingAViewingLeadsToTheSuccessScreen() {
        // The booking screen is built directly, with room id 1 under the lowercase key id.
        HousingAppointmentActivity booking = Robolectric.buildActivity(HousingAppointmentActivity.class,
                new Intent(context, HousingAppointmentActivity.class).putExtra("id", 1)).setup().get();
        assertEquals(View.VISIBLE, booking.findViewById(R.id.cv_room_basic_information_img).getVisibility());
        booking.findViewById(R.id.tv_housing_appointment_appointment).performClick();
        // Confirming the viewing launches the success screen, which is then built without extras
        // to check its title.
        assertEquals("SuccessfulAppointmentActivity", started(booking));
        SuccessfulAppointmentActivity done = Robolectric.buildActivity(SuccessfulAppointmentActivity.class).setup().get();
        assertEquals("房源预约", text(done, R.id.tv_base_toolbar_title));
    }

    @Test
    public void reservationCenterShowsEachStateAndOpensTheDetails() {
        ReservationCenterActivity center = Robolectric.buildActivity(ReservationCenterActivity.class).setup().get();
        RecyclerView rows = list(center, R.id.recyclerView);
        // Five reservations are listed; row 1 is the one waiting for the landlord.
        assertEquals(5, rows.getAdapter().getItemCount());
        View waiting = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("等待房东确认", text(waiting, R.id.tv_reservation_center_appointment_state));
        RecyclerView buttons = waiting.findViewById(R.id.rv_reservation_center_button);
        // Row 1's nested button list is laid out on its own so its four buttons are bound and
        // clickable.
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1000, 100);
        assertEquals(4, buttons.getAdapter().getItemCount());
        // Button 2 only shows a toast, while button 1 opens the appointment details.
        click(buttons, 2);
        assertEquals("确认预约", ShadowToast.getTextOfLatestToast());
        click(buttons, 1);
        assertEquals("AppointmentDetailsActivity", started(center));
        AppointmentDetailsActivity details = Robolectric.buildActivity(AppointmentDetailsActivity.class).setup().get();
        // The details screen's navigation action answers with a toast.
        details.findViewById(R.id.tv_appointment_details_navigation).performClick();
        assertEquals("导航路线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewingCodeOpensTheRoomOrTheErrorTipAndAnEmptyCodeIsRefused() {
        // With SEARCH_TYPE 4 the list has the add button that shows the viewing-code dialog.
        Activity mine = open("com.alralin.shop.ui.home.activity.SearchMyOfficeBuildingListActivity",
                new Intent().putExtra("SEARCH_TYPE", 4));
        mine.findViewById(R.id.tv_search_my_office_building_add).performClick();
        // The dialog's views sit in the activity's decor view, so they are found through the
        // window.
        EditText code = mine.getWindow().getDecorView().findViewById(R.id.et_enter_viewing_code);
        mine.getWindow().getDecorView().findViewById(R.id.tv_enter_viewing_code_ok).performClick();
        assertEquals("请输入查询码", ShadowToast.getTextOfLatestToast());
        // An empty code starts nothing.
        assertNull(shadowOf(mine).getNextStartedActivity());

        // Surrounding spaces are trimmed before the code is passed on as VIEWING_CODE, and the
        // input is cleared afterwards.
        code.setText(" KF0001 ");
        mine.getWindow().getDecorView().findViewById(R.id.tv_enter_viewing_code_ok).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals("KF0001", next.getStringExtra("VIEWING_CODE"));
        assertEquals("", code.getText().toString());
        // The started intent is reopened as the room screen, which loads room 1 by viewing code
        // instead of ROOM_ID.
        Activity room = open(ROOM, next);
        assertEquals("楷林国际·3室1厅1卫", text(room, R.id.tv_room_basic_information_address_details));
        // A room opened by code can be collected like one opened by id.
        room.findViewById(R.id.rl_room_information_collection).performClick();
        Backend.settle();
        Activity collection = open("com.alralin.shop.ui.my.activity.HousingCollectionActivity", null);
        assertTrue(position(list(collection, R.id.recyclerView), 1) >= 0);

        // A wrong code shows the error tip, whose OK closes the room screen.
        Activity wrong = open(ROOM, new Intent().putExtra("VIEWING_CODE", "KF9999"));
        // For a code, the server message goes into the error tip.
        assertEquals("not found", text(wrong, R.id.tv_room_error_message_tip_msg));
        wrong.getWindow().getDecorView().findViewById(R.id.tv_room_error_message_tip_ok).performClick();
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void viewingCodeDialogHandsOverTheTrimmedCode() {
        Activity host = Robolectric.buildActivity(ReservationCenterActivity.class).setup().get();
        List<String> codes = new ArrayList<>();
        EnterViewingCodeDialog dialog = new EnterViewingCodeDialog(host);
        new XPopup.Builder(host).asCustom(dialog).show();
        // Setting the listener after show is enough, as the later OK click shows.
        dialog.setOnInputResultListener(codes::add);
        // Whitespace alone counts as empty: the toast appears, no code is handed over, and the
        // dialog stays shown.
        dialog.codeInput.setText("   ");
        dialog.okView.performClick();
        assertEquals("请输入查询码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());
        dialog.codeInput.setText(" A1 ");
        dialog.okView.performClick();
        // Exactly one trimmed code reaches the listener, and the dialog closes.
        assertEquals("[A1]", codes.toString());
        assertFalse(dialog.isShow());
    }

    @Test
    public void messageCenterShowsTheNewestOfEachKind() {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Built directly and then settled, so the message request is answered before the rows are
        // read.
        Backend.settle();
        RecyclerView rows = list(center, R.id.recyclerView);
        // Row 0 holds the newest message of one kind, shown as month-day, and row 1 the newest of
        // another kind.
        assertEquals("05-06", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_message_center_time));
        assertEquals("亲~您的公租房申请已经审核通过", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_message_center_msg));
        assertEquals("05-05", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_message_center_time));
        // Each kind opens its own list: row 0 the reminders, row 1 the invoices.
        click(rows, 0);
        assertEquals("MessageReminderActivity", started(center));
        click(rows, 1);
        assertEquals("InvoiceReminderActivity", started(center));
    }

    @Test
    public void remindersAndInvoicesAreListed() {
        MessageReminderActivity reminders = Robolectric.buildActivity(MessageReminderActivity.class).setup().get();
        Backend.settle();
        RecyclerView rows = list(reminders, R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("审核通知", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_message_reminder_title));

        InvoiceReminderActivity invoices = Robolectric.buildActivity(InvoiceReminderActivity.class).setup().get();
        Backend.settle();
        rows = list(invoices, R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(rows, 0);
        Intent next = shadowOf(invoices).getNextStartedActivity();
        InvoiceDetailsActivity details = Robolectric.buildActivity(InvoiceDetailsActivity.class, next).setup().get();
        // The details split the invoice into its fields and format the create date.
        assertEquals("出据日期：2024年05月05日", text(details, R.id.tv_invoice_details_create_time));
        assertEquals("王小明", text(details, R.id.tv_invoice_details_user));
        assertEquals("2600.00", text(details, R.id.tv_invoice_details_money));
        assertEquals("示例房产集团", text(details, R.id.tv_invoice_details_company));
    }

    @Test
    public void invoiceWithFewerPartsLeavesTheRestBlank() {
        // An invoice whose content has only two parts joined by "&": the second becomes the
        // address, and the missing amount stays empty.
        GzfMessageModel.DataBean.ListBean invoice = new GzfMessageModel.DataBean.ListBean();
        invoice.content = "王小明&金水区";
        invoice.createDate = "2024-05-05 14:00:00";
        InvoiceDetailsActivity details = Robolectric.buildActivity(InvoiceDetailsActivity.class,
                new Intent(context, InvoiceDetailsActivity.class).putExtra("DATABEAN", invoice)).setup().get();
        assertEquals("金水区", text(details, R.id.tv_invoice_details_address));
        assertEquals("", text(details, R.id.tv_invoice_details_money));
    }
}
