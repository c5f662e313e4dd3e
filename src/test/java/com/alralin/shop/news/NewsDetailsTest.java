/*
 * Drives the article details screen over the test backend by article id. open builds the activity
 * with the INFORMATION_ID extra and settles the backend, so each assertion reads counts the
 * backend returned. Reopening the same id shows that a collect or vote was kept by the backend and
 * not only in the views. image reads which mipmap resource a drawable was made from, which is how
 * the collect icon's on and off states are told apart.
 */
package com.alralin.shop.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.alralin.shop.R;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.information.activity.InformationCommentAllActivity;
import com.alralin.shop.ui.information.activity.InformationDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News details: the article with its counts, collect and un-collect, like. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    @Before
    public void setUp() {
        Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("token", Backend.TOKEN).commit();
    }

    /** Opens the article as InformationDetailsActivity.start does. */
    static InformationDetailsActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class);
        intent.putExtra("INFORMATION_ID", id);
        InformationDetailsActivity activity = Robolectric.buildActivity(InformationDetailsActivity.class, intent).setup().get();
        // settle runs here, so every caller gets an activity whose first load has already landed.
        Backend.settle();
        return activity;
    }

    static int image(ImageView view) {
        // Uses Robolectric's shadow of the drawable to recover the resource id it was created
        // from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheArticleWithTheBackendsCounts() {
        InformationDetailsActivity activity = open(4);
        assertEquals("夏季用电安全提示", activity.titleText.getText().toString());
        assertEquals("0", activity.commentCount.getText().toString());
        assertEquals("2", activity.fabulousText.getText().toString());
        assertEquals("喜欢 3", activity.likeText.getText().toString());
        assertEquals("不喜欢1", activity.dislikeText.getText().toString());
        // Article 4 starts uncollected, so the icon is in the off state even though its collect
        // count is 2.
        assertEquals(R.mipmap.ic_big_like_off, image(activity.collectionIcon));
    }

    @Test
    public void collectsAndUncollectsWithTheBackendsCount() {
        InformationDetailsActivity activity = open(5);
        activity.collectionLayout.performClick();
        Backend.settle();
        assertEquals("1", activity.fabulousText.getText().toString());
        assertEquals(R.mipmap.ic_big_like_on, image(activity.collectionIcon));

        // A fresh activity for the same id reads the count and the icon back from the backend.
        activity = open(5);
        assertEquals("1", activity.fabulousText.getText().toString());
        assertEquals(R.mipmap.ic_big_like_on, image(activity.collectionIcon));
        activity.collectionLayout.performClick();
        Backend.settle();
        assertEquals("0", activity.fabulousText.getText().toString());
        // Reopening once more checks that the backend dropped the collect as well.
        assertEquals(R.mipmap.ic_big_like_off, image(open(5).collectionIcon));
    }

    @Test
    public void likeCountsOnceAndTheBackendKeepsTheVote() {
        InformationDetailsActivity activity = open(3);
        activity.likeLayout.performClick();
        Backend.settle();
        assertEquals("喜欢 1", activity.likeText.getText().toString());

        activity = open(3);
        assertEquals("喜欢 1", activity.likeText.getText().toString());
        // The dislike tap after a like must leave the dislike count at 0 and the like label in
        // this exact colour, which is how the test shows the earlier like still stands.
        activity.dislikeLayout.performClick();
        Backend.settle();
        assertEquals("不喜欢0", activity.dislikeText.getText().toString());
        assertEquals(0xFF00B276, activity.likeText.getCurrentTextColor());
    }

    @Test
    public void theCommentEntriesOpenAllCommentsOfThisArticle() {
        InformationDetailsActivity activity = open(1);
        activity.bottomCommentText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationCommentAllActivity.class.getName(), next.getComponent().getClassName());
        // The comments screen receives the article id under NEWS_ID, a different key from
        // INFORMATION_ID.
        assertEquals(1, next.getIntExtra("NEWS_ID", 0));
    }
}
