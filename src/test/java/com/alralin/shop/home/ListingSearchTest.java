/*
 * Drives the listing search screens under Robolectric, opening each activity by class name through
 * RoomTest.open and reading its state through views or public fields fetched by reflection. Before
 * each test, setUp starts the Backend, grants fine location and writes Backend.TOKEN into the
 * user_info preferences. The tap and search helpers act on a view found in the decor view and then
 * call Backend.settle, so the assertions that follow run after that step. The params helper turns
 * an HttpMap field into a sorted string. The tests check the request each filter builds, the label
 * it sets on its tab and the number of rows that come back.
 */
package com.alralin.shop.home;

import static com.alralin.shop.room.RoomTest.click;
import static com.alralin.shop.room.RoomTest.count;
import static com.alralin.shop.room.RoomTest.list;
import static com.alralin.shop.room.RoomTest.open;
import static com.alralin.shop.room.RoomTest.started;
import static com.alralin.shop.room.RoomTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.R;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.home.dialog.GoodsListPriceDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.lzy.okgo.model.HttpParams;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeMap;

/**
 * Listing search, filters, search history, office buildings and the map. These screens are opened by
 * name.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingSearchTest {

    /**
     * Package prefix joined to a simple class name to open a screen by name, as in SCREENS +
     * "SearchRecordActivity".
     */
    private static final String SCREENS = "com.alralin.shop.ui.home.activity.";

    @Before
    public void setUp() {
        Backend.start();
        // Fine location is granted in every test; whether a position actually arrives depends on
        // simulateLocation, which is what tells the two location-filter tests apart.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A token in user_info makes the screens act as logged in; myOfficeBuildingsNeedALogin
        // clears these preferences to test the other case. commit writes synchronously, so the
        // activity opened next already sees the token.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.TOKEN).commit();
    }

    /**
     * getField finds only public fields, including inherited ones. A missing or inaccessible field
     * becomes an AssertionError, so a renamed field fails the test instead of reading as null.
     */
    private static Object field(Object owner, String name) {
        try {
            return owner.getClass().getField(name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Copies the HttpMap's map into a TreeMap so that toString lists keys alphabetically, e.g.
     * maxRent before minRent, giving a fixed string to compare against whatever order the original
     * map keeps.
     */
    private static String params(Activity activity, String name) {
        return String.valueOf(new TreeMap<>(((HttpMap) field(activity, name)).map));
    }

    /** A view of the screen or of a popup shown over it. */
    private static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Backend.settle runs after the click, so any request the click started has been answered
     * before the caller asserts.
     */
    private static void tap(Activity activity, int id) {
        find(activity, id).performClick();
        Backend.settle();
    }

    /**
     * Stands in for the keyboard's search key. The text is set, the field is made the shadow
     * activity's current focus, and onEditorAction is fired with IME_ACTION_SEARCH, the action the
     * screen's editor listener receives.
     */
    private static void search(Activity activity, int editId, String keyword) {
        EditText edit = (EditText) find(activity, editId);
        edit.setText(keyword);
        shadowOf(activity).setCurrentFocus(edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * pass only positions that are on screen.
     */
    private static String name(RecyclerView rooms, int position) {
        return text(rooms.findViewHolderForAdapterPosition(position).itemView, R.id.tv_home_goods_name);
    }

    /**
     * A typed keyword turns the close button into 搜索 and starts the results screen with
     * SEARCH_KEY. The keyword is then kept as a history chip that restarts the same search. The
     * clear icon empties the history both in the view and for a record screen opened afterwards.
     */
    @Test
    public void searchKeepsShowsAndClearsTheHistory() {
        Activity record = open(SCREENS + "SearchRecordActivity", new Intent().putExtra("SEARCH_KEY", ""));
        // A part of a community's name finds it.
        ((EditText) find(record, R.id.ev_search_record_keys)).setText("楷林");
        assertEquals("搜索", text(record, R.id.tv_search_record_close));
        tap(record, R.id.tv_search_record_close);
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals("楷林", next.getStringExtra("SEARCH_KEY"));

        // Passes on the started intent's extras, or null when it carried none, so the results
        // screen receives the same SEARCH_KEY.
        Activity results = open(SCREENS + "SearchGoodsListActivity", next.getExtras() == null ? null : new Intent().putExtras(next));
        RecyclerView rooms = list(results, R.id.rv_search_goods_list);
        assertEquals(1, count(rooms));
        assertEquals("整租·楷林国际", name(rooms, 0));

        // A fresh record screen reads the history saved by the search above; exactly one chip
        // means the keyword was stored once.
        record = open(SCREENS + "SearchRecordActivity", null);
        ViewGroup history = (ViewGroup) find(record, R.id.tf_search_record_list);
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).performClick();
        assertEquals("楷林", shadowOf(record).getNextStartedActivity().getStringExtra("SEARCH_KEY"));
        tap(record, R.id.iv_search_record_record_close);
        assertEquals(0, history.getChildCount());
        // Reopening after the clear checks that the history is gone from storage, not only removed
        // from the old screen's view.
        record = open(SCREENS + "SearchRecordActivity", null);
        assertEquals(0, ((ViewGroup) find(record, R.id.tf_search_record_list)).getChildCount());
    }

    /**
     * Sort option 2 puts the 整租 room first and a 合租 room third of the three rooms.
     */
    @Test
    public void sortOrdersTheRoomsByRent() {
        Activity results = open(SCREENS + "SearchGoodsListActivity", null);
        tap(results, R.id.ll_search_goods_sort_sort);
        click(list(results, R.id.rv_goods_list_sort), 2);
        RecyclerView rooms = list(results, R.id.rv_search_goods_list);
        assertEquals("整租·楷林国际", name(rooms, 0));
        assertEquals("合租·正弘国际", name(rooms, 2));
    }

    @Test
    public void anEmptyKeywordClosesTheSearch() {
        // Whitespace-only text counts as empty: the button reads 取消, and tapping it finishes the
        // screen without starting a search.
        Activity record = open(SCREENS + "SearchRecordActivity", null);
        ((EditText) find(record, R.id.ev_search_record_keys)).setText("   ");
        assertEquals("取消", text(record, R.id.tv_search_record_close));
        tap(record, R.id.tv_search_record_close);
        assertTrue(record.isFinishing());
        assertNull(shadowOf(record).getNextStartedActivity());
    }

    /**
     * Each filter writes its own HttpMap field (typeParams, screenParams, sortParams). The list
     * reloads with all of them applied. The rooms reference stays valid across reloads, so the
     * same RecyclerView is kept and only its rows change.
     */
    @Test
    public void typeFurtherConditionsAndSortReloadTheList() {
        Activity results = open(SCREENS + "SearchGoodsListActivity", null);
        RecyclerView rooms = list(results, R.id.rv_search_goods_list);
        assertEquals(3, count(rooms));

        tap(results, R.id.ll_search_goods_sort_type);
        // Type row 2 is 合租 and sends model=2, which leaves one of the three rooms.
        click(list(results, R.id.rv_goods_list_type_type), 2);
        tap(results, R.id.tv_goods_list_type_ok);
        assertEquals("{model=2}", params(results, "typeParams"));
        assertEquals("合租", text(results, R.id.tv_search_goods_sort_type));
        assertEquals(1, count(list(results, R.id.rv_search_goods_list)));
        assertEquals("合租·正弘国际", name(rooms, 0));

        // Reset puts both rows back on 不限, so the type filter is dropped.
        tap(results, R.id.ll_search_goods_sort_type);
        tap(results, R.id.tv_goods_list_type_close);
        tap(results, R.id.tv_goods_list_type_ok);
        // Reset removes model entirely instead of sending a default value, and the tab label falls
        // back to 类型.
        assertEquals("{}", params(results, "typeParams"));
        assertEquals("类型", text(results, R.id.tv_search_goods_sort_type));
        assertEquals(3, count(rooms));

        // Further conditions: orientation (group 4) 南 (id 3).
        tap(results, R.id.ll_search_goods_sort_screen);
        RecyclerView groups = list(results, R.id.rv_goods_list_screen_list);
        // The conditions dialog nests one value list per group, and group position 3 holds the
        // orientations. That inner list is measured and laid out by hand so that click can find
        // its row at position 2.
        RecyclerView orientations = groups.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rv_goods_list_screen_value);
        orientations.measure(0, 0);
        orientations.layout(0, 0, 1000, 400);
        click(orientations, 2);
        tap(results, R.id.tv_goods_list_screen_ok);
        assertEquals("{towards=3}", params(results, "screenParams"));
        // Once further conditions are set, the tab reads 多选 instead of the value that was chosen.
        assertEquals("多选", text(results, R.id.tv_search_goods_sort_screen));
        assertEquals(1, count(rooms));

        tap(results, R.id.ll_search_goods_sort_sort);
        click(list(results, R.id.rv_goods_list_sort), 1);
        assertEquals("{sortType=1}", params(results, "sortParams"));
        assertEquals(1, count(rooms));
        // Clicking the only remaining row starts the room screen with that room's ROOM_ID, 2 here.
        click(rooms, 0);
        assertEquals(2, shadowOf(results).getNextStartedActivity().getIntExtra("ROOM_ID", 0));
    }

    @Test
    public void priceByTheRangeBarAndByFixedRanges() {
        // TYPE_ID 1 in the intent presets the type filter to model=1 and its label to 整租 before
        // any tap.
        Activity results = open(SCREENS + "SearchGoodsListActivity", new Intent().putExtra("TYPE_ID", 1));
        assertEquals("{model=1}", params(results, "typeParams"));
        assertEquals("整租", text(results, R.id.tv_search_goods_sort_type));

        // Confirming with nothing chosen sends no upper bound, from 0.
        tap(results, R.id.ll_search_goods_sort_price);
        tap(results, R.id.tv_goods_list_price_ok);
        // With no drag and no fixed range chosen, OK sends only minRent=0.
        assertEquals("{minRent=0}", params(results, "priceParams"));

        tap(results, R.id.ll_search_goods_sort_price);
        GoodsListPriceDialog dialog = (GoodsListPriceDialog) field(results, "priceDialog");
        // Calls the range bar's listener directly. A start of 15 shows as ￥1500, so bar units
        // scale by 100 (15 × 100 = 1500), and an end of 100 shows 不限 and sends no maxRent.
        dialog.priceBarListener.onEndTouch(15, 100);
        assertEquals("￥1500 - 不限", text(results, R.id.tv_goods_list_price));
        tap(results, R.id.tv_goods_list_price_ok);
        assertEquals("{minRent=1500}", params(results, "priceParams"));
        assertEquals("￥1500 - 不限", text(results, R.id.tv_search_goods_sort_price));
        // model=1 is still set, so this counts the whole-flat rooms with rent of at least 1500,
        // which is one.
        assertEquals(1, count(list(results, R.id.rv_search_goods_list)));

        tap(results, R.id.ll_search_goods_sort_price);
        // The fixed range at position 1 replaces the whole price map: minRent is dropped, only
        // maxRent=1000 is sent, and the tab reads ≤1000元.
        click(list(results, R.id.rv_goods_list_price_list), 1);
        assertEquals("{maxRent=1000}", params(results, "priceParams"));
        assertEquals("≤1000元", text(results, R.id.tv_search_goods_sort_price));
        // The only whole flat to let costs 2600.
        assertEquals(0, count(list(results, R.id.rv_search_goods_list)));

        // A drag after a fixed range sends the dragged range and leaves that row as it was.
        tap(results, R.id.ll_search_goods_sort_price);
        // 20 and 30 scale to 2000 and 3000. Because the end is not 100, both minRent and maxRent
        // are sent.
        dialog.priceBarListener.onEndTouch(20, 30);
        tap(results, R.id.tv_goods_list_price_ok);
        assertEquals("{maxRent=3000, minRent=2000}", params(results, "priceParams"));
        tap(results, R.id.ll_search_goods_sort_price);
        RecyclerView ranges = list(results, R.id.rv_goods_list_price_list);
        assertEquals("≤1000元", text(ranges.findViewHolderForAdapterPosition(1).itemView, R.id.tv_goods_list_price));
    }

    @Test
    public void theLocationFilterShowsThatNoFixCame() {
        // The device has no position: AMap's location client answers with its error code.
        Activity results = open(SCREENS + "SearchGoodsListActivity", null);
        tap(results, R.id.ll_search_goods_sort_address);
        RecyclerView radii = list(results, R.id.rv_goods_list_address_content);
        // tv_empty is looked up from the radius list's root view, because the empty view sits
        // outside the RecyclerView.
        assertEquals("定位失败", text(radii.getRootView(), R.id.tv_empty));
        assertEquals(0, count(radii));
        // A failed fix leaves addressParams empty, so no position or scope reaches the list
        // request.
        assertEquals("{}", params(results, "addressParams"));
    }

    @Test
    public void theLocationFilterKeepsTheRoomsNearThePosition() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.7725);
        here.setLongitude(113.7345);
        // The shadow LocationManager is given a fix before the screen opens, so the location
        // filter has a position to offer radii around.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity results = open(SCREENS + "SearchGoodsListActivity", null);
        tap(results, R.id.ll_search_goods_sort_address);
        RecyclerView radii = list(results, R.id.rv_goods_list_address_content);
        assertEquals(4, count(radii));
        // Radius position 1 is 1000m. The request carries the simulated latitude and longitude
        // with scope=1, and two of the three rooms lie within that radius.
        click(radii, 1);
        assertEquals("{latitude=34.7725, longitude=113.7345, scope=1}", params(results, "addressParams"));
        assertEquals("1000m内", text(results, R.id.tv_search_goods_sort_address));
        RecyclerView rooms = list(results, R.id.rv_search_goods_list);
        assertEquals(2, count(rooms));
        assertEquals("合租·正弘国际", name(rooms, 1));
    }

    @Test
    public void officeBuildingsAllAndMine() {
        // SEARCH_TYPE 4 opens the office building list with three buildings. A keyword search
        // narrows it to one, whose room screen shows a rent of 9000.
        Activity all = open(SCREENS + "SearchOfficeBuildingListActivity", new Intent().putExtra("SEARCH_TYPE", 4));
        assertEquals("请搜索写字楼", ((EditText) find(all, R.id.et_search_office_building_search)).getHint().toString());
        assertEquals(3, count(list(all, R.id.rv_search_office_building_list)));
        search(all, R.id.et_search_office_building_search, "绿地中心");
        assertEquals(1, count(list(all, R.id.rv_search_office_building_list)));
        click(list(all, R.id.rv_search_office_building_list), 0);
        // The started intent is opened directly as the whole-rent room screen, to check that the
        // building's rent reaches it.
        Activity office = open(SCREENS + "RoomInformationWholeRentActivity", shadowOf(all).getNextStartedActivity());
        assertEquals("9000", text(office, R.id.tv_room_basic_information_rent));

        // SEARCH_TYPE 5 hides the further-conditions tab and lists a single item.
        Activity plants = open(SCREENS + "SearchOfficeBuildingListActivity", new Intent().putExtra("SEARCH_TYPE", 5));
        assertEquals(View.GONE, find(plants, R.id.ll_search_office_building_sort_screen).getVisibility());
        assertEquals(1, count(list(plants, R.id.rv_search_office_building_list)));

        // The user's own list, also with SEARCH_TYPE 4, has its own title and shows two buildings
        // for the stored token.
        Activity mine = open(SCREENS + "SearchMyOfficeBuildingListActivity", new Intent().putExtra("SEARCH_TYPE", 4));
        assertEquals("我的写字楼", text(mine, R.id.tv_base_toolbar_title));
        assertEquals(2, count(list(mine, R.id.rv_search_my_office_building_list)));
    }

    @Test
    public void anAreaRangeNarrowsTheOfficeList() {
        Activity all = open(SCREENS + "SearchOfficeBuildingListActivity", new Intent().putExtra("SEARCH_TYPE", 4));
        tap(all, R.id.ll_search_office_building_sort_area);
        RecyclerView ranges = list(all, R.id.rv_goods_list_sort);
        assertEquals("全部", text(ranges.findViewHolderForAdapterPosition(0).itemView, R.id.tv_goods_list_price));
        click(ranges, 3);
        // areaParams is an okgo HttpParams, whose urlParamsMap holds a list of values per key,
        // hence [500] and [200]. Range position 3 is 200-500㎡; position 0 is 全部.
        assertEquals("{maxArea=[500], minArea=[200]}", String.valueOf(new TreeMap<>(((HttpParams) field(all, "areaParams")).urlParamsMap)));
        assertEquals("200-500㎡", text(all, R.id.tv_search_office_building_sort_area));
        assertEquals(2, count(list(all, R.id.rv_search_office_building_list)));
    }

    @Test
    public void myOfficeBuildingsNeedALogin() {
        // Clearing user_info removes the token written in setUp, so the screen toasts 请先登录 and
        // loads no rows.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
        Activity mine = open(SCREENS + "SearchMyOfficeBuildingListActivity", new Intent().putExtra("SEARCH_TYPE", 4));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list(mine, R.id.rv_search_my_office_building_list)));
    }

    @Test
    public void mapShowsAreasThenCommunitiesThenTheirRooms() {
        // The map opens at zoom 10 with two area markers. Clicking one enters community mode;
        // clicking a community fills the bottom panel with its name, rental count and rooms.
        // Moving the camera out to zoom 9 leaves community mode.
        Activity map = open(SCREENS + "MapRoomSelectionActivity", null);
        AMap aMap = (AMap) field(map, "aMap");
        List<?> markers = (List<?>) field(map, "markers");
        assertEquals(2, markers.size());
        assertEquals(10f, aMap.getCameraPosition().zoom, 0f);

        // clickMarker and moveCamera are called on the AMap instance directly. Backend.settle
        // follows each call so the markers for the new mode are in place before they are counted.
        aMap.clickMarker(0);
        Backend.settle();
        assertEquals(true, field(map, "inCommunityMode"));
        // Both modes show two markers with this data, so inCommunityMode, not the count, is what
        // tells the modes apart.
        assertEquals(2, markers(map).size());

        aMap.clickMarker(0);
        Backend.settle();
        assertEquals("楷林国际", text(map, R.id.tv_map_room_selection_name));
        assertEquals("在租2套", text(map, R.id.tv_map_room_selection_num));
        RecyclerView rooms = list(map, R.id.rv_map_room_selection_list);
        assertEquals(2, count(rooms));
        click(rooms, 1);
        assertEquals(2, shadowOf(map).getNextStartedActivity().getIntExtra("ROOM_ID", 0));

        // A camera at zoom 9, below the starting 10, switches from community markers back to area
        // markers.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(34.7, 113.7), 9, 0, 0)));
        Backend.settle();
        assertEquals(false, field(map, "inCommunityMode"));
        assertEquals(2, markers(map).size());
        tap(map, R.id.tv_map_room_selection_search);
        // The map's search button leads to the search record screen.
        assertEquals("SearchRecordActivity", started(map));
    }

    private static List<?> markers(Activity map) {
        return (List<?>) field(map, "markers");
    }
}
