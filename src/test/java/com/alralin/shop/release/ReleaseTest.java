/*
 * Drives the whole-rent release screens under Robolectric against Backend. Each test builds an
 * activity from an intent, fills its fields and pickers through the view hierarchy and taps next
 * or OK. It then reads the latest toast, or builds the next screen from the intent the previous
 * one started. setUp stores a token in the user_info preferences before any screen is built. The
 * first test ends by reading the records Backend holds and the user's own list over HTTP, and the
 * third by reading the changed record.
 */
package com.alralin.shop.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.ui.my.model.SocialOwnModel;
import com.lzy.okgo.model.HttpParams;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.release.activity.ReleaseEditAddressActivity;
import com.alralin.shop.ui.release.activity.ReleaseRentEditPictureActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.addapp.pickers.widget.WheelListView;

import java.time.Duration;

/**
 * Releasing a whole-rent flat in two steps, updating it, and the checks that stop a release.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    @Before
    public void setUp() {
        Backend.start();
        // commit() writes synchronously, so the token is in the preferences before the first
        // activity is built; apply() would only schedule the write.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.TOKEN).commit();
    }

    private static final String RELEASE = "com.alralin.shop.ui.release.activity.";

    /**
     * Turns a fully qualified name into an Activity class. A missing class becomes an
     * AssertionError, so the test fails without declaring the checked exception. asSubclass throws
     * ClassCastException for a class that is not an Activity.
     */
    private static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup() takes the activity through create, start and resume. Backend.settle() runs before
     * the activity is returned, and every caller asserts on the screen only after that point.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    private static Activity start(String name, Intent intent) {
        // setComponent changes the intent passed in, so an intent taken from
        // getNextStartedActivity is pointed at the named class before the activity is built from
        // it.
        return start(screen(name), intent.setComponent(new android.content.ComponentName(RuntimeEnvironment.getApplication(), name)));
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter();
    }

    private static void tapRow(Activity activity, int list, int position) {
        Screens.row((RecyclerView) activity.findViewById(list), position).performClick();
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<String> images(Activity form) throws Exception {
        // Reads the form's imageUrls by reflection; getField finds only a public field, so any
        // other field fails the test with NoSuchFieldException.
        return (java.util.List<String>) form.getClass().getField("imageUrls").get(form);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row, then the picker's OK (the picker is laid over the same window). */
    private static void pick(Activity activity, int row, int wheel, int position, int ok) {
        activity.findViewById(row).performClick();
        // A wheel id of 0 skips the wheel, so OK confirms whatever the picker already shows; the
        // elevator, status and bedroom-type rows are picked this way.
        if (wheel != 0) {
            ((WheelListView) activity.findViewById(wheel)).performItemClick(null, position, position);
        }
        activity.findViewById(ok).performClick();
    }

    /** Picks two pictures through the editor the banner opens, and hands them back to the form. */
    private static void addPictures(Activity form) throws Exception {
        // The banner's first child is taken as its pager, and the pager's first page is tapped to
        // open the picture editor for a result.
        ViewGroup pager = (ViewGroup) ((ViewGroup) form.findViewById(R.id.banner_release_rent_img)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // The editor is built from the very intent the form started, and that same intent goes
        // back to receiveResult so the form can match the result to its request.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        // Two queued pictures; the first test expects exactly two entries in imageUrls once the
        // result has been delivered.
        Album.queuePicks(PicturesTest.file("room1"), PicturesTest.file("room2"));
        ReleaseRentEditPictureActivity editor = start(ReleaseRentEditPictureActivity.class, intent);
        editor.firstImage.performClick();
        editor.confirmButton.performClick();
        // The editor's result intent is delivered to the form with RESULT_OK, as if the editor had
        // returned normally.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Backend.settle();
    }

    /** Searches the community on the address screen, picks it there and hands it back to the form. */
    private static void chooseCommunity(Activity form) {
        form.findViewById(R.id.ll_release_rent_name).performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        ReleaseEditAddressActivity address = start(ReleaseEditAddressActivity.class, intent);
        address.addressInput.setText("绿地");
        // Advances the main looper's clock by 800 ms, so work the address screen posted with a
        // delay of up to that has run before the result list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The search must give two rows; row 1 is the one whose name the form then shows.
        assertEquals(2, address.adapter.getData().size());
        tapRow(address, R.id.rv_release_edit_address_list, 1);
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("绿地世纪城", text(form, R.id.tv_release_rent_name));
    }

    /**
     * Fills every step-one field except the bedroom type, so a form started with ROOM_MODEL 2
     * still stops at that check.
     */
    private static void fillStepOne(Activity form) {
        type(form, R.id.et_release_rent_measure_area, "89");
        // Position 3 on the first apartment wheel, with the other wheels untouched, gives 3室0厅0卫,
        // as the first test asserts.
        pick(form, R.id.ll_release_rent_apartment, R.id.wlv_whole_rent_apartment_list_one, 3, R.id.tv_whole_rent_apartment_ok);
        pick(form, R.id.ll_release_rent_orientation, R.id.wlv_whole_rent_single_row_list, 1, R.id.tv_whole_rent_single_row_ok);
        type(form, R.id.et_release_rent_floor, "8");
        type(form, R.id.et_release_rent_total_floor, "20");
        pick(form, R.id.ll_release_rent_elevator, 0, 0, R.id.tv_whole_rent_single_row_ok);
        pick(form, R.id.ll_release_rent_heating, R.id.wlv_whole_rent_single_row_list, 1, R.id.tv_whole_rent_single_row_ok);
        type(form, R.id.et_release_rent_monthly_rent, "2600");
        type(form, R.id.et_release_rent_deposit, "2600");
        pick(form, R.id.ll_release_rent_pay_type, R.id.wlv_whole_rent_single_row_list, 1, R.id.tv_whole_rent_single_row_ok);
        type(form, R.id.et_release_rent_agency, "0");
        type(form, R.id.et_release_rent_user_name, "王小明");
        pick(form, R.id.ll_release_rent_choice_status, 0, 0, R.id.tv_whole_rent_choice_status_ok);
        type(form, R.id.et_release_rent_phone, "13800138000");
    }

    @Test
    public void releasesAFlatInTwoSteps() throws Exception {
        // With ROOM_MODEL 1, step one passes without a bedroom type.
        Activity form = start(RELEASE + "ReleaseWholeRentActivity", new Intent().putExtra("ROOM_MODEL", 1));
        addPictures(form);
        assertEquals(2, images(form).size());
        // Each stored entry is a URL under the backend's files/ path rather than a local picture
        // path.
        assertTrue(images(form).get(0).startsWith(Backend.start().url() + "files/"));
        chooseCommunity(form);
        fillStepOne(form);
        assertEquals("3室0厅0卫", text(form, R.id.tv_release_rent_apartment));
        form.findViewById(R.id.tv_release_rent_next).performClick();

        // Step two is built from the intent step one started, so whatever step one put into it
        // reaches the second screen.
        Activity two = start(RELEASE + "ReleaseWholeRentTwoActivity", shadowOf(form).getNextStartedActivity());
        // Four configuration rows are offered; rows 0 and 3 are tapped below, and the stored
        // houseConfigurationList then has two entries.
        assertEquals(4, adapter(two, R.id.rv_release_rent_two_configure).getData().size());
        // Wheel position 1 is stored as checkinTime 2, and renovation row 2 below is stored as
        // decorate 3, as the record assertions show.
        pick(two, R.id.ll_release_rent_two_time, R.id.wlv_whole_rent_single_row_list, 1, R.id.tv_whole_rent_single_row_ok);
        tapRow(two, R.id.rv_release_rent_two_renovation, 2);
        tapRow(two, R.id.rv_release_rent_two_configure, 0);
        tapRow(two, R.id.rv_release_rent_two_configure, 3);
        tapRow(two, R.id.rv_release_rent_two_requirement, 2);
        type(two, R.id.et_release_rent_two_introduce, "精装两居，拎包入住");
        two.findViewById(R.id.tv_release_rent_two_ok).performClick();
        Backend.settle();

        assertEquals("com.alralin.shop.ui.main.activity.MainActivity", shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        // The first social record is taken as the flat just released; the address asserted below
        // is not typed anywhere in this test.
        JsonObject flat = Backend.start().records("social").get(0);
        assertEquals("绿地世纪城", flat.get("communityName").getAsString());
        assertEquals("郑州市-金水区-中州大道1号", flat.get("address").getAsString());
        assertEquals(1, flat.get("userId").getAsInt());
        assertEquals(3, flat.get("decorate").getAsInt());
        assertEquals(2, flat.get("checkinTime").getAsInt());
        assertEquals(2, flat.getAsJsonArray("urlList").size());
        assertEquals(2, flat.getAsJsonArray("houseConfigurationList").size());
        assertEquals("禁止吸烟", flat.getAsJsonArray("houseCheckinList").get(0).getAsJsonObject().get("checkinName").getAsString());

        // The landlord's list on the My tab asks for the first page of the user's flats.
        SocialOwnModel[] own = new SocialOwnModel[1];
        // onError is empty, so a failed request leaves own[0] null and the assertion after
        // settle() throws NullPointerException rather than an assertion message.
        new HttpClient(two).getWithParams("/rentmanage/app/social/own/v1", null, new HttpParams(), SocialOwnModel.class, new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                own[0] = (SocialOwnModel) model;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        Backend.settle();
        assertEquals("绿地世纪城", own[0].getData().getList().get(0).getCommunityName());
        assertEquals(0, own[0].getData().getList().get(0).getRentStatus());
    }

    @Test
    public void theChecksStopTheReleaseWithTheirMessage() throws Exception {
        // ROOM_MODEL 2 adds a bedroom-type check that fillStepOne does not satisfy.
        Activity form = start(RELEASE + "ReleaseWholeRentActivity", new Intent().putExtra("ROOM_MODEL", 2));
        // Each tap on next reports only the first failing check, in a fixed order: pictures,
        // community, bedroom type, then phone. The test clears them one at a time.
        form.findViewById(R.id.tv_release_rent_next).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPictures(form);
        form.findViewById(R.id.tv_release_rent_next).performClick();
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        chooseCommunity(form);
        fillStepOne(form);
        form.findViewById(R.id.tv_release_rent_next).performClick();
        assertEquals("请选择卧室类型", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.ll_release_rent_bedroom_type, 0, 0, R.id.tv_whole_rent_single_row_ok);
        // A phone made of a single space is still refused with the phone message, so a blank value
        // counts as missing.
        type(form, R.id.et_release_rent_phone, " ");
        form.findViewById(R.id.tv_release_rent_next).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_release_rent_phone, "13800138000");
        form.findViewById(R.id.tv_release_rent_next).performClick();

        Activity two = start(RELEASE + "ReleaseWholeRentTwoActivity", shadowOf(form).getNextStartedActivity());
        // Step two checks come in the order viewing time, renovation, configuration; the test ends
        // with no configuration chosen.
        two.findViewById(R.id.tv_release_rent_two_ok).performClick();
        assertEquals("请选择看房时间", ShadowToast.getTextOfLatestToast());
        pick(two, R.id.ll_release_rent_two_time, 0, 0, R.id.tv_whole_rent_single_row_ok);
        two.findViewById(R.id.tv_release_rent_two_ok).performClick();
        assertEquals("请选择装修情况", ShadowToast.getTextOfLatestToast());
        tapRow(two, R.id.rv_release_rent_two_renovation, 0);
        two.findViewById(R.id.tv_release_rent_two_ok).performClick();
        assertEquals("请选择房屋配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updatesAReleasedFlatFromWhatTheBackendHolds() throws Exception {
        // ROOM_ID 301 names the backend record that the update screens load and later change.
        Activity form = start(RELEASE + "UpDataWholeRentActivity", new Intent().putExtra("ROOM_MODEL", 1).putExtra("ROOM_ID", 301));
        // These values come from record 301, not from anything typed.
        assertEquals("幸福家园", text(form, R.id.tv_release_rent_name));
        assertEquals("2室1厅1卫", text(form, R.id.tv_release_rent_apartment));
        assertEquals("1500", text(form, R.id.et_release_rent_monthly_rent));
        type(form, R.id.et_release_rent_monthly_rent, "1700");
        form.findViewById(R.id.tv_release_rent_next).performClick();

        // The new monthly rent reaches the record only through step two, so it travels in the
        // intent step one started.
        Activity two = start(RELEASE + "UpDataWholeRentTwoActivity", shadowOf(form).getNextStartedActivity());
        assertEquals("随时看房", text(two, R.id.tv_release_rent_two_time));
        assertEquals("南北通透，近地铁", text(two, R.id.et_release_rent_two_introduce));
        type(two, R.id.et_release_rent_two_introduce, "南北通透，近地铁，可月付");
        two.findViewById(R.id.tv_release_rent_two_ok).performClick();
        Backend.settle();

        assertEquals("com.alralin.shop.ui.main.activity.MainActivity", shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        JsonObject flat = null;
        // Looks up record 301 among all social records; if it is missing, flat stays null and the
        // next assertion throws NullPointerException.
        for (JsonObject record : Backend.start().records("social")) {
            if (record.get("id").getAsInt() == 301) {
                flat = record;
            }
        }
        assertEquals(1700, flat.get("monthlyRent").getAsInt());
        assertEquals("南北通透，近地铁，可月付", flat.get("description").getAsString());
        // Renovation and the two configurations were not touched on the update screens, so these
        // are the values record 301 already had.
        assertEquals(3, flat.get("decorate").getAsInt());
        assertEquals(2, flat.getAsJsonArray("houseConfigurationList").size());
    }
}
