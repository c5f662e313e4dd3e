/*
 * Exercises three pickers of the whole-rent release form, each shown through XPopup on a bare
 * AppCompatActivity. The apartment picker reports the positions tapped in its three lists. The
 * single-row picker reports the model under its wheel. The identity picker reports the first
 * status until another row is tapped. Each listener writes into picked, so the assertions read
 * back what OK delivered.
 */
package com.alralin.shop.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.ui.release.dialog.WholeRentApartmentDialog;
import com.alralin.shop.ui.release.dialog.WholeRentChoiceStatusDialog;
import com.alralin.shop.ui.release.dialog.WholeRentSingleRowDialog;
import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;
import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util.RentOptions;

/** The pickers of the release form: each reports what was picked on OK and closes. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDialogsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Slots for what a listener last reported; only the apartment test uses all three.
     */
    private final Object[] picked = new Object[3];

    @Test
    public void apartmentReportsRoomsHallsAndBaths() {
        WholeRentApartmentDialog dialog = (WholeRentApartmentDialog) new XPopup.Builder(activity)
                .asCustom(new WholeRentApartmentDialog(activity));
        dialog.show();
        // The listener is set after show, and it is still the one called when OK is tapped.
        dialog.setOnApartmentClickListener((view, rooms, halls, baths) -> {
            picked[0] = rooms;
            picked[1] = halls;
            picked[2] = baths;
        });
        // performItemClick gets equal position and id, so each list reports its position: 3, 2 and
        // 1.
        dialog.listOne.performItemClick(null, 3, 3);
        dialog.listTwo.performItemClick(null, 2, 2);
        dialog.listThree.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.tv_whole_rent_apartment_ok).performClick();
        // The positions come back unchanged as rooms, halls and baths, and OK also closes the
        // picker.
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(picked));
        assertFalse(dialog.isShow());
    }

    @Test
    public void singleRowReportsTheRowUnderTheWheel() {
        WholeRentSingleRowDialog dialog = (WholeRentSingleRowDialog) new XPopup.Builder(activity)
                .asCustom(new WholeRentSingleRowDialog(activity, "选择朝向", RentOptions.listOrientationOptions()));
        dialog.show();
        dialog.setOnOrientationClickListener((view, model) -> picked[0] = model);
        // OK before any wheel movement reports the first option, whose id is 1.
        dialog.findViewById(R.id.tv_whole_rent_single_row_ok).performClick();
        assertEquals(1, ((WholeRentSingleRowModel) picked[0]).getId());
        dialog.show();
        // Position 4 of the orientation options is the one whose message the next assertion
        // checks.
        dialog.wheelList.performItemClick(null, 4, 4);
        dialog.findViewById(R.id.tv_whole_rent_single_row_ok).performClick();
        assertEquals("南北", ((WholeRentSingleRowModel) picked[0]).getMsg());
    }

    @Test
    public void identityIsTheFirstUntilAnotherIsTapped() {
        WholeRentChoiceStatusDialog dialog = (WholeRentChoiceStatusDialog) new XPopup.Builder(activity)
                .asCustom(new WholeRentChoiceStatusDialog(activity));
        dialog.show();
        dialog.setOnChoiceStatusListener((view, model) -> picked[0] = model);
        dialog.okView.performClick();
        assertEquals("个人房东", ((WholeRentChoiceStatusModel) picked[0]).getTitle());
        dialog.show();
        // Screens.row gives the second row's view, and tapping it selects that status before OK.
        View second = Screens.row(dialog.recyclerView, 1);
        second.performClick();
        dialog.okView.performClick();
        // The second status has id 2.
        assertEquals(2, ((WholeRentChoiceStatusModel) picked[0]).getId());
    }
}
