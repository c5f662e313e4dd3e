/*
 * Walks the my-comments screen through listing, opening and deleting. The backend returns two
 * comments, and each row shows the user name saved under namez. A row tap starts the article
 * details with that comment's article id. The row's close icon deletes the comment, so one remains
 * once the backend has answered.
 */
package com.alralin.shop.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;
import com.alralin.shop.ui.my.activity.MyCommentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My comments: the user's comments, each opening its article; the close icon deletes one. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    @Before
    public void setUp() {
        Backend.start();
        // The name is stored under the key namez beside the token, and the first row's name text
        // must match it exactly.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.TOKEN).putString("namez", "租客小王").commit();
    }

    @Test
    public void listsMyCommentsOpensTheArticleAndDeletesOne() {
        MyCommentsActivity activity = Robolectric.buildActivity(MyCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommentsActivity.class)).setup().get();
        Backend.settle();
        assertEquals(2, activity.mAdapter.getData().size());
        assertEquals("租客小王", ((TextView) Screens.row(activity.mRecyclerView, 0).findViewById(R.id.tv_my_comments_name)).getText().toString());

        Screens.row(activity.mRecyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The second comment belongs to article 2.
        assertEquals(2, next.getIntExtra("INFORMATION_ID", 0));

        Screens.row(activity.mRecyclerView, 1).findViewById(R.id.iv_my_comments_close).performClick();
        // The delete goes through the backend, so the list only shrinks after settle.
        Backend.settle();
        assertEquals(1, activity.mAdapter.getData().size());
        // The comment left is the first one, which shows the tapped second row is the one removed.
        assertEquals("报修很方便", activity.mAdapter.getData().get(0).getAsses().getContent());
    }
}
