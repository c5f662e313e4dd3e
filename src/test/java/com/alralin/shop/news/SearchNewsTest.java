/*
 * Tests the news search screen. On start it lists all five backend articles. A search-key action
 * on the edit text replaces the list with the articles matching the keyword, and a row tap opens
 * the article details with that article's id. A blank keyword is trimmed to empty and lists
 * everything.
 */
package com.alralin.shop.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.information.activity.SearchInformationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News search: all articles at first, the keyword's on the search key, each opening its article. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void searchesByKeywordAndOpensTheArticle() {
        SearchInformationListActivity activity = Robolectric.buildActivity(SearchInformationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchInformationListActivity.class)).setup().get();
        Backend.settle();
        assertEquals(5, activity.adapter.getData().size());

        // Focus is put on the edit text first, as a user's typing would leave it, before the
        // editor action is sent.
        shadowOf(activity).setCurrentFocus(activity.searchEdit);
        // A part of the title finds it.
        activity.searchEdit.setText("报修");
        // The search is sent as the keyboard's search action, and its backend request needs settle
        // before the list changes.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("物业报修怎么操作", activity.adapter.getData().get(0).getTheme());

        Screens.row(activity.recyclerView, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The single match is article 5.
        assertEquals(5, next.getIntExtra("INFORMATION_ID", 0));
    }

    @Test
    public void anEmptyKeywordSearchesEverything() {
        SearchInformationListActivity activity = Robolectric.buildActivity(SearchInformationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchInformationListActivity.class)).setup().get();
        // No settle comes before this search, so the five articles counted afterwards are those
        // from the blank-keyword search and the first load together settled.
        shadowOf(activity).setCurrentFocus(activity.searchEdit);
        activity.searchEdit.setText("  ");
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.settle();
        // The two spaces are trimmed away, leaving the stored keyword empty.
        assertEquals("", activity.keyword);
        assertEquals(5, activity.adapter.getData().size());
    }
}
