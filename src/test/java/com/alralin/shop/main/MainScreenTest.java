/*
 * Exercises the splash screen and the five-tab main screen against the test backend, reaching
 * fragments and lists through view ids and the fragment manager. open(tab) starts MainActivity
 * from the intent MainActivity.launch builds and settles the first requests. logIn(token) runs the
 * shared login helper so that later screens see that user. next(), row() and text() read the next
 * started screen by simple name, lay out a RecyclerView to get a row, and read TextView text. The
 * tabs are numbered 0 home, 1 information, 2 release, 3 collection and 4 my, as the navigation
 * clicks and pager checks confirm.
 */
package com.alralin.shop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.UserLoginHelper;

import com.alralin.shop.R;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.login.activity.StartActivity;
import com.alralin.shop.ui.main.activity.MainActivity;
import com.alralin.shop.ui.my.activity.PublicRentalDetailsActvity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start screen, the main screen's five tabs and what each tab opens, against the backend
 * stand-in (stubs/server/data/main.json and the other groups' records).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A landlord account that may release apartments and has no collected rooms, unlike the seed
     * user.
     */
    private static final String LANDLORD = "token-main-landlord";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        // Location is granted by default so the splash skip goes ahead. Tests that need a refusal
        // deny it again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void skipAsksForTheLocationAndOpensTheHomeTabOnce() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = splash.get();
        start.findViewById(R.id.tv_start_skip).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // TO_PAGE 0 is the home tab. The -1 default makes a missing extra fail the check.
        assertEquals(0, next.getIntExtra("TO_PAGE", -1));

        // The splash is paused and stopped as the new screen covers it. Idling 4 seconds, past the
        // splash's 3 second delay, then shows that it starts nothing more, and the tab picked
        // meanwhile stays selected.
        splash.pause().stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.ll_navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals(4, pager(main).getCurrentItem());
    }

    @Test
    public void theSplashMovesOnAfterThreeSeconds() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // After 2900 ms nothing has started. Another 200 ms crosses 3 seconds, and then the main
        // screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedLocationEndsTheApp() {
        // With location denied and a rationale due, the skip finishes the splash instead of
        // opening the main screen.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.tv_start_skip).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchByTapAndBySwipeWithTheirIconTextAndTitle() {
        MainActivity main = open(0);
        assertSelected(main, R.id.tv_navigation_home);
        // Selecting a tab colours its label color_00B277 and greys the others color_858585. The
        // release tab also shows the toolbar with its own title, and the my tab hides the toolbar.
        main.findViewById(R.id.ll_navigation_release).performClick();
        assertEquals(2, pager(main).getCurrentItem());
        assertSelected(main, R.id.tv_navigation_release);
        assertEquals(color(R.color.color_858585), ((TextView) main.findViewById(R.id.tv_navigation_home)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_base_toolbar).getVisibility());
        assertEquals("选择发布类别", text(main, R.id.tv_base_toolbar_title));

        // A swipe is simulated by setting the pager item directly; the selected label follows the
        // pager just as with a tap.
        pager(main).setCurrentItem(3);
        assertSelected(main, R.id.tv_navigation_collection);
        main.findViewById(R.id.ll_navigation_my).performClick();
        assertEquals(4, pager(main).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.rl_base_toolbar).getVisibility());
    }

    @Test
    public void launchOpensTheAskedTab() {
        MainActivity main = open(4);
        assertEquals(4, pager(main).getCurrentItem());
        assertSelected(main, R.id.tv_navigation_my);
        assertEquals(color(R.color.color_858585), ((TextView) main.findViewById(R.id.tv_navigation_home)).getCurrentTextColor());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = open(0);
        // The first back only shows the toast and keeps the screen; a second back finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabListsTheRoomsAndOpensEachEntry() {
        logIn(Backend.TOKEN);
        MainActivity main = open(0);
        RecyclerView navigation = main.findViewById(R.id.rv_home_navigation);
        RecyclerView goods = main.findViewById(R.id.rv_home_goods);
        // These counts come from the backend data: five navigation entries, one recommendation and
        // three rooms on the first page.
        assertEquals(5, navigation.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_home_recommend)).getAdapter().getItemCount());
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("整租·楷林国际", text(row(goods, 0), R.id.tv_home_goods_name));
        // A refresh asks for page 1 again and replaces the rows.
        home(main).refreshLayout.autoRefresh();
        Backend.settle();
        // Three rows rather than six shows that the refresh replaced the page instead of appending
        // to it.
        assertEquals(3, goods.getAdapter().getItemCount());

        // Each tap starts one screen, and next() consumes that intent, so each check sees only the
        // intent of the tap just before it.
        row(goods, 0).performClick();
        assertEquals(1, next(main, "RoomInformationWholeRentActivity").getIntExtra("ROOM_ID", 0));
        row(navigation, 2).performClick();
        assertEquals(1, next(main, "SearchGoodsListActivity").getIntExtra("TYPE_ID", 0));
        row(main.findViewById(R.id.rv_home_recommend), 0).performClick();
        next(main, "MapRoomSelectionActivity");
        // 公租房: the user's application is passed (2) and its contract signed (rent status 2): the contracts.
        row(navigation, 0).performClick();
        // Navigation entry 0 asks the backend first, so its screen is only started after settle().
        Backend.settle();
        next(main, "MyContractListActivity");
        main.findViewById(R.id.iv_home_msg).performClick();
        next(main, "MessageCenterActivity");
    }

    @Test
    public void publicRentalOpensWhatTheUsersApplicationHasReached() {
        // Pairs each user's token with the screen that navigation entry 0 must open for that
        // user's application state.
        String[][] users = {{"token-e2-no-room", "AddRoomPublicRentalActivity"},
                {"token-main-renting", "PublicRentalManagementActivity"}, {"token-main-allotted", "PublicRentalDetailsActvity"}};
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = open(0);
        // One main screen is reused. logIn swaps the stored token before each tap, so each lookup
        // uses that user.
        for (String[] user : users) {
            logIn(user[0]);
            row(main.findViewById(R.id.rv_home_navigation), 0).performClick();
            Backend.settle();
            next(main, user[1]);
        }
        // The allotted room's details offer signing its contract online.
        PublicRentalDetailsActvity details = Robolectric.buildActivity(PublicRentalDetailsActvity.class).setup().get();
        Backend.settle();
        assertEquals("幸福家园·5栋·501", text(details, R.id.tv_room_basic_information_address_details));
        details.findViewById(R.id.tv_public_rental_details_online_signing).performClick();
        next(details, "SignTheContractActivity");
    }

    @Test
    public void homeFiltersOpenAndTheRegionNeedsTheLocation() {
        MainActivity main = open(0);
        main.findViewById(R.id.ll_home_sort_type).performClick();
        // The type filter opens its dialog without any permission.
        assertTrue(home(main).typeDialog.isShow());
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // With location denied and a rationale due, the region filter shows the
        // cancelled-permission toast and never creates its address dialog.
        main.findViewById(R.id.ll_home_sort_region).performClick();
        assertEquals("权限申请被取消", ShadowToast.getTextOfLatestToast());
        assertNull(home(main).addressDialog);
    }

    @Test
    public void informationTabSplitsTheNewsAndOpensAnArticle() {
        MainActivity main = open(1);
        RecyclerView news = main.findViewById(R.id.rv_index_information_news_list);
        RecyclerView hot = main.findViewById(R.id.rv_index_information_hot_list);
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals(2, hot.getAdapter().getItemCount());
        // The news counter shows the current position, 1, and the total, 3.
        assertEquals("1", text(main, R.id.tv_index_information_news_index));
        assertEquals("3", text(main, R.id.tv_index_information_news_size));
        row(hot, 0).performClick();
        assertEquals(4, next(main, "InformationDetailsActivity").getIntExtra("INFORMATION_ID", 0));
    }

    @Test
    public void releaseTabOpensTheReleaseScreenAfterTheChecks() {
        logIn(Backend.TOKEN);
        MainActivity main = open(2);
        RecyclerView types = main.findViewById(R.id.rv_release_list);
        assertEquals(3, types.getAdapter().getItemCount());
        row(types, 0).performClick();
        // ROOM_MODEL carries the release type: 1 for entry 0 and 3 for the apartment entry 2.
        assertEquals(1, next(main, "ReleaseWholeRentActivity").getIntExtra("ROOM_MODEL", 0));
        // An apartment needs a certified landlord: the seed user's house status is 1.
        row(types, 2).performClick();
        // For entry 2 the seed user's status is checked with the backend. It leads to the
        // qualification upload screen with TYPE 2.
        Backend.settle();
        assertEquals(2, next(main, "UploadQualificationActivity").getIntExtra("TYPE", 0));

        logIn(LANDLORD);
        // The intent is read without settle(), so for the landlord the release screen starts
        // straight from the click.
        row(types, 2).performClick();
        assertEquals(3, next(main, "ReleaseWholeRentActivity").getIntExtra("ROOM_MODEL", 0));
    }

    @Test
    public void collectionTabShowsTheCollectedRooms() {
        // A collection is the user's own: the landlord has none, the seed user one.
        logIn(LANDLORD);
        // The adapter is cast to BaseQuickAdapter so its data list can be counted. A new main
        // screen is opened for each user.
        assertEquals(0, ((BaseQuickAdapter) open(3).<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getData().size());
        logIn(Backend.TOKEN);
        MainActivity main = open(3);
        RecyclerView rooms = main.findViewById(R.id.recyclerView);
        assertEquals(1, ((BaseQuickAdapter) rooms.getAdapter()).getData().size());
        row(rooms, 0).performClick();
        assertEquals(2, next(main, "RoomInformationWholeRentActivity").getIntExtra("ROOM_ID", 0));
    }

    @Test
    public void myTabLoggedOutOffersTheLogin() {
        MainActivity main = open(4);
        // No logIn happens here, so the name shows the login prompt and the property management
        // block is hidden.
        assertEquals("登录/注册", text(main, R.id.tv_index_my_name));
        assertEquals(View.GONE, main.findViewById(R.id.ll_index_my_management_property).getVisibility());
        main.findViewById(R.id.ll_index_my_information).performClick();
        next(main, "LoginQuickActivity");
    }

    @Test
    public void myTabShowsTheLandlordAndTheReleasedRooms() {
        logIn(LANDLORD);
        MainActivity main = open(4);
        assertEquals("13900139061", text(main, R.id.tv_index_my_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_index_my_management_property).getVisibility());
        row(main.findViewById(R.id.rv_index_my_my_home), 0).performClick();
        next(main, "MyBillActivity");
        row(main.findViewById(R.id.rv_index_my_management), 5).performClick();
        next(main, "SettingActivity");
        main.findViewById(R.id.ll_index_my_information).performClick();
        next(main, "MyInformationActivity");

        // Switching to landlord shows the released list and turns the button into the switch back
        // to tenant.
        main.findViewById(R.id.tv_index_my_switch_landlord).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_index_my_my_release).getVisibility());
        assertEquals("切换为租客", text(main, R.id.tv_index_my_switch_landlord));
        RecyclerView released = main.findViewById(R.id.rv_index_my_my_release);
        assertEquals(2, released.getAdapter().getItemCount());
        // The size view holds the total after a slash, here 2.
        assertEquals(" / 2", text(main, R.id.tv_index_my_my_release_size));
        assertEquals("已下架", text(row(released, 0), R.id.tv_landlord_center_my_release_state));
        assertEquals("整租·建业森林半岛·2室1厅1卫", text(row(released, 0), R.id.tv_landlord_center_my_release_address_details));

        // Back on sale, then off again; a room off sale is deleted.
        row(released, 0).findViewById(R.id.tv_landlord_center_my_release_update).performClick();
        // The state text is read only after settle(), once the answer to update or revoke has been
        // applied to the row.
        Backend.settle();
        assertEquals("显示中", text(row(released, 0), R.id.tv_landlord_center_my_release_state));
        row(released, 0).findViewById(R.id.tv_landlord_center_my_release_revoke).performClick();
        Backend.settle();
        assertEquals("已下架", text(row(released, 0), R.id.tv_landlord_center_my_release_state));
        // Revoking a room that is already off sale deletes it, so the list drops from two rooms to
        // one.
        row(released, 1).findViewById(R.id.tv_landlord_center_my_release_revoke).performClick();
        Backend.settle();
        assertEquals(1, released.getAdapter().getItemCount());
    }

    /** Logs in as the login screen does: the token, then the user's data and status. */
    private void logIn(String token) {
        // A bare Activity serves as the context the helper needs. settle() lets its requests
        // finish before the caller opens a screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginHelper.saveTokenAndLoadUser(host, token);
        Backend.settle();
    }

    /** The main screen as MainActivity.launch starts it, with its first requests answered. */
    private MainActivity open(int tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch() only records an intent on the host. That intent is then built into the real
        // activity, so its extras are exactly what launch sets.
        MainActivity.launch(host, tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Backend.settle();
        return main;
    }

    private static Intent next(Activity activity, String screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Throws if no screen was started, because the intent is null. Otherwise it compares the
        // simple class name, and it returns the intent so callers can read its extras.
        assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return next;
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.content_vp);
    }

    private static app.index.fragment.HomeFragment home(MainActivity main) {
        // Takes fragment 0 in the manager as the home fragment. This holds only while the home
        // fragment is the first one added.
        return (app.index.fragment.HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private void assertSelected(MainActivity main, int textId) {
        assertEquals(color(R.color.color_00B277), ((TextView) main.findViewById(textId)).getCurrentTextColor());
    }

    private int color(int id) {
        // Resolves the colour resource to the same int form that getCurrentTextColor returns.
        return ContextCompat.getColor(app, id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row at position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView makes no view holders until it is measured and laid out, so it is laid
        // out at a fixed 1080 by 4000 px first. A position outside that area has no holder, and
        // itemView would then throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
