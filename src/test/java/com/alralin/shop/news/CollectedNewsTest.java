/*
 * Checks the collected-articles screen against the test backend. With a token saved in the
 * user_info preferences, the screen loads two collected articles in backend order. Tapping a row
 * starts the details screen, passing that article's id as the INFORMATION_ID extra.
 */
package com.alralin.shop.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.my.activity.InformationCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Collected news: the list of the user's collected articles, each opening its article. */
@RunWith(RobolectricTestRunner.class)
public class CollectedNewsTest {

    @Before
    public void setUp() {
        Backend.start();
        // The screen's requests use the token from the user_info preferences, so it is written
        // with commit before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.TOKEN).commit();
    }

    @Test
    public void listsTheCollectedArticlesAndOpensOne() {
        InformationCollectionActivity activity = Robolectric.buildActivity(InformationCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationCollectionActivity.class)).setup().get();
        // settle lets the backend's answer reach the adapter before its data is read.
        Backend.settle();
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("公租房申请流程说明", activity.adapter.getData().get(0).getTheme());

        Screens.row(activity.recyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 1, the second article, carries id 3, so the extra shows the id comes from the tapped
        // row's article, not from its position.
        assertEquals(3, next.getIntExtra("INFORMATION_ID", 0));
    }
}
