/*
 * Tests the address step of the release form. open goes through ReleaseEditAddressActivity.start
 * and builds the activity from the intent it launched, so the test uses the same extras as a real
 * launch. Typing an address that no place matches leaves an empty list with the no-data text.
 * Pressing search with nothing typed never puts the list into its searching state.
 */
package com.alralin.shop.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.ui.release.activity.ReleaseEditAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The address step: the POI search (the places that ship with AMap's search stand-in). */
@RunWith(RobolectricTestRunner.class)
public class EditAddressTest {

    private ReleaseEditAddressActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReleaseEditAddressActivity.start(caller, 9);
        // start launches for a result, so the intent is read from the started-for-result record.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ReleaseEditAddressActivity.class, intent).setup().get();
    }

    private String emptyText(ReleaseEditAddressActivity activity) {
        return ((TextView) activity.adapter.getEmptyView().findViewById(R.id.tv_empty)).getText().toString();
    }

    @Test
    public void anAddressNoPlaceHasFindsNothing() {
        ReleaseEditAddressActivity activity = open();
        activity.addressInput.setText("月亮湾");
        // The clock is moved 800 ms, so a search set off by the text change has time to run and
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("～暂无数据～", emptyText(activity));
        assertEquals(0, activity.adapter.getData().size());
    }

    @Test
    public void anEmptyAddressIsNotSearched() {
        ReleaseEditAddressActivity activity = open();
        activity.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The empty view may show any text except the searching one, since an empty address must
        // start no search.
        assertFalse("搜索中...".equals(emptyText(activity)));
    }
}
